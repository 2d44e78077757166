/*
 * Lets the user choose a video for the live wallpaper and set its playback options, then opens the
 * system live wallpaper picker for it. The chosen video's uri goes into the preferences file named
 * by the wallpaper's canonicalName, which a running engine listens to. The loop, offscreen and
 * audio flags go into the "abc" file the engine reads. Checkbox changes also act at once on any
 * player published through SharedPlayerHolder, and the volume slider drives the device music
 * stream directly. A video comes either from the gallery picker, handled in onActivityResult, or
 * from a MESSAGE extra naming a raw resource, which the set-wallpaper button stores.
 */
package com.cyrovex.borderlight.makeup.Border_Wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import app.player.SharedPlayerHolder;

import com.cyrovex.borderlight.R;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Wallpaper_VideoLiveWallpaperSettings extends Activity implements CompoundButton.OnCheckedChangeListener {

    public Button galleryButton;

    public LinearLayout rawButton;
    public LinearLayout setWallpaperButton;
    public Handler handler = new Handler();
    public Runnable idleTask = new IdleRunnable(this);
    public CheckBox offscreenCheck;
    public CheckBox loopCheck;

    public CheckBox playAudioCheck;

    public ImageView backButton;


    /**
     * Raw resource name taken from the MESSAGE extra when the set-wallpaper button is pressed;
     * null if the launching intent carried none.
     */
    public String rawName = null;

    public SeekBar volumeSeekBar;

    public AudioManager audioManager;
    public LinearLayout seekBarContainer;

    /**
     * Music stream volume read when the screen is created; it sets the slider's starting position.
     */
    public int savedVolume;

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 is the request code the gallery button passes to startActivityForResult.
        if (requestCode == 16) {
            if (data != null) {
                Uri selectedVideoUri = data.getData();
                SharedPreferences prefs = getSharedPreferences(
                        Wallpaper_VideoLiveWallpaper.canonicalName,
                        MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // commit writes synchronously, and a running engine registered on this file
                // reloads the video from the new uri.
                editor.putString(getString(R.string.uri),
                        selectedVideoUri.toString()).commit();

                // Before KitKat there are no persistable uri permissions, so this branch only
                // derives a display name and stores it under file_name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

                    String uriname = null;

                    if (selectedVideoUri.getScheme()
                            .compareTo("content") == 0) {
                        Cursor cursor = getApplicationContext().getContentResolver().query(selectedVideoUri, null, null,
                                null, null);
                        // A query that returns no rows stores the name unknown.
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            Uri filePathUri = Uri.parse(cursor
                                    .getString(columnIndex));

                            uriname = filePathUri.getLastPathSegment();
                        } else
                            uriname = "unknown";
                        cursor.close();

                    } else if (selectedVideoUri
                            .getScheme().compareTo("file") == 0) {
                        uriname = selectedVideoUri.getLastPathSegment();
                    } else {
                        uriname = "unknown_"
                                + selectedVideoUri.getLastPathSegment();
                    }

                    editor.putString("file_name", uriname);
                    editor.commit();
                } else {

                    // Keeps only the read and write grant bits returned by the picker, as
                    // takePersistableUriPermission requires. Holding the grant lets the engine
                    // open the uri later, after this activity is gone.
                    final int takeFlags = data.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(
                            selectedVideoUri, takeFlags);
                    try {
                        // Opening and then closing a read descriptor checks that the document can
                        // be read. A failure is only logged, and the uri stays stored.
                        ParcelFileDescriptor parcelFileDescriptor = getContentResolver()
                                .openFileDescriptor(selectedVideoUri, "r");
                        parcelFileDescriptor.getFileDescriptor();

                        parcelFileDescriptor.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCheckedChanged(CompoundButton checkboxView, boolean isChecked) {
        int id = checkboxView.getId();

        MediaPlayer player;
        // Swaps the completion listener on the live player: one that restarts playback for
        // looping, or an empty one that lets it stop at the end. This replaces the engine's own
        // onCompletion on that player until the engine builds a new one.
        if (id == R.id.loopvideo) {
            if (isChecked) {
                player = SharedPlayerHolder
                        .sharedPlayer;

                if (player != null) {
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            mp.start();
                        }
                    });
                }

            } else {
                player = SharedPlayerHolder
                        .sharedPlayer;

                if (player != null) {
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {

                        }
                    });
                }

            }

            // Saved for the engine, which rereads the flag when it is created or when the uri file
            // changes.
            SharedPreferences prefs = Wallpaper_VideoLiveWallpaperSettings.
                    this.getApplicationContext().getSharedPreferences("abc",
                            MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("loopvideo", isChecked);
            editor.commit();
        } else if (id == R.id.offscreen) {
            SharedPreferences prefs = Wallpaper_VideoLiveWallpaperSettings.this.getApplicationContext().getSharedPreferences("abc",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("offscreen", isChecked);
            editor.commit();
        } else if (id == R.id.playaudio) {
            if (isChecked) {
                try {
                    player = SharedPlayerHolder
                            .sharedPlayer;

                    if (player != null) {
                        // Sets full player volume, 1 on both channels. Actual loudness then
                        // follows the music stream level set by the slider.
                        player.setVolume(1, 1);
                    }
                    // INVISIBLE hides the slider container but keeps its layout space.
                    seekBarContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            } else {
                player = SharedPlayerHolder
                        .sharedPlayer;

                if (player != null) {
                    player.setVolume(0, 0);
                }
                seekBarContainer.setVisibility(View.INVISIBLE);
            }

            SharedPreferences prefs = Wallpaper_VideoLiveWallpaperSettings.this.getApplicationContext().getSharedPreferences("abc",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("playaudio", isChecked);
            editor.commit();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomsettings_layout);


        backButton = findViewById(R.id.backk);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Marks isDone true in the consentpreff file each time this screen is created.
        SharedPreferences.Editor editor = getSharedPreferences("consentpreff", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isDone", true);
        editor.apply();


        rawButton = findViewById(R.id.text_raw);
        galleryButton = findViewById(R.id.text_gallery);
        setWallpaperButton = findViewById(R.id.text_setwallpaper);

        offscreenCheck = findViewById(R.id.offscreen);
        playAudioCheck = findViewById(R.id.playaudio);
        loopCheck = findViewById(R.id.loopvideo);

        volumeSeekBar = findViewById(R.id.media_seekBar);
        seekBarContainer = findViewById(R.id.linearseekbar);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The slider runs from 0 to the stream's maximum, so its progress is a stream volume
        // index. For example, a maximum of 15 with a current level of 7 starts the thumb near the
        // middle.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(savedVolume);

        rawName = null;

        // Each box is set before its listener is attached, so loading the saved state does not
        // fire onCheckedChanged and rewrite the preferences or the player. The defaults match the
        // engine's: offscreen off, audio and loop on.
        offscreenCheck.setChecked(Wallpaper_VideoLiveWallpaperSettings.
                this.getApplicationContext().getSharedPreferences("abc", MODE_PRIVATE).getBoolean("offscreen", false));

        offscreenCheck.setOnCheckedChangeListener(this);
        playAudioCheck.setChecked(Wallpaper_VideoLiveWallpaperSettings.
                this.getApplicationContext().getSharedPreferences("abc", MODE_PRIVATE).getBoolean("playaudio", true));
        playAudioCheck.setOnCheckedChangeListener(this);

        loopCheck.setChecked(Wallpaper_VideoLiveWallpaperSettings.
                this.getApplicationContext().getSharedPreferences("abc", MODE_PRIVATE).getBoolean("loopvideo", true));
        loopCheck.setOnCheckedChangeListener(this);


        rawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),
                        Wallpaper_List_Video_Activity.class));
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = Wallpaper_VideoLiveWallpaperSettings.this;
                Intent intent;

                // From KitKat on, OPEN_DOCUMENT with CATEGORY_OPENABLE returns a document uri
                // whose permission onActivityResult can persist. Older versions use GET_CONTENT.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                } else {

                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                }
                intent.setType("video/*");
                activity.startActivityForResult(intent, 16);
            }
        });
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                Intent intent = getIntent();
                // A MESSAGE extra (a built-in video) is stored first; a video picked from the
                // gallery is already stored. With neither, the toast below asks for one.
                rawName = intent.getStringExtra("MESSAGE");

                if (rawName != null) {
                    SharedPreferences prefs = getSharedPreferences(Wallpaper_VideoLiveWallpaper.canonicalName, MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(
                            getString(R.string.uri),
                            Uri.parse(
                                    "android.resource://" + getPackageName() + "/raw/" + rawName
                            ).toString()
                    ).commit();
                }

                // Rereads the file, so a uri saved in any earlier session also counts.
                if (rawName == null && getSharedPreferences(Wallpaper_VideoLiveWallpaper.canonicalName, MODE_PRIVATE).getString(getString(R.string.uri), null) == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Wallpaper", Toast.LENGTH_SHORT).show();
                } else {
                    Intent pickerIntent = new Intent();
                    // Opens the system picker with this app's wallpaper service preselected,
                    // identified by the package name and the service's canonical class name.
                    pickerIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    pickerIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(
                                    getPackageName(),
                                    Wallpaper_VideoLiveWallpaper.class.getCanonicalName()));
                    startActivity(pickerIntent);
                }

            }
        });

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Moving the slider changes the device music stream only while audio is on. Flag 0
                // shows no system volume UI.
                if (playAudioCheck.isChecked()) {
                    audioManager.setStreamVolume(
                            AudioManager.STREAM_MUSIC, progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public class IdleRunnable implements Runnable {

        public IdleRunnable(Wallpaper_VideoLiveWallpaperSettings settings) {
        }

        @Override
        public void run() {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(idleTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(idleTask, 4000);
    }


}

/*
 * Lets the user tune the edge-lighting effect and then start the lockscreen. onCreate runs the
 * AdManager calls, configures interstitialAd, binds the views and seeds them from stored settings.
 * The colour cards and mix toggle come from edgeSettings.prefs, thickness from getEdgeThick(), and
 * speed from the "EdgeLightingPrefrences" file. Every control writes back through
 * edgeSettings.editor: the toggle and colour callbacks on each change, the seek bars only when a
 * drag ends. The set button and the interstitial's q() callback both set "ISLOCK" through a_2.A
 * and then call startLockscreen().
 */
package com.cyrovex.borderlight.makeup.Border_Wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;

import app.ads.AdManager;
import edge.view.LockscreenStarter;
import edge.settings.EdgeSettings;
import b.s.a_2;
import c.e.b.a.a.c_2;
import c.e.b.a.a.e_2;
import c.e.b.a.a.l;
import e.a.g;

import com.cyrovex.borderlight.R;

public class Wallpaper_LightingActivity extends Activity{
	
	/**
	 * Compared against the incoming code in onActivityResult.
	 */
	public int requestCode = 101;
	public Context context;
	public ImageView setButton;
	public ImageView backButton;
	public CardView mixColorCard;
	public RelativeLayout color2Layout;
	public SeekBar speedSeekBar, thicknessSeekBar;
	public CardView singleColorCard;
	public ToggleButton mixToggle;
	public EdgeSettings edgeSettings;
	public SeekBar.OnSeekBarChangeListener seekListener;
	
	public l interstitialAd;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.room_lighting);


		 AdManager.showAdOrFallback(this);
		 AdManager.showInterstitial(this);
		 AdManager.loadNativeAdInto(this, findViewById(R.id.BannerAdsContainer));


		// Keeps the display awake while this screen is shown, and the fullscreen flag hides the
		// status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// interstitialAd gets its id, first b(...) call and listener here, before the set button's
		// handler can call its a() and f().
		interstitialAd = new l(this);
		interstitialAd.d("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.b(new e_2(new e_2.a_2()));
		// Of the five overrides, only q() does any work, and the other four are empty.
		interstitialAd.c(new c_2() {
			// Once the interstitial is closed, load the next one and start the lockscreen
			@Override
			public void q() {
				interstitialAd.b(new e_2(new e_2.a_2()));

				a_2.A("ISLOCK", true);
				LockscreenStarter.getInstance(Wallpaper_LightingActivity.this).startLockscreen();
			}

			@Override
			public void A() {
			}

			@Override
			public void B() {
			}

			@Override
			public void t(int i) {
			}

			@Override
			public void z() {
			}
		});

		
		context = this;
		edgeSettings = new EdgeSettings(context);
		setButton = findViewById(R.id.btnset);
		backButton = findViewById(R.id.bck1);
		 speedSeekBar = findViewById(R.id.seekBarSpeed);
		 thicknessSeekBar = findViewById(R.id.seekBarThickness);
		 mixToggle = findViewById(R.id.switchMixEnable);

		 setButton.setOnClickListener(new View.OnClickListener() {

			 @Override
			 public void onClick(View v) {

				 // When a() returns true, only f() runs here, with no toast and no lockscreen
				 // start. The lockscreen then starts from the listener's q(). Otherwise the toast
				 // shows and the lockscreen starts at once.
				 if (interstitialAd.a()){
					 interstitialAd.f();
				 }else {
					 Toast.makeText(Wallpaper_LightingActivity.this, "Set LockScreen Succesfully", Toast.LENGTH_SHORT).show();
					 a_2.A("ISLOCK", true);
					 LockscreenStarter.getInstance(Wallpaper_LightingActivity.this).startLockscreen();
				 }



			 }
		 });

		 color2Layout = findViewById(R.id.layout_color2);
		 mixColorCard = findViewById(R.id.img_MixColorLighting);
		 singleColorCard = findViewById(R.id.img_singleColorLighting);
		 // When nothing is stored yet, the second-colour card defaults to blue and the main card
		 // to red.
		 mixColorCard.setCardBackgroundColor(edgeSettings.prefs.getInt("key_current_edge_color_2", Color.BLUE));
		 singleColorCard.setCardBackgroundColor(edgeSettings.prefs.getInt("key_current_edge_color", Color.RED));
		 SharedPreferences prefs = context.getSharedPreferences("EdgeLightingPrefrences",Context.MODE_PRIVATE);




		 // Speed falls back to 500 when "key_current_edge_speed" is absent from that file.
		 speedSeekBar.setProgress(
				 prefs.getInt("key_current_edge_speed",500));

		thicknessSeekBar.setProgress(edgeSettings.getEdgeThick());
		 mixToggle.setChecked(edgeSettings.prefs.getBoolean("key_edge_mix_color", false));
		 SharedPreferences prefs1 = getSharedPreferences(
				"checkbox", Context.MODE_PRIVATE);
		 prefs1.getBoolean("isLogin",false);
		 

		 backButton.setOnClickListener(new View.OnClickListener() {
			 
			 @Override
			 public void onClick(View v) {
				onBackPressed();
			 }
		 });
		 
		 // The new state is saved before the second-colour row is shown or hidden, and GONE also
		 // frees its layout space. Because this listener is attached after setChecked above, the
		 // stored value does not run this handler at startup.
		 mixToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

	            @Override
	            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
	            	
	            	edgeSettings.editor.putBoolean("key_edge_mix_color", isChecked);
	            	edgeSettings.editor.apply();
	            	if (isChecked) {
	            		color2Layout.setVisibility(View.VISIBLE);
	            	} else {
	            		color2Layout.setVisibility(View.GONE);
	            	}
	            }
	        });
		 
		 singleColorCard.setOnClickListener(new View.OnClickListener() {
			 
			 @Override
			 public void onClick(View v) {
				 // g is built with Color.BLUE whatever colour is stored. Only its a(dialog, color)
				 // override acts: it paints the card and saves "key_current_edge_color". b is
				 // empty.
				 g dialog = new g(Wallpaper_LightingActivity.this, Color.BLUE, new g.a_2() {
					 
					 @Override
					 public void b(g dialog) {
						 
					 }

					 @Override
					 public void a(g dialog,
							 int color) {
						 singleColorCard.setCardBackgroundColor(color);
			            	edgeSettings.editor.putInt("key_current_edge_color", color);
			            	edgeSettings.editor.apply();
					 }
				 });
				 dialog.a.show();
			 }
		 });
		 
		 mixColorCard.setOnClickListener(new View.OnClickListener() {
			 
			 @Override
			 public void onClick(View v) {
				 // Same as the single-colour card, but the chosen colour goes to mixColorCard and
				 // "key_current_edge_color_2".
				 g dialog = new g(Wallpaper_LightingActivity.this, Color.BLUE, new g.a_2() {
					 
					 @Override
					 public void b(g dialog) {
						 
					 }

					 @Override
					 public void a(g dialog,
							 int color) {
						 mixColorCard.setCardBackgroundColor(color);
			            	edgeSettings.editor.putInt("key_current_edge_color_2", color);
			            	edgeSettings.editor.apply();
					 }
				 });
				 dialog.a.show();
			 }
		 });
		 
		 // One listener serves both seek bars and dispatches on the view id. Values are saved only
		 // when a drag stops, so the setProgress calls above store nothing. For example, dragging
		 // thickness to 12 and releasing writes 12 to "key_current_edge_thick".
		 seekListener = new SeekBar.OnSeekBarChangeListener() {
			 // Tracks the latest onProgressChanged value, but it is overwritten from getProgress()
			 // just before saving.
			 public int progress = 0;

			 @Override
			 public void onStopTrackingTouch(SeekBar seekBar) {
				progress = seekBar.getProgress();
				Log.d("onStopTrackingTouch : ", "onStopTrackingTouch: " + progress);
			 	switch(seekBar.getId()) {	
					case R.id.seekBarSpeed:
						edgeSettings.editor.putInt("key_current_edge_speed", progress);
						edgeSettings.editor.apply();
						break;
					case R.id.seekBarThickness:
						edgeSettings.editor.putInt("key_current_edge_thick", progress);
						edgeSettings.editor.apply();
						break;
					}
			 }

			 @Override
			 public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				this.progress = progress;
			 }

			 @Override
			 public void onStartTrackingTouch(SeekBar seekBar) {
			 }
		 };
		 
		 speedSeekBar.setOnSeekBarChangeListener(seekListener);
		 thicknessSeekBar.setOnSeekBarChangeListener(seekListener);
		 
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//Check if the permission is granted or not.
		if (requestCode == this.requestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Settings.canDrawOverlays(context);
		}

	}
	
	/**
	 * Ends the activity directly with finish(), and the back button's handler routes here too.
	 */
	@Override
	public void onBackPressed() {
		finish();
	 }
}

/*
 * Exit confirmation screen with a native ad. The back key only reveals the button panel. No starts
 * Border_First_Start_Class, Yes closes the task's activities and ends the process, and the third
 * button opens the link in the MoreApp string.
 */
package com.cyrovex.borderlight.makeup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads.AdManager;

import com.cyrovex.borderlight.Border_First_Start_Class;
import com.cyrovex.borderlight.R;


public class ExitPage extends Activity {
    public RelativeLayout exitLayout;
    public Button yesButton, noButton, moreappButton;

    @Override
    public void onBackPressed() {

        // Back never leaves this screen; it only shows the relButton panel, so the buttons are the
        // way out.
        exitLayout.setVisibility(View.VISIBLE);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_exit_page);

        LinearLayout adLayout = findViewById(R.id.native_ad_container);
        AdManager.loadNativeAdInto(this, adLayout);


        exitLayout = findViewById(R.id.relButton);
        yesButton = findViewById(R.id.btnYes);
        noButton = findViewById(R.id.btnNo);
        moreappButton = findViewById(R.id.btnShowMore);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so it stays on the back stack below the new
                // activity.
                Intent intent = new Intent(ExitPage.this, Border_First_Start_Class.class);
                startActivity(intent);
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this task's activities, then System.exit ends the whole
                // process.
                finishAffinity();
                System.exit(0);
                ExitPage.this.finish();


            }
        });

        moreappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.MoreApp)))
                );


            }
        });
    }


}

/*
 * Shows a final full-screen, portrait-only screen without a title bar. It hides the level label
 * and both menu icons, and wires two buttons to one click listener: the back button closes the
 * screen, and the store button opens the app's store page through the shared Functions helper.
 */
package com.lanvirix.tort_surot_bir_soz;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FinishActivity extends AppCompatActivity {
    private ImageView btnBack, goGooglePlay;
    private Functions functions = new Functions();
    private ImageView iconMenuRight,iconMenuLeft;
    private TextView btnlevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and full-screen window settings come before super.onCreate and setContentView
        // because Android rejects requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        functions();
    }

    public void functions() {
        // The activity is handed to Functions before anything else, since linkPlayMarket reads its
        // package name and starts intents from it.
        functions.setActivity(this);
        init();
    }

    private void init() {
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new ClickFinish());
        goGooglePlay = findViewById(R.id.goGooglePlay);
        goGooglePlay.setOnClickListener(new ClickFinish());

        btnlevel = findViewById(R.id.btnlevel);
        btnlevel.setVisibility(View.GONE);

        iconMenuRight = findViewById(R.id.iconMenuRight);
        iconMenuRight.setVisibility(View.GONE);
        iconMenuLeft = findViewById(R.id.iconMenuLeft);
        iconMenuLeft.setVisibility(View.GONE);
    }

    /**
     * One listener serves both buttons by comparing the clicked view with the fields that init
     * filled, so it only works after init has run.
     */
    private class ClickFinish implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view.equals(goGooglePlay)) {
                functions.linkPlayMarket();
            }
            if (view.equals(btnBack)) {
                finish();
            }
        }
    }

}

package com.priterio.univstarUnion;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * Base of every screen.
 */
public class BasicActivity extends AppCompatActivity {

    /**
     * true makes the status bar translucent, for a full-screen page such as the splash; false
     * leaves it as the theme sets it.
     */
    public static void setTitleTheme(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

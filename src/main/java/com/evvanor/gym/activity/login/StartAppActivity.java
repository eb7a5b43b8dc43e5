/*
 * Shows a start screen with a translucent status bar, then, after half a second on a background
 * thread, opens MainActivity and closes itself.
 */
package com.evvanor.gym.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class StartAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the delay, so the status bar is translucent while this screen is showing.
        setTranslucent(this);
        Thread myThread = new Thread() {//创建子线程
            @Override
            public void run() {
                // If the sleep is interrupted, the catch only prints the trace, and MainActivity
                // is never opened.
                try {
                    sleep(500);//使程序休眠500毫秒
                    Intent it = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(it);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        myThread.start();//启动线程
    }

    /**
     * On API 19 and above this makes the status bar translucent; older versions are left
     * unchanged.
     */
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}

/*
 * Runs one full app start under Robolectric against a GymServer in the same JVM, and leaves the
 * output for a person to read rather than asserting much. launch sets the order: server, then the
 * gym.server property, then StartAppActivity, then the MainActivity it started, and finally undoes
 * the property and stops the server. Waiting goes through await, which polls a condition and calls
 * idle between checks; idle alternates draining the main looper with short sleeps. print walks the
 * final view tree depth first.
 */
package com.evvanor.gym;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evvanor.gym.activity.login.MainActivity;
import com.evvanor.gym.activity.login.StartAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import gymserver.GymServer;

/**
 * The start command (kept out of the normal test run):
 * mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the backend stand-in, starts the app from its launcher, waits for MainActivity and the home
 * data, prints the screen's visible text and writes target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        GymServer server = GymServer.start(0);
        // The server's baseUrl goes into the gym.server system property before any activity
        // exists; the finally block clears it and stops the server even when an await times out,
        // so later tests in the same JVM start clean.
        System.setProperty("gym.server", server.baseUrl());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), StartAppActivity.class.getName());
            ActivityController<StartAppActivity> start = Robolectric.buildActivity(StartAppActivity.class, launcher).setup();
            Intent[] next = new Intent[1];
            // getNextStartedActivity removes the intent from the shadow's queue, so the lambda
            // stores it in a one-element array (a lambda may only capture effectively final
            // locals) for the class check and for building MainActivity.
            await("MainActivity started", () -> (next[0] = shadowOf(start.get()).getNextStartedActivity()) != null);
            if (!MainActivity.class.getName().equals(next[0].getComponent().getClassName())) {
                throw new AssertionError("started " + next[0]);
            }
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
            View decor = main.get().getWindow().getDecorView();
            TextView address = decor.findViewById(R.id.adress);
            await("home data", () -> address.length() > 0);
            idle(1000); // pictures
            System.out.println("== " + main.get().getClass().getSimpleName() + " (" + server.baseUrl() + ")");
            print(decor);
            // Under w360dp-h640dp-xhdpi the density is 2, so the decor view and the bitmap come
            // out at about 720 by 1280 pixels; NATIVE graphics mode makes draw produce real
            // pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/launch.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: target/launch.png");
            main.pause().stop().destroy();
        } finally {
            System.clearProperty("gym.server");
            server.stop();
        }
    }

    private static void print(View v) {
        // isShown is false when this view or any ancestor is not visible, so returning here skips
        // a whole hidden subtree.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && !TextUtils.isEmpty(((TextView) v).getText())) {
            boolean checked = v instanceof CompoundButton && ((CompoundButton) v).isChecked();
            System.out.println((checked ? "[x] " : "") + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // The 15-second deadline is wall-clock time; the condition is checked before any idling,
        // so one that is already true returns at once.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(10);
        }
    }

    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // do-while drains the looper at least once even for a tiny ms; each 10 ms sleep lets other
        // threads do work that posts back to the looper, so idle(1000) runs about 100 rounds.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }
}

package com.evvanor.gym;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvanor.gym.http.HttpUtils;
import com.evvanor.gym.user.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gymserver.GymServer;
import gymserver.User;

/**
 * Base of the job tests: the backend stand-in in-process on a free port, the app pointed at it,
 * and helpers to start screens, wait for answers and read what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected GymServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = GymServer.start(0);
        System.setProperty("gym.server", server.baseUrl());
    }

    @After
    public void stopAll() throws Exception {
        // Lets the answers still on their way reach their screens before these close, so that none
        // lands in the next test.
        answersArrive();
        for (ActivityController<?> c : started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        System.clearProperty("gym.server");
        server.stop();
    }

    /** Runs the main looper until no call is on its way and every answer has reached its screen. */
    protected static void answersArrive() {
        Dispatcher calls;
        try {
            Field field = HttpUtils.class.getDeclaredField("client");
            field.setAccessible(true);
            calls = ((OkHttpClient) field.get(HttpUtils.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        do {
            await("answers in flight", () -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0);
    }

    /** Closes a started screen at once, as the back key does; tests hold the server's lock to do it before an answer. */
    protected void leave(Activity a) {
        controller(a).pause().stop().destroy();
    }

    /** Recreates a started screen, as Android does while another app is in front; returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T a) {
        return (T) controller(a).recreate().get();
    }

    private ActivityController<?> controller(Activity a) {
        for (ActivityController<?> c : started) {
            if (c.get() == a) {
                return c;
            }
        }
        throw new AssertionError("not started: " + a);
    }

    /** Starts a screen as its caller would, through onCreate/onStart/onResume. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the screen that the app asked to start next (from any activity); fails if it is another. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        assertTrue("started " + next.getComponent(), type.getName().equals(next.getComponent().getClassName()));
        return start(type, next);
    }

    /** Runs the main looper until the condition holds (network answers arrive there), 10 s at most. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the looper clock move on, e.g. past AntiShakeAUtils' interval between two taps. */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** An account on the backend, logged in: token, tel and store saved as LoginActivity and home save them. */
    protected User loggedIn(String tel, String password) {
        User user = new User(tel, md5(password));
        server.users.put(tel, user);
        String token = "t" + tel;
        server.tokens.put(token, tel);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "token", token);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "tel", tel);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "shopid", "1");
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "shopname", server.data.stores.get(0).name);
        return user;
    }

    /** A paid membership card, valid for a year from now: granted by test code only. */
    protected static User.Member yearCard() {
        String until = LocalDateTime.now().plusYears(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return new User.Member(7, "年卡会员", "img/card.png", "img/card.png", until);
    }

    protected static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static String pref(String key) {
        return (String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), key, "");
    }

    /** The view of MainActivity's tab of that fragment type: ids repeat across tabs, so look views up in it. */
    protected static View tab(Activity main, Class<?> type) {
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** All text shown in a view tree (visible views only), one string. */
    protected static String shown(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    protected static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), b);
            }
        }
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

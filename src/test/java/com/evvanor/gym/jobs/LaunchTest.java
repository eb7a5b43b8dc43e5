package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.widget.TextView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.login.MainActivity;
import com.evvanor.gym.activity.login.StartAppActivity;
import com.evvanor.gym.fragment.MainIndexFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher leads to MainActivity with four tabs, home showing. */
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensMainOnHome() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartAppActivity.class);
        StartAppActivity startApp = start(StartAppActivity.class, launcher);
        await("MainActivity", () -> shadowOf(startApp).peekNextStartedActivity() != null);
        MainActivity main = follow(MainActivity.class);
        TextView address = main.findViewById(R.id.adress);
        await("home data", () -> address.length() > 0);
        int shown = 0;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f.getView() != null && !f.isHidden()) {
                shown++;
                assertTrue(f instanceof MainIndexFragment);
            }
        }
        assertEquals(1, shown);
        assertTrue(shown(main).contains("首页") && shown(main).contains("我的"));
        assertEquals(server.data.stores.get(0).name, ((TextView) main.findViewById(R.id.selectShopBtn)).getText().toString());
    }
}

/*
 * Checks that MainActivity shows exactly one tab fragment at a time, however the tab is chosen: by
 * the sign extra, by a radio button, or by a JumpOrderBean posted on the default EventBus. The My
 * tab must also reload the balance each time it is shown again.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.widget.TextView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.login.MainActivity;
import com.evvanor.gym.bean.eventbus.JumpOrderBean;
import com.evvanor.gym.fragment.MainMyFragment;
import com.evvanor.gym.fragment.MainOnderFragment;
import com.evvanor.gym.fragment.MainVipFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import gymserver.User;

/** Job 2: the "sign" extra, the radio buttons and JumpOrderBean pick the one tab shown; showing reloads it. */
public class TabsTest extends AppTest {

    @Test
    public void chosenTabShowsAlone() {
        User user = loggedIn("13800000002", "abc123");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("sign", "4"));
        Fragment my = tab(main, MainMyFragment.class);
        TextView money = my.getView().findViewById(R.id.moneyTV);
        // A new user's balance is expected to read "0k币".
        await("balance", () -> money.getText().toString().equals("0k币"));
        main.findViewById(R.id.radio_order).performClick();
        tab(main, MainOnderFragment.class);
        // Changed while the My tab is hidden, so "88k币" can only come from a reload when the tab
        // is shown again.
        user.balance = "88";
        main.findViewById(R.id.radio_my).performClick();
        tab(main, MainMyFragment.class);
        await("reload", () -> money.getText().toString().equals("88k币"));
        // 0 selects the order tab and 1 the member tab.
        EventBus.getDefault().post(new JumpOrderBean(0));
        tab(main, MainOnderFragment.class);
        EventBus.getDefault().post(new JumpOrderBean(1));
        tab(main, MainVipFragment.class);
    }

    /** The one fragment with a view that is not hidden; it must be of the given type. */
    private static Fragment tab(MainActivity main, Class<? extends Fragment> type) {
        // later(0) is called before the fragments are counted.
        later(0);
        Fragment shown = null;
        int count = 0;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f.getView() != null && !f.isHidden()) {
                shown = f;
                count++;
            }
        }
        // Exactly one fragment may have a view and not be hidden. On a type mismatch, the failure
        // message names the class that was found.
        assertEquals(1, count);
        assertTrue(shown.getClass().getSimpleName(), type.isInstance(shown));
        return shown;
    }
}

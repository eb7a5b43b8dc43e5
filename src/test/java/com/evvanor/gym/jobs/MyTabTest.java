/*
 * Exercises the My tab of MainActivity and the message list it leads to. openTab starts
 * MainActivity on the My tab and keeps that tab's root view in the field tab, which text and tap
 * then read, so both must follow an openTab. Account, balance, membership and messages are changed
 * on the server-side user, and a pull on the refresh view must then reload them. tap drains the
 * main looper and returns the next started Intent, or null when nothing was started; the last test
 * relies on that null to check that a repeated tap within one second is dropped.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.login.LoginActivity;
import com.evvanor.gym.activity.login.MainActivity;
import com.evvanor.gym.activity.my.BodyStateActivity;
import com.evvanor.gym.activity.my.CostRecordActivity;
import com.evvanor.gym.activity.my.MessageActivity;
import com.evvanor.gym.activity.my.MyInfoActivity;
import com.evvanor.gym.activity.my.PrivateTeachingListActivity;
import com.evvanor.gym.activity.my.ReadMessageActivity;
import com.evvanor.gym.activity.my.SetAppActivity;
import com.evvanor.gym.activity.my.SportDataActivity;
import com.evvanor.gym.fragment.MainMyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import gymserver.User;

/** Jobs 17 (My tab) and 19 (messages), and AntiShakeAUtils' interval on the tab's entries. */
public class MyTabTest extends AppTest {

    /**
     * Replaced by each openTab, so views found through it belong to the latest MainActivity.
     */
    private View tab;

    private void openTab() {
        // sign "4" selects the My tab; LoginActivity is expected to receive the same value back
        // below.
        MainActivity main = start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("sign", "4"));
        tab = tab(main, MainMyFragment.class);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs the work the click posted. getNextStartedActivity then returns
     * and removes the next started Intent, or null if none was started.
     */
    private Intent tap(int id) {
        tab.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Both id and create_time come from status, so two messages in one list need different
     * statuses; e.g. status 1 gives id 2 and day 04. status must keep 5 - status between 1 and 9
     * for the date to be valid.
     */
    static User.Message message(String title, String html, int status) {
        User.Message m = new User.Message();
        m.id = status + 1;
        m.store_id = 1;
        m.title = m.content = title;
        m.html = html;
        m.create_time = "2025-11-0" + (5 - status) + " 09:00:00";
        m.status = status;
        return m;
    }

    @Test
    public void myTabShowsAccountAndOpensEntries() {
        openTab();
        // When logged out, the profile row is hidden, the login prompt shows, and both the prompt
        // and the sport-data entry lead to LoginActivity.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_content1).getVisibility());
        assertTrue(shown(tab).contains("登录/注册"));
        Intent login = tap(R.id.ll_content2);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("4", login.getStringExtra("sign"));
        assertEquals(LoginActivity.class.getName(), tap(R.id.form2Btn).getComponent().getClassName());

        User user = loggedIn("13800000017", "secret17");
        // Set before openTab so the tab's first load already sees a balance of 88, the default
        // portrait, a year card for store 1 and an unread message.
        user.balance = "88";
        user.portrait = server.data.default_portrait;
        user.members.put(1, yearCard());
        user.messages.add(message("欢迎", "<p>欢迎</p>", User.Message.UNREAD));
        openTab();
        ImageView avatar = tab.findViewById(R.id.headerIM);
        // Waits until both text fields and the avatar are filled and the unread marker shows.
        await("account", () -> text(R.id.moneyTV).length() > 0 && text(R.id.dateTV).length() > 0
                && avatar.getDrawable() != null && tab.findViewById(R.id.unread).getVisibility() == View.VISIBLE);
        assertEquals("13800000017 年卡会员 有效期到 " + LocalDate.now().plusYears(1) + " 88k币", text(R.id.telephoneTV) + " " + text(R.id.vipTV)
                + " " + text(R.id.dateTV) + " " + text(R.id.moneyTV));

        // These are changed only on the server, so the tab shows them only after the pull below
        // reloads it.
        user.balance = "66";
        user.messages.get(0).status = User.Message.READ;
        pull(tab.findViewById(R.id.refresh));
        await("reload", () -> text(R.id.moneyTV).equals("66k币") && tab.findViewById(R.id.unread).getVisibility() == View.GONE);

        // entries[i] must open screens[i]. The first six pass shopid "1" and the settings screen
        // passes none. Each entry is tapped once and differs from the one before, so the
        // repeat-tap interval drops none of them.
        int[] entries = {R.id.ll_content1, R.id.constraintBtn, R.id.form1Btn, R.id.form2Btn, R.id.form3Btn, R.id.form4Btn, R.id.form5Btn};
        Class<?>[] screens = {MyInfoActivity.class, MessageActivity.class, PrivateTeachingListActivity.class,
                SportDataActivity.class, BodyStateActivity.class, CostRecordActivity.class, SetAppActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Intent opened = tap(entries[i]);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(i < 6 ? "1" : null, opened.getStringExtra("shopid"));
        }
    }

    @Test
    public void openingUnreadMessageMarksItReadInBothLists() {
        User user = loggedIn("13800000019", "secret19");
        user.messages.add(message("欢迎加入", "<p>欢迎来到<b>滨江旗舰店</b>。</p>", User.Message.UNREAD));
        user.messages.add(message("停水通知", "<p>周六停水</p>", User.Message.READ));
        openTab();
        View marker = tab.findViewById(R.id.unread);
        await("unread marker", () -> marker.getVisibility() == View.VISIBLE);
        MessageActivity messages = start(MessageActivity.class, tap(R.id.constraintBtn));
        RecyclerView rows = messages.findViewById(R.id.noticerecycler);
        await("messages", () -> rows.getChildCount() == 2);
        assertTrue(shown(rows).startsWith("欢迎加入\n"));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.unread).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.unread).getVisibility());

        // Opening the unread row must clear its own marker and the tab's marker, and set the
        // server record to READ.
        rows.getChildAt(0).performClick();
        ReadMessageActivity read = follow(ReadMessageActivity.class);
        // The reader shows the HTML as plain text with the tags removed.
        assertEquals("欢迎来到滨江旗舰店。", ((TextView) read.findViewById(R.id.text)).getText().toString().trim());
        await("read", () -> rows.getChildAt(0).findViewById(R.id.unread).getVisibility() == View.GONE
                && marker.getVisibility() == View.GONE);
        assertEquals(User.Message.READ, user.messages.get(0).status);

        // A refresh the server refuses leaves the rows shown, and a tap still opens the row tapped.
        server.tokens.clear();
        pull(messages.findViewById(R.id.refresh));
        await("refused", () -> shown(messages).contains("未登录/登录已过期"));
        rows.getChildAt(1).performClick();
        assertEquals("<p>周六停水</p>", follow(ReadMessageActivity.class).getIntent().getStringExtra("html"));
    }

    /**
     * Sends three synthetic touches at time 0: a down at y 20, then a move and an up at y 300.
     * That is a 280-pixel downward drag on the refresh view.
     */
    static void pull(View refresh) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 20 : 300, 0));
        }
    }

    @Test
    public void secondTapOnSameEntryWithinOneSecondIsDropped() {
        openTab();
        // The first tap opens the screen; a second tap 600 ms later is dropped.
        assertTrue(tap(R.id.form1Btn) != null);
        later(600);
        assertFalse(tap(R.id.form1Btn) != null);
        // 1000 ms after the first tap, the same entry opens again.
        later(400);
        assertTrue(tap(R.id.form1Btn) != null);
        // A different entry is not held back, and going back to form1Btn right after it is allowed
        // as well. The test therefore expects the interval to apply only to repeated taps on the
        // same view.
        assertTrue(tap(R.id.form2Btn) != null);
        assertTrue(tap(R.id.form1Btn) != null);
    }
}

/*
 * Drives MainActivity's home tab against the test server and checks what it shows: the first
 * store's name, banners, coach and equipment lists and labels. It also checks a pull-to-refresh
 * reload, switching stores through the picker dialog, and the login redirect of the member-only
 * buttons. Each test opens the tab through home(), which waits until the address text is filled,
 * then reads or taps views. Server data is edited before a reload so that new text can only come
 * from a fresh request. The picker and tap helpers let time pass between taps on the same view.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.login.LoginActivity;
import com.evvanor.gym.activity.login.MainActivity;
import com.evvanor.gym.fragment.MainIndexFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6 and 7: the home tab's store data, pull to refresh, the store picker; login-only buttons. */
public class HomeTest extends AppTest {

    /** The home fragment's view in main, once its store data has loaded. */
    static View home(MainActivity main) {
        // A non-empty address field is the sign that the store request has been answered.
        View v = tab(main, MainIndexFragment.class);
        TextView address = v.findViewById(R.id.adress);
        await("home data", () -> address.length() > 0);
        return v;
    }

    private static int items(View home, int id) {
        // Counts the adapter's data rows, not the children laid out, so rows that are off screen
        // still count.
        return ((RecyclerView) home.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsFirstStoreAndPullReloads() {
        View home = home(start(MainActivity.class));
        assertEquals("滨江旗舰店", ((TextView) home.findViewById(R.id.selectShopBtn)).getText().toString());
        // Once home picks the first store, its id is saved in preferences as "1".
        assertEquals("1", pref("shopid"));
        assertEquals(2, ((Banner) home.findViewById(R.id.indexBanner1)).getRealCount());
        assertEquals(2, ((Banner) home.findViewById(R.id.indexBanner2)).getRealCount());
        assertEquals(1, items(home, R.id.recyclerTeach));
        assertEquals(2, items(home, R.id.recyclerQiCai));
        String shown = shown(home);
        // The whole shown text is the failure message, so a failing run prints what was on screen.
        assertTrue(shown, shown.contains("李明") && shown.contains("示例市滨江区江畔路100号二楼")
                && shown.contains("24小时营业") && shown.contains("免费停车") && shown.contains("淋浴间"));

        // The first store's address changes on the server before the pull, so the new address can
        // only appear after a fresh request.
        server.data.stores.get(0).address = "示例市滨江区江畔路200号";
        View refresh = home.findViewById(R.id.refresh);
        // Holding the server's lock keeps the reload's answer back, so the banner tap below lands
        // while the request is still pending.
        synchronized (server) {
            MyTabTest.pull(refresh);
            // The top banner, tapped while the reload is on its way, opens its own link.
            ViewPager2 pager = ((Banner) home.findViewById(R.id.indexBanner1)).getViewPager2();
            ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem()).performClick();
        }
        // The banner tap's intent is read after the lock is released; it carries the banner's link
        // as its data.
        assertEquals("http://example.com/gym/summer", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        TextView address = home.findViewById(R.id.adress);
        await("reload", () -> address.getText().toString().equals("示例市滨江区江畔路200号"));
    }

    @Test
    public void pickedStoreReloadsHomeAndIsSaved() {
        View home = home(start(MainActivity.class));
        // Waiting for the first coach's photo lets the null check after the switch show that the
        // old picture was cleared, not that it never loaded.
        await("李明's photo", () -> photo(home).getDrawable() != null);
        NumberPicker wheel = picker(home);
        // Value 0 is the first store, the one home already shows; displayed name index 1 is the
        // second store.
        assertEquals(0, wheel.getValue());
        assertEquals("西湖社区店", wheel.getDisplayedValues()[1]);
        choose(wheel, 1);
        TextView address = home.findViewById(R.id.adress);
        await("store 2", () -> address.getText().toString().equals("示例市西湖区湖滨路8号"));
        assertEquals("西湖社区店", ((TextView) home.findViewById(R.id.selectShopBtn)).getText().toString());
        String shown = shown(home);
        assertTrue(shown, shown.contains("张强") && !shown.contains("李明"));
        // Exactly the store's own labels and the coach's own courses and photos, none left from the last store.
        assertEquals("示例市西湖区湖滨路8号\n团课\n私教\n", shown((View) address.getParent()));
        assertEquals("拳击\n功能性训练\n减脂\n增肌\n康复训练\n", courses(home));
        assertNull(photo(home).getDrawable());
        assertEquals(1, items(home, R.id.recyclerQiCai));
        // Both the id and the name of the picked store replace store 1's saved values.
        assertEquals("2", pref("shopid"));
        assertEquals("西湖社区店", pref("shopname"));

        // Switching back checks that the course labels are rebuilt for store 1's coach and do not
        // keep store 2's five.
        choose(picker(home), 0);
        await("store 1", () -> address.getText().toString().equals("示例市滨江区江畔路100号二楼"));
        assertEquals("增肌\n减脂\n体态矫正\n", courses(home));
    }

    /** Opens the store picker (past AntiShakeAUtils' interval after the last tap) and returns its wheel. */
    private static NumberPicker picker(View home) {
        later(1100);
        // The dialog from before the tap is remembered, so the wait passes only for a new dialog
        // that is showing.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(home.findViewById(R.id.selectShopBtn));
        await("picker", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // Returns the first NumberPicker found depth-first in the dialog's window.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null);
    }

    private static void choose(NumberPicker wheel, int store) {
        // The wheel value is set directly, then the TextView reading 确定 in the same window
        // confirms it.
        wheel.setValue(store);
        find(wheel.getRootView(), TextView.class, "确定").performClick();
    }

    /** The course labels shown in the first recommended coach's row. */
    private static String courses(View home) {
        later(1);
        // Row 0 is the first recommended coach; the parent of label1 holds all of that coach's
        // course labels.
        View row = ((RecyclerView) home.findViewById(R.id.recyclerTeach)).getChildAt(0);
        return shown((View) row.findViewById(R.id.label1).getParent());
    }

    private static ImageView photo(View home) {
        return ((RecyclerView) home.findViewById(R.id.recyclerTeach)).getChildAt(0).findViewById(R.id.image1);
    }

    @Test
    public void loginOnlyButtonsSendLoggedOutUserToLogin() {
        MainActivity main = start(MainActivity.class);
        View home = home(main);
        // getNextStartedActivity removes each intent as it reads it, so each round checks the
        // intent from its own tap.
        for (int id : new int[]{R.id.formBtn, R.id.scanBtn, R.id.teachBtn, R.id.jumpVip}) {
            tap(home.findViewById(id));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("1", next.getStringExtra("sign"));
        }
        // None of the four taps opened a dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    static void tap(View v) {
        v.performClick();
        // later(1) lets work that the click posted run before the caller checks.
        later(1);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type, String text) {
        // A preorder search that returns the first match; text may be given only with a TextView
        // type, since the match casts v.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing in the tree matches.
        return null;
    }
}

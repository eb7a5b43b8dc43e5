/*
 * Checks that the launcher leads into MainActivity with only the home fragment visible, and that
 * screens left while their server requests are still pending stay closed. The second test opens or
 * taps each screen while holding the server's lock, leaves it, then lets the answers in through
 * answersArrive. It runs the screen list twice: against store 2 with no records, then against
 * store 1 after a record of each kind is added at store 1. Bookings, courses, login, register,
 * password, store picker, scan and home refresh are then each tapped and left through leaveOnTap.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.index.TeachFormActivity;
import com.evvanor.gym.activity.login.ForgetPasswordActivity;
import com.evvanor.gym.activity.login.LoginActivity;
import com.evvanor.gym.activity.login.MainActivity;
import com.evvanor.gym.activity.login.RegisterActivity;
import com.evvanor.gym.activity.login.StartAppActivity;
import com.evvanor.gym.activity.my.AboutWeActivity;
import com.evvanor.gym.activity.my.BodyStateActivity;
import com.evvanor.gym.activity.my.CostRecordActivity;
import com.evvanor.gym.activity.my.MessageActivity;
import com.evvanor.gym.activity.my.MyInfoActivity;
import com.evvanor.gym.activity.my.PrivateTeachingListActivity;
import com.evvanor.gym.activity.my.SportDataActivity;
import com.evvanor.gym.activity.my.UpdatePwdActivity;
import com.evvanor.gym.activity.vip.AgreementActivity;
import com.evvanor.gym.fragment.MainIndexFragment;
import com.evvanor.gym.fragment.MainOnderFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;

import gymserver.User;

/** Job 1: the launcher leads to MainActivity with four tabs, home showing; every screen may be left before its answers. */
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensMainOnHome() {
        // A launcher intent built the way the system starts the app.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartAppActivity.class);
        StartAppActivity startApp = start(StartAppActivity.class, launcher);
        // Waits until StartAppActivity has started something; follow then takes it up as
        // MainActivity.
        await("MainActivity", () -> shadowOf(startApp).peekNextStartedActivity() != null);
        MainActivity main = follow(MainActivity.class);
        TextView address = main.findViewById(R.id.adress);
        await("home data", () -> address.length() > 0);
        int shown = 0;
        // Each fragment that has a view and is not hidden counts as shown; exactly one may be, and
        // it must be home.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f.getView() != null && !f.isHidden()) {
                shown++;
                assertTrue(f instanceof MainIndexFragment);
            }
        }
        assertEquals(1, shown);
        assertTrue(shown(main).contains("首页") && shown(main).contains("我的"));
        // The store selector shows the first store's name.
        assertEquals(server.data.stores.get(0).name, ((TextView) main.findViewById(R.id.selectShopBtn)).getText().toString());
    }

    /** Every screen left before the server answers what it asked, on opening or on a tap: the answers find it gone and do nothing. */
    @Test
    public void screensLeftBeforeTheirAnswersStayClosed() {
        // The account starts with no records; they are added after the first pass.
        User user = loggedIn("13800000001", "secret01");
        // Thirteen entries; indexes 9 to 12 are MainActivity, once for each tab.
        Class<?>[] screens = {TeachFormActivity.class, AboutWeActivity.class, BodyStateActivity.class, CostRecordActivity.class,
                SportDataActivity.class, MessageActivity.class, MyInfoActivity.class, PrivateTeachingListActivity.class,
                AgreementActivity.class, MainActivity.class, MainActivity.class, MainActivity.class, MainActivity.class};
        // First with nothing at the store (the answers that say so), then with a record of each kind.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < screens.length; i++) {
                // MainActivity opens on each of its tabs in turn: "sign" 1 to 4.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screens[i])
                        .putExtra("shopid", String.valueOf(2 - pass)).putExtra("sign", String.valueOf(i - 8));
                // While the lock is held, the screen's opening requests cannot be answered, so
                // leave runs first.
                synchronized (server) {
                    leave(start(screens[i].asSubclass(Activity.class), intent));
                }
                // The held answers now reach an activity that has already finished.
                answersArrive();
            }
            if (pass == 0) {
                // Every record is tied to store 1, so only the second pass, with shopid "1", finds
                // them.
                user.members.put(1, yearCard());
                user.courses.add(new User.Course(server.newId(), 1, 1, "增肌私教课", 10));
                user.contracts.add(new User.Contract(1, "img/record.png", "2026-01-05 10:00:00"));
                user.trains.add(MyRecordsTest.train(YearMonth.now(), 1, 1));
                // The consumption is dated the first day of the current month at 10:00.
                user.consumption.add(new User.Consumption(1, 1, "10", YearMonth.now().atDay(1) + " 10:00:00"));
                user.messages.add(MyTabTest.message("欢迎", "<p>欢迎</p>", User.Message.UNREAD));
                User.Health health = new User.Health();
                health.store_id = 1;
                health.file = "img/record.png";
                health.time = "2025-11-03";
                user.health.add(health);
                User.Appointment a = new User.Appointment();
                a.store_id = a.coach_id = 1;
                a.user_course_id = user.courses.get(0).user_course_id;
                // The booking is tomorrow from 10:00 to 11:00, on the course added above.
                a.start_time = LocalDate.now().plusDays(1) + " 10:00:00";
                a.end_time = LocalDate.now().plusDays(1) + " 11:00:00";
                user.appointments.add(a);
            }
        }

        // Round false leaves on tapping the booking's cancel button itself; round true taps it,
        // lets the answer in, and leaves on the rule dialog's confirm button.
        for (boolean confirm : new boolean[]{false, true}) {
            MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("sign", "2"));
            View bookings = tab(main, MainOnderFragment.class);
            // The first day's list is empty and shows its empty panel before form2Btn is tapped.
            await("first day", () -> bookings.findViewById(R.id.nullcontent).getVisibility() == View.VISIBLE);
            HomeTest.tap(bookings.findViewById(R.id.form2Btn));
            View cancel = bookings.findViewById(R.id.backBtn);
            if (confirm) {
                // The refund itself, confirmed in the rule dialog.
                HomeTest.tap(cancel);
                answersArrive();
                cancel = ShadowDialog.getLatestDialog().findViewById(R.id.backBtn);
            }
            leaveOnTap(main, cancel);
        }
        PrivateTeachingListActivity courses = start(PrivateTeachingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivateTeachingListActivity.class).putExtra("shopid", "1"));
        // Waits until a course row with an order button exists.
        await("course", () -> courses.findViewById(R.id.orderBtn) != null);
        HomeTest.tap(courses.findViewById(R.id.orderBtn));
        // The order tap opens a popup window; its timeBtn is the tap the screen is left on.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        HomeTest.tap(popup.findViewById(R.id.form2Btn));
        leaveOnTap(courses, popup.findViewById(R.id.timeBtn));

        LoginActivity login = start(LoginActivity.class);
        // Each form is filled just enough for its button to send a request.
        type(login, R.id.telephoneED, "13800000001");
        type(login, R.id.passwordED, "secret01");
        leaveOnTap(login, login.findViewById(R.id.loginBtn));
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.telephoneED, "13800000002");
        leaveOnTap(register, register.findViewById(R.id.sendcodeBtn));
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        type(forget, R.id.TelTV, "13800000001");
        leaveOnTap(forget, forget.findViewById(R.id.sendcodeBtn));
        UpdatePwdActivity update = start(UpdatePwdActivity.class);
        leaveOnTap(update, update.findViewById(R.id.sendcodeBtn));
        MainActivity main = start(MainActivity.class);
        leaveOnTap(main, HomeTest.home(main).findViewById(R.id.selectShopBtn));
        main = start(MainActivity.class);
        HomeTest.tap(HomeTest.home(main).findViewById(R.id.scanBtn));
        AlertDialog scan = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(scan).getView()).setText("eq_id=1");
        leaveOnTap(main, scan.getButton(DialogInterface.BUTTON_POSITIVE));
        main = start(MainActivity.class);
        View home = HomeTest.home(main);
        // The pull and the leave both run inside the lock, so the reload's answer arrives only
        // after the activity is gone.
        synchronized (server) {
            MyTabTest.pull(home.findViewById(R.id.refresh));
            leave(main);
        }
        answersArrive();
    }

    /** Taps v, then leaves a before the server answers the tap. */
    private void leaveOnTap(Activity a, View v) {
        synchronized (server) {
            v.performClick();
            // Idling the main looper lets the click's posted work send its request before leave;
            // the lock still holds back the answer.
            shadowOf(Looper.getMainLooper()).idle();
            leave(a);
        }
        answersArrive();
    }
}

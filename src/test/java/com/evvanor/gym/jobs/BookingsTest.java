/*
 * Tests the bookings tab of MainActivity and the private-course booking popup. book seeds
 * appointments straight into the server's User objects, and outcomes are read back from those same
 * objects. tab starts MainActivity with a sign extra ("2" for the bookings tab, "4" for the my
 * tab) and keeps it in main. As the seeded dates show, form1Btn, form2Btn and form3Btn pick today,
 * tomorrow and the day after. A dialog is found by noting the latest one before a tap and waiting
 * for a different one; find picks clickable labels by their text.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.login.MainActivity;
import com.evvanor.gym.activity.my.OrderTeachSuccessActivity;
import com.evvanor.gym.activity.my.PrivateTeachingListActivity;
import com.evvanor.gym.fragment.MainMyFragment;
import com.evvanor.gym.fragment.MainOnderFragment;
import com.evvanor.gym.user.SharedPreferencesUtils;
import com.evvanor.gym.utils.DateUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.TimeZone;

import gymserver.User;

/** Jobs 12, 13 and 20: the bookings tab, cancelling, booking a private course; day filter, refund rule, slot filter. */
public class BookingsTest extends AppTest {

    /**
     * JUnit builds a fresh instance for each test, so today is read once per test, and every
     * seeded date and expected label in that test derives from it.
     */
    private final LocalDate today = LocalDate.now();
    private MainActivity main;

    @Test
    public void dayStripShowsEachDaysBookings() {
        User user = loggedIn("13800000012", "secret12");
        // Today at 20:00 and two days out at 10:00, which leaves tomorrow empty for the form2Btn
        // check.
        book(user, 1, 1, today.atTime(20, 0));
        book(user, 1, 1, today.plusDays(2).atTime(10, 0));
        View tab = bookingsTab();
        await("today's booking", () -> shown(tab).contains("20:00~21:00"));
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.plusDays(i);
            // The first cell reads 今天; later ones read 周 plus a weekday character. getValue is 1
            // for Monday, so a Wednesday (3) picks index 2, 三. Dates have two digits, so the 5th
            // shows 05.
            assertEquals(i == 0 ? "今天" : "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1), text(tab, "week" + (i + 1)));
            assertEquals(String.format("%02d", d.getDayOfMonth()), text(tab, "date" + (i + 1)));
        }
        assertTrue(shown(tab).contains("李明") && shown(tab).contains("增肌私教课"));
        tap(tab, R.id.form2Btn);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.nullcontent).getVisibility());
        tap(tab, R.id.form3Btn);
        assertTrue(shown(tab).contains("10:00~11:00") && !shown(tab).contains("20:00~21:00"));
    }

    @Test
    public void cancelShowsRuleRefundsAndReloads() {
        User user = loggedIn("13800000013", "secret13");
        // Two days ahead is far outside the 120-minute window, so the cancel is free and the
        // balance must stay 0.
        User.Appointment a = book(user, 1, 1, today.plusDays(2).atTime(10, 0));
        View tab = bookingsTab();
        await("first day loaded", () -> tab.findViewById(R.id.nullcontent).getVisibility() == View.VISIBLE);
        tap(tab, R.id.form3Btn);
        Dialog rule = cancel(tab);
        assertEquals("1.在您预约时间开始前不晚于120分钟的可免费退课\r\n2.预约时间开始前120分钟内及课程结束前退课的，将扣取20%的违约费",
                ((TextView) rule.findViewById(R.id.content)).getText().toString());
        rule.findViewById(R.id.backBtn).performClick();
        await("list reloaded", () -> shown(tab).contains("已退课"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("退课成功"));
        assertEquals(User.Appointment.CANCELLED, a.status);
        assertEquals("0", user.balance);
        // book created the course at 10 and took one lesson off; the cancel must give it back.
        assertEquals(10, user.courses.get(0).surplus);
    }

    /** Another day tapped while the refund rule is on its way: the booking cancelled is the one tapped. */
    @Test
    public void cancelRefundsTheRowTapped() {
        User user = loggedIn("13800000011", "secret11");
        User.Appointment tapped = book(user, 1, 1, today.plusDays(1).atTime(10, 0));
        User.Appointment other = book(user, 1, 1, today.plusDays(2).atTime(10, 0));
        View tab = bookingsTab();
        await("first day loaded", () -> tab.findViewById(R.id.nullcontent).getVisibility() == View.VISIBLE);
        tap(tab, R.id.form2Btn);
        Dialog before = ShadowDialog.getLatestDialog();
        // Both taps happen inside a block synchronized on server, before any refund-rule dialog is
        // awaited; the booking cancelled must still be tomorrow's row that was tapped, not the one
        // the third day now shows.
        synchronized (server) {
            find(tab.findViewById(R.id.orderRecycler), "退课").performClick();
            tap(tab, R.id.form3Btn);
        }
        await("refund rule", () -> ShadowDialog.getLatestDialog() != before);
        ShadowDialog.getLatestDialog().findViewById(R.id.backBtn).performClick();
        await("cancelled", () -> tapped.status == User.Appointment.CANCELLED);
        assertEquals(User.Appointment.BOOKED, other.status);
    }

    /** A reload the server refuses (the session ended) keeps the day's rows, and their buttons still act on them. */
    @Test
    public void refusedReloadKeepsTheDaysRows() {
        User user = loggedIn("13800000012", "secret12");
        book(user, 1, 1, today.plusDays(1).atTime(10, 0));
        View tab = bookingsTab();
        await("first day loaded", () -> tab.findViewById(R.id.nullcontent).getVisibility() == View.VISIBLE);
        tap(tab, R.id.form2Btn);
        // Once server.tokens is emptied, both the pull-to-refresh reload and the confirmed cancel
        // are sent without a valid session.
        server.tokens.clear();
        MyTabTest.pull(tab.findViewById(R.id.refresh));
        answersArrive();
        cancel(tab).findViewById(R.id.backBtn).performClick();
        answersArrive();
        assertTrue(shown(main).contains("未登录/登录已过期") && shown(tab).contains("10:00~11:00"));
    }

    /** Only the chosen day's bookings of the chosen store show: not the same day number of another month, not another store's. */
    @Test
    public void dayFilterKeepsToTheDayAndStore() {
        User user = loggedIn("13800000014", "secret14");
        book(user, 1, 1, today.atTime(20, 0));
        LocalDate other = today.minusMonths(1);
        // Finds the latest earlier month whose clamped date keeps today's day of month. From March
        // 31, minusMonths(1) gives February 28 or 29, so k moves on to 2 and January 31. On days
        // up to the 28th the loop does not run.
        for (int k = 2; other.getDayOfMonth() != today.getDayOfMonth(); k++) {
            other = today.minusMonths(k);
        }
        book(user, 1, 1, other.atTime(8, 0));
        View tab = bookingsTab();
        await("today's booking", () -> shown(tab).contains("20:00~21:00"));
        assertFalse(shown(tab).contains("08:00~09:00"));
        // Store 2 goes into preferences, and going to home and back to the order radio shows the
        // tab again; both seeded bookings belong to store 1, so today must be empty as well.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "shopid", "2");
        tap(main.getWindow().getDecorView(), R.id.radio_index);
        tap(main.getWindow().getDecorView(), R.id.radio_order);
        await("store 2 empty", () -> tab.findViewById(R.id.nullcontent).getVisibility() == View.VISIBLE);
        tap(tab, R.id.form1Btn);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.nullcontent).getVisibility());
        assertFalse(shown(tab).contains("20:00~21:00"));
    }

    /** Free until refund_time minutes before the start (the boundary included), later refund_percentage of the price is kept. */
    @Test
    public void refundRuleTextMatchesTheFee() {
        User user = loggedIn("13800000015", "secret15");
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "shopid", "2");
        LocalDate day = today.plusDays(2);
        User.Appointment early = book(user, 2, 3, day.atTime(10, 0));
        User.Appointment late = book(user, 2, 3, day.atTime(11, 0));
        View tab = bookingsTab();
        await("first day loaded", () -> tab.findViewById(R.id.nullcontent).getVisibility() == View.VISIBLE);
        tap(tab, R.id.form3Btn);
        // Server time is pinned to 09:00 on the booking day, so the 10:00 booking is exactly 60
        // minutes away, the boundary that is still free; the balance of 0 confirms it.
        server.clock = Clock.fixed(day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        Dialog rule = cancel(tab);
        String text = ((TextView) rule.findViewById(R.id.content)).getText().toString();
        assertTrue(text, text.contains("不晚于60分钟的可免费退课") && text.contains("将扣取30%的违约费"));
        rule.findViewById(R.id.backBtn).performClick();
        await("first cancelled", () -> early.status == User.Appointment.CANCELLED);
        assertEquals("0", user.balance);
        // Moving the clock on 61 minutes to 10:01 leaves the 11:00 booking 59 minutes away, inside
        // the window, so 30% is kept: -45 and the 105 record fit a 150 price split 30/70.
        server.clock = Clock.offset(server.clock, Duration.ofMinutes(61));
        await("list reloaded", () -> shown(tab).contains("已退课"));
        // find needs the exact label 退课, which 已退课 does not match, so the button tapped here
        // belongs to the 11:00 booking.
        cancel(tab).findViewById(R.id.backBtn).performClick();
        await("second cancelled", () -> late.status == User.Appointment.CANCELLED);
        assertEquals("-45", user.balance);
        assertEquals("105", user.consumption.get(1).price);
    }

    @Test
    public void bookACourseThenSeeItInBookings() {
        PrivateTeachingListActivity list = courses();
        assertTrue(shown(list).contains("共 10 课时 /") && shown(list).contains(" 课时剩余: 10"));
        View popup = booking(list);
        tap(popup, R.id.form2Btn);
        NumberPicker wheel = slots(popup);
        assertEquals(12, wheel.getDisplayedValues().length);
        // Index 1 of the 12 slots is chosen; the success screen and the server record must both
        // show it as 10:00 to 11:00 on tomorrow, the form2Btn day.
        wheel.setValue(1);
        find(wheel.getRootView(), "确定").performClick();
        tap(popup, R.id.orderBtn);
        // peekNextStartedActivity leaves the intent queued for follow; a non-null intent is the
        // sign that the booking went through.
        await("booked", () -> shadowOf(list).peekNextStartedActivity() != null);
        OrderTeachSuccessActivity done = follow(OrderTeachSuccessActivity.class);
        String week2 = ((TextView) popup.findViewById(R.id.week2)).getText().toString();
        assertTrue(shown(done).contains("您已预约李明私教") && shown(done).contains(week2 + " 10:00~11:00"));
        User user = server.users.get("13800000020");
        assertEquals(today.plusDays(1) + " 10:00:00", user.appointments.get(0).start_time);
        assertEquals(9, user.courses.get(0).surplus);
        tap(done.getWindow().getDecorView(), R.id.seeBtn);
        assertTrue(done.isFinishing() && list.isFinishing());
        View tab = tab(main, MainOnderFragment.class);
        assertTrue(tab.isShown());
        // form2Btn is tapped again on every poll, so a tap made after the tab's data has arrived
        // is the one that counts.
        await("booking on day 2", () -> {
            tap(tab, R.id.form2Btn);
            return shown(tab).contains("10:00~11:00");
        });
    }

    /**
     * A reopened popup is on today again, whatever day the last one chose: today's picker leaves out
     * slots that started by the app's own clock, even when the server offers them, and today is booked.
     */
    @Test
    public void todaysSlotsLeaveOutPastTimes() {
        long minutes = System.currentTimeMillis() / 60000 % 1440;
        // Picks the zone offset, kept between -12 and +12 hours, that makes local time 15:30 now.
        // minutes is the UTC minute of the day: at 10:00 UTC (600), 930 - 600 + 720 = 1050,
        // floorMod 1440 keeps 1050, and minus 720 gives 330 minutes, so +05:30. At that time the
        // 15:00 slot has started, so today's list must begin at 16:00.
        ZoneOffset offset = ZoneOffset.ofTotalSeconds((int) (Math.floorMod(15 * 60 + 30 - minutes + 720, 1440) - 720) * 60);
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(offset));
        try {
            // The server clock is set to today's local midnight, so the server still offers all of
            // today's slots, and the app alone must drop the ones already started.
            server.clock = Clock.fixed(LocalDate.now(offset).atStartOfDay(offset).toInstant(), offset);
            PrivateTeachingListActivity list = courses();
            // The first popup moves to the day after and is closed, so the reopened popup must
            // come back on today.
            View closed = booking(list);
            tap(closed, R.id.form3Btn);
            tap(closed, R.id.closePopuw);
            View popup = booking(list);
            NumberPicker wheel = slots(popup);
            assertEquals(Arrays.asList("16:00~17:00", "17:00~18:00", "18:00~19:00", "19:00~20:00", "20:00~21:00"),
                    Arrays.asList(wheel.getDisplayedValues()));
            find(wheel.getRootView(), "确定").performClick();
            tap(popup, R.id.orderBtn);
            await("booked", () -> shadowOf(list).peekNextStartedActivity() != null);
            String day = ((TextView) popup.findViewById(R.id.selOnWeek)).getText().toString();
            assertEquals(DateUtils.getWeek(DateUtils.StringData()), day);
            assertTrue(shown(follow(OrderTeachSuccessActivity.class)).contains(day + " 16:00~17:00"));
            assertEquals(LocalDate.now(offset) + " 16:00:00", server.users.get("13800000020").appointments.get(0).start_time);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /** The list reload after a booking is refused (the session ended meanwhile): its rows stay and still book. */
    @Test
    public void refusedReloadKeepsCoursesBookable() throws InterruptedException {
        PrivateTeachingListActivity list = courses();
        View popup = booking(list);
        tap(popup, R.id.form2Btn);
        find(slots(popup).getRootView(), "确定").performClick();
        // The click gets no idle. The loop sleeps up to 1000 times 10 ms until the server has
        // recorded the booking, and only then are the tokens cleared, so the booking succeeds and
        // the reload after it is refused.
        popup.findViewById(R.id.orderBtn).performClick();
        User user = server.users.get("13800000020");
        for (int i = 0; i < 1000 && user.appointments.isEmpty(); i++) {
            Thread.sleep(10);
        }
        server.tokens.clear();
        await("reload refused", () -> shown(list).contains("未登录/登录已过期"));
        assertEquals("增肌私教课", ((TextView) booking(list).findViewById(R.id.courseName)).getText().toString());
    }

    private View bookingsTab() {
        return tab(MainOnderFragment.class, "2");
    }

    private View tab(Class<?> type, String sign) {
        main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("sign", sign));
        return tab(main, type);
    }

    /** A member with a bought course, on my private courses opened from the my tab. */
    private PrivateTeachingListActivity courses() {
        User user = loggedIn("13800000020", "secret20");
        // A course of 10 lessons at store 1 with coach 1; the list must show all 10 as remaining.
        user.courses.add(new User.Course(server.newId(), 1, 1, "增肌私教课", 10));
        tap(tab(MainMyFragment.class, "4"), R.id.form1Btn);
        PrivateTeachingListActivity list = follow(PrivateTeachingListActivity.class);
        await("course", () -> shown(list).contains("增肌私教课"));
        return list;
    }

    /** Taps the course's "预约" and returns the booking popup. */
    private static View booking(PrivateTeachingListActivity list) {
        tap(list.getWindow().getDecorView(), R.id.orderBtn);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the time button and returns the slot picker's wheel. */
    private static NumberPicker slots(View popup) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(popup, R.id.timeBtn);
        await("slot picker", () -> ShadowDialog.getLatestDialog() != before);
        return wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static NumberPicker wheel(View v) {
        NumberPicker found = v instanceof NumberPicker ? (NumberPicker) v : null;
        // Depth first, stopping at the first NumberPicker found; returns null if the tree has
        // none.
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = wheel(((ViewGroup) v).getChildAt(i));
        }
        return found;
    }

    /** Taps the first "退课" row button and returns the refund-rule dialog. */
    private static Dialog cancel(View tab) {
        Dialog before = ShadowDialog.getLatestDialog();
        View list = tab.findViewById(R.id.orderRecycler);
        // Waits until the button exists, because the rows may still be loading, then clicks a
        // fresh lookup of it.
        await("cancel button", () -> find(list, "退课") != null);
        find(list, "退课").performClick();
        await("refund rule", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static View find(View root, String label) {
        for (View v : root.getTouchables()) {
            // Only touchable views are searched, and contentEquals compares the label with the
            // CharSequence as text, so a styled text still matches; the first match wins, and the
            // result is null if none matches.
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    private User.Appointment book(User user, int store, int coach, LocalDateTime start) {
        User.Course c = new User.Course(server.newId(), store, coach, "增肌私教课", 10);
        // The course starts at 10 lessons and loses one for the seeded booking, so it reads 9, as
        // it would after a real booking.
        c.surplus--;
        user.courses.add(c);
        User.Appointment a = new User.Appointment();
        a.id = server.newId();
        a.store_id = store;
        a.user_course_id = c.user_course_id;
        a.coach_id = coach;
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        a.start_time = start.format(f);
        a.end_time = start.plusHours(1).format(f);
        user.appointments.add(a);
        return a;
    }

    private static String text(View tab, String id) {
        // Resolves ids such as week3 by name at run time, because the loop builds them as strings.
        int res = tab.getResources().getIdentifier(id, "id", tab.getContext().getPackageName());
        return ((TextView) tab.findViewById(res)).getText().toString();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idles the main looper once after the click, so work the click posted runs before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

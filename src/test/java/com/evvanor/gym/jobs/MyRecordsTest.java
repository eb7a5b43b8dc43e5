/*
 * Drives the sport-data, body-state and cost-record screens against the test server. Each test
 * logs in a fresh phone number, seeds that user's records on the server side, opens a screen with
 * shopid "1" and checks the rows it renders. Records are dated in the current month and the month
 * before, so the month picker can switch between them, and a future month must be refused. The
 * last test points the gym.server property first at an account with no records, then at a local
 * server whose data is null, and expects the empty panel on all four record screens.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.my.BodyStateActivity;
import com.evvanor.gym.activity.my.CostRecordActivity;
import com.evvanor.gym.activity.my.MessageActivity;
import com.evvanor.gym.activity.my.SportDataActivity;
import com.evvanor.gym.activity.utils.PreviewGalleryActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;

import gymserver.User;

/** Jobs 21 (sport data), 22 (body state), 23 (cost records); their month picker and empty panels. */
public class MyRecordsTest extends AppTest {

    /**
     * Both are fixed when the test instance is built. last rolls over the year, so a January run
     * pairs month 1 with month 12 of the year before.
     */
    private final YearMonth month = YearMonth.now();
    private final YearMonth last = month.minusMonths(1);

    private <T extends Activity> T open(Class<T> screen) {
        // Every record seeded here has store_id 1, so the screen must be opened for shop "1" to
        // list them.
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("shopid", "1"));
    }

    /**
     * Builds one training record on the first day of month m at 08:00, with a single value "40"
     * for item itemId. The assertions below expect eq 1 with item 1 and eq 2 with item 3 to render
     * as the two equipment rows.
     */
    static User.Train train(YearMonth m, int eqId, int itemId) {
        User.Train t = new User.Train();
        t.store_id = 1;
        t.eq_id = eqId;
        t.time = m.atDay(1) + " 08:00:00";
        t.values.add(new User.Value(itemId, "40"));
        return t;
    }

    @Test
    public void sportDataShowsMonthAndPickedMonth() {
        User user = loggedIn("13800000021", "secret21");
        user.trains.add(train(month, 1, 1));
        user.trains.add(train(last, 2, 3));
        SportDataActivity a = open(SportDataActivity.class);
        RecyclerView rows = a.findViewById(R.id.dataRecycler);
        // Before any pick the label is the year and the unpadded month, e.g. "Y-3" for March.
        // After a pick it is YearMonth.toString(), "Y-03", so the two forms agree only from
        // October on.
        assertEquals(month.getYear() + "-" + month.getMonthValue(), MyInfoTest.text(a, R.id.setDate));
        // At first only the current month's record is listed; each expected row text ends in a
        // newline.
        await("this month", () -> rows.getChildCount() == 1);
        assertEquals("跑步机\n" + month.atDay(1) + "\n速度 (km/h)\n40\n", shown(rows));
        click(a, R.id.dateSelectBtn);
        MyInfoTest.pick(last.getYear(), last.getMonthValue());
        // The row count is 1 in both months, so this wait looks for the other equipment's name
        // instead of a count.
        await("last month", () -> shown(rows).contains("坐姿推胸器"));
        assertEquals("坐姿推胸器\n" + last.atDay(1) + "\n重量 (kg)\n40\n", shown(rows));
        assertEquals(last.toString(), MyInfoTest.text(a, R.id.setDate));
    }

    @Test
    public void bodyStateListsRecordsAndOpensGallery() {
        User user = loggedIn("13800000022", "secret22");
        // These two records are not tied to the current month, and both are expected in the list.
        for (String day : new String[]{"2025-11-03", "2025-12-01"}) {
            User.Health h = new User.Health();
            h.store_id = 1;
            h.file = "img/record.png";
            h.time = day;
            user.health.add(h);
        }
        BodyStateActivity a = open(BodyStateActivity.class);
        RecyclerView rows = a.findViewById(R.id.recycler);
        await("records", () -> rows.getChildCount() == 2);
        assertEquals("上传日期：2025-11-03\n上传日期：2025-12-01\n", shown(rows));
        // Tapping the second row's image must open the gallery on picture 2 of 2.
        rows.getChildAt(1).findViewById(R.id.image).performClick();
        assertEquals("2/2", MyInfoTest.text(follow(PreviewGalleryActivity.class), R.id.tv_number));
    }

    @Test
    public void costRecordsShowSignedAmountsByMonth() {
        User user = loggedIn("13800000023", "secret23");
        // type runs from 1 to 4, giving amounts "10" to "40" on days 1 to 4 of this month; e.g.
        // type 3 is "30" on day 3.
        for (int type = 1; type <= 4; type++) {
            user.consumption.add(new User.Consumption(1, type, type + "0", month.atDay(type) + " 10:00:00"));
        }
        // A type 3 record in the previous month, which must not appear until that month is picked.
        user.consumption.add(new User.Consumption(1, 3, "500", last.atDay(9) + " 10:00:00"));
        CostRecordActivity a = open(CostRecordActivity.class);
        RecyclerView rows = a.findViewById(R.id.dataRecycler);
        await("this month", () -> rows.getChildCount() == 4);
        // Rows are newest first, with day 4 at the top. Types 1 and 4 carry a plus sign and types
        // 2 and 3 a minus, so type 3's 30 reads -30k币.
        assertEquals("退课\n" + month.atDay(4) + " 10:00:00\n+40k币\n购买课程\n" + month.atDay(3) + " 10:00:00\n-30k币\n"
                + "购买会员卡\n" + month.atDay(2) + " 10:00:00\n-20k币\n充值\n" + month.atDay(1) + " 10:00:00\n+10k币\n", shown(rows));
        click(a, R.id.dateSelect);
        MyInfoTest.pick(last.getYear(), last.getMonthValue());
        await("last month", () -> rows.getChildCount() == 1);
        assertEquals("购买课程\n" + last.atDay(9) + " 10:00:00\n-500k币\n", shown(rows));
        // Moves past one second since the last dateSelect tap, the window within which MyTabTest
        // sees a repeated tap dropped.
        later(1100);
        click(a, R.id.dateSelect);
        MyInfoTest.pick(month.getYear(), month.getMonthValue());
        await("this month again", () -> rows.getChildCount() == 4);
        // After a pick the label is the padded YearMonth text.
        assertEquals(month.toString(), MyInfoTest.text(a, R.id.setdate));
    }

    @Test
    public void monthPickerRefusesFutureMonth() {
        loggedIn("13800000024", "secret24");
        CostRecordActivity a = open(CostRecordActivity.class);
        // Captured before the picker opens, to prove that a refused pick leaves the label
        // unchanged.
        String before = MyInfoTest.text(a, R.id.setdate);
        click(a, R.id.dateSelect);
        // The year wheel ends at this year; widened so that the same month a year on reaches the screen's own check.
        NumberPicker year = (NumberPicker) MyInfoTest.pickerViews(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                new ArrayList<>()).stream().filter(NumberPicker.class::isInstance).findFirst().get();
        year.setMaxValue(month.getYear() + 1);
        MyInfoTest.pick(month.getYear() + 1, month.getMonthValue());
        // The screen must reject a month after the current one with its own message instead of
        // loading it.
        assertTrue(shown(a).contains("请选择正确时间"));
        assertEquals(before, MyInfoTest.text(a, R.id.setdate));
    }

    @Test
    public void noDataAndNullDataShowEmptyPanels() throws Exception {
        loggedIn("13800000025", "secret25");
        // Port 0 lets the system choose a free port. The handler answers every path with code 200
        // and null data.
        HttpServer nulls = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        nulls.createContext("/", ex -> {
            byte[] body = "{\"code\":200,\"msg\":\"成功\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        nulls.start();
        try {
            // The first pass uses the usual server, where this fresh user has no records; the
            // second uses the null-data server. The property is set before the screens of a pass
            // are opened.
            for (String url : new String[]{server.baseUrl(), "http://127.0.0.1:" + nulls.getAddress().getPort() + "/"}) {
                System.setProperty("gym.server", url);
                for (Class<? extends Activity> screen : Arrays.asList(MessageActivity.class, SportDataActivity.class,
                        BodyStateActivity.class, CostRecordActivity.class)) {
                    Activity a = open(screen);
                    // Each of the four screens must show its empty panel both for an empty list
                    // and for a null data field.
                    await(screen.getSimpleName() + " empty panel from " + url, () -> shown(a).contains("暂无数据："));
                }
            }
        } finally {
            // Stopped in finally so the port is released even when an await fails.
            nulls.stop(0);
        }
    }
}

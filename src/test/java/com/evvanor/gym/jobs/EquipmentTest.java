/*
 * Covers the equipment flow from home's scan button. scan types each content into the scan
 * dialog's text field in place of a camera read; teachVideo scans equipment 1 as a store-1 member
 * and follows the TeachVideoActivity that starts. The tests then work the record dialog and the
 * save button, and check results both on screen and in member, the server-side User whose members
 * and trains lists are changed. awaitStart only peeks at the next started activity, so follow or
 * getNextStartedActivity can still take it.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.index.NoVipShopActivity;
import com.evvanor.gym.activity.index.TeachVideoActivity;
import com.evvanor.gym.activity.login.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import gymserver.Catalogue;
import gymserver.User;

/** Jobs 10 and 11: scanning equipment opens its teaching screen (members only); records are added, deleted, saved. */
public class EquipmentTest extends AppTest {

    /**
     * Set by scan; tests read its trains list to see what a save stored.
     */
    private User member;

    /** Logged in (a member of store 1 if asked), home loaded; scans each content in turn. */
    private void scan(boolean isMember, String... contents) {
        member = loggedIn("13900000010", "abc123");
        if (isMember) {
            // A year card for store 1, the store that the saved trains are expected to carry.
            member.members.put(1, yearCard());
        }
        View home = HomeTest.home(start(MainActivity.class));
        for (String content : contents) {
            HomeTest.tap(home.findViewById(R.id.scanBtn));
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("扫描二维码", shadowOf(d).getTitle().toString());
            ((EditText) shadowOf(d).getView()).setText(content);
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            later(1100);
        }
    }

    private static void awaitStart() {
        await("next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    private TeachVideoActivity teachVideo() {
        scan(true, "https://gym.example.com/qr?eq_id=1");
        awaitStart();
        return follow(TeachVideoActivity.class);
    }

    @Test
    public void memberScanOpensEquipmentTeaching() {
        TeachVideoActivity video = teachVideo();
        assertEquals("1", video.getIntent().getStringExtra("eqid"));
        assertEquals("跑步机", ((TextView) video.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) video.findViewById(R.id.content1)).getText().toString().startsWith("电机带动跑带转动"));
        assertEquals("1.上机前先夹好安全夹\n2.从低速开始逐渐加速\n3.停止时先减速再下机",
                ((TextView) video.findViewById(R.id.content2)).getText().toString());
        // Equipment 1 has two items, which the record dialog shows as its two rows, speed and
        // duration.
        assertEquals(2, ((List<?>) video.getIntent().getSerializableExtra("item")).size());
    }

    /** On a 360x640dp screen with real text sizes, where a list in a plain ScrollView lays out only the rows that fit. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recordsAreAddedDeletedAndSaved() {
        TeachVideoActivity video = teachVideo();
        RecyclerView records = video.findViewById(R.id.recycler);
        for (String[] values : new String[][]{{"8", "30"}, {"10", "20"}, {"12", "15"}}) {
            HomeTest.tap(video.findViewById(R.id.addActual));
            later(1100);
            Dialog d = ShadowDialog.getLatestDialog();
            RecyclerView rows = d.findViewById(R.id.recycler);
            // The same text is expected on every round, so a new dialog must open without the
            // previous round's values.
            assertEquals("添加训练记录\n速度 (km/h)\n\n时长 (分钟)\n\n取消\n确定\n", shown(d.getWindow().getDecorView()));
            ((EditText) rows.getChildAt(0).findViewById(R.id.edit)).setText(values[0]);
            ((EditText) rows.getChildAt(1).findViewById(R.id.edit)).setText(values[1]);
            d.findViewById(R.id.submit).performClick();
            later(1);
        }
        assertEquals(3, records.getChildCount());
        for (int i = 0; i < 3; i++) {
            // A child count alone is not enough: each row must also have a height above zero after
            // layout.
            assertTrue("row " + i, records.getChildAt(i).getHeight() > 0);
        }
        assertTrue(shown(records).contains("速度 (km/h)\n12\n"));

        // Row 2 holds 12 and 15. Cancelling the ask dialog keeps it; confirming with submit
        // deletes it, which leaves the 8/30 and 10/20 records.
        records.getChildAt(2).findViewById(R.id.imageview).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shown(ask.getWindow().getDecorView()).contains("是否删除"));
        ask.findViewById(R.id.cancel).performClick();
        later(1);
        assertEquals(3, records.getChildCount());
        records.getChildAt(2).findViewById(R.id.imageview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        later(1);
        assertEquals(2, records.getChildCount());

        HomeTest.tap(video.findViewById(R.id.submit));
        await("saved", () -> records.getChildCount() == 0);
        assertTrue(shown(video).contains("保存成功"));
        // One train per remaining record, in record order. Each carries eq_id 1 and store 1, and
        // pairs item ids 1 and 2 with the speed and the duration typed.
        assertEquals(2, member.trains.size());
        User.Train train = member.trains.get(0);
        assertEquals(1, train.eq_id);
        assertEquals(1, train.store_id);
        assertEquals("1=8 2=30", train.values.get(0).id + "=" + train.values.get(0).value + " "
                + train.values.get(1).id + "=" + train.values.get(1).value);
        assertEquals("10 20", member.trains.get(1).values.get(0).value + " " + member.trains.get(1).values.get(1).value);
    }

    /** More rows than the 360x640dp screen holds: every value is saved with its own item. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyDialogRowIsSavedWithItsItem() {
        // Items 3 to 12 join the two existing ones on equipment 0, so the dialog gets 12 rows,
        // more than the screen holds.
        for (int id = 3; id <= 12; id++) {
            Catalogue.Item item = new Catalogue.Item();
            item.id = id;
            item.name = "项目" + id;
            item.unit = "次";
            server.data.equipment.get(0).item.add(item);
        }
        TeachVideoActivity video = teachVideo();
        HomeTest.tap(video.findViewById(R.id.addActual));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rows = d.findViewById(R.id.recycler);
        assertEquals(12, rows.getChildCount());
        for (int i = 0; i < 12; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.edit)).setText(String.valueOf(i + 1));
        }
        d.findViewById(R.id.submit).performClick();
        HomeTest.tap(video.findViewById(R.id.submit));
        await("saved", () -> member.trains.size() == 1);
        for (User.Value v : member.trains.get(0).values) {
            assertEquals(String.valueOf(v.id), v.value);
        }
        assertEquals(12, member.trains.get(0).values.size());
    }

    @Test
    public void scanNeedsMembershipAndAnEquipmentId() {
        // One content has id= instead of eq_id=; the other has eq_id=1 but is only a bare query. A
        // non-member must get exactly one screen, NoVipShopActivity, and the null check shows
        // nothing else started.
        scan(false, "https://gym.example.com/qr?id=1", "eq_id=1");
        awaitStart();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoVipShopActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

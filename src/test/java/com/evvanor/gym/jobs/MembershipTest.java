/*
 * Covers the membership tab for a member holding a year card at store 1, the card's detail screen,
 * the contract list with gallery preview and save, a failed contract load, and the empty panels
 * that a logged-out or fresh account sees. memberTab logs in, adds the card on the server, opens
 * MainActivity on the membership tab with sign "3", and waits for the card panel. The tests then
 * tap through with a local tap that idles the main looper after each click.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.login.MainActivity;
import com.evvanor.gym.activity.my.PrivateTeachingListActivity;
import com.evvanor.gym.activity.utils.PreviewGalleryActivity;
import com.evvanor.gym.activity.vip.AgreementActivity;
import com.evvanor.gym.activity.vip.VipDetailActivity;
import com.evvanor.gym.fragment.MainMyFragment;
import com.evvanor.gym.fragment.MainOnderFragment;
import com.evvanor.gym.fragment.MainVipFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;

import gymserver.User;

/** Jobs 14, 15 and 16: the membership card, its detail and the contracts; a fresh account's no-membership paths. */
public class MembershipTest extends AppTest {

    @Test
    public void memberSeesCardWithExpiry() {
        View tab = memberTab();
        await("card picture", () -> ((ImageView) tab.findViewById(R.id.viptype)).getDrawable() != null);
        // The expiry is one year from today.
        assertEquals("有效期到 " + LocalDate.now().plusYears(1), ((TextView) tab.findViewById(R.id.prescription)).getText().toString());
        // The empty panel stays hidden while the card shows.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_content2).getVisibility());
    }

    @Test
    public void cardOpensMemberDetail() {
        tap(memberTab(), R.id.vipText);
        VipDetailActivity detail = follow(VipDetailActivity.class);
        // The image extra is the card picture's full URL: baseUrl followed by the relative path.
        assertEquals(server.baseUrl() + "img/card.png", detail.getIntent().getStringExtra("image"));
        ImageView image = detail.findViewById(R.id.image);
        await("member picture", () -> image.getDrawable() != null);
        assertEquals("年卡会员", text(detail.findViewById(R.id.name)));
        assertEquals(LocalDate.now().plusYears(1).toString(), text(detail.findViewById(R.id.date)));
        // The shop name is that of the first store in server data, store 1.
        assertEquals(server.data.stores.get(0).name, text(detail.findViewById(R.id.shopname)));
    }

    @Test
    public void contractsOpenInGalleryAndSave() {
        View tab = memberTab();
        // The contracts are added after the tab has loaded, so they are fetched only when the
        // agreement screen opens.
        User user = server.users.get("13800000016");
        user.contracts.add(new User.Contract(1, "img/record.png", "2026-01-05 10:00:00"));
        user.contracts.add(new User.Contract(1, "img/photo.png", "2026-02-06 11:00:00"));
        tap(tab, R.id.pant);
        AgreementActivity agreement = follow(AgreementActivity.class);
        RecyclerView list = agreement.findViewById(R.id.dataRecycler);
        await("contracts", () -> list.getChildCount() == 2);
        assertTrue(shown(agreement).contains("上传日期：2026-02-06 11:00:00"));
        // Tapping the second row opens the gallery at position 2 of 2.
        tap(list.getChildAt(1), R.id.image);
        PreviewGalleryActivity gallery = follow(PreviewGalleryActivity.class);
        assertEquals("2/2", text(gallery.findViewById(R.id.tv_number)));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Counts the files already there; the directory may not exist yet, and then the count is
        // 0.
        int before = pictures.exists() ? pictures.list().length : 0;
        tap(gallery.getWindow().getDecorView(), R.id.tv_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, pictures.list().length);
    }

    @Test
    public void contractsThatCannotLoadSaySo() {
        View tab = memberTab();
        // The server stops after the tab has loaded, so only the contract request fails.
        server.stop();
        tap(tab, R.id.pant);
        follow(AgreementActivity.class);
        await("error", () -> "网络连接失败,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logged out, or logged in without a membership or course, each screen shows its empty panel. */
    @Test
    public void freshAccountSeesEmptyPaths() {
        // The logged-out membership tab shows its empty panel without any wait.
        View loggedOut = tab(start(MainActivity.class, main("3")), MainVipFragment.class);
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.ll_content2).getVisibility());
        loggedIn("13800000017", "secret17");
        MainActivity main = start(MainActivity.class, main("3"));
        View bookings = tab(main, MainOnderFragment.class);
        await("no bookings", () -> bookings.findViewById(R.id.nullcontent).getVisibility() == View.VISIBLE);
        // The My tab's form1Btn opens the private course list.
        tap(tab(main, MainMyFragment.class), R.id.form1Btn);
        PrivateTeachingListActivity courses = follow(PrivateTeachingListActivity.class);
        await("no courses", () -> courses.findViewById(R.id.ll_content2).getVisibility() == View.VISIBLE);
        View vip = tab(main, MainVipFragment.class);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_content2).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.ll_content1).getVisibility());
    }

    /** A logged-in member with a card at store 1, on the membership tab once the card shows. */
    private View memberTab() {
        User user = loggedIn("13800000016", "secret16");
        user.members.put(1, yearCard());
        View tab = tab(start(MainActivity.class, main("3")), MainVipFragment.class);
        await("card", () -> tab.findViewById(R.id.ll_content1).getVisibility() == View.VISIBLE);
        return tab;
    }

    private static Intent main(String sign) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("sign", sign);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs the work the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

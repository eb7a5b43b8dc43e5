/*
 * Edits every profile field of MyInfoActivity, changes the avatar by camera and then by gallery,
 * and checks that saving sends the values and the picture to the server. The test registers itself
 * on EventBus only around the saves, so refreshed collects the sign of each RefreshBean posted
 * after a save and shows that the save has finished. Text dialogs, popups and the date picker are
 * driven through small helpers. answerPhoto writes the picture bytes where the app expects them
 * and delivers the result, which lets the last part hand it to a recreated screen.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.my.MyInfoActivity;
import com.evvanor.gym.bean.eventbus.RefreshBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gymserver.User;

/** Job 18: the profile loads, every field is edited, and save sends them all with the new avatar. */
public class MyInfoTest extends AppTest {

    /**
     * Filled by onRefresh only while registered; its size counts the finished saves.
     */
    private final List<Integer> refreshed = new ArrayList<>();

    @Subscribe
    public void onRefresh(RefreshBean bean) {
        refreshed.add(bean.getSign());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void edit(Activity a, int id, String text) {
        click(a, id);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.edit)).setText(text);
        d.findViewById(R.id.submit).performClick();
    }

    private static void popup(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The open picker's views, outermost first. */
    static List<View> pickerViews(View v, List<View> all) {
        // Each view is added before its children, so the list is in preorder.
        all.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            pickerViews(((ViewGroup) v).getChildAt(i), all);
        }
        return all;
    }

    /** Sets the open picker's wheels left to right and presses "确定". */
    static void pick(int... values) {
        // Counts the NumberPickers in tree order; values needs one entry per wheel.
        int wheel = 0;
        View submit = null;
        for (View v : pickerViews(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(values[wheel++]);
            } else if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
                submit = v;
            }
        }
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the photo screen that a started with a picture, as camera or gallery would; the answer reaches to. */
    private static void answerPhoto(MyInfoActivity a, MyInfoActivity to, byte[] picture) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // A camera request carries EXTRA_OUTPUT; a gallery request carries none, so out is null.
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera file takes the output URI's last segment under cache/photo; the gallery file
        // is cache/picked.jpg.
        File file = out != null ? new File(new File(a.getCacheDir(), "photo"), out.getLastPathSegment())
                : new File(a.getCacheDir(), "picked.jpg");
        Files.write(file.toPath(), picture);
        // The camera result has no data because the picture is already at the output; the gallery
        // result carries the file's URI.
        shadowOf(to).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, out != null ? null : new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void editsAndSavesProfile() throws Exception {
        User user = loggedIn("13800000018", "secret18");
        user.name = "小王";
        user.height = "170";
        user.region = "杭州";
        MyInfoActivity a = start(MyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class).putExtra("shopid", "1"));
        await("profile", () -> text(a, R.id.name).equals("小王"));
        // Worked value: sex 男, empty birth, height 170, empty weight and city 杭州 joined with "/"
        // give "男//170//杭州".
        assertEquals("男//170//杭州", text(a, R.id.sex) + "/" + text(a, R.id.birth) + "/" + text(a, R.id.height)
                + "/" + text(a, R.id.weight) + "/" + text(a, R.id.city));

        // A blank name is refused with a toast and leaves the name unchanged.
        edit(a, R.id.name, "  ");
        assertEquals("输入框不可为空", ShadowToast.getTextOfLatestToast());
        assertEquals("小王", text(a, R.id.name));
        // The name view is clicked again, so time passes first.
        later(1100);
        edit(a, R.id.name, "小李");
        edit(a, R.id.city, "宁波");
        edit(a, R.id.height, "175");
        edit(a, R.id.weight, "68");
        click(a, R.id.sex);
        popup(R.id.sex_weman);
        click(a, R.id.birth);
        // The wheels are year, month and day in that order, giving 1990-05-12.
        pick(1990, 5, 12);
        assertEquals("1990-05-12", text(a, R.id.birth));

        click(a, R.id.headerIM);
        popup(R.id.paizhao);
        String[] camera = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        assertArrayEquals(camera, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // new int[3] is all zeros, which is PERMISSION_GRANTED, so all three are granted for
        // request code 10001.
        a.onRequestPermissionsResult(10001, camera, new int[3]);
        answerPhoto(a, a, "camera".getBytes());
        // Registers just before the save, so only save events are collected.
        EventBus.getDefault().register(this);
        click(a, R.id.keepBtn);
        await("saved", () -> !refreshed.isEmpty());
        // Worked value: one event with sign 1, and gender stored as 0 after the sex_weman choice.
        assertEquals("[1] 小李 0 1990-05-12 175 68 宁波", refreshed + " " + user.name + " " + user.gender + " "
                + user.birth + " " + user.height + " " + user.weight + " " + user.region);
        // Uploads are keyed by the portrait path without its "img/" prefix.
        assertArrayEquals("camera".getBytes(), server.uploads.get(user.portrait.substring("img/".length())));

        // Refused storage: the prompt's settings button opens this app's permission details.
        later(1100);
        click(a, R.id.headerIM);
        popup(R.id.tuku);
        // Only the two storage permissions, both denied, under request code 10002.
        a.onRequestPermissionsResult(10002, Arrays.copyOf(camera, 2), new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Cleared so that the next started activity read is the settings screen.
        shadowOf(a).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.evvanor.gym", settings.getAction() + " " + settings.getData());

        // Android recreates the screen while the gallery is in front: the new one takes the picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        later(1100);
        click(a, R.id.headerIM);
        popup(R.id.tuku);
        // The screen is recreated while the gallery request is still open.
        MyInfoActivity b = recreate(a);
        // The request comes from a, but the result goes to b.
        answerPhoto(a, b, "gallery".getBytes());
        // The new screen reloads the profile and shows the saved name 小李.
        await("profile again", () -> text(b, R.id.name).equals("小李"));
        later(1100);
        click(b, R.id.keepBtn);
        await("saved again", () -> refreshed.size() == 2);
        // Unregisters so the test object receives no more events.
        EventBus.getDefault().unregister(this);
        assertArrayEquals("gallery".getBytes(), server.uploads.get(user.portrait.substring("img/".length())));
    }
}

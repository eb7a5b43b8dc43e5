/*
 * Checks the course-table screen for store 1, opened from home's form button after logging in, and
 * for store 2, started directly with a shopid extra. The two cases are told apart by which of the
 * scroll view and the content2 panel is visible.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.index.TeachFormActivity;
import com.evvanor.gym.activity.login.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 9: home "form" (logged in) opens the store's course table, or its empty panel. */
public class CourseTableTest extends AppTest {

    @Test
    public void formButtonShowsStoreCourseTable() {
        loggedIn("13900000009", "abc123");
        View home = HomeTest.home(start(MainActivity.class));
        HomeTest.tap(home.findViewById(R.id.formBtn));
        TeachFormActivity form = follow(TeachFormActivity.class);
        assertEquals("1", form.getIntent().getStringExtra("shopid"));
        ImageView image = form.findViewById(R.id.image);
        // A drawable on the image is taken as the sign that the table has loaded; the visibility
        // checks only hold after that.
        await("course table image", () -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, form.findViewById(R.id.scroll).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.content2).getVisibility());
    }

    @Test
    public void storeWithoutTableShowsEmptyPanel() {
        loggedIn("13900000009", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachFormActivity.class).putExtra("shopid", "2");
        TeachFormActivity form = start(TeachFormActivity.class, intent);
        View empty = form.findViewById(R.id.content2);
        await("empty panel", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, form.findViewById(R.id.scroll).getVisibility());
        // The whole content text is compared, so nothing else may be visible on the empty-panel
        // screen.
        assertEquals("操课表\n暂无数据：本店还没有课表\n", shown(form.findViewById(android.R.id.content)));
    }
}

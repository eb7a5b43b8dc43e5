/*
 * Reaches the store's coach list from the home screen's two entry buttons and checks how the
 * search field filters it. open follows the shared route: MainActivity's home, a tap, following
 * the started PrivateTeachIndexListActivity, a check that store 1 was passed, and a wait for the
 * first adapter rows. names then reads the visible text of the rows.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.index.PrivateTeachIndexListActivity;
import com.evvanor.gym.activity.login.MainActivity;

import org.junit.Test;

/** Job 8: home search / more coaches open the store's coach list, filtered by the typed name. */
public class CoachSearchTest extends AppTest {

    private PrivateTeachIndexListActivity open(int button) {
        View home = HomeTest.home(start(MainActivity.class));
        HomeTest.tap(home.findViewById(button));
        PrivateTeachIndexListActivity list = follow(PrivateTeachIndexListActivity.class);
        assertEquals("1", list.getIntent().getStringExtra("shopid"));
        RecyclerView coaches = list.findViewById(R.id.teachRecycler);
        await("coaches", () -> coaches.getAdapter().getItemCount() > 0);
        return list;
    }

    private static String names(PrivateTeachIndexListActivity list) {
        later(1);
        return shown(list.findViewById(R.id.teachRecycler));
    }

    @Test
    public void searchListsStoreCoachesAndFiltersByName() {
        PrivateTeachIndexListActivity list = open(R.id.searchTeach);
        String all = names(list);
        assertTrue(all, all.contains("李明") && all.contains("王芳") && !all.contains("张强"));
        type(list, R.id.searchTeach, "王");
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.teachRecycler)).getAdapter().getItemCount());
        // The row once showed 李明: now exactly 王芳's own courses.
        assertEquals("王芳\n瑜伽导师\n累计授课:512节\n瑜伽\n普拉提\n", names(list));
        type(list, R.id.searchTeach, "");
        // The whole text is compared, so clearing the filter must bring back the first listing
        // exactly, order included.
        assertEquals(all, names(list));
    }

    @Test
    public void nameFilterMatchesInsideNamesAndEmptiesOnNoMatch() {
        PrivateTeachIndexListActivity list = open(R.id.moreTeach);
        RecyclerView coaches = list.findViewById(R.id.teachRecycler);
        type(list, R.id.searchTeach, "明");
        // A character from inside a name, not its start, still gives one hit.
        assertEquals(1, coaches.getAdapter().getItemCount());
        assertTrue(names(list).contains("李明"));
        type(list, R.id.searchTeach, "张强");
        // A name with no matching row for this store leaves the adapter empty.
        assertEquals(0, coaches.getAdapter().getItemCount());
        type(list, R.id.searchTeach, "");
        // An empty filter brings back both of the store's coaches.
        assertEquals(2, coaches.getAdapter().getItemCount());
    }
}

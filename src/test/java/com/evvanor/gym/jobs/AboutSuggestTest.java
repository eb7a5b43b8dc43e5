/*
 * Opens the about and feedback screens directly, and checks what they show against the server's
 * data and what a submitted feedback leaves in the logged-in user's record.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.my.AboutWeActivity;
import com.evvanor.gym.activity.my.SuggestActivity;

import org.junit.Test;

import java.util.Collections;

import gymserver.User;

/** Jobs 25 (about) and 26 (feedback), both opened from settings without extras. */
public class AboutSuggestTest extends AppTest {

    @Test
    public void aboutShowsVersionAndServerTextInLines() {
        AboutWeActivity a = start(AboutWeActivity.class);
        TextView content = a.findViewById(R.id.content);
        await("about text", () -> content.length() > 0);
        assertEquals("v 1.0", ((TextView) a.findViewById(R.id.banben)).getText().toString());
        // The server text is split on literal backslash-n pairs (the regex \\n) and the screen
        // text on real line breaks, \r\n or \n, so the two sides compare line by line.
        assertArrayEquals(server.data.about.split("\\\\n"), content.getText().toString().split("\r?\n"));
    }

    @Test
    public void feedbackCountsCharactersAndIsStored() {
        User user = loggedIn("13800000026", "secret26");
        SuggestActivity a = start(SuggestActivity.class);
        type(a, R.id.suggest, "淋浴间水温不稳定");
        // The typed text has 8 characters, so the counter must read 8 of the 200 allowed.
        assertEquals("( 8/200 )", ((TextView) a.findViewById(R.id.fontnum)).getText().toString());
        click(a, R.id.submit);
        await("submitted", () -> shown(a).contains("提交成功"));
        assertEquals(Collections.singletonList("淋浴间水温不稳定"), user.feedback);
        // After 1500 ms more, the feedback screen is expected to be finishing on its own.
        later(1500);
        assertTrue(a.isFinishing());
    }
}

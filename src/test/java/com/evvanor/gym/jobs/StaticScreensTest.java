/*
 * Starts each of three screens with no extras and compares the text of its content view with that
 * screen's fixed text. Each expected string lists the screen's texts, each ending in a newline.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.activity.index.NoVipShopActivity;
import com.evvanor.gym.activity.my.EndTeachDetailActivity;
import com.evvanor.gym.activity.my.MyOrderSuccessActivity;

import org.junit.Test;

/** Job 28: the three static screens open with their layouts. */
public class StaticScreensTest extends AppTest {

    @Test
    public void staticScreensShowTheirLayouts() {
        assertEquals("上课详情\n本节课程已结束\n感谢您的参与，期待下次再见\n",
                shown(start(EndTeachDetailActivity.class).findViewById(android.R.id.content)));
        assertEquals("订单成功\n下单成功\n您的订单已提交成功\n",
                shown(start(MyOrderSuccessActivity.class).findViewById(android.R.id.content)));
        assertEquals("详情\n您不是本店会员\n办理本店会员卡后即可使用器材训练记录\n",
                shown(start(NoVipShopActivity.class).findViewById(android.R.id.content)));
    }
}

/*
 * Opens a product with four function tabs and checks the header texts. For the pager adapter it
 * checks the tab count and a title, then for each page the fragment class, the reported position
 * and the first row's name.
 */
package com.dalnenia.teststation.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalnenia.surveystation.ui.DeviceNode.DeviceNodeFragment;
import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.control.ControlFragment;
import com.dalnenia.teststation.ui.details.DetailsNewActivity;
import com.dalnenia.teststation.ui.details.HomePagerAdapter;
import com.dalnenia.teststation.ui.paramconfig.ConfigFragment;

import org.junit.Test;

/** The detail screen with function tabs (a product with all four functions). */
public class DetailsNewTest extends DeviceTestBase {
    @Test
    public void tabsShowLatestDataControlPointsParametersAndTimedTasks() throws Exception {
        openAsNewUser("SN13120003");
        assertTrue(driver.current() instanceof DetailsNewActivity);
        assertEquals("产品序号：SN13120003", text("tv_no", 0));
        assertEquals("在线", text("tv_link", 0));

        ViewPager vp = driver.current().findViewById(R.id.vp);
        HomePagerAdapter tabs = (HomePagerAdapter) vp.getAdapter();
        assertEquals(4, tabs.getCount());
        assertEquals("定时任务", tabs.getPageTitle(3));
        // Two tabs share a fragment class, so the position check is what tells them apart.
        Class<?>[] kinds = {DeviceNodeFragment.class, ControlFragment.class, ConfigFragment.class, ControlFragment.class};
        String[] firstRows = {" 空气温度", "补光灯", " 上报间隔", "补光灯"};
        for (int i = 0; i < 4; i++) {
            // instantiateItem returns the page the adapter holds or creates for that position.
            Fragment page = (Fragment) tabs.instantiateItem(vp, i);
            assertSame(kinds[i], page.getClass());
            // Each page must report its own index rather than POSITION_NONE.
            assertEquals(i, tabs.getItemPosition(page));
            assertEquals(firstRows[i], ((TextView) page.requireView().findViewById(R.id.tv_name)).getText().toString());
        }
        // After notifyDataSetChanged the first page still shows its reading.
        tabs.notifyDataSetChanged();
        assertEquals(" 24.0℃", text("tv_value", 0));
    }
}

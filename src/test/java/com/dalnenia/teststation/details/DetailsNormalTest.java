/*
 * Tests the two normal detail screens against the backend's device records. It covers the readings
 * shown, the alarm icons, the SIM web page and the node lists with units. It also checks behaviour
 * when the detail-info or save requests fail once, and that a closed screen ignores a later login
 * result posted on RxBus.
 */
package com.dalnenia.teststation.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.netty.CommandResult;
import com.dalnenia.teststation.netty.NettyMsgAnalyse;
import com.dalnenia.teststation.netty.NettySendCommandBean;
import com.dalnenia.teststation.ui.details.DetailsNormalActivity;
import com.dalnenia.teststation.ui.details.DetailsNormalOrangActivity;
import com.dalnenia.teststation.ui.paramconfig.ConfigActivity;
import com.dalnenia.teststation.ui.paramconfig.ConfigOrangActivity;
import com.dalnenia.teststation.ui.webview.WebviewActivity;
import com.google.gson.JsonObject;

import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.bus.RxBus;

import org.junit.Test;

/** The two LANRUI detail screens: values, alarms, the SIM page, and what is left once one closes. */
public class DetailsNormalTest extends DeviceTestBase {
    @Test
    public void inverterShowsValuesAlarmsAndOpensTheSimPage() throws Exception {
        openAsNewUser("SN39120001");
        assertTrue(driver.current() instanceof DetailsNormalActivity);
        JsonObject readings = backend.device("SN39120001").getAsJsonObject("readings");
        // Readings are compared as floats after the unit suffix is stripped, so number formatting
        // does not matter.
        assertEquals(readings.get("PVVoltage").getAsFloat(), Float.parseFloat(text("tv_guangfudianya", 0).replace("V", "")), 0f);
        assertEquals(readings.get("dianwangVolt").getAsFloat(), Float.parseFloat(text("lv_dianwangVolt", 0).replace(" V", "")), 0f);
        // The icons are checked by the drawable resource each was created from.
        assertEquals(R.drawable.bg_not_in, shadowOf(driver.find("tv_jiaoliuqianya_icon", 0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_in, shadowOf(driver.find("tv_zhiliuqianya_icon", 0).getBackground()).getCreatedFromResId());

        driver.tap("iv_sim", 0);
        assertTrue(driver.current() instanceof WebviewActivity);
        // Only the prefix is checked, since the user id follows it.
        assertTrue(driver.current().getIntent().getStringExtra("url")
                .startsWith("http://portal.example/index/iotcard/show?ids=89860400000000120001&userid="));
    }

    @Test
    public void solarControllerListsItsNodesWithUnits() throws Exception {
        openAsNewUser("SN41120002");
        assertTrue(driver.current() instanceof DetailsNormalOrangActivity);
        // Row 1's name, and row 0's value with its unit.
        assertEquals(" 累计充电量", text("tv_name", 1));
        assertEquals(" 33.0Ah", text("tv_value", 0));
        assertEquals("21.5℃", text("tv_temp", 0));
        assertEquals("0.8A", text("tv_discharge", 0));
    }

    @Test
    public void theSimIconWaitsForTheDeviceInfo() throws Exception {
        // The detail-info request fails once with 500, so tapping the SIM icon must keep the
        // details open.
        backend.failNext("api/link2/alldevice/getdetailinfo", 500);
        // Two devices are listed so the second can be opened from the list.
        openAsNewUser("SN39120001", "SN41120002");
        driver.tap("iv_sim", 0);
        assertTrue(driver.current() instanceof DetailsNormalActivity);
        driver.back();
        // The same failure on the second device's screen, which is opened from row 1.
        backend.failNext("api/link2/alldevice/getdetailinfo", 500);
        driver.tap("tv_name", 1);
        driver.tap("iv_sim", 0);
        assertTrue(driver.current() instanceof DetailsNormalOrangActivity);
    }

    @Test
    public void aServerErrorOnSavingTheSyncedValuesKeepsTheParametersOpen() throws Exception {
        openAsNewUser("SN39120001", "SN41120002");
        waitFor(10, () -> Constants.TcpLoginSuccess);
        // The save of the synced values fails once, and the parameters screen must stay open.
        backend.failNext("api/link2/deviceconfigure/saveAllConfigure", 500);
        driver.tap("btn_set", 0);
        letTheSyncArrive();
        assertTrue(driver.current() instanceof ConfigActivity);

        // Two backs return to the device list.
        driver.back();
        driver.back();
        driver.tap("tv_name", 1);
        waitFor(10, () -> Constants.TcpLoginSuccess);
        backend.failNext("api/link2/deviceconfigure/saveAllConfigure", 500);
        driver.tap("btn_set", 0);
        letTheSyncArrive();
        assertTrue(driver.current() instanceof ConfigOrangActivity);
    }

    /** The parameter screens handle the device's sync 3 s after it arrives, then save it on the server. */
    private void letTheSyncArrive() throws Exception {
        // Waits twice the 3 s handling delay, leaving time for the save.
        long end = System.currentTimeMillis() + 6000;
        waitFor(10, () -> System.currentTimeMillis() > end);
    }

    @Test
    public void aClosedScreenNoLongerAnswersTheLogin() throws Exception {
        openAsNewUser("SN39120001");
        driver.back();
        // pakSn is expected to change if the closed screen answered the login by sending a
        // command.
        int serial = NettySendCommandBean.pakSn;
        CommandResult loggedIn = new CommandResult();
        loggedIn.code = NettyMsgAnalyse.LOGIN_SUCCESS;
        RxBus.getDefault().post(loggedIn);
        // Lets subscribers handle the posted result before the check.
        driver.settle();
        assertEquals(serial, NettySendCommandBean.pakSn);
    }
}

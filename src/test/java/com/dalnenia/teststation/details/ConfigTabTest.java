/*
 * Tests the parameters tab of a device detail screen. After TCP login, each row's save button
 * sends that row's value, and the checks read the backend config once the device has acknowledged
 * it. Views are found by id plus index, so the index passed to tap picks which row's button is
 * pressed. config() always reads the record of the first test's device.
 */
package com.dalnenia.teststation.details;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalnenia.teststation.R;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.base.Constants;

import org.junit.Test;

/** The parameters tab: a row's value goes to the device over TCP and, once acknowledged, to the server. */
public class ConfigTabTest extends DeviceTestBase {
    @Test
    public void thePressedRowIsWrittenAndSavedNotTheLastTouched() throws Exception {
        openAsNewUser("SN13120003");
        waitFor(10, () -> Constants.TcpLoginSuccess);
        // Taps the row labelled with that text before changing the spinner.
        driver.tap("关闭", 0);
        // the choice as a device makes it: selection set, listener called from the next layout
        ((Spinner) driver.find("sp", 0)).setSelection(1, false);
        // settle lets the pending layout run, so the spinner's listener fires before the save.
        driver.settle();
        // Saves row 2. autoLight must change while workMode stays "1", proving the spinner row was
        // not what got saved.
        driver.tap("btn_save", 2);
        waitFor(10, () -> "0".equals(config().get("autoLight").getAsString()));
        assertEquals("1", config().get("workMode").getAsString());
        // The toast must equal the activity's success string.
        assertEquals(driver.current().getString(R.string.command_configuration_succeeded), toast());
    }

    @Test
    public void aSavedOptionShowsAgainOnTheNextVisit() throws Exception {
        openAsNewUser("SN13000004");
        waitFor(10, () -> Constants.TcpLoginSuccess);
        ((Spinner) driver.find("sp", 0)).setSelection(1, false);
        driver.settle();
        // Saves row 1; the spinner choice at position 1 is expected to be stored as workMode "2".
        driver.tap("btn_save", 1);
        waitFor(10, () -> "2".equals(backend.device("SN13000004").getAsJsonObject("config").get("workMode").getAsString()));
        driver.back();
        // Reopening the device from the list must restore the spinner to position 1 from the saved
        // value.
        driver.tap("tv_name", 0);
        waitFor(5, () -> ((Spinner) driver.find("sp", 0)).getSelectedItemPosition() == 1);
    }

    @Test
    public void aTypedValueIsSavedThoughTheRowsBindAgainBeforeItsAcknowledgement() throws Exception {
        openAsNewUser("SN13120003");
        waitFor(10, () -> Constants.TcpLoginSuccess);
        // Keeps the first save button, whose parent row holds the value field.
        View save = driver.find("btn_save", 0);
        ((EditText) ((View) save.getParent()).findViewById(R.id.tv_value)).setText("-");
        driver.tap("btn_save", 0);
        // An invalid entry only shows a prompt toast and sends nothing.
        assertEquals("请输入参数", toast());

        ((EditText) ((View) save.getParent()).findViewById(R.id.tv_value)).setText("15");
        // Clicks the kept view directly, because the rows are about to be rebound.
        save.performClick();
        // Walks up to the refresh layout and refreshes it, rebinding the rows while the write
        // awaits its acknowledgement.
        View list = save;
        while (!(list instanceof SmartRefreshLayout)) {
            list = (View) list.getParent();
        }
        ((SmartRefreshLayout) list).autoRefresh();
        // The stored value is compared as a float.
        waitFor(10, () -> config().get("reportInterval").getAsFloat() == 15f);
    }

    private static JsonObject config() {
        return backend.device("SN13120003").getAsJsonObject("config");
    }
}

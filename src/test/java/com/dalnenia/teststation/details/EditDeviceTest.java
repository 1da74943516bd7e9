/*
 * Drives the device editor from a device's detail screen against the test backend. One test edits
 * name, channel, place, location and photo and checks the stored server record. Another makes each
 * editor call fail once and checks the editor stays open with no leftover popup. A third opens the
 * detail screen directly. pickPhoto hands the editor's picker a gallery of one picture; every test
 * starts with openAsNewUser, whose @After unbinds the device.
 */
package com.dalnenia.teststation.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dalnenia.teststation.start.FakeGallery;
import com.dalnenia.teststation.ui.details.DetailsActivity;
import com.dalnenia.teststation.ui.editdevice.EditDevActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Editing a device from its detail screen, and the plain device detail. */
public class EditDeviceTest extends DeviceTestBase {
    @Test
    public void editedNameChannelPlaceAndPhotoAreSavedAndShownOnReturn() throws Exception {
        openAsNewUser("SN39120001");
        driver.tap("tv_edit", 0);
        assertTrue(driver.current() instanceof EditDevActivity);
        driver.type("et_name", "东区一号");
        driver.type("et_qudao", "西");
        // The channel list is filtered by the typed text before a result is tapped by its label.
        driver.tap("btn_sousuo", 0);
        driver.tap("西干渠", 0);
        driver.tap("tv_irriinfo", 0);
        driver.tap("刘春家灌区", 0);
        // The property is set only around the two taps that read it and cleared in finally, so a
        // failing tap doesn't leak it into later tests.
        System.setProperty("teststation.location", "39.95,116.45");
        try {
            driver.tap("iv_location", 0);
            driver.tap("mapView", 0);
        } finally {
            System.clearProperty("teststation.location");
        }
        assertEquals("116.45", text("et_lat", 0));
        pickPhoto();

        driver.tap("btn_save", 0);
        assertTrue(text("tv_name", 0).endsWith("：东区一号"));
        JsonObject d = backend.device("SN39120001");
        // The entries tapped above must be stored as id 2 on the test backend.
        assertEquals("2", d.get("qudao_id").getAsString());
        assertEquals("2", d.get("irriinfo_id").getAsString());
        assertEquals("39.95", d.get("gps_lat").getAsString());
        assertTrue(d.get("avatar").getAsString().endsWith(".png"));

        // The second edit changes only the name, yet both ids must survive. So the editor has to
        // reload the stored channel and place rather than saving them empty.
        driver.tap("tv_edit", 0);
        driver.type("et_name", "东区二号");
        driver.tap("btn_save", 0);
        assertTrue(text("tv_name", 0).endsWith("：东区二号"));
        d = backend.device("SN39120001");
        assertEquals("2", d.get("qudao_id").getAsString());
        assertEquals("2", d.get("irriinfo_id").getAsString());
    }

    @Test
    public void errorAnswersLeaveTheEditorUsableWithoutItsLoadingPopup() throws Exception {
        openAsNewUser("SN39120001");
        // failNext fails just the next call to that path, so the editor opens without its detail
        // data, and saving then reports that load failure.
        backend.failNext("api/link1/alldevice/getinfo", 500);
        driver.tap("tv_edit", 0);
        driver.type("et_name", "东区一号");
        pickPhoto();
        driver.tap("btn_save", 0);
        assertEquals(driver.current().getString(com.dalnenia.teststation.R.string.Failed_to_obtain_detailed_data), toast());
        // A single window means the failure left no loading popup behind.
        assertEquals(1, driver.windows().size());

        // Reopening loads the detail normally. Then the upload and the edit calls each fail once
        // before the third save succeeds and closes the editor.
        driver.back();
        driver.tap("tv_edit", 0);
        pickPhoto();
        backend.failNext("api/link1.surstation/upimg", 500);
        driver.tap("btn_save", 0);
        assertEquals(1, driver.windows().size());
        backend.failNext("api/link1/alldevice/edit", 500);
        driver.tap("btn_save", 0);
        assertEquals(1, driver.windows().size());
        assertTrue(driver.current() instanceof EditDevActivity);
        driver.tap("btn_save", 0);
        assertTrue(backend.device("SN39120001").get("avatar").getAsString().endsWith(".png"));
        assertFalse(driver.current() instanceof EditDevActivity);
    }

    /** Picks the one picture of a fresh gallery in the editor's photo picker. */
    private void pickPhoto() throws Exception {
        // A new temporary directory per call, so the gallery always holds just this one file.
        File pictures = Files.createTempDirectory("pictures").toFile();
        Files.write(new File(pictures, "dev.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        FakeGallery.install(pictures);
        ViewGroup photos = (ViewGroup) driver.find("snpl_photos", 0);
        ((ViewGroup) photos.getChildAt(photos.getChildCount() - 1)).getChildAt(0).performClick();
        driver.settle();
        Activity picker = driver.current();
        ((GridView) picker.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        picker.findViewById(android.R.id.button1).performClick();
        driver.settle();
    }

    @Test
    public void deviceDetailShowsItsValuesAndOpensTheEditor() throws Exception {
        openAsNewUser("SN13120003");
        // Launches the detail screen directly with the serial as dev_sn, the same extra the editor
        // must then receive.
        driver.launch(DetailsActivity.class.getName(), new Intent().putExtra("dev_sn", "SN13120003"));
        assertEquals("类型：环境监测站", text("tv_type", 0));
        assertEquals("空气温度", text("tv_describe", 0));
        assertEquals("24.0℃", text("tv_value", 0));
        driver.tap("tv_edit", 0);
        assertTrue(driver.current() instanceof EditDevActivity);
        assertEquals("SN13120003", driver.current().getIntent().getStringExtra("dev_sn"));
    }
}

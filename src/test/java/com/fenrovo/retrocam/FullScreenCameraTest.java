/*
 * Follows one round trip through the full-screen camera. Flash, date stamp and camera choices made
 * on the main screen must show up there, and changes made there must come back. A photo taken
 * there must be printed on the main screen and saved, and back must return to a usable camera.
 */
package com.fenrovo.retrocam;

import android.view.View;

import com.fenrovo.retrocam.ui.CameraToFragment;
import com.seu.magicfilter.camera.utils.CameraEngine;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FullScreenCameraTest extends ScreenDriver {

    @Test
    public void fullScreenCameraCarriesTheStatesReportsThemAndHandsItsPhotoBack() {
        tap(R.id.imgFlash);
        tap(R.id.imgTime);
        tap(R.id.imgSwitch);
        tap(R.id.cameraView);
        assertTrue(shown() instanceof CameraToFragment);
        assertEquals(1, CameraEngine.getCameraID());
        View preview = inShown(R.id.rltCamera);
        assertEquals(320, preview.getWidth());
        // 320 * 4 / 3 is 426 after integer division, a 3:4 portrait box.
        assertEquals(320 * 4 / 3, preview.getHeight());
        // The flash shows off here even though it was turned on, because the front camera is
        // chosen; the on state returns with camera 0 below.
        assertEquals(R.drawable.camera_btn_flash_off_c, drawableOf(inShown(R.id.imgFlash)));
        assertEquals(R.drawable.camera_btn_time_on_c, drawableOf(inShown(R.id.imgTime)));

        tap(inShown(R.id.imgSwitch));
        assertEquals(0, CameraEngine.getCameraID());
        assertEquals(R.drawable.camera_btn_flash_on_c, drawableOf(inShown(R.id.imgFlash)));
        tap(inShown(R.id.imgFlash));
        assertEquals(R.drawable.camera_btn_flash_off_c, drawableOf(inShown(R.id.imgFlash)));
        tap(inShown(R.id.imgTime));
        assertEquals(R.drawable.camera_btn_time_off_c, drawableOf(R.id.imgTime));

        tap(inShown(R.id.imgShutter));
        assertNull(shown());
        // The print handed back keeps the full-screen preview's width.
        assertEquals(preview.getWidth(), printed().getWidth());
        waitForSave(0);
        tap(R.id.imgTransaction);
        assertEquals(1, photos().size());
        // Camera, flash and time changes made in full screen are carried back to the main screen.
        assertEquals(0, CameraEngine.getCameraID());
        assertEquals(R.drawable.camera_btn_flash_off_c, drawableOf(R.id.imgFlash));

        tap(R.id.cameraView);
        tap(inShown(R.id.imgSwitch));
        // Leaving with back also keeps the camera switched in full screen.
        activity.onBackPressed();
        idle();
        assertNull(shown());
        assertEquals(1, CameraEngine.getCameraID());
        assertEquals(View.VISIBLE, view(R.id.cameraView).getVisibility());
        assertTrue(view(R.id.imgShutter).isEnabled());
    }
}

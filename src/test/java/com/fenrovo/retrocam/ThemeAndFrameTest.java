/*
 * Drives MainActivity's screen through the ScreenDriver helpers and checks what the user sees
 * afterwards. The theme test turns flash and date on, then picks three themes in turn and expects
 * the chooser to close and every themed drawable to switch to that theme's "on" set. The frame
 * test picks a row in the frame list, waits for the activity to load the frame, and checks that
 * the next photo carries the frame, with the date drawn near that frame's place. Picking "No
 * Frame" again drops the frame.
 */
package com.fenrovo.retrocam;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.retrocam.ui.ChooseFrameFragment;
import com.fenrovo.retrocam.ui.ChooseThemeFragment;
import com.seu.magicfilter.camera.utils.CameraEngine;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ThemeAndFrameTest extends ScreenDriver {

    /**
     * Runs one full theme pick. body, shutter, timeOn and flashOn are the drawables expected after
     * the pick, so the caller must already have turned the date and flash on.
     */
    private void chooseTheme(int id, int theme, int body, int shutter, int timeOn, int flashOn) {
        tap(R.id.imgHome);
        assertTrue(shown() instanceof ChooseThemeFragment);
        assertEquals(View.VISIBLE, view(R.id.imgLen).getVisibility());
        tap(inShown(id));
        assertNull(shown());
        assertEquals(View.GONE, view(R.id.frmContainer).getVisibility());
        assertEquals(body, drawableOf(R.id.imgBody));
        assertEquals(shutter, drawableOf(R.id.imgShutter));
        assertEquals(timeOn, drawableOf(R.id.imgTime));
        assertEquals(flashOn, drawableOf(R.id.imgFlash));
        assertThemeLaidOut(theme);
        // imgLen is checked visible while the chooser is open and INVISIBLE once it closes, so the
        // pair pins down both states.
        assertEquals(View.INVISIBLE, view(R.id.imgLen).getVisibility());
        assertTrue(view(R.id.imgShutter).isEnabled());
    }

    @Test
    public void themeChooserRelaysTheBodyAndKeepsFlashAndDate() {
        // These taps come before any theme pick, so each pick must carry the on state into the new
        // theme's drawables.
        tap(R.id.imgFlash);
        tap(R.id.imgTime);
        chooseTheme(R.id.theme1, 1, R.drawable.camera_img_body_a_i, R.drawable.camera_btn_shutter_i,
                R.drawable.camera_btn_time_on_i, R.drawable.camera_btn_flash_on_i);
        chooseTheme(R.id.theme2, 2, R.drawable.camera_img_body_a_r, R.drawable.camera_btn_shutter_r,
                R.drawable.camera_btn_time_on_r, R.drawable.camera_btn_flash_on_r);
        chooseTheme(R.id.theme0, 0, R.drawable.camera_img_body_a_c, R.drawable.camera_btn_shutter_c,
                R.drawable.camera_btn_time_on_c, R.drawable.camera_btn_flash_on_c);
        // Camera 0 is the back camera, so changing themes must not have switched cameras.
        assertEquals(0, CameraEngine.getCameraID());
    }

    private RecyclerView openFrames() {
        tap(R.id.imgFrame);
        assertTrue(shown() instanceof ChooseFrameFragment);
        return inShown(R.id.rcvFrame);
    }

    /**
     * Only works for rows that are laid out, because findViewHolderForAdapterPosition gives null
     * for a row with no bound holder.
     */
    private boolean marked(RecyclerView list, int row) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.imgSelected).getVisibility() == View.VISIBLE;
    }

    @Test
    public void frameChosenInTheListIsOnTheNextPhotoWithItsDatePlace() throws Exception {
        RecyclerView list = openFrames();
        // Four rows, with row 0, "No Frame", marked before any choice.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("No Frame", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText());
        assertTrue(marked(list, 0));
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(marked(list, 2) && !marked(list, 0));
        activity.onBackPressed();
        idle();
        assertNull(shown());
        // The frame is not ready as soon as the list closes, so the test polls the activity's
        // private bitmapFrame field for up to 10000 ms.
        waitFor("the frame did not load", 10000, () -> ReflectionHelpers.getField(activity, "bitmapFrame") != null);

        // Turns the date on so that text gets drawn and its height on the photo can be checked.
        tap(R.id.imgTime);
        Bitmap framed = takePhoto();
        // With the date on, this frame gives 2 overlays and "No Frame" gives 1 at the end of the
        // test, so the frame accounts for one overlay.
        assertEquals(2, MainScreenTest.overlays(framed));
        // For a photo 1000 px tall, 1000 × 0.92 = 920, so y must lie strictly between 900 and 920.
        float y = (float) TextCanvas.texts.get(0)[2];
        // frames.json row 2 puts the date 0.08 of the height up from the bottom edge
        assertTrue(y < framed.getHeight() * (1 - 0.08f) && y > framed.getHeight() * (1 - 0.08f) - 20);

        list = openFrames();
        // Reopening the list still marks row 2, so the choice persists.
        assertTrue(marked(list, 2));
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        activity.onBackPressed();
        idle();
        assertEquals(1, MainScreenTest.overlays(takePhoto()));
    }
}

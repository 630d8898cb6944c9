/*
 * Exercises the main camera screen through ScreenDriver. It covers the theme-zero layout at start,
 * the shutter's print, save and tap cycle, and the switch and flash toggles with their effect on
 * the photo. It also covers the date stamp, framing through MethodUtils.createBitmapWithFrame, and
 * how the photo folder is listed. Colours come from pixels, text from TextCanvas.texts, and layers
 * from overlays.
 */
package com.fenrovo.retrocam;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.fenrovo.retrocam.utils.MethodUtils;
import com.seu.magicfilter.camera.utils.CameraEngine;

import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends ScreenDriver {

    @Test
    public void startLaysOutThemeZeroAndEnablesButtonsOnceTheCameraIsReady() {
        assertEquals(R.drawable.camera_img_body_a_c, drawableOf(R.id.imgBody));
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        Bitmap body = BitmapFactory.decodeResource(activity.getResources(), R.drawable.camera_img_body_a_c);
        // The body keeps its image's proportions at full screen width; for example, a 720x540
        // image on a 480-wide screen gives 480*540/720 = 360.
        assertEquals(w * body.getHeight() / body.getWidth(), view(R.id.imgBody).getHeight());
        assertThemeLaidOut(0);
        assertEquals(0, CameraEngine.getCameraID());
        assertEquals(View.INVISIBLE, view(R.id.imgLen).getVisibility());
        for (int id : new int[]{R.id.imgShutter, R.id.imgFlash, R.id.imgTime, R.id.imgSwitch, R.id.imgFrame, R.id.imgAlbum}) {
            assertTrue(view(id).isEnabled());
        }
    }

    @Test
    public void shutterSavesThePrintedPhotoAndWaitsForATapOnIt() throws Exception {
        View preview = view(R.id.cameraView);
        tap(R.id.imgShutter);
        // The shutter stays off from the tap until the print is tapped away, so a second photo
        // cannot start mid-slide.
        assertFalse(view(R.id.imgShutter).isEnabled());
        assertEquals(preview.getWidth(), printed().getWidth());
        assertEquals(preview.getHeight(), printed().getHeight());
        waitForSave(0);
        assertEquals(View.VISIBLE, view(R.id.imgTransaction).getVisibility());
        // A top below body height minus print height means the print's bottom hangs past the body,
        // like a print sliding out of the camera.
        assertTrue(view(R.id.imgTransaction).getTop() > view(R.id.imgBody).getHeight() - printed().getHeight());
        assertFalse(view(R.id.imgShutter).isEnabled());

        List<String> saved = photos();
        assertEquals(1, saved.size());
        File file = new File(saved.get(0));
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.nameFolder)), file.getParentFile());
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        // 0xFFD8 is the JPEG start-of-image marker, so the file holds JPEG data and is not merely
        // named .jpg.
        assertEquals(0xFFD8, ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
        assertEquals(printed().getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
        // The media-scan broadcast must carry this exact file's URI.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());

        tap(R.id.imgTransaction);
        assertEquals(View.GONE, view(R.id.imgTransaction).getVisibility());
        assertTrue(view(R.id.imgShutter).isEnabled());

        takePhoto();
        List<String> both = photos();
        assertEquals(2, both.size());
        // The first photo moves to index 1 because the list is newest first.
        assertEquals(saved.get(0), both.get(1));
    }

    @Test
    public void switchGoesToTheFrontCameraWhereTheFlashIsOffAndBack() {
        tap(R.id.imgFlash);
        tap(R.id.imgSwitch);
        assertEquals(1, CameraEngine.getCameraID());
        // The front camera forces both the button and the lamp image to off, and a tap on the
        // button changes nothing there.
        assertEquals(R.drawable.camera_btn_flash_off_c, drawableOf(R.id.imgFlash));
        assertEquals(R.drawable.camera_img_flash_off_c, drawableOf(R.id.flash));
        tap(R.id.imgFlash);
        assertEquals(R.drawable.camera_btn_flash_off_c, drawableOf(R.id.imgFlash));

        tap(R.id.imgSwitch);
        assertEquals(0, CameraEngine.getCameraID());
        // Back on camera 0, the earlier flash choice returns.
        assertEquals(R.drawable.camera_btn_flash_on_c, drawableOf(R.id.imgFlash));
    }

    @Test
    public void flashSwapsItsImagesAndLightsTheCamera() {
        // Pixel (5,5) compares photos from the same camera: flash must raise red and green, and
        // turning it off must give the exact dark value again.
        int dark = takePhoto().getPixel(5, 5);
        tap(R.id.imgFlash);
        assertEquals(R.drawable.camera_btn_flash_on_c, drawableOf(R.id.imgFlash));
        assertEquals(R.drawable.camera_img_flash_on_c, drawableOf(R.id.flash));
        int lit = takePhoto().getPixel(5, 5);
        assertTrue(Color.red(lit) > Color.red(dark) && Color.green(lit) > Color.green(dark));
        tap(R.id.imgFlash);
        assertEquals(R.drawable.camera_btn_flash_off_c, drawableOf(R.id.imgFlash));
        assertEquals(dark, takePhoto().getPixel(5, 5));
    }

    @Test
    public void dateStampIsTodayInRedNearTheBottomRightOnlyWhenOn() {
        tap(R.id.imgTime);
        assertEquals(R.drawable.camera_btn_time_on_c, drawableOf(R.id.imgTime));
        Bitmap photo = takePhoto();
        // One recorded text for one stamped photo; after the stamp is turned off the count stays
        // at 1.
        assertEquals(1, TextCanvas.texts.size());
        Object[] date = TextCanvas.texts.get(0);
        assertEquals(new SimpleDateFormat("dd-MM-yy").format(new Date()), date[0]);
        assertEquals(Color.RED, date[3]);
        // x must lie in the right half, and y, the text baseline, in the lower half up to the
        // bottom edge.
        assertTrue((float) date[1] > photo.getWidth() / 2f && (float) date[1] < photo.getWidth());
        assertTrue((float) date[2] > photo.getHeight() / 2f && (float) date[2] <= photo.getHeight());

        tap(R.id.imgTime);
        assertEquals(R.drawable.camera_btn_time_off_c, drawableOf(R.id.imgTime));
        takePhoto();
        assertEquals(1, TextCanvas.texts.size());
    }

    /**
     * Legacy graphics copy no blended pixels; a bitmap's description lists what was drawn on it,
     * one "Bitmap (w x h)" line for the photo itself and one for each photo-sized layer over it.
     */
    static int overlays(Bitmap photo) {
        // Splitting with limit -1 keeps trailing empty pieces, so k occurrences always give k + 1
        // pieces; quote makes the parentheses literal.
        String size = "Bitmap (" + photo.getWidth() + " x " + photo.getHeight() + ")";
        return shadowOf(photo).getDescription().split(java.util.regex.Pattern.quote(size), -1).length - 1;
    }

    @Test
    public void frameIsStretchedOverThePhotoAndMovesTheDate() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Bitmap frame = BitmapFactory.decodeStream(activity.getAssets().open("frames/frame_1.png"));
        // The same photo is made once without a frame and once with frame_1; the frame adds one
        // photo-sized layer, so overlays goes from 1 to 2.
        Bitmap plain = MethodUtils.createBitmapWithFrame(activity, photo, null, 0, true);
        Bitmap framed = MethodUtils.createBitmapWithFrame(activity, photo, frame, 1, true);
        assertEquals(1, overlays(plain));
        assertEquals(2, overlays(framed));
        Object[] plainDate = TextCanvas.texts.get(0);
        Object[] framedDate = TextCanvas.texts.get(1);
        // With a frame the date sits further left and further up than without one.
        assertTrue((float) framedDate[1] < (float) plainDate[1]);
        assertTrue((float) framedDate[2] < (float) plainDate[2]);
    }

    @Test
    public void folderListsOnlyJpegsNewestFirst() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.nameFolder));
        folder.mkdirs();
        // The names are created out of order, with a non-JPEG among them; the listing must drop
        // notes.txt and order the rest 300, 200, 100.
        for (String name : new String[]{"1700000000100.jpg", "1700000000300.jpg", "notes.txt", "1700000000200.jpg"}) {
            new File(folder, name).createNewFile();
        }
        List<String> listed = photos();
        assertEquals(3, listed.size());
        assertTrue(listed.get(0).endsWith("300.jpg"));
        assertTrue(listed.get(1).endsWith("200.jpg"));
        assertTrue(listed.get(2).endsWith("100.jpg"));
    }
}

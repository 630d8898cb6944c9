package com.fenrovo.retrocam;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.fenrovo.retrocam.model.ThemeCamera;
import com.fenrovo.retrocam.ui.MainActivity;
import com.fenrovo.retrocam.ui.SlideShowFragment;
import com.fenrovo.retrocam.utils.MethodUtils;
import com.seu.magicfilter.camera.utils.CameraEngine;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the phone would (storage mounted, camera closed) and drives it as a user:
 * taps on enabled views, waits for the printed photo to be saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenDriver.TextCanvas.class)
public abstract class ScreenDriver {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CameraEngine.releaseCamera();
        SlideShowFragment.isShow = false;
        TextCanvas.texts.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Runs what is due on the main thread and the next frames, so views are laid out. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    /** A user's tap: only an enabled, shown view takes it. */
    protected void tap(View v) {
        assertTrue("tapped view is enabled", v.isEnabled());
        assertTrue("tapped view is shown", v.isShown());
        v.performClick();
        idle();
    }

    protected void tap(int id) {
        tap(view(id));
    }

    /** The screen shown over the camera, if any. */
    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frmContainer);
    }

    /** A view of the screen shown over the camera. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T inShown(int id) {
        return (T) shown().getView().findViewById(id);
    }

    protected int drawableOf(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    protected int drawableOf(int id) {
        return drawableOf(view(id));
    }

    private void assertPlaced(int id, float left, float top, float width, float height) {
        View v = view(id);
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = view(R.id.imgBody).getHeight();
        assertEquals("left of " + v, (int) (w * left), v.getLeft());
        assertEquals("top of " + v, (int) (h * top), v.getTop());
        assertEquals("width of " + v, (int) (w * width), v.getWidth());
        assertEquals("height of " + v, (int) (h * height), v.getHeight());
        assertTrue("inside the body: " + v, v.getRight() <= w && v.getBottom() <= h);
    }

    /** Every control of the theme sits where its fractions of the screen width and body height say. */
    protected void assertThemeLaidOut(int theme) {
        ThemeCamera t = MethodUtils.getTheme(activity, theme);
        assertPlaced(R.id.imgViewFinder, t.getLeft_viewfinder(), t.getTop_viewfinder(), t.getW_viewfinder(), t.getH_viewfinder());
        assertPlaced(R.id.imgShutter, t.getLeft_shutter(), t.getTop_shutter(), t.getW_shutter(), t.getH_shutter());
        assertPlaced(R.id.imgAlbum, t.getLeft_album(), t.getTop_album(), t.getW_album(), t.getH_album());
        assertPlaced(R.id.flash, t.getLeft_flash(), t.getTop_flash(), t.getW_flash(), t.getH_flash());
        assertPlaced(R.id.imgFlash, t.getLeft_btn_flash(), t.getTop_btn_flash(), t.getW_btn_flash(), t.getH_btn_flash());
        assertPlaced(R.id.imgFrame, t.getLeft_frame(), t.getTop_frame(), t.getW_frame(), t.getH_frame());
        assertPlaced(R.id.imgTime, t.getLeft_time(), t.getTop_time(), t.getW_time(), t.getH_time());
        assertPlaced(R.id.imgSwitch, t.getLeft_switch(), t.getTop_switch(), t.getW_switch(), t.getH_switch());
        assertPlaced(R.id.imgLen, t.getLeft_len(), t.getTop_len(), t.getW_len(), t.getH_len());
        assertPlaced(R.id.cameraView, t.getLeft_camera(), t.getTop_camera(), t.getWidth_camera(), t.getHeight_camera());
    }


    protected ArrayList<String> photos() {
        return MethodUtils.getImageInFolder(activity);
    }

    protected Bitmap printed() {
        return ((BitmapDrawable) ((ImageView) view(R.id.imgTransaction)).getDrawable()).getBitmap();
    }

    /** Waits, as the user watches, until the printed photo has slid out and been saved. */
    protected void waitForSave(int photosBefore) {
        waitFor("the photo was not saved", 30000,
                () -> photos().size() != photosBefore && view(R.id.imgTransaction).isEnabled());
    }

    /** Shutter, slide, save, then a tap on the printed photo; returns the printed photo. */
    protected Bitmap takePhoto() {
        int before = photos().size();
        tap(R.id.imgShutter);
        Bitmap photo = printed();
        waitForSave(before);
        tap(R.id.imgTransaction);
        return photo;
    }

    /** Waits for work on another thread (the slide, a Glide load) that reports on the main thread. */
    protected void waitFor(String failure, long timeoutMillis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail(failure);
            }
            idle();
            Thread.yield();
        }
    }

    /** Legacy graphics draw no text into pixels, so the text drawn on a canvas is kept here. */
    @Implements(Canvas.class)
    public static class TextCanvas extends ShadowLegacyCanvas {
        static final List<Object[]> texts = new ArrayList<>();

        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            super.drawText(text, x, y, paint);
            texts.add(new Object[]{text, x, y, paint.getColor()});
        }
    }
}

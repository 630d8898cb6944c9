/*
 * Stand-in for the camera filter library's MagicCameraView (not served by any registry). The GPU
 * renderer is not rebuilt: the preview is a plain view filled with the colour of what the camera
 * sees (CameraEngine.frameColor), and it tells its listener once it is laid out with the preview
 * running. Filters are not drawn.
 */
package com.seu.magicfilter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.seu.magicfilter.camera.utils.CameraEngine;
import com.seu.magicfilter.filter.helper.MagicFilterType;

public class MagicCameraView extends View {
    private OnCameraListener cameraListener;
    private boolean readyPending = false;

    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraListener(OnCameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setCurrentFilter(MagicFilterType type) {
    }

    /** Called once the camera's preview runs on this view. */
    public void onPreviewStarted() {
        readyPending = true;
        if (isLaidOut()) {
            post(ready);
        }
        invalidate();
    }

    /** The frame that the preview shows now, at the preview's size. */
    public Bitmap takeFrame() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(CameraEngine.frameColor());
        return bitmap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (readyPending) {
            post(ready);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(CameraEngine.frameColor());
    }

    private final Runnable ready = new Runnable() {
        @Override
        public void run() {
            if (readyPending && cameraListener != null) {
                readyPending = false;
                cameraListener.onReady();
            }
        }
    };

    public interface OnCameraListener {
        void onReady();
    }
}

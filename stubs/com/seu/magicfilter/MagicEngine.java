/*
 * Stand-in for the camera filter library's MagicEngine (not served by any registry). A camera
 * device and a GPU renderer are not rebuilt: building the engine opens the back camera on the
 * given preview view, a picture is the frame that view shows, handed over on the main thread.
 */
package com.seu.magicfilter;

import android.content.Context;

import com.seu.magicfilter.camera.utils.CameraEngine;
import com.seu.magicfilter.helper.GetPictureTask;
import com.seu.magicfilter.widget.MagicCameraView;

public class MagicEngine {
    private final MagicCameraView cameraView;

    private MagicEngine(MagicCameraView cameraView) {
        this.cameraView = cameraView;
    }

    public void savePicture(final GetPictureTask.OnGetListener listener) {
        cameraView.post(new Runnable() {
            @Override
            public void run() {
                listener.onGeted(cameraView.takeFrame());
            }
        });
    }

    public void switchCamera() {
        CameraEngine.switchCamera();
        cameraView.invalidate();
    }

    public static class Builder {
        public MagicEngine build(MagicCameraView cameraView, Context context) {
            CameraEngine.openCameraWithID(0);
            CameraEngine.setPreviewView(cameraView);
            cameraView.onPreviewStarted();
            return new MagicEngine(cameraView);
        }
    }
}

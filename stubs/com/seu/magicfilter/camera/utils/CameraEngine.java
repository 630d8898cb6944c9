/*
 * Stand-in for the camera filter library's CameraEngine (not served by any registry). A device is
 * not rebuilt: this keeps the state of one camera (which one, open, previewing, flashlight) so
 * that the app's calls have their effect. Camera 0 is the back camera, 1 the front one; releasing
 * the camera forgets which one was open. Restarting a stopped preview tells the preview view, which
 * then reports ready again.
 */
package com.seu.magicfilter.camera.utils;

import com.seu.magicfilter.widget.MagicCameraView;

public class CameraEngine {
    private static MagicCameraView previewView;
    private static int cameraID = 0;
    private static boolean open = false;
    private static boolean previewing = false;
    private static boolean flashlight = false;

    public static void openCameraWithID(int id) {
        releaseCamera();
        cameraID = id;
        open = true;
        previewing = true;
    }

    public static int getCameraID() {
        return cameraID;
    }

    public static void switchCamera() {
        openCameraWithID(cameraID == 0 ? 1 : 0);
    }

    public static void startPreview() {
        if (open && !previewing) {
            previewing = true;
            if (previewView != null) {
                previewView.onPreviewStarted();
            }
        }
    }

    public static void stopPreview() {
        previewing = false;
    }

    public static void releaseCamera() {
        open = false;
        previewing = false;
        flashlight = false;
        cameraID = 0;
    }

    /** The view that shows the preview, set when an engine is built on it. */
    public static void setPreviewView(MagicCameraView view) {
        previewView = view;
    }

    /** 1 lights the back camera's flashlight, 0 puts it out; the front camera has none. */
    public static void switchFlashlight(int mode) {
        flashlight = open && cameraID == 0 && mode == 1;
    }

    /** The colour of what the camera sees now: none when closed, brighter under the flashlight. */
    public static int frameColor() {
        if (!previewing) {
            return 0xFF000000;
        }
        if (cameraID == 1) {
            return 0xFF3060A0;
        }
        return flashlight ? 0xFFF0F0B0 : 0xFF407040;
    }
}

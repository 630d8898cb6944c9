/*
 * Stand-in for the camera filter library's GetPictureTask (not served by any registry): only the
 * callback through which a taken picture is handed to the app.
 */
package com.seu.magicfilter.helper;

import android.graphics.Bitmap;

public class GetPictureTask {
    public interface OnGetListener {
        void onGeted(Bitmap bitmap);
    }
}

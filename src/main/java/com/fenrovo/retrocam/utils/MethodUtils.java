/*
 * Static helpers for the camera: reading theme and frame layouts from JSON assets, stamping a
 * frame and a red date onto a captured photo, saving photos as JPEG files in a folder on external
 * storage, and listing, sharing and deleting those files. loadJSONFromAsset feeds both getTheme
 * and createBitmapWithFrame (through getFrameXY). SaveImage names files by the current
 * milliseconds, which getImageInFolder's descending sort relies on to put the latest first. Each
 * write or delete is followed by a media-scanner broadcast so the gallery sees the change. Most
 * failures are printed and swallowed, giving null, empty or partial results.
 */
package com.fenrovo.retrocam.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;

import com.fenrovo.retrocam.R;
import com.fenrovo.retrocam.model.FrameXY;
import com.fenrovo.retrocam.model.ThemeCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MethodUtils {

    /**
     * Builds a ThemeCamera from asset "themes/theme<position>.json", where every key holds a
     * number stored as a string. A missing key or malformed JSON returns null. Only JSONException
     * is caught, so a value that is not a number makes Float.parseFloat throw
     * NumberFormatException out of this method.
     */
    public static ThemeCamera getTheme(Context context, int position) {
        ThemeCamera themeCamera = new ThemeCamera();
        String js = loadJSONFromAsset(context, "themes/theme" + position + ".json");
        try {
            JSONObject jsonObject = new JSONObject(js);
            themeCamera.setLeft_viewfinder(Float.parseFloat(jsonObject.getString("left_viewfinder")));
            themeCamera.setTop_viewfinder(Float.parseFloat(jsonObject.getString("top_viewfinder")));

            themeCamera.setW_viewfinder(Float.parseFloat(jsonObject.getString("w_viewfinder")));
            themeCamera.setH_viewfinder(Float.parseFloat(jsonObject.getString("h_viewfinder")));

            themeCamera.setLeft_shutter(Float.parseFloat(jsonObject.getString("left_shutter")));
            themeCamera.setTop_shutter(Float.parseFloat(jsonObject.getString("top_shutter")));

            themeCamera.setW_shutter(Float.parseFloat(jsonObject.getString("w_shutter")));
            themeCamera.setH_shutter(Float.parseFloat(jsonObject.getString("h_shutter")));

            themeCamera.setLeft_album(Float.parseFloat(jsonObject.getString("left_album")));
            themeCamera.setTop_album(Float.parseFloat(jsonObject.getString("top_album")));

            themeCamera.setW_album(Float.parseFloat(jsonObject.getString("w_album")));
            themeCamera.setH_album(Float.parseFloat(jsonObject.getString("h_album")));


            themeCamera.setLeft_flash(Float.parseFloat(jsonObject.getString("left_flash")));
            themeCamera.setTop_flash(Float.parseFloat(jsonObject.getString("top_flash")));

            themeCamera.setW_flash(Float.parseFloat(jsonObject.getString("w_flash")));
            themeCamera.setH_flash(Float.parseFloat(jsonObject.getString("h_flash")));

            themeCamera.setLeft_btn_flash(Float.parseFloat(jsonObject.getString("left_btn_flash")));
            themeCamera.setTop_btn_flash(Float.parseFloat(jsonObject.getString("top_btn_flash")));

            themeCamera.setW_btn_flash(Float.parseFloat(jsonObject.getString("w_btn_flash")));
            themeCamera.setH_btn_flash(Float.parseFloat(jsonObject.getString("h_btn_flash")));

            themeCamera.setLeft_frame(Float.parseFloat(jsonObject.getString("left_frame")));
            themeCamera.setTop_frame(Float.parseFloat(jsonObject.getString("top_frame")));

            themeCamera.setW_frame(Float.parseFloat(jsonObject.getString("w_frame")));
            themeCamera.setH_frame(Float.parseFloat(jsonObject.getString("h_frame")));

            themeCamera.setLeft_time(Float.parseFloat(jsonObject.getString("left_time")));
            themeCamera.setTop_time(Float.parseFloat(jsonObject.getString("top_time")));

            themeCamera.setW_time(Float.parseFloat(jsonObject.getString("w_time")));
            themeCamera.setH_time(Float.parseFloat(jsonObject.getString("h_time")));

            themeCamera.setLeft_switch(Float.parseFloat(jsonObject.getString("left_switch")));
            themeCamera.setTop_switch(Float.parseFloat(jsonObject.getString("top_switch")));

            themeCamera.setW_switch(Float.parseFloat(jsonObject.getString("w_switch")));
            themeCamera.setH_switch(Float.parseFloat(jsonObject.getString("h_switch")));

            themeCamera.setLeft_len(Float.parseFloat(jsonObject.getString("left_len")));
            themeCamera.setTop_len(Float.parseFloat(jsonObject.getString("top_len")));

            themeCamera.setW_len(Float.parseFloat(jsonObject.getString("w_len")));
            themeCamera.setH_len(Float.parseFloat(jsonObject.getString("h_len")));

            themeCamera.setLeft_camera(Float.parseFloat(jsonObject.getString("left_camera")));

            themeCamera.setTop_camera(Float.parseFloat(jsonObject.getString("top_camera")));

            themeCamera.setWidth_camera(Float.parseFloat(jsonObject.getString("width_camera")));

            themeCamera.setHeight_camera(Float.parseFloat(jsonObject.getString("height_camera")));


        } catch (JSONException e) {
            e.printStackTrace();
            themeCamera = null;
        }
        return themeCamera;
    }

    /**
     * Sizes the buffer with available() and fills it with one read, then decodes it as UTF-8.
     * Returns null when the asset cannot be opened or read.
     */
    private static String loadJSONFromAsset(Context context, String name) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Returns the entry names directly inside the asset folder, in the order AssetManager.list
     * gives them. If listing throws, files stays the empty array and the result is an empty list.
     */
    public static ArrayList<String> getAllFileAssets(Context context, String nameFolder) {
        ArrayList<String> listStrImage = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        String[] files = new String[0];
        try {
            files = assetManager.list(nameFolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < Arrays.asList(files).size(); i++) {
            listStrImage.add(Arrays.asList(files).get(i));
        }
        return listStrImage;
    }

    /**
     * Draws bm onto a new ARGB bitmap of the same size, overlays bmFrame stretched to that size,
     * and, when isDate is set, writes today's date as dd-MM-yy in red using the asset font.
     * positionFrame must be a valid index into the frames.json list, or get throws
     * IndexOutOfBoundsException.
     */
    public static Bitmap createBitmapWithFrame(Context context, Bitmap bm, Bitmap bmFrame, int positionFrame, boolean isDate) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.RED);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/lcd.otf");
        paint.setTypeface(tf);


        float x = 0;
        float y = 0;
        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bm, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));

        // Converts a size in dp to pixels plus a rounding half: at density 2, 15 gives 30.5 px,
        // and the framed branch's 13 gives 26.5 px.
        paint.setTextSize(15 * context.getResources().getDisplayMetrics().density + 0.5f);
        if (bmFrame != null) {
            canvas.drawBitmap(resizeBitmap(bmFrame, bm.getWidth(), bm.getHeight()), 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));

            paint.setTextSize(13 * context.getResources().getDisplayMetrics().density + 0.5f);
            // frames.json is read and parsed on every call. Its x and y are fractions of the width
            // and height that move the date left and up from the bottom-right corner.
            ArrayList<FrameXY> frameXYs = getFrameXY(loadJSONFromAsset(context, "frames.json"));
            x = frameXYs.get(positionFrame).getX();
            y = frameXYs.get(positionFrame).getY();
        } else {
            paint.setTextSize(15 * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        if (isDate) {
            Rect rectText = new Rect();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");
            String text = sdf.format(new Date());
            paint.getTextBounds(text, 0, text.length(), rectText);
            // Centre-aligned text, so the x value is the text's centre. Example: width 1000, text
            // width 80, x 0.1 gives 1000 − 40 − 15 − 100 = 845; height 800, text height 20, y 0.05
            // gives 800 − 10 − 40 = 750 as the baseline. With no frame both offsets are 0.
            canvas.drawText(text, bitmap.getWidth() - rectText.width() / 2 - 15 - bitmap.getWidth() * x, bitmap.getHeight() - rectText.height() / 2 - bitmap.getHeight() * y, paint);

        }

        return bitmap;
    }

    private static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        // The source is drawn centred on the middle of the target, then scaled about that middle.
        // Example: 500x400 into 1000x800 gives ratio 2, middle (500, 400), draw at (250, 200); the
        // span 250–750 scales to 0–1000, filling the target exactly. Unequal ratios stretch it.
        float ratioX = newWidth / (float) bitmap.getWidth();
        float ratioY = newHeight / (float) bitmap.getHeight();
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }

    /**
     * Parses a JSON array of objects whose "x" and "y" are numbers stored as strings. On a
     * JSONException the points parsed before the error are still returned, and a null input string
     * gives an empty list.
     */
    private static ArrayList<FrameXY> getFrameXY(String frameXY) {
        ArrayList<FrameXY> frameXYs = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(frameXY);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                frameXYs.add(new FrameXY(Float.parseFloat(jsonObject.getString("x")), Float.parseFloat(jsonObject.getString("y"))));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return frameXYs;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under external storage plus the folder name
     * resource. The gallery is told about the file only after the stream closes without error; any
     * exception is printed and the call returns silently.
     */
    public static void SaveImage(Context context, Bitmap bitmap) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + context.getString(R.string.nameFolder)); // lưu dạng String, có thể đặt tên folder
        if (!myDir.exists()) {
            myDir.mkdirs(); // Nếu ko có thư mục, tạo một thư mục.
        }
        // Millisecond names of equal length order by time, so the descending sort in
        // getImageInFolder lists the latest photo first.
        String fname = Calendar.getInstance().getTime().getTime() + ".jpg"; // đặt tên cho file
        File file = new File(myDir, fname);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            refreshGallery(context, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the file as an EXTRA_STREAM file URI through a chooser; the chooser title is fixed
     * English text.
     */
    public static void ShareImage(Context context, String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(share, "Share File"));
    }


    /**
     * The result of delete is not checked; the scan broadcast for the now-missing path lets the
     * media store drop its entry.
     */
    public static void DeleteFile(Context context, String path) {
        File file = new File(path);
        file.delete();
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Asks the media scanner to index this one file so it appears in the gallery.
     */
    public static void refreshGallery(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns absolute paths of the JPEG files in the app folder, creating the folder when storage
     * is mounted and it is missing. If storage is not mounted, or listing fails, the result is
     * empty.
     */
    public static ArrayList<String> getImageInFolder(Context context) {
        ArrayList<String> filePaths = new ArrayList<String>();

        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            file = new File(root + context.getResources().getString(R.string.nameFolder));
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        if (file != null && file.isDirectory()) {
            File[] listFile = file.listFiles();
            if (listFile != null) {
                for (int i = 0; i < listFile.length; i++) {
                    // Matches ".jpg" anywhere in the path, not only at the end, and is
                    // case-sensitive, so ".JPG" files are skipped.
                    if (listFile[i].getAbsolutePath().contains(".jpg")) {
                        filePaths.add(listFile[i].getAbsolutePath());
                    }
                }
            }
        }
        Collections.sort(filePaths, new DescendingOrder());
        return filePaths;
    }

    // Sorts paths in descending order (newest timestamp name first).
    private static class DescendingOrder implements Comparator<String> {

        @Override
        public int compare(String f1, String f2) {
            // Reverses plain string order, so in one folder "/…/200.jpg" comes before
            // "/…/100.jpg".
            return f1.compareTo(f2) > 0 ? -1 : 1;
        }
    }


}

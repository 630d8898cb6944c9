/*
 * Draws a themed retro camera body, runs a live filtered preview through MagicEngine and
 * MagicCameraView, and turns each shot into a framed print that slides out of the body. Every
 * control is sized and placed from ThemeCamera fractions of the screen width and of the body
 * image's height. Theme, frame, album and CameraToFragment screens are shown in frmContainer over
 * a hidden preview, and option records which kind is open so onBackPressed knows how to restore
 * the camera. The camera flags isFrontCam, isFlash and isDate are shared by the click handler, the
 * restore paths and the fragment callbacks. Each restore path opens the back camera, releases it
 * and builds a new engine, and the onReady callback then reopens the front camera if the user had
 * chosen it.
 */
package com.fenrovo.retrocam.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera.CameraInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenrovo.retrocam.R;
import com.fenrovo.retrocam.common.Common;
import com.fenrovo.retrocam.helper.FilterTypeHelper;
import com.fenrovo.retrocam.model.ThemeCamera;
import com.fenrovo.retrocam.utils.MethodUtils;
import com.fenrovo.retrocam.view.CustomImageView;
import com.fenrovo.retrocam.view.LockableScrollView;
import com.fenrovo.retrocam.view.ScaleImageView;
import com.seu.magicfilter.MagicEngine;
import com.seu.magicfilter.camera.utils.CameraEngine;
import com.seu.magicfilter.helper.GetPictureTask;
import com.seu.magicfilter.widget.MagicCameraView;

import company.librate.DialogFiveStars;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * Screen state: 0 when the camera face is shown, 1 while a theme, frame or album fragment
     * covers it with only the preview stopped, and 2 while CameraToFragment is shown with the
     * camera released. onBackPressed picks its restore path from this value.
     */
    private int option = 0;
    /**
     * Index of the current theme. setImage maps 0, 1 and 2 to their own drawable sets, and any
     * other value to the same set as 0.
     */
    private int positionTheme = 0;
    /**
     * Frame index passed to MethodUtils.createBitmapWithFrame. For 0, setFrame clears bitmapFrame.
     */
    private int positionFrame = 0;
    /**
     * Stays null until a Glide load in setFrame completes, and keeps the previous frame's bitmap
     * while a new load is pending.
     */
    private Bitmap bitmapFrame = null;
    /**
     * Decoded body image of the current theme. In this class only its width and height are read,
     * to find the layout height that every vertical fraction in setThemeCamera is multiplied by.
     */
    private Bitmap bitmapBody;
    /**
     * The camera the user has chosen. It can be true while the engine runs the back camera,
     * because restore paths open the back camera first and onReady reopens the front one.
     */
    private boolean isFrontCam = false;
    /**
     * Remembered flash choice. It is kept while the front camera is in use, where the flash images
     * always show off, and setupFlash applies it again after a switch back.
     */
    private boolean isFlash = false;
    /**
     * Passed to createBitmapWithFrame and to CameraToFragment. The time button image follows it.
     */
    private boolean isDate = false;
    /**
     * These six drawable ids are set per theme by setImage, so the flash and time toggles can swap
     * images without knowing the theme.
     */
    private int drawableFlashOff;
    private int drawableImgFlashOff;
    private int drawableTimeOff;
    private int drawableFlashOn;
    private int drawableImgFlashOn;
    private int drawableTimeOn;
    /**
     * Screen width in pixels, read once in onCreate. Every horizontal size and margin is a
     * fraction of it.
     */
    private int widthPixel;
    private ThemeCamera themeCamera;
    private DialogFiveStars fiveStarsDialog;

    private float scale;

    //layout
    private RelativeLayout container;
    /**
     * User scrolling is turned off in initView. The code moves it with fullScroll so the bottom of
     * the body, where the print slides out, stays in view.
     */
    private LockableScrollView lockableScrollView;
    private ScaleImageView imgHome;
    private CustomImageView imgBody, imgBodyBottom;
    private ScaleImageView imgFlash, imgTime, imgFrame, imgShutter, imgAlbum, imgSwitch;
    /**
     * imgTransaction shows the framed print. imgLen is shown over the camera area whenever the
     * preview is hidden or the buttons are locked, and onReady hides it again.
     */
    private ImageView imgTransaction, imgViewFinder, flash, imgLen;
    private FrameLayout frmContainer;
    private MagicCameraView cameraView;

    //Layout param
    private RelativeLayout.LayoutParams paramsFrame, paramsCamera, paramsTransaction, paramsViewFinder, paramsTime,
            paramsShutter, paramsFlash, paramsAlbum, paramsSwitch, paramsImgFlash, paramsLen;

    //widget
    private MagicEngine magicEngine;

    //listener
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Dispatches each click by comparing the view with the fields. Home, frame and album open
        // fragments in mode 1. The camera view opens CameraToFragment in mode 2, and its
        // constructor receives the theme, camera, flash and date state before transactionFragment
        // switches the camera.
        @Override
        public void onClick(View view) {
            if (view == imgHome) {
                transactionFragment(new ChooseThemeFragment(), 1);
            } else if (view == imgTransaction) {
                // Tapping the print dismisses it: the buttons come back, the print and lens image
                // are hidden, and home and the preview are shown again. slidePhoto keeps the print
                // disabled until its last step.
                enableButton(true);
                imgLen.setVisibility(View.INVISIBLE);
                imgTransaction.setVisibility(View.GONE);
                imgHome.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.VISIBLE);
                lockableScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            } else if (view == cameraView) {
                transactionFragment(new CameraToFragment(positionTheme, isFrontCam, isFlash, isDate), 2);
            } else if (view == imgShutter) {
                // Disabled at once so a second tap does not start another capture. It comes back
                // only through enableButton(true), for example when the print is dismissed.
                imgShutter.setEnabled(false);
                Random random = new Random();
                // nextInt returns an index from 0 to length - 1, so with 5 types x is 0 to 4. It
                // throws if FilterTypeHelper.types is empty.
                int x = random.nextInt(FilterTypeHelper.types.length);
                cameraView.setCurrentFilter(FilterTypeHelper.types[x]);

                // The engine reports the captured bitmap through onGeted. The copy made through
                // the matrix is what slidePhoto frames and animates.
                magicEngine.savePicture(new GetPictureTask.OnGetListener() {
                    @Override
                    public void onGeted(Bitmap bitmap) {
                        Matrix m = new Matrix();
                        // Front-camera captures are turned 180 degrees only when the SDK level is
                        // above 23 (M).
                        if (isFrontCam && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            m.preRotate(180);
                        }
                        // createBitmap applies m over the full width and height. A 180-degree turn
                        // keeps the size, so a 1280 x 960 capture stays 1280 x 960.
                        slidePhoto(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
                    }
                });
            } else if (view == imgSwitch) {
                // isFrontCam flips after the engine switch. setupFlash then shows the flash off
                // for the front camera, or applies the remembered flash again for the back one.
                magicEngine.switchCamera();
                isFrontCam = !isFrontCam;
                setupFlash();
            } else if (view == imgFlash) {
                switchFlash();
            } else if (view == imgFrame) {
                transactionFragment(new ChooseFrameFragment(positionFrame), 1);
            } else if (view == imgAlbum) {
                transactionFragment(new AlbumFragment(), 1);
            } else if (view == imgTime) {
                // Only isDate and the button image change here. The date is applied later, when
                // slidePhoto frames the shot.
                if (isDate) {
                    imgTime.setImageResource(drawableTimeOff);
                } else {
                    imgTime.setImageResource(drawableTimeOn);
                }
                isDate = !isDate;
            }
        }
    };

    /**
     * Called when the camera view reports it is ready. It unlocks the buttons, removes the lens
     * cover and, if needed, moves to the front camera.
     */
    private MagicCameraView.OnCameraListener cameraListener = new MagicCameraView.OnCameraListener() {
        @Override
        public void onReady() {
            // The view changes are posted with runOnUiThread, so they run on the main thread
            // whichever thread calls onReady.
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    enableButton(true);
                    imgLen.setVisibility(View.INVISIBLE);
                }
            });

            // Each restore path opens the back camera first. If the user had the front one, it is
            // reopened here once the view is ready.
            if (isFrontCam) {
                CameraEngine.openCameraWithID(CameraInfo.CAMERA_FACING_FRONT);
            }
        }
    };


    /**
     * Looks up every view and keeps its RelativeLayout params, so setThemeCamera and slidePhoto
     * can change sizes and margins in place. The casts need each of these views to sit directly in
     * a RelativeLayout, and the method must run after setContentView.
     */
    private void initView() {
        // onBackPressed shows this rating dialog on the plain camera screen until isRate() reports
        // true.
        fiveStarsDialog = new DialogFiveStars(this, "feedback@app.example");

        frmContainer = findViewById(R.id.frmContainer);
        container = findViewById(R.id.container);
        lockableScrollView = findViewById(R.id.scrollView);
        imgHome = findViewById(R.id.imgHome);
        imgBody = findViewById(R.id.imgBody);
        imgBodyBottom = findViewById(R.id.imgBodyBottom);
        imgTransaction = findViewById(R.id.imgTransaction);
        imgViewFinder = findViewById(R.id.imgViewFinder);
        imgShutter = findViewById(R.id.imgShutter);
        imgAlbum = findViewById(R.id.imgAlbum);
        imgFlash = findViewById(R.id.imgFlash);
        imgFrame = findViewById(R.id.imgFrame);
        imgTime = findViewById(R.id.imgTime);
        imgSwitch = findViewById(R.id.imgSwitch);
        flash = findViewById(R.id.flash);
        imgLen = findViewById(R.id.imgLen);

        cameraView = findViewById(R.id.cameraView);

        paramsTransaction = (RelativeLayout.LayoutParams) imgTransaction.getLayoutParams();
        paramsViewFinder = (RelativeLayout.LayoutParams) imgViewFinder.getLayoutParams();
        paramsShutter = (RelativeLayout.LayoutParams) imgShutter.getLayoutParams();
        paramsAlbum = (RelativeLayout.LayoutParams) imgAlbum.getLayoutParams();
        paramsFlash = (RelativeLayout.LayoutParams) flash.getLayoutParams();
        paramsImgFlash = (RelativeLayout.LayoutParams) imgFlash.getLayoutParams();
        paramsFrame = (RelativeLayout.LayoutParams) imgFrame.getLayoutParams();
        paramsTime = (RelativeLayout.LayoutParams) imgTime.getLayoutParams();
        paramsSwitch = (RelativeLayout.LayoutParams) imgSwitch.getLayoutParams();

        paramsCamera = (RelativeLayout.LayoutParams) cameraView.getLayoutParams();
        paramsLen = (RelativeLayout.LayoutParams) imgLen.getLayoutParams();

        //set click listener
        imgShutter.setOnClickListener(onClickListener);
        imgTime.setOnClickListener(onClickListener);
        imgSwitch.setOnClickListener(onClickListener);
        imgFrame.setOnClickListener(onClickListener);
        imgAlbum.setOnClickListener(onClickListener);
        imgFlash.setOnClickListener(onClickListener);
        imgHome.setOnClickListener(onClickListener);
        imgTransaction.setOnClickListener(onClickListener);
        lockableScrollView.setScrollingEnabled(false);
        cameraView.setCameraListener(cameraListener);
        cameraView.setOnClickListener(onClickListener);
    }

    /**
     * Order matters here: widthPixel must be read and initView must run before the layout code
     * uses them, and the theme is laid out before the engine is built on cameraView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        widthPixel = metrics.widthPixels;
        initView();

        // The print area is three fifths of the screen wide, at a 3:4 ratio. A 1080-pixel-wide
        // screen gives 648 x 864.
        paramsTransaction.width = widthPixel * 3 / 5;
        paramsTransaction.height = paramsTransaction.width * 4 / 3;
        imgTransaction.setLayoutParams(paramsTransaction);

        themeCamera = MethodUtils.getTheme(this, positionTheme);
        setThemeCamera(themeCamera);

        MagicEngine.Builder builder = new MagicEngine.Builder();
        magicEngine = builder.build(cameraView, this);
    }

    /**
     * Rebuilds the camera the same way as leaving CameraToFragment. If the engine last ran the
     * front camera, the back camera is opened and isFrontCam is set. The camera is then stopped
     * and released, and a new engine is built, after which onReady reopens the front camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CameraEngine.getCameraID() == CameraInfo.CAMERA_FACING_FRONT) {
            CameraEngine.openCameraWithID(CameraInfo.CAMERA_FACING_BACK);
            isFrontCam = true;
        } else {
            isFrontCam = false;
        }
        CameraEngine.stopPreview();
        CameraEngine.releaseCamera();
        MagicEngine.Builder builder = new MagicEngine.Builder();
        magicEngine = builder.build(cameraView, this);
        cameraView.setVisibility(View.VISIBLE);
        option = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any shown fragment is dropped on pause, with the back stack that leads to it and the
        // container. onResume resets option to 0 to match.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frmContainer);
        if (current != null) {
            getSupportFragmentManager().beginTransaction().remove(current).commit();
        }
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        frmContainer.setVisibility(View.GONE);
        // The front camera is stopped and hidden while paused. onResume then finds the ID that
        // CameraEngine reports and restores from that, so the front camera stays in use.
        if (isFrontCam) {
            cameraView.setVisibility(View.INVISIBLE);
            CameraEngine.stopPreview();
        }
        // Covers the camera area until onReady hides it after the engine is rebuilt.
        imgLen.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order: slideshow first, then mode 2, then mode 1. On the plain camera screen
     * the rating dialog is shown instead of leaving, until the user has rated.
     */
    @Override
    public void onBackPressed() {
        if (SlideShowFragment.isShow) {
            super.onBackPressed();
        } else if (option == 2) {
            // The front camera's ID equals CAMERA_FACING_FRONT. The engine is reopened on the back
            // camera, and isFrontCam is kept so that onReady can reopen the front one when ready.
            if (CameraEngine.getCameraID() == CameraInfo.CAMERA_FACING_FRONT) {
                CameraEngine.openCameraWithID(CameraInfo.CAMERA_FACING_BACK);
                isFrontCam = true;
            } else {
                isFrontCam = false;
            }
            // The fragment is popped before the camera is released and the engine rebuilt.
            // setupFlash then applies the remembered flash state to the new engine.
            super.onBackPressed();
            CameraEngine.stopPreview();
            CameraEngine.releaseCamera();
            MagicEngine.Builder builder = new MagicEngine.Builder();
            magicEngine = builder.build(cameraView, this);
            cameraView.setVisibility(View.VISIBLE);
            setupFlash();
            option = 0;
        } else if (option == 1) {
            // Mode 1 kept the camera open and only stopped the preview, so restarting the preview
            // is enough here.
            super.onBackPressed();
            CameraEngine.startPreview();
            cameraView.setVisibility(View.VISIBLE);
            frmContainer.setVisibility(View.GONE);
            option = 0;
        } else if (fiveStarsDialog.isRate()) {
            super.onBackPressed();
        } else {
            fiveStarsDialog.show();
        }
    }

    /**
     * Sizes every control from the ThemeCamera fractions: widths and left margins are multiplied
     * by the screen width, heights and top margins by the body height. With w = 1080 and a 720 x
     * 1200 body, h = 1080 * 1200 / 720 = 1800, so a top fraction of 0.5 puts a control 900 pixels
     * down. setImage must run first, because it decodes bitmapBody.
     */
    private void setThemeCamera(ThemeCamera themeCamera) {
        setImage(positionTheme);

        int w = widthPixel;
        // Multiplying before the integer divide keeps precision: 1080 * 1200 / 720 gives 1800
        // exactly.
        int h = w * bitmapBody.getHeight() / bitmapBody.getWidth();
        scale = ((float) w / bitmapBody.getWidth());
        scale = 1;
        imgHome.setDefaultScale(scale);
        imgViewFinder.setScaleX(scale);
        imgViewFinder.setScaleY(scale);
        paramsViewFinder.width = (int) (w * themeCamera.getW_viewfinder());
        paramsViewFinder.height = (int) (h * themeCamera.getH_viewfinder());
        paramsViewFinder.leftMargin = (int) (w * themeCamera.getLeft_viewfinder());
        paramsViewFinder.topMargin = (int) (h * themeCamera.getTop_viewfinder());
        imgViewFinder.setLayoutParams(paramsViewFinder);
        imgShutter.setDefaultScale(scale);
        imgShutter.setScaleX(scale);
        imgShutter.setScaleY(scale);
        paramsShutter.width = (int) (w * themeCamera.getW_shutter());
        paramsShutter.height = (int) (h * themeCamera.getH_shutter());
        paramsShutter.leftMargin = (int) (w * themeCamera.getLeft_shutter());
        paramsShutter.topMargin = (int) (h * themeCamera.getTop_shutter());
        imgShutter.setLayoutParams(paramsShutter);
        imgAlbum.setDefaultScale(scale);
        imgAlbum.setScaleX(scale);
        imgAlbum.setScaleY(scale);
        paramsAlbum.width = (int) (w * themeCamera.getW_album());
        paramsAlbum.height = (int) (h * themeCamera.getH_album());
        paramsAlbum.leftMargin = (int) (w * themeCamera.getLeft_album());
        paramsAlbum.topMargin = (int) (h * themeCamera.getTop_album());
        imgAlbum.setLayoutParams(paramsAlbum);
        flash.setScaleX(scale);
        flash.setScaleY(scale);
        paramsFlash.width = (int) (w * themeCamera.getW_flash());
        paramsFlash.height = (int) (h * themeCamera.getH_flash());
        paramsFlash.leftMargin = (int) (w * themeCamera.getLeft_flash());
        paramsFlash.topMargin = (int) (h * themeCamera.getTop_flash());
        flash.setLayoutParams(paramsFlash);
        imgFlash.setDefaultScale(scale);
        imgFlash.setScaleX(scale);
        imgFlash.setScaleY(scale);
        paramsImgFlash.width = (int) (w * themeCamera.getW_btn_flash());
        paramsImgFlash.height = (int) (h * themeCamera.getH_btn_flash());
        paramsImgFlash.leftMargin = (int) (w * themeCamera.getLeft_btn_flash());
        paramsImgFlash.topMargin = (int) (h * themeCamera.getTop_btn_flash());
        imgFlash.setLayoutParams(paramsImgFlash);
        imgFrame.setDefaultScale(scale);
        imgFrame.setScaleX(scale);
        imgFrame.setScaleY(scale);
        paramsFrame.width = (int) (w * themeCamera.getW_frame());
        paramsFrame.height = (int) (h * themeCamera.getH_frame());
        paramsFrame.leftMargin = (int) (w * themeCamera.getLeft_frame());
        paramsFrame.topMargin = (int) (h * themeCamera.getTop_frame());
        imgFrame.setLayoutParams(paramsFrame);
        imgTime.setDefaultScale(scale);
        imgTime.setScaleX(scale);
        imgTime.setScaleY(scale);
        paramsTime.width = (int) (w * themeCamera.getW_time());
        paramsTime.height = (int) (h * themeCamera.getH_time());
        paramsTime.leftMargin = (int) (w * themeCamera.getLeft_time());
        paramsTime.topMargin = (int) (h * themeCamera.getTop_time());
        imgTime.setLayoutParams(paramsTime);
        imgSwitch.setDefaultScale(scale);
        imgSwitch.setScaleX(scale);
        imgSwitch.setScaleY(scale);
        paramsSwitch.width = (int) (w * themeCamera.getW_switch());
        paramsSwitch.height = (int) (h * themeCamera.getH_switch());
        paramsSwitch.leftMargin = (int) (w * themeCamera.getLeft_switch());
        paramsSwitch.topMargin = (int) (h * themeCamera.getTop_switch());
        imgSwitch.setLayoutParams(paramsSwitch);
        imgLen.setScaleX(scale);
        imgLen.setScaleY(scale);
        paramsLen.width = (int) (w * themeCamera.getW_len());
        paramsLen.height = (int) (h * themeCamera.getH_len());
        paramsLen.leftMargin = (int) (w * themeCamera.getLeft_len());
        paramsLen.topMargin = (int) (h * themeCamera.getTop_len());
        imgLen.setLayoutParams(paramsLen);
        cameraView.setScaleX(scale);
        cameraView.setScaleY(scale);
        // The preview is placed the same way as the buttons, so it sits inside the drawn body
        // where the theme defines the lens window.
        paramsCamera.width = (int) (w * themeCamera.getWidth_camera());
        paramsCamera.height = (int) (h * themeCamera.getHeight_camera());
        paramsCamera.leftMargin = (int) (w * themeCamera.getLeft_camera());
        paramsCamera.topMargin = (int) (h * themeCamera.getTop_camera());
        cameraView.setLayoutParams(paramsCamera);
    }

    /**
     * Loads one theme's drawables into the views and records that theme's on and off image ids for
     * the flash and time toggles.
     */
    private void setImage(int positionTheme) {
        switch (positionTheme) {
            case 0:
                lockableScrollView.setBackgroundResource(R.drawable.camera_img_bottom_c);
                imgHome.setImageResource(R.drawable.camera_btn_home_c);
                imgBody.setImageResource(R.drawable.camera_img_body_a_c);
                imgBodyBottom.setImageResource(R.drawable.camera_img_body_b_c);
                imgViewFinder.setImageResource(R.drawable.camera_img_viewfinder_c);
                imgShutter.setImageResource(R.drawable.camera_btn_shutter_c);
                imgAlbum.setImageResource(R.drawable.camera_btn_album_c);
                flash.setImageResource(R.drawable.camera_img_flash_off_c);
                imgFlash.setImageResource(R.drawable.camera_btn_flash_off_c);
                imgFrame.setImageResource(R.drawable.camera_btn_frame_c);
                imgTime.setImageResource(R.drawable.camera_btn_time_off_c);
                imgSwitch.setImageResource(R.drawable.camera_btn_switch_c);
                imgLen.setImageResource(R.drawable.camera_img_lens_c);
                bitmapBody = BitmapFactory.decodeResource(getResources(), R.drawable.camera_img_body_a_c);
                drawableFlashOff = R.drawable.camera_img_flash_off_c;
                drawableImgFlashOff = R.drawable.camera_btn_flash_off_c;
                drawableTimeOff = R.drawable.camera_btn_time_off_c;
                drawableFlashOn = R.drawable.camera_img_flash_on_c;
                drawableImgFlashOn = R.drawable.camera_btn_flash_on_c;
                drawableTimeOn = R.drawable.camera_btn_time_on_c;
                break;
            case 1:
                lockableScrollView.setBackgroundResource(R.drawable.camera_img_bottom_i);
                imgHome.setImageResource(R.drawable.camera_btn_home_i);
                imgBody.setImageResource(R.drawable.camera_img_body_a_i);
                imgBodyBottom.setImageResource(R.drawable.camera_img_body_b_i);
                imgViewFinder.setImageResource(R.drawable.camera_img_viewfinder_i);
                imgShutter.setImageResource(R.drawable.camera_btn_shutter_i);
                imgAlbum.setImageResource(R.drawable.camera_btn_album_i);
                flash.setImageResource(R.drawable.camera_img_flash_off_i);
                imgFlash.setImageResource(R.drawable.camera_btn_flash_off_i);
                imgFrame.setImageResource(R.drawable.camera_btn_frame_i);
                imgTime.setImageResource(R.drawable.camera_btn_time_off_i);
                imgSwitch.setImageResource(R.drawable.camera_btn_switch_i);
                imgLen.setImageResource(R.drawable.camera_img_lens_i);
                bitmapBody = BitmapFactory.decodeResource(getResources(), R.drawable.camera_img_body_a_i);
                drawableFlashOff = R.drawable.camera_img_flash_off_i;
                drawableImgFlashOff = R.drawable.camera_btn_flash_off_i;
                drawableTimeOff = R.drawable.camera_btn_time_off_i;
                drawableFlashOn = R.drawable.camera_img_flash_on_i;
                drawableImgFlashOn = R.drawable.camera_btn_flash_on_i;
                drawableTimeOn = R.drawable.camera_btn_time_on_i;
                break;
            case 2:
                lockableScrollView.setBackgroundResource(R.drawable.camera_img_bottom_r);
                imgHome.setImageResource(R.drawable.camera_btn_home_r);
                imgBody.setImageResource(R.drawable.camera_img_body_a_r);
                imgBodyBottom.setImageResource(R.drawable.camera_img_body_b_r);
                imgViewFinder.setImageResource(R.drawable.camera_img_viewfinder_r);
                imgShutter.setImageResource(R.drawable.camera_btn_shutter_r);
                imgAlbum.setImageResource(R.drawable.camera_btn_album_r);
                flash.setImageResource(R.drawable.camera_img_flash_off_r);
                imgFlash.setImageResource(R.drawable.camera_btn_flash_off_r);
                imgFrame.setImageResource(R.drawable.camera_btn_frame_r);
                imgTime.setImageResource(R.drawable.camera_btn_time_off_r);
                imgSwitch.setImageResource(R.drawable.camera_btn_switch_r);
                imgLen.setImageResource(R.drawable.camera_img_lens_r);
                bitmapBody = BitmapFactory.decodeResource(getResources(), R.drawable.camera_img_body_a_r);
                drawableFlashOff = R.drawable.camera_img_flash_off_r;
                drawableImgFlashOff = R.drawable.camera_btn_flash_off_r;
                drawableTimeOff = R.drawable.camera_btn_time_off_r;
                drawableFlashOn = R.drawable.camera_img_flash_on_r;
                drawableImgFlashOn = R.drawable.camera_btn_flash_on_r;
                drawableTimeOn = R.drawable.camera_btn_time_on_r;
                break;
            default:
                lockableScrollView.setBackgroundResource(R.drawable.camera_img_bottom_c);
                imgHome.setImageResource(R.drawable.camera_btn_home_c);
                imgBody.setImageResource(R.drawable.camera_img_body_a_c);
                imgBodyBottom.setImageResource(R.drawable.camera_img_body_b_c);
                imgViewFinder.setImageResource(R.drawable.camera_img_viewfinder_c);
                imgShutter.setImageResource(R.drawable.camera_btn_shutter_c);
                imgAlbum.setImageResource(R.drawable.camera_btn_album_c);
                flash.setImageResource(R.drawable.camera_img_flash_off_c);
                imgFlash.setImageResource(R.drawable.camera_btn_flash_off_c);
                imgFrame.setImageResource(R.drawable.camera_btn_frame_c);
                imgTime.setImageResource(R.drawable.camera_btn_time_off_c);
                imgSwitch.setImageResource(R.drawable.camera_btn_switch_c);
                imgLen.setImageResource(R.drawable.camera_img_lens_c);
                bitmapBody = BitmapFactory.decodeResource(getResources(), R.drawable.camera_img_body_a_c);
                drawableFlashOff = R.drawable.camera_img_flash_off_c;
                drawableImgFlashOff = R.drawable.camera_btn_flash_off_c;
                drawableTimeOff = R.drawable.camera_btn_time_off_c;
                drawableFlashOn = R.drawable.camera_img_flash_on_c;
                drawableImgFlashOn = R.drawable.camera_btn_flash_on_c;
                drawableTimeOn = R.drawable.camera_btn_time_on_c;
                break;
        }
        // The switch sets the flash and time images to off, so these lines apply the current date
        // and flash state again with the new theme's ids. The front camera always shows the flash
        // off.
        imgTime.setImageResource(isDate ? drawableTimeOn : drawableTimeOff);
        if (isFrontCam) {
            flash.setImageResource(drawableFlashOff);
            imgFlash.setImageResource(drawableImgFlashOff);
        } else {
            if (isFlash) {
                flash.setImageResource(drawableFlashOn);
                imgFlash.setImageResource(drawableImgFlashOn);
            } else {
                flash.setImageResource(drawableFlashOff);
                imgFlash.setImageResource(drawableImgFlashOff);
            }
        }

    }

    /**
     * Called from the theme fragment. After the new theme is laid out, the back logic runs, and
     * with option at 1 it pops the fragment and restarts the preview.
     */
    public void setThemeFromFragment(int position) {
        positionTheme = position;
        themeCamera = MethodUtils.getTheme(this, positionTheme);
        setThemeCamera(themeCamera);
        this.onBackPressed();
    }

    /**
     * Locks the buttons, stores op in option and shows the fragment in frmContainer over the
     * hidden preview. Mode 2 releases the camera, first switching a front camera back through the
     * engine. Other modes only stop the preview so it can be restarted. The transaction goes on
     * the back stack so super.onBackPressed pops it.
     */
    private void transactionFragment(Fragment fragment, int op) {
        imgLen.setVisibility(View.VISIBLE);
        enableButton(false);
        option = op;
        if (op == 2) {
            if (isFrontCam) {
                magicEngine.switchCamera();
            }
            CameraEngine.stopPreview();
            CameraEngine.releaseCamera();
        } else {
            CameraEngine.stopPreview();
        }
        cameraView.setVisibility(View.INVISIBLE);
        frmContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.frmContainer, fragment).addToBackStack("").commit();
    }


    /**
     * Frames the bitmap with the current frame and date setting, shows it in imgTransaction and
     * animates it downward out of the body, with the home button hidden and the controls locked.
     */
    private void slidePhoto(final Bitmap bitmap) {
        final Bitmap bm = MethodUtils.createBitmapWithFrame(MainActivity.this, bitmap, bitmapFrame, positionFrame, isDate);
        enableButton(false);
        imgHome.setVisibility(View.GONE);
        imgLen.setVisibility(View.VISIBLE);
        imgTransaction.setImageBitmap(bm);
        // Posting waits until layout has run, so the heights are measured. The print starts with
        // its bottom edge at the body's bottom: topMargin = body height - print height.
        imgBody.post(new Runnable() {
            @Override
            public void run() {
                paramsTransaction.topMargin = imgBody.getHeight() - imgTransaction.getHeight();
                imgTransaction.setLayoutParams(paramsTransaction);
                imgTransaction.setVisibility(View.VISIBLE);
                // slide the printed photo down out of the camera body step by step, saving it at the last step
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The step count is 1.25 print heights times 6. For an 864-pixel print,
                        // (864 + 216) * 6 = 6480 steps of about 1 ms each, and topMargin grows by
                        // finalI / 6, so the print moves one pixel every six steps, 1079 pixels in
                        // all.
                        for (int i = 0; i < (imgTransaction.getHeight() + imgTransaction.getHeight() / 4) * 6; i++) {
                            final int finalI = i;
                            SystemClock.sleep(1);
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imgTransaction.setEnabled(false);
                                    paramsTransaction.topMargin = imgBody.getHeight() - imgTransaction.getHeight() + finalI / 6;
                                    imgTransaction.setLayoutParams(paramsTransaction);
                                    lockableScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                    // Only the final step, finalI = 6479 in that example,
                                    // re-enables the print so a tap can dismiss it.
                                    if (finalI == (imgTransaction.getHeight() + imgTransaction.getHeight() / 4) * 6 - 1) {
                                        MethodUtils.SaveImage(MainActivity.this, bm);
                                        imgTransaction.setEnabled(true);
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Sets the enabled state of the shutter, flash, time, switch, frame, album, viewfinder and
     * print views. imgHome is not in this set, and slidePhoto hides it instead.
     */
    private void enableButton(boolean enable) {
        imgShutter.setEnabled(enable);
        imgFlash.setEnabled(enable);
        imgTime.setEnabled(enable);
        imgSwitch.setEnabled(enable);
        imgFrame.setEnabled(enable);
        imgAlbum.setEnabled(enable);
        imgViewFinder.setEnabled(enable);
        imgTransaction.setEnabled(enable);
    }

    /**
     * Used when a fragment hands back a bitmap. It rebuilds the camera the same way as onResume,
     * applies the flash again, returns option to 0, and then runs the print animation.
     */
    public void slidePhotoFromFragment(Bitmap bitmap) {
        if (CameraEngine.getCameraID() == CameraInfo.CAMERA_FACING_FRONT) {
            CameraEngine.openCameraWithID(CameraInfo.CAMERA_FACING_BACK);
            isFrontCam = true;
        } else {
            isFrontCam = false;
        }
        CameraEngine.stopPreview();
        CameraEngine.releaseCamera();
        MagicEngine.Builder builder = new MagicEngine.Builder();
        magicEngine = builder.build(cameraView, this);
        cameraView.setVisibility(View.VISIBLE);
        setupFlash();
        option = 0;
        slidePhoto(bitmap);
    }

    /**
     * Flash toggling is ignored on the front camera. The on and off states are sent to CameraEngine
     * as Common.FLASH_ON and Common.FLASH_OFF.
     */
    private void switchFlash() {
        if (!isFrontCam) {
            if (isFlash) {
                CameraEngine.switchFlashlight(Common.FLASH_OFF);
                flash.setImageResource(drawableFlashOff);
                imgFlash.setImageResource(drawableImgFlashOff);
            } else {
                CameraEngine.switchFlashlight(Common.FLASH_ON);
                flash.setImageResource(drawableFlashOn);
                imgFlash.setImageResource(drawableImgFlashOn);
            }
            // Runs only on the back camera, after the engine call, so on the front camera the
            // remembered choice stays as it was.
            isFlash = !isFlash;
        }
    }

    /**
     * Brings the engine and images in line with isFlash after a camera change. On the front camera
     * only the images are set to off and the engine is not called, so isFlash keeps its value for
     * the back camera.
     */
    private void setupFlash() {
        if (isFrontCam) {
            imgFlash.setImageResource(drawableImgFlashOff);
            flash.setImageResource(drawableFlashOff);
        } else {
            if (!isFlash) {
                CameraEngine.switchFlashlight(Common.FLASH_OFF);
                imgFlash.setImageResource(drawableImgFlashOff);
                flash.setImageResource(drawableFlashOff);
                isFlash = false;
            } else {
                CameraEngine.switchFlashlight(Common.FLASH_ON);
                imgFlash.setImageResource(drawableImgFlashOn);
                flash.setImageResource(drawableFlashOn);
                isFlash = true;
            }
        }
    }

    /**
     * Only stores the value. The engine and images are updated by the next setupFlash call, such
     * as when leaving CameraToFragment.
     */
    public void setFlash(boolean isFlash) {
        this.isFlash = isFlash;
    }

    /**
     * Position 0 clears the frame at once. Other positions load the file from the assets folder
     * through Glide, and bitmapFrame is replaced only when the load is ready, so a shot taken
     * before then uses the previous frame.
     */
    public void setFrame(int position, String path) {
        positionFrame = position;
        if (position == 0) {
            bitmapFrame = null;
        } else {
            Glide.with(this).load(Uri.parse("file:///android_asset/" + path)).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    bitmapFrame = resource;
                }
            });
        }
    }

    /**
     * Unlike the time button, which flips the state, this sets the given value and shows the
     * matching image for the current theme.
     */
    public void setIsDate(boolean isDate) {
        this.isDate = isDate;
        if (isDate) {
            imgTime.setImageResource(drawableTimeOn);
        } else {
            imgTime.setImageResource(drawableTimeOff);
        }
    }
}

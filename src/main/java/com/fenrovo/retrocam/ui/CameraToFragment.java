/*
 * Shows a live filtered camera preview under one of three themed control bars and turns taps on
 * the shutter, flash, date and switch buttons into calls on the filter engine and the hosting
 * MainActivity. The theme index and the front-camera, flash and date flags come in through the
 * constructor. onCreateView picks the theme's drawables, sizes the preview to a 3:4 box of screen
 * width, builds the MagicEngine and then sets the flash and date icons from the flags. When the
 * preview reports ready, the camera listener opens the front camera or applies the flash setting,
 * and later toggles are reported to MainActivity through setFlash and setIsDate.
 */
package com.fenrovo.retrocam.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera.CameraInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenrovo.retrocam.R;
import com.fenrovo.retrocam.common.Common;
import com.fenrovo.retrocam.helper.FilterTypeHelper;
import com.fenrovo.retrocam.view.ScaleImageView;
import com.seu.magicfilter.MagicEngine;
import com.seu.magicfilter.camera.utils.CameraEngine;
import com.seu.magicfilter.helper.GetPictureTask;
import com.seu.magicfilter.widget.MagicCameraView;

import java.util.Random;

/**
 * Silences the lint rule that fragments keep only a no-argument constructor; the settings arrive
 * through the four-argument constructor, so an instance rebuilt by the system through the empty
 * one lacks them.
 */
@SuppressLint("ValidFragment")
public class CameraToFragment extends Fragment {
    /**
     * Static, so shared by every instance; onCreateView sets it to true.
     */
    public static boolean isShow = false;
    /**
     * Assigned in onAttach only when the host is a MainActivity; the click handler and the save
     * callback call through it.
     */
    private MainActivity mainActivity;
    private RelativeLayout layoutCameraTo;
    private RelativeLayout rltCamera;
    private RelativeLayout rltBottom;
    private RelativeLayout.LayoutParams paramsCamera;
    private ScaleImageView imgShutter;
    private ScaleImageView imgFlash;
    private ScaleImageView imgTime;
    private ScaleImageView imgSwitch;
    /**
     * Drawable ids picked per theme in onCreateView, so the click handler can swap icons without
     * checking positionTheme again.
     */
    private int drawableImgFlashOff;
    private int drawableTimeOff;
    private int drawableImgFlashOn;
    private int drawableTimeOn;
    private MagicEngine magicEngine;
    private MagicCameraView cameraView;
    /**
     * Values 0, 1 and 2 select a theme; any other value leaves the bar colour and button images
     * from the layout and all four drawable ids at 0.
     */
    private int positionTheme;
    private boolean isFrontCam;
    private boolean isFlash = false;
    private boolean isDate = false;
    private int widthPixel;

    public CameraToFragment(int positionTheme, boolean isFrontCam, boolean isFlash, boolean isDate) {
        this.positionTheme = positionTheme;
        this.isFrontCam = isFrontCam;
        this.isFlash = isFlash;
        this.isDate = isDate;
    }

    /**
     * Used when the system recreates the fragment; the theme is then 0 and the flags are off.
     */
    public CameraToFragment() {
    }

    /**
     * On the front path the front camera is opened before the view is shown and flash is never
     * set; on the back path the view is shown and isFlash is sent to CameraEngine as FLASH_ON or
     * FLASH_OFF.
     */
    private MagicCameraView.OnCameraListener cameraListener = new MagicCameraView.OnCameraListener() {
        @Override
        public void onReady() {
            if (isFrontCam) {
                CameraEngine.openCameraWithID(CameraInfo.CAMERA_FACING_FRONT);
                cameraView.setVisibility(View.VISIBLE);
            } else {
                cameraView.setVisibility(View.VISIBLE);
                if (!isFlash) {
                    CameraEngine.switchFlashlight(Common.FLASH_OFF);
                } else {
                    CameraEngine.switchFlashlight(Common.FLASH_ON);
                }
            }
        }
    };

    /**
     * paramsCamera must be read here, before onCreateView resizes it. layoutCameraTo shares the
     * click listener but matches no branch in onClick, so a tap on it does nothing.
     */
    private void initView(View view) {
        layoutCameraTo = view.findViewById(R.id.layoutCameraTo);
        rltCamera = view.findViewById(R.id.rltCamera);
        cameraView = view.findViewById(R.id.cameraView);
        rltBottom = view.findViewById(R.id.rltBottom);
        paramsCamera = (RelativeLayout.LayoutParams) rltCamera.getLayoutParams();
        imgShutter = view.findViewById(R.id.imgShutter);
        imgFlash = view.findViewById(R.id.imgFlash);
        imgTime = view.findViewById(R.id.imgTime);
        imgSwitch = view.findViewById(R.id.imgSwitch);
        imgShutter.setOnClickListener(onClickListener);
        imgFlash.setOnClickListener(onClickListener);
        imgTime.setOnClickListener(onClickListener);
        imgSwitch.setOnClickListener(onClickListener);
        cameraView.setCameraListener(cameraListener);
        layoutCameraTo.setOnClickListener(onClickListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_to, container, false);
        widthPixel = getResources().getDisplayMetrics().widthPixels;
        initView(view);
        isShow = true;
        if (positionTheme == 0) {
            rltBottom.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_bg_theme_0));
            imgShutter.setImageResource(R.drawable.camera_btn_shutter_c);
            imgFlash.setImageResource(R.drawable.camera_btn_flash_off_c);
            imgTime.setImageResource(R.drawable.camera_btn_time_off_c);
            imgSwitch.setImageResource(R.drawable.camera_btn_switch_c);
            drawableImgFlashOff = R.drawable.camera_btn_flash_off_c;
            drawableTimeOff = R.drawable.camera_btn_time_off_c;
            drawableImgFlashOn = R.drawable.camera_btn_flash_on_c;
            drawableTimeOn = R.drawable.camera_btn_time_on_c;
        } else if (positionTheme == 1) {
            rltBottom.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_bg_theme_1));
            imgShutter.setImageResource(R.drawable.camera_btn_shutter_i);
            imgFlash.setImageResource(R.drawable.camera_btn_flash_off_i);
            imgTime.setImageResource(R.drawable.camera_btn_time_off_i);
            imgSwitch.setImageResource(R.drawable.camera_btn_switch_i);
            drawableImgFlashOff = R.drawable.camera_btn_flash_off_i;
            drawableTimeOff = R.drawable.camera_btn_time_off_i;
            drawableImgFlashOn = R.drawable.camera_btn_flash_on_i;
            drawableTimeOn = R.drawable.camera_btn_time_on_i;
        } else if (positionTheme == 2) {
            rltBottom.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_bg_theme_2));
            imgShutter.setImageResource(R.drawable.camera_btn_shutter_r);
            imgFlash.setImageResource(R.drawable.camera_btn_flash_off_r_2);
            imgTime.setImageResource(R.drawable.camera_btn_time_off_r);
            imgSwitch.setImageResource(R.drawable.camera_btn_switch_r);
            drawableImgFlashOff = R.drawable.camera_btn_flash_off_r_2;
            drawableTimeOff = R.drawable.camera_btn_time_off_r;
            drawableImgFlashOn = R.drawable.camera_btn_flash_on_r_2;
            drawableTimeOn = R.drawable.camera_btn_time_on_r;
        }
        // Width is the screen width and height is four thirds of it, e.g. 1080 gives 1080 by 1440;
        // integer division truncates, so 1081 gives 4324 / 3 = 1441.
        paramsCamera.width = widthPixel;
        paramsCamera.height = (widthPixel * 4) / 3;
        rltCamera.setLayoutParams(paramsCamera);
        MagicEngine.Builder builder = new MagicEngine.Builder();
        magicEngine = builder
                .build(cameraView, getContext());
        // The theme branch has already shown the off icon; this replaces it when flash is on. With
        // the front camera the theme's off icon stays.
        if (!isFrontCam) {
            if (!isFlash) {
                imgFlash.setImageResource(drawableImgFlashOff);
            } else {
                imgFlash.setImageResource(drawableImgFlashOn);
            }
        }
        // The date icon follows isDate for either camera.
        if (isDate) {
            imgTime.setImageResource(drawableTimeOn);
        } else {
            imgTime.setImageResource(drawableTimeOff);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == imgSwitch) {
                // isFrontCam flips after each switch, and the new value decides the flash icon.
                magicEngine.switchCamera();
                isFrontCam = !isFrontCam;
                // Moving to the front shows flash off but keeps isFlash, so moving back restores
                // the matching icon and sends the stored state to MainActivity again.
                if (isFrontCam) {
                    imgFlash.setImageResource(drawableImgFlashOff);
                }else {
                    if (isFlash) {
                        imgFlash.setImageResource(drawableImgFlashOn);
                        mainActivity.setFlash(true);
                    } else {
                        imgFlash.setImageResource(drawableImgFlashOff);
                        mainActivity.setFlash(false);
                    }
                }
            } else if (view == imgShutter) {
                // A filter is picked uniformly from FilterTypeHelper.types; nextInt throws
                // IllegalArgumentException if that array is empty.
                Random ran = new Random();
                int num = ran.nextInt(FilterTypeHelper.types.length);
                cameraView.setCurrentFilter(FilterTypeHelper.types[num]);
                // Once the bitmap arrives, the preview is hidden, the photo is handed to
                // MainActivity and this fragment is popped off the back stack, in that order.
                magicEngine.savePicture(new GetPictureTask.OnGetListener() {
                    @Override
                    public void onGeted(Bitmap bitmap) {
                        cameraView.setVisibility(View.INVISIBLE);
                        mainActivity.slidePhotoFromFragment(bitmap);
                        getFragmentManager().popBackStack();
                    }
                });
            } else if (view == imgFlash) {
                // Flash taps do nothing on the front camera. On the back camera the icon and the
                // flash are set from the old isFlash, which then flips before it is passed to
                // MainActivity.
                if (!isFrontCam) {
                    if (isFlash) {
                        imgFlash.setImageResource(drawableImgFlashOff);
                        CameraEngine.switchFlashlight(Common.FLASH_OFF);
                    } else {
                        imgFlash.setImageResource(drawableImgFlashOn);
                        CameraEngine.switchFlashlight(Common.FLASH_ON);
                    }
                    isFlash = !isFlash;
                    mainActivity.setFlash(isFlash);
                }
            } else if (view == imgTime) {
                // Unlike flash, the date toggle works on either camera and changes only the icon
                // and the value sent to MainActivity.
                if (isDate) {
                    imgTime.setImageResource(drawableTimeOff);
                } else {
                    imgTime.setImageResource(drawableTimeOn);
                }
                isDate = !isDate;
                mainActivity.setIsDate(isDate);
            }
        }
    };
}

/*
 * Stores a fixed set of ten screen boxes, each as four floats named left, top, width and height,
 * with one getter and one setter per float. No method computes, validates or converts anything, so
 * a box reads back exactly what was last set and every float holds 0f until its setter runs. The
 * groups share no state: setting the shutter box leaves every other box as it was, so a caller
 * filling in a full layout has to call all four setters of each box it needs.
 */
package com.fenrovo.retrocam.model;

/**
 * Plain mutable holder with only the implicit no-argument constructor, so a fresh instance places
 * every box at the origin with zero width and height; none of its methods are synchronized.
 */
public class ThemeCamera {
    /**
     * Viewfinder box: left and top give its corner and w and h its size, in whatever unit the
     * caller used, since nothing here scales the values.
     */
    private float left_viewfinder;
    private float top_viewfinder;
    private float w_viewfinder;
    private float h_viewfinder;

    /**
     * Shutter box, same four-float layout; a zero, negative or NaN w or h is stored as given.
     */
    private float left_shutter;
    private float top_shutter;
    private float w_shutter;
    private float h_shutter;

    /**
     * Album box, laid out like the viewfinder group.
     */
    private float left_album;
    private float top_album;
    private float w_album;
    private float h_album;

    /**
     * Flash box, independent of the btn_flash group below, so the two may hold different positions
     * and sizes.
     */
    private float left_flash;
    private float top_flash;
    private float w_flash;
    private float h_flash;

    /**
     * btn_flash box, a second flash-named rectangle whose values never follow those of the flash
     * group.
     */
    private float left_btn_flash;
    private float top_btn_flash;
    private float w_btn_flash;
    private float h_btn_flash;

    /**
     * Frame box, same left, top, w and h layout.
     */
    private float left_frame;
    private float top_frame;
    private float w_frame;
    private float h_frame;

    /**
     * Time box; like every group it stays at 0f in all four fields until set.
     */
    private float left_time;
    private float top_time;
    private float w_time;
    private float h_time;

    /**
     * Switch box, same layout as the groups above.
     */
    private float left_switch;
    private float top_switch;
    private float w_switch;
    private float h_switch;

    /**
     * Lens image box (imgLen, shown over the preview while the camera is not live), same left, top,
     * width and height layout.
     */
    private float left_len;
    private float top_len;
    private float w_len;
    private float h_len;

    /**
     * Live preview box (cameraView); this group alone spells out width and height, so its accessors
     * are named Width_camera and Height_camera rather than W_ and H_.
     */
    private float left_camera;
    private float top_camera;
    private float width_camera;
    private float height_camera;

    /**
     * Each getter returns its field as is and each setter overwrites it, with no side effect on
     * any other field; the pairs follow the field order above.
     */
    public float getLeft_viewfinder() {
        return left_viewfinder;
    }

    public void setLeft_viewfinder(float left_viewfinder) {
        this.left_viewfinder = left_viewfinder;
    }

    public float getTop_viewfinder() {
        return top_viewfinder;
    }

    public void setTop_viewfinder(float top_viewfinder) {
        this.top_viewfinder = top_viewfinder;
    }

    public float getW_viewfinder() {
        return w_viewfinder;
    }

    /**
     * A width set here is not checked against h_viewfinder, so no aspect ratio is kept between the
     * two.
     */
    public void setW_viewfinder(float w_viewfinder) {
        this.w_viewfinder = w_viewfinder;
    }

    public float getH_viewfinder() {
        return h_viewfinder;
    }

    public void setH_viewfinder(float h_viewfinder) {
        this.h_viewfinder = h_viewfinder;
    }

    public float getLeft_shutter() {
        return left_shutter;
    }

    public void setLeft_shutter(float left_shutter) {
        this.left_shutter = left_shutter;
    }

    public float getTop_shutter() {
        return top_shutter;
    }

    public void setTop_shutter(float top_shutter) {
        this.top_shutter = top_shutter;
    }

    public float getW_shutter() {
        return w_shutter;
    }

    public void setW_shutter(float w_shutter) {
        this.w_shutter = w_shutter;
    }

    public float getH_shutter() {
        return h_shutter;
    }

    public void setH_shutter(float h_shutter) {
        this.h_shutter = h_shutter;
    }

    public float getLeft_album() {
        return left_album;
    }

    public void setLeft_album(float left_album) {
        this.left_album = left_album;
    }

    public float getTop_album() {
        return top_album;
    }

    public void setTop_album(float top_album) {
        this.top_album = top_album;
    }

    public float getW_album() {
        return w_album;
    }

    public void setW_album(float w_album) {
        this.w_album = w_album;
    }

    public float getH_album() {
        return h_album;
    }

    public void setH_album(float h_album) {
        this.h_album = h_album;
    }

    public float getLeft_flash() {
        return left_flash;
    }

    public void setLeft_flash(float left_flash) {
        this.left_flash = left_flash;
    }

    public float getTop_flash() {
        return top_flash;
    }

    public void setTop_flash(float top_flash) {
        this.top_flash = top_flash;
    }

    public float getW_flash() {
        return w_flash;
    }

    public void setW_flash(float w_flash) {
        this.w_flash = w_flash;
    }

    public float getH_flash() {
        return h_flash;
    }

    public void setH_flash(float h_flash) {
        this.h_flash = h_flash;
    }

    public float getLeft_btn_flash() {
        return left_btn_flash;
    }

    public void setLeft_btn_flash(float left_btn_flash) {
        this.left_btn_flash = left_btn_flash;
    }

    public float getTop_btn_flash() {
        return top_btn_flash;
    }

    public void setTop_btn_flash(float top_btn_flash) {
        this.top_btn_flash = top_btn_flash;
    }

    public float getW_btn_flash() {
        return w_btn_flash;
    }

    public void setW_btn_flash(float w_btn_flash) {
        this.w_btn_flash = w_btn_flash;
    }

    public float getH_btn_flash() {
        return h_btn_flash;
    }

    public void setH_btn_flash(float h_btn_flash) {
        this.h_btn_flash = h_btn_flash;
    }

    public float getLeft_frame() {
        return left_frame;
    }

    public void setLeft_frame(float left_frame) {
        this.left_frame = left_frame;
    }

    public float getTop_frame() {
        return top_frame;
    }

    public void setTop_frame(float top_frame) {
        this.top_frame = top_frame;
    }

    public float getW_frame() {
        return w_frame;
    }

    public void setW_frame(float w_frame) {
        this.w_frame = w_frame;
    }

    public float getH_frame() {
        return h_frame;
    }

    public void setH_frame(float h_frame) {
        this.h_frame = h_frame;
    }

    public float getLeft_time() {
        return left_time;
    }

    public void setLeft_time(float left_time) {
        this.left_time = left_time;
    }

    public float getTop_time() {
        return top_time;
    }

    public void setTop_time(float top_time) {
        this.top_time = top_time;
    }

    public float getW_time() {
        return w_time;
    }

    public void setW_time(float w_time) {
        this.w_time = w_time;
    }

    public float getH_time() {
        return h_time;
    }

    public void setH_time(float h_time) {
        this.h_time = h_time;
    }

    public float getLeft_switch() {
        return left_switch;
    }

    public void setLeft_switch(float left_switch) {
        this.left_switch = left_switch;
    }

    public float getTop_switch() {
        return top_switch;
    }

    public void setTop_switch(float top_switch) {
        this.top_switch = top_switch;
    }

    public float getW_switch() {
        return w_switch;
    }

    public void setW_switch(float w_switch) {
        this.w_switch = w_switch;
    }

    public float getH_switch() {
        return h_switch;
    }

    public void setH_switch(float h_switch) {
        this.h_switch = h_switch;
    }

    /**
     * The len box keeps no link to the camera box, so the lens image and live preview boxes can be
     * given different values.
     */
    public float getLeft_len() {
        return left_len;
    }

    public void setLeft_len(float left_len) {
        this.left_len = left_len;
    }

    public float getTop_len() {
        return top_len;
    }

    public void setTop_len(float top_len) {
        this.top_len = top_len;
    }

    public float getW_len() {
        return w_len;
    }

    public void setW_len(float w_len) {
        this.w_len = w_len;
    }

    public float getH_len() {
        return h_len;
    }

    public void setH_len(float h_len) {
        this.h_len = h_len;
    }

    /**
     * Moving the camera box with left_camera or top_camera leaves width_camera and height_camera
     * unchanged.
     */
    public float getLeft_camera() {
        return left_camera;
    }

    public void setLeft_camera(float left_camera) {
        this.left_camera = left_camera;
    }

    public float getTop_camera() {
        return top_camera;
    }

    public void setTop_camera(float top_camera) {
        this.top_camera = top_camera;
    }

    public float getWidth_camera() {
        return width_camera;
    }

    public void setWidth_camera(float width_camera) {
        this.width_camera = width_camera;
    }

    public float getHeight_camera() {
        return height_camera;
    }

    /**
     * Last setter of the class; as elsewhere no bound is enforced, so a height of 0f or below is
     * kept as given.
     */
    public void setHeight_camera(float height_camera) {
        this.height_camera = height_camera;
    }
}

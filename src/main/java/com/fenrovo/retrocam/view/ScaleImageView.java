package com.fenrovo.retrocam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image used as a button: it shrinks a little while pressed and returns to its default scale.
 */
public class ScaleImageView extends ImageView {
    private static final float PRESSED_RATIO = 0.9f;
    private float defaultScale = 1f;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultScale(float defaultScale) {
        this.defaultScale = defaultScale;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? defaultScale * PRESSED_RATIO : defaultScale;
        setScaleX(scale);
        setScaleY(scale);
    }
}

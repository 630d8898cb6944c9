/*
 * Lets the parent decide the width, then replaces the measured height so the drawable keeps its
 * proportions.
 */
package com.fenrovo.retrocam.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image whose height follows its width by its drawable's aspect ratio.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        // With no drawable, or one with no intrinsic width, the size from super is kept and
        // division by zero is avoided. Example: width 1080 and a 400x300 drawable give
        // 1080*300/400 = 810.
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
    }
}

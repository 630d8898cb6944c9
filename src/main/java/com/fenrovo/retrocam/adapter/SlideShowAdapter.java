/*
 * Feeds a ViewPager one page per path. Each page is inflated fresh, gets its image loaded by Glide
 * and is added to the container. The page view itself is the key the pager tracks, which
 * isViewFromObject and destroyItem both rely on.
 */
package com.fenrovo.retrocam.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrovo.retrocam.R;

import java.util.ArrayList;

/**
 * One page per photo path, the photo filling the page.
 */
public class SlideShowAdapter extends PagerAdapter {
    private Context context;
    /**
     * Held by reference, not copied, and getCount reads its size on each call, so a caller that
     * removes a path must tell the pager the data changed.
     */
    private ArrayList<String> paths;

    public SlideShowAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, so inflate returns the page rather than the container;
        // the page is added by hand below.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_slide_show, container, false);
        ImageView imgSlide = rootView.findViewById(R.id.imgSlide);
        Glide.with(context).load(paths.get(position)).into(imgSlide);
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

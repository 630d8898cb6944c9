/*
 * Shows the saved photos from the app folder as a swipeable pager with an "n of total" label and
 * back, share and delete buttons, opening at the index given to the constructor. initView loads
 * the path list once and gives that same list to the adapter. The page-change listener keeps
 * positionShow in step with the visible page, and the click handler uses that index to pick the
 * file to share or delete. The static isShow flag is true only between onResume and onStop.
 */
package com.fenrovo.retrocam.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrovo.retrocam.R;
import com.fenrovo.retrocam.adapter.SlideShowAdapter;
import com.fenrovo.retrocam.utils.MethodUtils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class SlideShowFragment extends Fragment {

    private ViewPager viewPager;
    private LinearLayout layoutSlideShow;

    private ImageView imgBack;
    private TextView tvCount;

    private ImageView imgShare;
    private ImageView imgDelete;

    private SlideShowAdapter slideShowAdapter;
    private ArrayList<String> paths;

    /**
     * Index into paths of the photo on screen; set from the constructor, then by onPageSelected
     * and after a delete, and read by share and delete.
     */
    private int positionShow = 0;

    /**
     * Static, so other classes can read it without a reference to the fragment.
     */
    public static boolean isShow;

    public SlideShowFragment(int positionShow) {
        this.positionShow = positionShow;
    }

    /**
     * Used when the system recreates the fragment; the pager's own saved state restores the page.
     */
    public SlideShowFragment() {
    }

    private void initView(View rootView) {
        // Read once per view creation; later deletes change this list in place rather than
        // reloading the folder.
        paths = MethodUtils.getImageInFolder(getContext());

        layoutSlideShow = rootView.findViewById(R.id.layoutSlideShow);
        tvCount = rootView.findViewById(R.id.tvCount);

        imgBack = rootView.findViewById(R.id.imgBack);
        imgShare = rootView.findViewById(R.id.imgShare);
        imgDelete = rootView.findViewById(R.id.imgDelete);

        viewPager = rootView.findViewById(R.id.viewPager);
        slideShowAdapter = new SlideShowAdapter(getContext(), paths);
        viewPager.setAdapter(slideShowAdapter);

        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        layoutSlideShow.setOnClickListener(onClickListener);
        imgBack.setOnClickListener(onClickListener);
        imgShare.setOnClickListener(onClickListener);
        imgDelete.setOnClickListener(onClickListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_slide_show, container, false);
        initView(rootView);

        // Must follow initView, because it uses viewPager and tvCount; the jump is not animated,
        // so the chosen photo appears at once.
        setCurrentItem(positionShow);
        return rootView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == layoutSlideShow) {
                // taps on the background are consumed without action
            } else if (v == imgBack) {
                getFragmentManager().popBackStack();
            } else if (v == imgShare) {
                // Shares whichever photo onPageSelected last recorded.
                MethodUtils.ShareImage(getContext(), paths.get(positionShow));
            } else if (v == imgDelete) {
                MethodUtils.DeleteFile(getContext(), paths.get(positionShow));

                // Count after the delete: with 5 photos and positionShow 2 this is 4 and the label
                // reads "2 of 4"; at index 0 it reads "1 of 4".
                int size = paths.size() - 1;
                if (size == 0) {
                    getFragmentManager().popBackStack();
                }
                if (positionShow == 0) {
                    tvCount.setText((positionShow + 1) + " of " + (size));
                } else {
                    tvCount.setText(positionShow + " of " + (size));
                }
                // Removal comes after DeleteFile, which reads the entry at positionShow, and after
                // the label update, which counts the list before the removal.
                paths.remove(paths.get(positionShow));
                // After deleting the last page positionShow is past the end, and the pager, which
                // setAdapter puts on page 0, reports no page change that would correct it.
                positionShow = Math.min(positionShow, paths.size() - 1);
                // A new adapter over the shortened list makes the pager drop the removed page.
                slideShowAdapter = new SlideShowAdapter(getContext(), paths);
                viewPager.setAdapter(slideShowAdapter);

                // The pager is moved back to positionShow after a short post, once the new adapter
                // is in place; if the index changes, onPageSelected then resets the label.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(positionShow);
                    }
                }, 10);
            }
        }
    };

    private ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            positionShow = position;
            displayMetaInfo(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void setCurrentItem(int position) {
        // Passing false skips the scroll animation.
        viewPager.setCurrentItem(position, false);
        displayMetaInfo(position);
    }

    private void displayMetaInfo(int position) {
        // One-based: position 0 of 3 photos shows "1 of 3".
        tvCount.setText((position + 1) + " of " + paths.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isShow = false;
    }

}

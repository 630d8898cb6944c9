/*
 * Lets the user pick one of three themes: tapping an image passes its index 0, 1 or 2 to
 * MainActivity.setThemeFromFragment. The static isShow is true while an instance is resumed, set
 * in onResume and cleared in onPause.
 */
package com.fenrovo.retrocam.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenrovo.retrocam.R;

public class ChooseThemeFragment extends Fragment {
    public static boolean isShow = false;
    private MainActivity mainActivity;
    private ImageView imgTheme0;
    private ImageView imgTheme1;
    private ImageView imgTheme2;
    private RelativeLayout rltTheme;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_theme, container, false);
        imgTheme0 = view.findViewById(R.id.theme0);
        imgTheme1 = view.findViewById(R.id.theme1);
        imgTheme2 = view.findViewById(R.id.theme2);
        rltTheme = view.findViewById(R.id.rltTheme);
        // rltTheme shares the listener but matches no branch in onClick, so a tap on the container
        // does nothing.
        rltTheme.setOnClickListener(onClickListener);
        imgTheme0.setOnClickListener(onClickListener);
        imgTheme1.setOnClickListener(onClickListener);
        imgTheme2.setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Clicks call through mainActivity, so theme taps need the host to be a MainActivity.
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Views are matched by identity against the fields bound in onCreateView.
            if (view == imgTheme0) {
                mainActivity.setThemeFromFragment(0);
            } else if (view == imgTheme1) {
                mainActivity.setThemeFromFragment(1);
            } else if (view == imgTheme2){
                mainActivity.setThemeFromFragment(2);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }
}

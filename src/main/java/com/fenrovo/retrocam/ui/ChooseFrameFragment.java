/*
 * Shows a one-column list built from the files under the asset folder "frames" and marks the row
 * held in positionFrame. Each tap goes to the hosting activity, which must be a MainActivity for
 * the cast in the listener to succeed.
 */
package com.fenrovo.retrocam.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrovo.retrocam.R;
import com.fenrovo.retrocam.adapter.FrameAdapter;
import com.fenrovo.retrocam.utils.MethodUtils;

/**
 * Lists "No Frame" and every frame of assets/frames/ with the current one marked; a tap hands the
 * row and the frame's path to MainActivity.setFrame.
 */
@SuppressLint("ValidFragment")
public class ChooseFrameFragment extends Fragment {
    /**
     * Row to mark as selected. It stays at 0 when the no-argument constructor is used, because
     * nothing restores it from arguments.
     */
    private int positionFrame;

    /**
     * The selection comes in through the constructor rather than arguments, which is what the
     * ValidFragment suppression permits; after the system recreates the fragment the value is 0.
     */
    public ChooseFrameFragment(int positionFrame) {
        this.positionFrame = positionFrame;
    }

    /**
     * Used when the system recreates the fragment.
     */
    public ChooseFrameFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_frame, container, false);
        RecyclerView rcvFrame = view.findViewById(R.id.rcvFrame);
        rcvFrame.setLayoutManager(new LinearLayoutManager(getContext()));
        FrameAdapter frameAdapter = new FrameAdapter(getContext(), MethodUtils.getAllFileAssets(getContext(), "frames"),
                new FrameAdapter.FrameAdapterListener() {
                    @Override
                    public void onItemClick(int position, String path) {
                        ((MainActivity) getActivity()).setFrame(position, path);
                    }
                });
        // Set before setAdapter, so the rows bound in the first layout already see the selection.
        frameAdapter.setSelected(positionFrame);
        rcvFrame.setAdapter(frameAdapter);
        return view;
    }
}

/*
 * Builds a three-column grid from the list that MethodUtils.getImageInFolder returns when the view
 * is created. A tap on a cell replaces whatever screen is in frmContainer with a slide show opened
 * at that position.
 */
package com.fenrovo.retrocam.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrovo.retrocam.R;
import com.fenrovo.retrocam.adapter.AlbumAdapter;
import com.fenrovo.retrocam.utils.MethodUtils;

/**
 * A grid of the saved photos, newest first; a tap opens the slide show at that photo, on the back
 * stack so that back returns here.
 */
public class AlbumFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        RecyclerView rcvAlbum = view.findViewById(R.id.rcvAlbum);
        rcvAlbum.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The list is read once per onCreateView. Going back to this screen recreates the view, so
        // photos deleted in the slide show have dropped out by then.
        rcvAlbum.setAdapter(new AlbumAdapter(getContext(), MethodUtils.getImageInFolder(getContext()),
                new AlbumAdapter.AlbumAdapterListener() {
                    @Override
                    public void onClickItem(int position) {
                        // The grid position becomes the slide show's starting page, so tapping the
                        // second cell opens page 1; the empty back-stack name is enough for a
                        // plain pop.
                        getFragmentManager().beginTransaction().replace(R.id.frmContainer, new SlideShowFragment(position))
                                .addToBackStack("").commit();
                    }
                }));
        return view;
    }
}

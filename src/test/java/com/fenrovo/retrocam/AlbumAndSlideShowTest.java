/*
 * Drives the album and the slide show through ScreenDriver as a user would. It takes photos with
 * the shutter, opens the grid, taps a cell, then checks the page label, the share chooser,
 * deletion with its media-scan broadcast, and the way back to the camera. The saved list is read
 * before the album opens, so its indexes match the grid's newest-first order.
 */
package com.fenrovo.retrocam;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.retrocam.ui.AlbumFragment;
import com.fenrovo.retrocam.ui.SlideShowFragment;

import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlbumAndSlideShowTest extends ScreenDriver {

    /**
     * Fails at once if the album button does not bring up AlbumFragment, so later steps never read
     * views of another screen.
     */
    private RecyclerView openAlbum() {
        tap(R.id.imgAlbum);
        assertTrue(shown() instanceof AlbumFragment);
        return inShown(R.id.rcvAlbum);
    }

    /**
     * The label reads "n of m" with n one-based, so page index 1 of three reads "2 of 3".
     */
    private String label() {
        return ((TextView) inShown(R.id.tvCount)).getText().toString();
    }

    private void tapInSlideShow(int id) {
        tap(inShown(id));
    }

    @Test
    public void albumIsEmptyWithoutPhotos() {
        assertEquals(0, openAlbum().getAdapter().getItemCount());
    }

    @Test
    public void albumOpensTheSlideShowWhichSharesDeletesAndGoesBack() {
        takePhoto();
        takePhoto();
        takePhoto();
        List<String> saved = photos();

        RecyclerView grid = openAlbum();
        assertEquals(3, grid.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition needs a laid-out grid, which the idle inside tap has
        // provided; position 1 is the second-newest photo.
        tap(grid.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(shown() instanceof SlideShowFragment);
        ViewPager pager = inShown(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 of 3", label());
        pager.setCurrentItem(2);
        assertEquals("3 of 3", label());
        pager.setCurrentItem(1);

        tapInSlideShow(R.id.imgShare);
        // Share goes out as a chooser wrapping the real intent, so the stream is read from
        // EXTRA_INTENT; page 1 must share saved.get(1).
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(saved.get(1))), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Counting broadcasts before the delete picks out exactly the one the delete sends,
        // whatever the earlier photos broadcast.
        int broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents().size();
        tapInSlideShow(R.id.imgDelete);
        assertFalse(new File(saved.get(1)).exists());
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(broadcasts);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // After page 1 of 3 is deleted the pager stays at index 1, which now holds the former
        // third photo, hence "2 of 2".
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2 of 2", label());

        tapInSlideShow(R.id.imgBack);
        assertTrue(shown() instanceof AlbumFragment);
        // A slide show opened and closed with system back must pop only itself; the rebuilt grid
        // still shows the deletion.
        tap(((RecyclerView) inShown(R.id.rcvAlbum)).findViewHolderForAdapterPosition(0).itemView);
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof AlbumFragment);
        assertEquals(2, ((RecyclerView) inShown(R.id.rcvAlbum)).getAdapter().getItemCount());
        // A second back pops the album too, leaving no screen over the camera and the shutter
        // usable again.
        activity.onBackPressed();
        idle();
        assertNull(shown());
        assertEquals(View.VISIBLE, view(R.id.cameraView).getVisibility());
        assertTrue(view(R.id.imgShutter).isEnabled());
    }

    @Test
    public void deletingTheLastPageLeavesShareOnTheRemainingPhoto() {
        takePhoto();
        takePhoto();
        List<String> saved = photos();
        tap(openAlbum().findViewHolderForAdapterPosition(1).itemView);
        tapInSlideShow(R.id.imgDelete);
        assertEquals("1 of 1", label());
        // Share must follow the page now shown; a stale index 1 would point past the end of the
        // one-photo list.
        tapInSlideShow(R.id.imgShare);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(saved.get(0))), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deletingTheLastPhotoClosesTheSlideShow() {
        takePhoto();
        tap(openAlbum().findViewHolderForAdapterPosition(0).itemView);
        assertEquals("1 of 1", label());
        // With no photos left the slide show closes itself instead of showing an empty pager.
        tapInSlideShow(R.id.imgDelete);
        assertTrue(shown() instanceof AlbumFragment);
        assertEquals(0, photos().size());
    }
}

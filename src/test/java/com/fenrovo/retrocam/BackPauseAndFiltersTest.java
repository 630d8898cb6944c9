/*
 * Checks system back, pausing and the filter table. Back first pops each screen opened from the
 * main controls, then shows a rating dialog, and only after rating does it finish. Pause drops any
 * shown screen but keeps the chosen camera, and each filter type maps to its own name, its own
 * thumbnail and a colour resource that resolves.
 */
package com.fenrovo.retrocam;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.fenrovo.retrocam.helper.FilterTypeHelper;
import com.fenrovo.retrocam.ui.MainActivity;
import com.seu.magicfilter.camera.utils.CameraEngine;
import com.seu.magicfilter.filter.helper.MagicFilterType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackPauseAndFiltersTest extends ScreenDriver {

    @Test
    public void backClosesScreensThenAsksForARatingThenCloses() {
        // The three screens are opened and closed in turn, so a back that went past any of them
        // would already show the dialog or finish.
        for (int button : new int[]{R.id.imgHome, R.id.imgFrame, R.id.imgAlbum}) {
            tap(button);
            activity.onBackPressed();
            idle();
            assertNull(shown());
            assertEquals(View.VISIBLE, view(R.id.cameraView).getVisibility());
            assertTrue(view(R.id.imgShutter).isEnabled());
        }

        // With nothing left to pop, the first back only shows the dialog and the activity keeps
        // running.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        RatingBar stars = findRatingBar(dialog.getWindow().getDecorView());
        // Five stars plus the positive button must start an ACTION_VIEW intent, as asserted below.
        stars.setRating(5);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // Once rated, back finishes without asking again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A freshly built activity also finishes on its first back, so the rated state outlives
        // the activity instance.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        restarted.onBackPressed();
        assertTrue(restarted.isFinishing());
    }

    /**
     * Depth-first walk of the dialog's view tree returning the first RatingBar found, or null when
     * there is none.
     */
    private static RatingBar findRatingBar(View view) {
        if (view instanceof RatingBar) {
            return (RatingBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RatingBar found = findRatingBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pauseDropsTheScreenAndResumeKeepsTheFrontCamera() {
        // The camera switch and the album are both set before the pause, so resume has a screen to
        // drop and a camera choice to keep.
        tap(R.id.imgSwitch);
        tap(R.id.imgAlbum);
        controller.pause();
        idle();
        assertNull(shown());
        controller.resume();
        idle();
        // The camera switched to before the pause is reopened, and a later switch still goes back
        // to camera 0.
        assertEquals(1, CameraEngine.getCameraID());
        assertEquals(View.INVISIBLE, view(R.id.imgLen).getVisibility());
        assertTrue(view(R.id.imgShutter).isEnabled());
        tap(R.id.imgSwitch);
        assertEquals(0, CameraEngine.getCameraID());
    }

    @Test
    public void everyFilterHasItsOwnNameThumbnailAndAColour() {
        Set<String> names = new HashSet<>();
        Set<String> thumbs = new HashSet<>();
        // Sets catch duplicates: two types sharing a name or a thumbnail would leave fewer entries
        // than there are types.
        for (MagicFilterType type : FilterTypeHelper.types) {
            names.add(activity.getString(FilterTypeHelper.FilterType2Name(type)));
            thumbs.add(FilterTypeHelper.FilterType2Thumb(type));
            // The colour is only looked up; getColor throws for a missing resource, and that is
            // the whole check.
            activity.getResources().getColor(FilterTypeHelper.FilterType2Color(type));
        }
        assertEquals(FilterTypeHelper.types.length, names.size());
        assertEquals(FilterTypeHelper.types.length, thumbs.size());
        assertEquals("Normal", activity.getString(FilterTypeHelper.FilterType2Name(MagicFilterType.NONE)));
        assertEquals("filter_thumb_original", FilterTypeHelper.FilterType2Thumb(MagicFilterType.NONE));
    }
}

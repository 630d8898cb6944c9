package com.fenrovo.retrocam;

import android.view.View;
import android.view.ViewGroup;

import com.fenrovo.retrocam.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * The launcher: does the host's part for MainActivity (create, start, resume, show) under
 * Robolectric and prints each visible view on the screen. Run by the README's start command; the
 * default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainActivity {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + " at " + xy[0] + "," + xy[1]
                + " size " + view.getWidth() + "x" + view.getHeight() + (view.isEnabled() ? "" : " (disabled)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

/*
 * Stand-in for the rate-this-app library's DialogFiveStars (not served by any registry): a small
 * dialog where the user picks one to five stars and confirms. Once confirmed, isRate() stays true
 * across restarts. A low rating opens an email to the feedback address, a high one the app's store
 * page.
 */
package company.librate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class DialogFiveStars {
    private static final String PREFS = "five_stars";
    private static final String KEY_RATED = "rated";
    private final Context context;
    private final String feedbackEmail;
    private final SharedPreferences preferences;

    public DialogFiveStars(Context context, String feedbackEmail) {
        this.context = context;
        this.feedbackEmail = feedbackEmail;
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isRate() {
        return preferences.getBoolean(KEY_RATED, false);
    }

    public void show() {
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setView(layout)
                .setNegativeButton("Later", null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rate((int) ratingBar.getRating());
                    }
                })
                .show();
    }

    private void rate(int stars) {
        if (stars < 1) {
            return;
        }
        preferences.edit().putBoolean(KEY_RATED, true).apply();
        Intent intent;
        if (stars <= 3) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

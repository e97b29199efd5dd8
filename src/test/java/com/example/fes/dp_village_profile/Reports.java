package com.example.fes.dp_village_profile;

import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test helper for the report screens, and for the app's message dialog on every screen. */
public final class Reports {
    private Reports() {
    }

    /** Starts a report as SelectProfile does, before its 5 s delay has run. */
    public static <T extends Activity> ActivityController<T> start(Class<T> report, String url, String type, String imageurl) throws Exception {
        Portal.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), report)
                .putExtra("url", url).putExtra("type", type).putExtra("imageurl", imageurl);
        return Robolectric.buildActivity(report, intent).setup();
    }

    /** Opens a report as SelectProfile does and lets its 5 s delay and load run. */
    public static <T extends Activity> T open(Class<T> report, String url, String type, String imageurl) throws Exception {
        T activity = start(report, url, type, imageurl).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return activity;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The message of the latest dialog, or null when none has shown. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString();
    }

    /** Taps the view and returns the text of the tooltip that the tap opened. */
    public static String tapForTooltip(Activity activity, int id) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotSame(before, tooltip);
        return firstText(tooltip.getContentView());
    }

    static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}

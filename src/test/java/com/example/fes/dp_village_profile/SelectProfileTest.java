/*
 * Builds SelectProfile from an intent that carries both report urls, the map url and the region
 * type, then clicks each report button and checks the intent it starts. The two checks must stay
 * in this order, because each call to getNextStartedActivity removes the intent it returns, so the
 * second read sees only the GPDP start.
 */
package com.example.fes.dp_village_profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.fes.dp_village_profile.reports.AtGlance;
import com.example.fes.dp_village_profile.reports.GPDP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the chosen region's two reports, each opened with its own url. */
@RunWith(RobolectricTestRunner.class)
public class SelectProfileTest {

    @Test
    public void opensAtAGlanceAndGpdpWithTheirUrls() {
        // Each extra has a distinct value, so every assertion shows which extra reached which
        // report; the value sent as "gpdpurl" must come out under the key "url" on the GPDP side.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectProfile.class)
                .putExtra("url", "at-a-glance-url").putExtra("gpdpurl", "gpdp-url")
                .putExtra("imageurl", "map-url").putExtra("type", "Village");
        SelectProfile activity = Robolectric.buildActivity(SelectProfile.class, intent).setup().get();

        activity.findViewById(R.id.btn_atglance).performClick();
        Intent atGlance = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtGlance.class.getName(), atGlance.getComponent().getClassName());
        assertEquals("at-a-glance-url", atGlance.getStringExtra("url"));
        assertEquals("Village", atGlance.getStringExtra("type"));
        assertEquals("map-url", atGlance.getStringExtra("imageurl"));

        activity.findViewById(R.id.btn_gpdp).performClick();
        Intent gpdp = shadowOf(activity).getNextStartedActivity();
        assertEquals(GPDP.class.getName(), gpdp.getComponent().getClassName());
        assertEquals("gpdp-url", gpdp.getStringExtra("url"));
        assertEquals("Village", gpdp.getStringExtra("type"));
        assertEquals("map-url", gpdp.getStringExtra("imageurl"));
    }
}

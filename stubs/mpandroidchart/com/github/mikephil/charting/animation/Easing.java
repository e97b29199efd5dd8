/*
 * Stand-in for the MPAndroidChart library, which no registry here serves (see README.md,
 * "Stand-ins"): only the members this app calls, written from its callers.
 */
package com.github.mikephil.charting.animation;

/** Easing curves for chart animations. */
public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float t = input * 2f;
            return t < 1f ? 0.5f * t * t : -0.5f * ((t - 1f) * (t - 3f) - 1f);
        }
    };
}

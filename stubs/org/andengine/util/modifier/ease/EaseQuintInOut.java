/* Stand-in for AndEngine, which no registry here serves: quintic ease in and out. */
package org.andengine.util.modifier.ease;

public class EaseQuintInOut implements IEaseFunction {
    private static final EaseQuintInOut INSTANCE = new EaseQuintInOut();

    public static EaseQuintInOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float t = pSecondsElapsed / pDuration;
        return t < 0.5f ? 16 * t * t * t * t * t : 1 - (float) Math.pow(2 - 2 * t, 5) / 2;
    }
}

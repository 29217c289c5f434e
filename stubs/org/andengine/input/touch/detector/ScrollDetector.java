/* Stand-in for AndEngine, which no registry here serves: past a small trigger distance a drag reports onScrollStarted, then onScroll with each step's distance, and onScrollFinished on release. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class ScrollDetector {
    private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

    private final IScrollDetectorListener mScrollDetectorListener;
    private boolean mTriggering;
    private float mLastX;
    private float mLastY;

    public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
        mScrollDetectorListener = pScrollDetectorListener;
    }

    protected abstract float getX(TouchEvent pTouchEvent);

    protected abstract float getY(TouchEvent pTouchEvent);

    public boolean onTouchEvent(final TouchEvent pTouchEvent) {
        final float x = getX(pTouchEvent);
        final float y = getY(pTouchEvent);
        final float distanceX = x - mLastX;
        final float distanceY = y - mLastY;
        // Every listener call here gets pointer ID 0, and events from all pointers are mixed
        // together. AndEngine's detector follows one pointer's ID and ignores the others.
        switch (pTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
                mTriggering = false;
                break;
            case TouchEvent.ACTION_MOVE:
                if (mTriggering) {
                    mScrollDetectorListener.onScroll(this, 0, distanceX, distanceY);
                } else if (Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
                    mTriggering = true;
                    mScrollDetectorListener.onScrollStarted(this, 0, distanceX, distanceY);
                } else {
                    return true;
                }
                break;
            default:
                if (mTriggering) {
                    mTriggering = false;
                    mScrollDetectorListener.onScrollFinished(this, 0, distanceX, distanceY);
                }
                break;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    public interface IScrollDetectorListener {
        void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

        void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

        void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
    }
}

/* Stand-in for AndEngine, which no registry here serves: a touch in scene units, with the view's MotionEvent. */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    /**
     * Only these three actions exist here; AndEngine's TouchEvent also has ACTION_CANCEL and
     * ACTION_OUTSIDE.
     */
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

    private final float mX;
    private final float mY;
    private final int mAction;
    private final MotionEvent mMotionEvent;

    public TouchEvent(final float pX, final float pY, final int pAction, final MotionEvent pMotionEvent) {
        mX = pX;
        mY = pY;
        mAction = pAction;
        mMotionEvent = pMotionEvent;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getAction() {
        return mAction;
    }

    public MotionEvent getMotionEvent() {
        return mMotionEvent;
    }
}

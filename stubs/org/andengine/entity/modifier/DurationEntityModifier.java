/* Stand-in for AndEngine, which no registry here serves: runs over its duration, its share of the change passed to onSetValue. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class DurationEntityModifier implements IEntityModifier {
    private final float mDuration;
    private float mSecondsElapsed;

    protected DurationEntityModifier(final float pDuration) {
        mDuration = pDuration;
    }

    /**
     * Once finished, this stub still reapplies the final value and returns 0; AndEngine's returns
     * 0 without touching the entity.
     */
    @Override
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
        final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed = used < pSecondsElapsed ? mDuration : mSecondsElapsed + used;
        onSetValue(pEntity, getPercentage(mSecondsElapsed, mDuration));
        return used;
    }

    protected float getPercentage(final float pSecondsElapsed, final float pDuration) {
        return pSecondsElapsed / pDuration;
    }

    protected abstract void onSetValue(Entity pEntity, float pPercentage);

    @Override
    public boolean isFinished() {
        return mSecondsElapsed >= mDuration;
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
    }
}

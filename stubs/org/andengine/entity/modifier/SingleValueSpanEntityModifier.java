/* Stand-in for AndEngine, which no registry here serves: moves one value linearly from its start to its end. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {
    private final float mFrom;
    private final float mTo;

    protected SingleValueSpanEntityModifier(final float pDuration, final float pFrom, final float pTo) {
        super(pDuration);
        mFrom = pFrom;
        mTo = pTo;
    }

    @Override
    protected void onSetValue(final Entity pEntity, final float pPercentage) {
        onSetValue(pEntity, pPercentage, mFrom + (mTo - mFrom) * pPercentage);
    }

    protected abstract void onSetValue(Entity pEntity, float pPercentage, float pValue);
}

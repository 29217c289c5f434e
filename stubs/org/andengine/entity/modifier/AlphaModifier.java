/* Stand-in for AndEngine, which no registry here serves: changes alpha linearly. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends DurationEntityModifier {
    private final float mFrom;
    private final float mTo;

    public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
        super(pDuration);
        mFrom = pFrom;
        mTo = pTo;
    }

    @Override
    protected void onSetValue(final Entity pEntity, final float pPercentage) {
        pEntity.setAlpha(mFrom + (mTo - mFrom) * pPercentage);
    }
}

/* Stand-in for AndEngine, which no registry here serves: changes scale linearly. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends DurationEntityModifier {
    private final float mFrom;
    private final float mTo;

    public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
        super(pDuration);
        mFrom = pFrom;
        mTo = pTo;
    }

    @Override
    protected void onSetValue(final Entity pEntity, final float pPercentage) {
        pEntity.setScale(mFrom + (mTo - mFrom) * pPercentage);
    }
}

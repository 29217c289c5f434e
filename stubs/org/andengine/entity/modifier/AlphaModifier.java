/* Stand-in for AndEngine, which no registry here serves: changes alpha linearly. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends SingleValueSpanEntityModifier {

    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
        super(pDuration, pFromAlpha, pToAlpha);
    }

    @Override
    protected void onSetValue(final Entity pEntity, final float pPercentage, final float pAlpha) {
        pEntity.setAlpha(pAlpha);
    }
}

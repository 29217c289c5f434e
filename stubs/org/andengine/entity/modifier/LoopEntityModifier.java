/* Stand-in for AndEngine, which no registry here serves: repeats its modifier without end. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
    private final IEntityModifier mModifier;

    public LoopEntityModifier(final IEntityModifier pModifier) {
        mModifier = pModifier;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
        float used = 0;
        while (used < pSecondsElapsed) {
            used += mModifier.onUpdate(pSecondsElapsed - used, pEntity);
            if (mModifier.isFinished()) {
                mModifier.reset();
            }
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void reset() {
        mModifier.reset();
    }
}

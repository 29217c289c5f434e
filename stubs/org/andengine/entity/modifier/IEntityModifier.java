/* Stand-in for AndEngine, which no registry here serves: changes an entity over time. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
    /** Returns the seconds that this modifier used of the ones given. */
    float onUpdate(float pSecondsElapsed, Entity pEntity);

    boolean isFinished();

    void reset();
}

/* Stand-in for AndEngine, which no registry here serves: maps elapsed time to a share of a change. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}

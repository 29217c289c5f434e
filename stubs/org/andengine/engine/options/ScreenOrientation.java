/* Stand-in for AndEngine, which no registry here serves: the orientation asked for. */
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_FIXED
}

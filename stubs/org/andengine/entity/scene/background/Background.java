/* Stand-in for AndEngine, which no registry here serves: a plain background colour. */
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background {
    private final Color mColor;

    public Background(final Color pColor) {
        mColor = pColor;
    }
}

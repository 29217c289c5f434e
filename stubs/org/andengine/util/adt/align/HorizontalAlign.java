/* Stand-in for AndEngine, which no registry here serves: text alignment, which only a renderer reads. */
package org.andengine.util.adt.align;

public enum HorizontalAlign {
    LEFT,
    CENTER
}

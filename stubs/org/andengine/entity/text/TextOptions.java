/* Stand-in for AndEngine, which no registry here serves: text layout options, which only a renderer reads. */
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {

    public TextOptions(final HorizontalAlign pHorizontalAlign) {
    }
}

/* Stand-in for AndEngine, which no registry here serves: measures text with a Paint of the font's typeface and size; no glyphs are drawn. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
    private final Paint mPaint = new Paint();

    public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.setColor(pColor);
    }

    public void load() {
        // Glyphs go to the GPU on a device; nothing is drawn here.
    }

    public float measureText(final CharSequence pText) {
        return mPaint.measureText(pText, 0, pText.length());
    }
}

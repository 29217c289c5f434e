/* Stand-in for AndEngine, which no registry here serves: holds nothing; no glyphs are drawn. */
package org.andengine.opengl.font;

public class FontManager {
}

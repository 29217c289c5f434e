/* Stand-in for AndEngine, which no registry here serves: the source type named by the atlas builder. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}

/* Stand-in for AndEngine, which no registry here serves: an atlas whose load and unload have no GPU to talk to. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
    }

    public void load() {
        // A device uploads the bitmaps here; nothing is drawn.
    }

    public void unload() {
    }
}

/* Stand-in for AndEngine, which no registry here serves: a region cut into tiles. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
}

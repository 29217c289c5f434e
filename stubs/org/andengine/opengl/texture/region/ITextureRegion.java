/* Stand-in for AndEngine, which no registry here serves: a picture's size. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    float getWidth();

    float getHeight();
}

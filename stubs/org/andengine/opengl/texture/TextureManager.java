/* Stand-in for AndEngine, which no registry here serves: holds nothing; no texture reaches a GPU. */
package org.andengine.opengl.texture;

public class TextureManager {
}

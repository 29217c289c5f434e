/* Stand-in for AndEngine, which no registry here serves: a texture that nothing draws. */
package org.andengine.opengl.texture;

public interface ITexture {
}

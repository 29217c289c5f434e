/* Stand-in for AndEngine, which no registry here serves: holds nothing; no vertex buffer is drawn. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}

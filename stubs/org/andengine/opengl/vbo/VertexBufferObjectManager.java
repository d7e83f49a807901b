/* Stand-in for AndEngine GLES2's VertexBufferObjectManager (not rebuilt, no rendering): without a GL context there is nothing to manage. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}

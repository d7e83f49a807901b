/* Stand-in for AndEngine GLES2's FillResolutionPolicy (not rebuilt): the camera fills the render surface. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}

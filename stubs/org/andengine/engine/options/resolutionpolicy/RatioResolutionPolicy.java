/* Stand-in for AndEngine, which no registry here serves: keeps the camera's ratio on a real surface; the view here fills the window. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

    public RatioResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
    }
}

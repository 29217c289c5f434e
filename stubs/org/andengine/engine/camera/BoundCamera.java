/* Stand-in for AndEngine, which no registry here serves: a camera; its bounds are never set here. */
package org.andengine.engine.camera;

public class BoundCamera extends Camera {

    public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }
}

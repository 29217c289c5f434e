/* Stand-in for AndEngine, which no registry here serves: a scene shown over the camera. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}

/*
 * Shows one image centred on screen while the app starts; it takes no input, so back, pause and
 * goAir do nothing, and disposeScene removes and frees the sprite.
 */
package com.brisalia.android.scene;

import com.brisalia.android.base.BaseScene;
import com.brisalia.android.resources.SceneManager;

import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene {

    private Sprite splash;

    @Override
    public void createScene() {
        // Centred on the 480 × 800 camera.
        splash = new Sprite(240, 400, resourcesManager.splash_region, vbom);
        attachChild(splash);
    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {
        // Detaches first, so the disposed sprite is no longer a child of the scene.
        splash.detachSelf();
        splash.dispose();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void goAir() {
    }
}

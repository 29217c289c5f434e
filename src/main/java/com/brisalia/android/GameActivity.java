/*
 * Boots the app on the game engine. It fixes a portrait camera and resolution, and hands the
 * engine, activity, camera and vertex buffer manager to ResourcesManager. It shows the splash
 * scene, then a timer on the engine's update loop swaps to the microphone scene through
 * SceneManager. The engine calls the lifecycle methods in order (options, resources, scene,
 * populate), and each one must call its callback so the next can run. The back key is routed to
 * whichever scene SceneManager holds as current.
 */
package com.brisalia.android;

import android.view.KeyEvent;

import com.brisalia.android.resources.ResourcesManager;
import com.brisalia.android.resources.SceneManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {

    private BoundCamera camera;

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Portrait 480 × 800 scene, origin at the bottom left.
        camera = new BoundCamera(0, 0, 480, 800);
        // RatioResolutionPolicy keeps the 480:800 ratio on any screen, so touches and sprites stay
        // in camera units while the view may be letterboxed; the leading true asks the engine for
        // full screen.
        return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(480, 800), camera);
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        // Runs before SceneManager is first touched, which copies the engine from the manager.
        ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        SceneManager.getIstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        // The splash stays for 2 seconds, then the microphone scene replaces it once.
        mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Removes the spent timer from the engine's update handlers before the scene
                // change.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getIstance().MicrophoneScenecall();
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default handler does not finish the
            // activity; each scene decides what back does, and the splash scene ignores it.
            SceneManager.getIstance().getCurrentScene().onBackKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

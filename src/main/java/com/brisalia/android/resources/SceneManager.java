/*
 * Keeps one shared registry that switches the engine between the splash, microphone, loading, menu
 * and xray scenes and tracks which one is showing. The splash scene is built first and handed to
 * the engine through the creation callback. MicrophoneScenecall then loads the microphone
 * graphics, shows that scene and frees the splash. Each switch goes through setScene(BaseScene),
 * which updates the engine, the current scene and its type together, while setScene(SceneType)
 * maps a type to its stored scene field.
 */
package com.brisalia.android.resources;

import com.brisalia.android.base.BaseScene;
import com.brisalia.android.scene.MicrophoneScene;
import com.brisalia.android.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager {


 private static final SceneManager INSTANCE = new SceneManager(); 

    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene xray1Scene;
    private BaseScene xray2Scene;
    private BaseScene xray3Scene;
    private BaseScene xray4Scene;
    private BaseScene xray5Scene;
    private BaseScene loadingScene;
    private BaseScene microphoneScene;


    private BaseScene currentScene;


     /**
      * Read once when the singleton is created, so the resources manager must already hold its
      * engine before this class is first used.
      */
     private Engine engine = ResourcesManager.getIstance().engine;

    public SceneManager() {
        // Starts as splash so the type has a value before any scene object exists.
        this. currentSceneType = SceneType.SCENE_SPLASH;

    }

    public enum SceneType {
        SCENE_SPLASH,
        SCENE_MICROPHONE,
        SCENE_LOADING,
        SCENE_XRAY1,
        SCENE_XRAY2,
        SCENE_XRAY3,
        SCENE_XRAY4,
        SCENE_XRAY5,
        SCENE_MENU,
    }



    public void setScene(BaseScene scene){

        engine.setScene(scene);

        currentScene=scene;
        // The type comes from the scene itself, not from the caller, so the two fields cannot
        // disagree.
        currentSceneType = scene.getSceneType();
    }

    public void setScene(SceneType scenetype){

        // Each type selects its stored field, so the matching scene must already be built before
        // switching to it.
        switch (scenetype){
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            case SCENE_MICROPHONE:
                setScene(microphoneScene);
                break;
            case SCENE_LOADING:
                setScene(loadingScene);
                break;
            case SCENE_MENU:
                break;
            case SCENE_XRAY1:
                setScene(xray1Scene);
                break;
            case SCENE_XRAY2:
                setScene(xray2Scene);
                break;
            case SCENE_XRAY3:
                setScene(xray3Scene);
                break;
            case SCENE_XRAY4:
                setScene(xray4Scene);
                break;
            case SCENE_XRAY5:
                setScene(xray5Scene);
                break;
            default:
                break;
        }

    }

    public void goAir(){


    }

    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {

        ResourcesManager.getIstance().loadSplashScreen();
        splashScene = new SplashScene();
        // Only the reference is stored here, because the callback hands the scene to the engine;
        // the type keeps its constructor value of splash.
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    private void disposeSplashScene(){

        ResourcesManager.getIstance().unloadSplashScreen();
        // Textures are unloaded first and the reference is cleared last, so this should run once
        // per created splash scene.
        splashScene.disposeScene();
        splashScene =null;

    }


    //---------------------------------------------
    // CALLBACKS FOR SCENE CHOISSE
    //---------------------------------------------

   //-----------------------------------------------------------------------//

    public void loadMenuScene(final Engine mEngine){

        ResourcesManager.getIstance().unloadxra1Textures();


        // Menu textures load 0.1 seconds later on the update thread; unregistering the handler
        // first makes the timer fire only once.
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getIstance().loadMenuTextures();
                setScene(menuScene);


            }



        }));
    }
    //-----------------------------------------------------------------------//
    public void MicrophoneScenecall(){


        ResourcesManager.getIstance().loadMicrophoneGraphics();
        microphoneScene = new MicrophoneScene();
        setScene(microphoneScene);
        // The splash is disposed only after the microphone scene is on screen, so the engine never
        // shows a disposed scene.
        disposeSplashScene();


    }


    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------

    public static SceneManager getIstance() {
        return INSTANCE;
    }

    public SceneType getCurrentSceneType() {
        return currentSceneType;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }

    private SceneType currentSceneType;
}

/*
 * Abstract AndEngine scene base that copies the engine, activity, vertex buffer manager and camera
 * from the ResourcesManager singleton into protected fields for subclasses to use. Subclasses
 * supply the scene content and the hooks for back key, pause, disposal and scene type.
 */
package com.brisalia.android.base;

import android.app.Activity;

import com.brisalia.android.resources.ResourcesManager;
import com.brisalia.android.resources.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
    protected ResourcesManager resourcesManager;
    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;
    protected BoundCamera camera;

    public BaseScene() {
        this.resourcesManager = ResourcesManager.getIstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        // This runs inside the superclass constructor, so a subclass's own field initializers have
        // not run yet when createScene executes; it can rely only on the five fields assigned
        // above.
        createScene();
    }

    protected void onSetContentView() {

    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();

    public abstract void onPause();

    public abstract void goAir();

}

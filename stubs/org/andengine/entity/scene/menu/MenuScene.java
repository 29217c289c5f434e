/* Stand-in for AndEngine, which no registry here serves: calls its listener with the item that a touch is released on. */
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
    private IOnMenuItemClickListener mOnMenuItemClickListener;

    /**
     * The camera is dropped in this stub, while AndEngine's MenuScene keeps it.
     */
    public MenuScene(final Camera pCamera) {
    }

    public void addMenuItem(final IMenuItem pMenuItem) {
        attachChild((Entity) pMenuItem);
        registerTouchArea(pMenuItem);
    }

    /**
     * Does nothing here, while in AndEngine it turns the scene's background on or off.
     */
    public void setBackgroundEnabled(final boolean pEnabled) {
    }

    public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
        mOnMenuItemClickListener = pOnMenuItemClickListener;
    }

    @Override
    protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && mOnMenuItemClickListener != null) {
            return mOnMenuItemClickListener.onMenuItemClicked(this, (IMenuItem) pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        }
        return true;
    }

    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
    }
}

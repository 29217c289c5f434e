/* Stand-in for AndEngine, which no registry here serves: keeps position (its centre, in its parent's bottom-left-based space), size, scale, alpha, visibility, children, update handlers and modifiers; disposing an entity twice throws; nothing is drawn. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity {
    protected float mWidth;
    protected float mHeight;
    private float mX;
    private float mY;
    private float mScale = 1;
    private float mAlpha = 1;
    private float mAnchorCenterX = 0.5f;
    private float mAnchorCenterY = 0.5f;
    private boolean mVisible = true;
    private boolean mDisposed;
    private Entity mParent;
    private final List<Entity> mChildren = new ArrayList<>();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
    private final List<IEntityModifier> mEntityModifiers = new ArrayList<>();

    public Entity() {
    }

    public Entity(final float pX, final float pY) {
        this(pX, pY, 0, 0);
    }

    public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(final float pScale) {
        mScale = pScale;
    }

    public void setAlpha(final float pAlpha) {
        mAlpha = pAlpha;
    }

    public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
        mAnchorCenterX = pAnchorCenterX;
        mAnchorCenterY = pAnchorCenterY;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(final boolean pVisible) {
        mVisible = pVisible;
    }

    public void dispose() {
        if (mDisposed) {
            throw new IllegalStateException("Entity already disposed");
        }
        mDisposed = true;
    }

    public int getChildCount() {
        return mChildren.size();
    }

    /**
     * Attaching an entity that already has a parent is not refused here: the entity joins this
     * list and also stays in its old parent's list. AndEngine throws an IllegalStateException for
     * such a child.
     */
    public void attachChild(final Entity pEntity) {
        pEntity.mParent = this;
        mChildren.add(pEntity);
    }

    public boolean detachSelf() {
        if (mParent == null) {
            return false;
        }
        mParent.mChildren.remove(this);
        mParent = null;
        return true;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void unregisterEntityModifier(final IEntityModifier pEntityModifier) {
        mEntityModifiers.remove(pEntityModifier);
    }

    public void onUpdate(final float pSecondsElapsed) {
        for (final IUpdateHandler updateHandler : new ArrayList<>(mUpdateHandlers)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        for (final IEntityModifier entityModifier : new ArrayList<>(mEntityModifiers)) {
            entityModifier.onUpdate(pSecondsElapsed, this);
            if (entityModifier.isFinished()) {
                mEntityModifiers.remove(entityModifier);
            }
        }
        for (final Entity child : new ArrayList<>(mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    /** The centre's place in the scene: a child's position counts from its parent's bottom-left corner. */
    private float[] getSceneCenter() {
        if (mParent == null) {
            return new float[] { mX, mY };
        }
        final float[] parent = mParent.getSceneCenter();
        // The parent's scale is left out when a child is placed here, so scaling a parent neither
        // moves nor spreads its children. AndEngine composes every ancestor's full transformation,
        // scale included.
        return new float[] { parent[0] - mParent.mWidth * mParent.mAnchorCenterX + mX, parent[1] - mParent.mHeight * mParent.mAnchorCenterY + mY };
    }

    public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
        final float[] center = getSceneCenter();
        return new float[] { (pX - center[0]) / mScale + mWidth * mAnchorCenterX, (pY - center[1]) / mScale + mHeight * mAnchorCenterY };
    }

    public boolean contains(final float pX, final float pY) {
        final float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }
}

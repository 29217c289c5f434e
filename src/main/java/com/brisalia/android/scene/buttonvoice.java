/*
 * Animated sprite whose displayed frame is picked by tile index and which carries an integer
 * choice value that other code sets and reads back.
 */
package com.brisalia.android.scene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class buttonvoice extends AnimatedSprite {

    /**
     * Stays 0 until setChoise is called; the sprite itself never reads it.
     */
    private int choise;

	public buttonvoice(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom)  {
		super(pX, pY, pTiledTextureRegion, vbom);

	}
    public buttonvoice(float pX, float pY, float wX,float hY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom)  {
        super(pX, pY,wX,hY, pTiledTextureRegion, vbom);

    }


    public void setTile(int i){

		  setCurrentTileIndex(i);

	}

    public void setChoise(int i){

        choise = i;

        }

    public int getChoise(){

        return choise;

        }



}

/* Stand-in for AndEngine, which no registry here serves: a touchable menu item with an id. */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.scene.ITouchArea;

public interface IMenuItem extends ITouchArea {
    int getID();
}

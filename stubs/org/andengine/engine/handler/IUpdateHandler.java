/* Stand-in for AndEngine, which no registry here serves: called on every engine tick. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);
}

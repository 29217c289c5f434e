package com.brisalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.brisalia.android.scene.MicrophoneScene;

import org.andengine.entity.Entity;
import org.junit.Test;

public class ScrollTest extends AppTest {

    @Test
    public void flingScrollsTheButtonsUntilTheirBound() throws Exception {
        MicrophoneScene scene = startApp();
        record(new Tone(440, 4410));
        Entity buttons = field(scene, "mWrappermenu");
        assertEquals(-538, buttons.getY(), 0.01);

        // Between the button columns, so no effect is played. Momentum depends on the real time
        // between moves, so a second fling makes sure that a slow machine reaches the bound too.
        fling(100, 600);
        assertTrue(buttons.getY() > -500);
        fling(100, 600);
        assertEquals(60, buttons.getY(), 0.01);
        fling(600, 100);
        fling(600, 100);
        assertEquals(-540, buttons.getY(), 0.01);
    }

    private void fling(float fromY, float toY) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, 165, fromY);
        for (int step = 1; step <= 6; step++) {
            Thread.sleep(10);
            touch(MotionEvent.ACTION_MOVE, 165, fromY + (toY - fromY) * step / 6);
        }
        touch(MotionEvent.ACTION_UP, 165, toY);
        idle(3000);
    }
}

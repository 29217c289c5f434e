/*
 * Starts the activity directly and checks both screens. The splash is current right after setup.
 * After 2.5 s of looper time, beyond the 2 s splash timer, the microphone scene shows its start
 * texts and holds 21 hidden effect buttons.
 */
package com.brisalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brisalia.android.resources.SceneManager;
import com.brisalia.android.scene.MicrophoneScene;
import com.brisalia.android.scene.SplashScene;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void splashThenMicrophoneScreen() throws Exception {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The splash must already be current before any looper time has been idled.
        assertTrue(SceneManager.getIstance().getCurrentScene() instanceof SplashScene);

        idle(2500);
        MicrophoneScene scene = (MicrophoneScene) SceneManager.getIstance().getCurrentScene();
        assertEquals("Touch to Record", this.<Text>field(scene, "touchText").getText().toString());
        assertEquals("00:00", this.<Text>field(scene, "scoreText").getText().toString());
        Entity buttons = field(scene, "mWrappermenu");
        // One button for each entry of VoiceFile's effect table.
        assertEquals(21, buttons.getChildCount());
        assertFalse(buttons.isVisible());
    }
}

package com.brisalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import com.brisalia.android.scene.MicrophoneScene;

import java.io.File;

import org.andengine.entity.Entity;
import org.junit.Test;

public class ShareTest extends AppTest {

    @Test
    public void shareStartsTheChooserAndBackOrExitCloseTheMenu() throws Exception {
        MicrophoneScene scene = startApp();
        record(new Tone(440, 4410));
        Entity dim = field(scene, "blackUnderMenu");
        longPress(90, 367);
        assertTrue(scene.hasChildScene());
        assertTrue(dim.isVisible());

        tap(240, 614);
        // Takes the next intent the activity started; the chooser wraps the share intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Compared as files, so only the path the stream uri names matters.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "voiceChange.wav"), new File(stream.getPath()));

        // Back goes through GameActivity.onKeyDown to the current scene, which here closes the
        // child menu.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(scene.hasChildScene());
        assertFalse(dim.isVisible());

        longPress(90, 367);
        assertTrue(scene.hasChildScene());
        tap(240, 189);
        assertFalse(scene.hasChildScene());
        assertFalse(dim.isVisible());

        // Exit disposes the menu, so the scene takes a second menu and Exit.
        longPress(90, 367);
        tap(240, 189);
        assertFalse(scene.hasChildScene());
    }
}

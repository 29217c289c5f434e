/*
 * Registers an in-memory media provider, records a short tone and long-presses an effect button to
 * open the menu, then taps Ringtone and Alarm in turn. Each tap must show its toast and leave a
 * byte-for-byte copy of voiceChange.wav in the ringtones folder. It must keep a single MediaStore
 * row for that copy with the matching flags, and point the system default at that row's uri.
 */
package com.brisalia.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import com.brisalia.android.scene.MicrophoneScene;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import host.MediaProvider;

public class RingtoneTest extends AppTest {

    @Test
    public void ringtoneThenAlarmMarkTheCopyAndSetTheDefaults() throws Exception {
        // Registered before the app starts, so the app's inserts and queries on the "media"
        // authority reach this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MicrophoneScene scene = startApp();
        record(new Tone(440, 4410));
        // A long press on the button that a tap would play opens the menu as a child scene
        // instead.
        longPress(90, 367);
        waitFor(() -> field(scene, "myPlayer") != null);
        assertTrue(scene.hasChildScene());

        tap(240, 507);
        assertEquals("Ok, Ringtone Completed", ShadowToast.getTextOfLatestToast());
        File copy = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/Voice Prank.wav");
        assertArrayEquals(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "voiceChange.wav").toPath()),
                Files.readAllBytes(copy.toPath()));
        assertEquals(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE), onlyRow(copy, "1", "0"));

        tap(240, 400);
        assertEquals("Ok, Alarm Completed", ShadowToast.getTextOfLatestToast());
        // After the alarm choice the row still has is_ringtone 1 and is still the only row, so the
        // second choice updates or replaces the row rather than adding one.
        assertEquals(Settings.System.getString(activity.getContentResolver(), Settings.System.ALARM_ALERT), onlyRow(copy, "1", "1"));
    }

    /** Checks the one MediaStore row of the copy and its flags; returns the row's uri. */
    private String onlyRow(File copy, String isRingtone, String isAlarm) {
        Uri media = MediaStore.Audio.Media.getContentUriForPath(copy.getPath());
        try (Cursor row = activity.getContentResolver().query(media, new String[] {"_id", "_data", "is_ringtone", "is_alarm"}, null, null, null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(copy.getPath(), row.getString(1));
            assertEquals(isRingtone, row.getString(2));
            assertEquals(isAlarm, row.getString(3));
            // The row's uri is the media content uri plus the row id, the form the system setting
            // holds.
            return media + "/" + row.getString(0);
        }
    }
}

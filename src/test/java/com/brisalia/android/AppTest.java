package com.brisalia.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brisalia.android.resources.SceneManager;
import com.brisalia.android.scene.MicrophoneScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts GameActivity under Robolectric and drives it as a person would: touches on its view, in
 * scene units (480 × 800, y up), and time on the main looper. SceneManager keeps the first
 * engine for the process, so each test class that starts the app runs in its own JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected GameActivity activity;
    private long downTime;

    protected MicrophoneScene startApp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle(2500);
        return (MicrophoneScene) SceneManager.getIstance().getCurrentScene();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected void touch(int action, float sceneX, float sceneY) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action,
                sceneX / 480 * view.getWidth(), (1 - sceneY / 800) * view.getHeight(), 0));
    }

    protected void tap(float sceneX, float sceneY) {
        touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
        touch(MotionEvent.ACTION_UP, sceneX, sceneY);
    }

    /** Touches the microphone, lets the source's samples be read, touches it again. */
    protected void record(Tone tone) throws InterruptedException {
        ShadowAudioRecord.setSource(tone);
        tap(240, 400);
        waitFor(tone::isRead);
        idle(1000);
        tap(240, 400);
        idle(1100);
    }

    /** A press of over 900 ms (by the real clock, which the scene reads) that stays in place. */
    protected void longPress(float sceneX, float sceneY) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
        Thread.sleep(950);
        touch(MotionEvent.ACTION_MOVE, sceneX + 2, sceneY);
        touch(MotionEvent.ACTION_UP, sceneX + 2, sceneY);
    }

    /** Runs the main looper until the condition holds (background work posts to it), for up to 20 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

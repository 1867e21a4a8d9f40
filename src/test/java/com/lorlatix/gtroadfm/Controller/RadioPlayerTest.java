/*
 * Tests RadioPlayer against a fake stream. Background work is held in a paused executor and the
 * media player is Robolectric's shadow, so each test steps preparation by hand. Each test then
 * checks the button, the progress view and the player state. RadioPlayer keeps state in static
 * fields, which setUp resets before every test.
 */
package com.lorlatix.gtroadfm.Controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorlatix.gtroadfm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RadioPlayerTest {

    PausedExecutorService tasks = new PausedExecutorService();
    static final DataSource STREAM = DataSource.toDataSource("https://s3.radio.co/s4137c52f5/listen");

    @Before
    public void setUp() {
        RadioPlayer.started = false;
        RadioPlayer.mediaPlayer = null;
        // AsyncTask work now runs only when tasks.runAll() is called.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // Registers the stream with a 60000 ms duration and a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(STREAM, new ShadowMediaPlayer.MediaInfo(60000, 100));
    }

    /**
     * Inflates a detached copy of the main layout, wires a new RadioPlayer to it and returns that
     * copy's stream button.
     */
    static Button play() {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_main, null);
        new RadioPlayer(view);
        return view.findViewById(R.id.stream_btn);
    }

    @Test
    public void playPreparesThenPlaysAndPauseReleases() {
        Button button = play();
        View progress = button.getRootView().findViewById(R.id.stream_progress);
        button.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertFalse(button.isEnabled());

        tasks.runAll();
        // Advances the main looper past the 100 ms preparation delay so that work posted by the
        // background task runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MediaPlayer player = RadioPlayer.mediaPlayer;
        assertTrue(player.isPlaying());
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertEquals("Pause", button.getText().toString());
        // A fresh view also reads "Pause", since the playing state is static and shared.
        assertEquals("Pause", play().getText().toString());

        button.performClick();
        // Pausing releases the player, so a later play builds a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals("Play", button.getText().toString());
    }

    @Test
    public void failedSourceHidesProgressAndAllowsRetry() {
        // Setting this data source now throws, so preparation fails; the UI must become clickable
        // again and no player may be kept.
        ShadowMediaPlayer.addException(STREAM, new IOException());
        Button button = play();
        button.performClick();
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, button.getRootView().findViewById(R.id.stream_progress).getVisibility());
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertNull(RadioPlayer.mediaPlayer);
    }
}

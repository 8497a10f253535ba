/*
 * Tests the lesson player screen. A stored lesson plays, pauses and seeks, with the time labels
 * and seek bar following. Pressing play on a lesson with no file downloads it from the local HTTPS
 * server, and the download button asks for internet when offline. openLesson builds the
 * ContentLesson intent by hand with the extras a level row sends.
 */
package fenvovex.learnenglishvialistening;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import fenvovex.learnenglishvialistening.activity.ContentLesson;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LessonAudioTest extends AppTestBase {

    /** Opens level 1's first lesson as its row does. */
    private static ContentLesson openLesson() {
        startMain();
        // All extras are strings; in these tests lesson 1 of level 1 uses 6001.mp3.
        Intent intent = new Intent(Robolectric.setupActivity(Activity.class), ContentLesson.class)
                .putExtra("lesson", "1").putExtra("level", "1").putExtra("title", "At the Bakery");
        ContentLesson lesson = Robolectric.buildActivity(ContentLesson.class, intent).setup().get();
        idle();
        return lesson;
    }

    private static int background(ContentLesson lesson, int id) {
        Drawable drawable = lesson.findViewById(id).getBackground();
        // Identifies a background by the resource id it was created from.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void downloadedLessonPlaysPausesAndSeeks() throws Exception {
        File audio = new File(DATA_DIR, "6001.mp3");
        Files.write(audio.toPath(), new byte[1]);
        // 125500 ms is 2 minutes 5.5 seconds, so the end label reads 2:05 with the half second
        // dropped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(125500, 0));
        ContentLesson lesson = openLesson();
        assertEquals(R.drawable.ic_download, background(lesson, R.id.ib_playaudio_downloadSong));

        lesson.findViewById(R.id.ib_playaudio_play).performClick();
        assertEquals(R.drawable.ic_pause, background(lesson, R.id.ib_playaudio_play));
        SeekBar bar = lesson.findViewById(R.id.seekBar_playaudio);
        // Progress 50 is half the bar. setProgress does not call onStopTrackingTouch, and the seek
        // happens there, so the test calls it directly.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        TextView currentTime = lesson.findViewById(R.id.tv_playaudio_currenttime);
        // The 2500 ms of looper time plays on from the seek point; the labels and bar then show
        // 1:04 and 51.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("1:04", currentTime.getText().toString());
        assertEquals("2:05", ((TextView) lesson.findViewById(R.id.tv_playaudio_endtime)).getText().toString());
        assertEquals(51, bar.getProgress());

        lesson.findViewById(R.id.ib_playaudio_play).performClick();
        assertEquals(R.drawable.ic_play, background(lesson, R.id.ib_playaudio_play));
        // While paused, 2000 more milliseconds leave the current time unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("1:04", currentTime.getText().toString());
        // For a lesson whose file is already stored, the download button only reports success,
        // quoting the lesson title.
        lesson.findViewById(R.id.ib_playaudio_downloadSong).performClick();
        assertEquals("\"At the Bakery\" is download successfull !", lastToast());
    }

    @Test
    public void playOnALessonNotDownloadedFetchesIt() throws Exception {
        byte[] audio = {7, 7, 7};
        serve("6001.mp3", audio);
        ContentLesson lesson = openLesson();
        // ic_notdownload marks a lesson with no stored file.
        assertEquals(R.drawable.ic_notdownload, background(lesson, R.id.ib_playaudio_downloadSong));
        lesson.findViewById(R.id.ib_playaudio_play).performClick();
        await(() -> "Download complete!".equals(lastToast()));
        // Identical bytes show the served file was saved unchanged under the lesson's name.
        assertArrayEquals(audio, Files.readAllBytes(new File(DATA_DIR, "6001.mp3").toPath()));
        assertEquals(R.drawable.ic_download, background(lesson, R.id.ib_playaudio_downloadSong));
    }

    @Test
    public void downloadOfflineAsksForInternet() {
        ContentLesson lesson = openLesson();
        // Clearing the active network takes the device offline.
        shadowOf((ConnectivityManager) lesson.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        lesson.findViewById(R.id.ib_playaudio_downloadSong).performClick();
        assertEquals("Please Check Your Intenet !", lastToast());
        // Offline, the download button writes no file.
        assertFalse(new File(DATA_DIR, "6001.mp3").exists());
    }
}

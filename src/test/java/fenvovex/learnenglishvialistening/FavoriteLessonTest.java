/*
 * Tests the favourite lessons screen. Lessons are starred directly in the database and the drawer
 * opens the favourites fragment; tapping a row plays its stored audio, highlights the row and
 * shows the lesson text, and the next row follows when a track ends. A create listener records
 * every MediaPlayer so the test can reach the one the fragment made. download writes a one-byte
 * file and registers media info for it so Robolectric's player can prepare it. Cases cover a
 * missing file, pause and resume, downloading the current lesson, a scrolled list and an empty
 * list.
 */
package fenvovex.learnenglishvialistening;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fenvovex.learnenglishvialistening.activity.MainActivity;
import fenvovex.learnenglishvialistening.database.LessonDbAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavoriteLessonTest extends AppTestBase {
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity main;

    @Before
    public void starLessons() {
        // This replaces the base class's listener, so it has to set the ASSERT behaviour itself as
        // well.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(player);
        });
        main = startMain();
    }

    private ListView openFavourites(int... starred) {
        LessonDbAdapter db = new LessonDbAdapter(main).open();
        // The favourite flag is the string "1". Flags stay in the database, so a second call adds
        // to the lessons starred earlier.
        for (int id : starred) db.updateFavorite(id, "1");
        db.close();
        tapDrawerItem(main, "Favorite lessons");
        // Advances the main looper clock by 50 ms so posts delayed while the fragment opens also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return main.findViewById(R.id.lv_favoritelesson);
    }

    private static void download(String name) throws Exception {
        File audio = new File(DATA_DIR, name);
        // One byte is enough for the file to exist; the player uses the registered MediaInfo, 3000
        // ms long with no preparation delay.
        Files.write(audio.toPath(), new byte[1]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private String shownText() {
        return ((TextView) main.findViewById(R.id.tv_favoritelesson_content)).getText().toString();
    }

    private static int rowColour(ListView list, int position) {
        // The background must be a ColorDrawable, and position counts visible children, not
        // adapter rows.
        return ((ColorDrawable) list.getChildAt(position).getBackground()).getColor();
    }

    @Test
    public void starredLessonsPlayOneAfterAnother() throws Exception {
        download("6001.mp3");
        download("1001.mp3");
        ListView list = openFavourites(1, 3);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals("List Play", shadowOf(shadowOf(tabs).getSpecByTag("t1")).getIndicatorLabel());
        assertEquals("Content", shadowOf(shadowOf(tabs).getSpecByTag("t2")).getIndicatorLabel());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2.1", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.tv_each_level_listview_item_lesson)).getText());

        // The most recently created player belongs to the fragment that was just opened.
        MediaPlayer player = players.get(players.size() - 1);
        tapRow(list, 0);
        assertTrue(player.isPlaying());
        assertEquals("Good morning. I would like some bread, please.\n\nHere you are. That is two dollars.\n\n"
                + "Thank you. Have a nice day.", shownText());
        int primary = main.getResources().getColor(R.color.colorPrimary);
        assertEquals(primary, rowColour(list, 0));

        // Calling the completion listener stands in for the track ending. The fragment must then
        // play the next row, show its text and move the highlight.
        shadowOf(player).invokeCompletionListener();
        assertTrue(player.isPlaying());
        assertTrue(shownText().startsWith("It is raining today."));
        assertEquals(primary, rowColour(list, 1));
        assertEquals(main.getResources().getColor(R.color.white), rowColour(list, 0));
    }

    @Test
    public void lessonNotDownloadedAsksForTheDownloadAndStillShowsItsText() {
        ListView list = openFavourites(2);
        tapRow(list, 0);
        assertEquals("Please download file before play !", lastToast());
        assertTrue(shownText().startsWith("I have a small family."));
        // The player exists but must not start when the lesson's file is missing.
        assertFalse(players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void playButtonPausesTheCurrentTrackAndDownloadFetchesTheCurrentLesson() throws Exception {
        download("1001.mp3");
        ListView list = openFavourites(2, 3);
        MediaPlayer player = players.get(players.size() - 1);
        tapRow(list, 1);
        // The first click pauses the track the row tap started, and the second click resumes it.
        main.findViewById(R.id.ib_playaudio_play).performClick();
        assertFalse(player.isPlaying());
        main.findViewById(R.id.ib_playaudio_play).performClick();
        assertTrue(player.isPlaying());

        // Lessons 2 and 3 are still starred from above, so starring 1 gives three rows. Finishing
        // lesson 1's 6001.mp3 makes the next row current, and its 6002.mp3 is fetched by the
        // download button from the local HTTPS server.
        serve("6002.mp3", new byte[]{2});
        download("6001.mp3");
        list = openFavourites(1);
        tapRow(list, 0);
        shadowOf(players.get(players.size() - 1)).invokeCompletionListener();
        main.findViewById(R.id.ib_playaudio_downloadSong).performClick();
        await(() -> "Download complete!".equals(lastToast()));
        assertTrue(new File(DATA_DIR, "6002.mp3").exists());
    }

    @Test
    public void scrolledListHighlightsTheTappedRow() throws Exception {
        download("5002.mp3");
        // Twelve rows do not all fit on screen, so row 11 is only laid out after setSelection
        // scrolls to it.
        ListView list = openFavourites(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        list.setSelection(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        tapRow(list, 11);
        // Children are indexed from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition.
        assertEquals(main.getResources().getColor(R.color.colorPrimary), rowColour(list, 11 - list.getFirstVisiblePosition()));
    }

    @Test
    public void noFavouritesGiveAnEmptyList() {
        // With nothing starred the fragment sets no adapter, and pressing play afterwards must
        // still not throw.
        assertNull(openFavourites().getAdapter());
        main.findViewById(R.id.ib_playaudio_play).performClick();
    }
}

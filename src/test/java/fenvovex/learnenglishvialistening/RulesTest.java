/*
 * Rule tests for the app's helpers: how AudioItem names its local audio file and mirror URL from a
 * level and an item number, how TimeFormatter turns milliseconds into text and progress, how
 * HtmlBuilder and ReadingPlayer turn the -enter- markers of a lesson script into paragraphs or
 * line breaks, and what the LessonDbAdapter queries and updates return. The database tests run
 * against a Robolectric activity, and each one starts from an empty lesson table.
 */
package fenvovex.learnenglishvialistening;

import android.app.Activity;
import android.database.Cursor;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import fenvovex.learnenglishvialistening.database.LessonDbAdapter;
import fenvovex.learnenglishvialistening.media.HtmlBuilder;
import fenvovex.learnenglishvialistening.media.ReadingPlayer;
import fenvovex.learnenglishvialistening.media.TimeFormatter;
import fenvovex.learnenglishvialistening.model.AudioItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTestBase {

    /**
     * The asserted paths depend on both the level and the item number, so every item here is built
     * through this helper.
     */
    private static AudioItem item(String level, String number) {
        AudioItem item = new AudioItem();
        item.setLevel(level);
        item.selectItem(number);
        return item;
    }

    @Test
    public void audioFilesAreNamedFromLevelAndItem() {
        // The file name is a level prefix followed by the item padded to three digits: level 1
        // gives 6, so item 5 is 6005; level 3 gives 2, so item 12 is 2012; level 6 gives 5, so
        // item 1 is 5001.
        assertEquals("/sdcard/LearnEnglishViaListening/6005.mp3", item("1", "5").getLocalPath());
        assertEquals("https://mirror.example/LearnEnglishViaListening/Audio/2012.mp3", item("3", "12").getMirrorUrl());
        assertEquals("/sdcard/LearnEnglishViaListening/5001.mp3", item("6", "1").getLocalPath());
        // On read-only storage the local path stops at the folder, with no file name, but the
        // mirror URL is still built in full: level 2 gives 1, so item 3 is 1003.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        AudioItem readOnly = item("2", "3");
        assertEquals("/sdcard/LearnEnglishViaListening/", readOnly.getLocalPath());
        assertEquals("https://mirror.example/LearnEnglishViaListening/Audio/1003.mp3", readOnly.getMirrorUrl());
    }

    @Test
    public void timesAndProgressAreWholeSeconds() {
        TimeFormatter time = new TimeFormatter();
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s; hours and minutes are not padded, seconds
        // always take two digits, and the hour part appears only when it is not zero.
        assertEquals("1:2:05", time.formatTime(3725000));
        assertEquals("1:05", time.formatTime(65000));
        // 9999 ms gives 0:09, so part-seconds are dropped, not rounded.
        assertEquals("0:09", time.formatTime(9999));
        // The duration is cut to whole seconds first: 125500 ms gives 125 s, half of that is 62 s,
        // so the position is 62000, not 62750.
        assertEquals(62000, time.positionFromProgress(50, 125500));
        // 62 of 125 whole seconds is 49.6 percent, cut down to 49.
        assertEquals(49, time.progressPercent(62000, 125500));
        // A duration under one second has zero whole seconds, and the result must be 0 rather than
        // a division error.
        assertEquals(0, time.progressPercent(500, 900));
    }

    @Test
    public void scriptMarkersBecomeParagraphsOrSpaces() {
        // A marker after a sentence end closes the paragraph and keeps the mark plus one space,
        // whatever spaces came before it (A. , B? , D. ); after any other text it becomes a space,
        // so C -enter-D gives C  D.
        String html = new HtmlBuilder().build("A.  -enter-B? -enter-C -enter-D.-enter-E");
        assertTrue(html.startsWith("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head></head><body>"
                + "<div align=\"justify\" style=\"font-size:15px\">"));
        assertTrue(html.endsWith("<p>A. </p><p>B? </p><p>C  D. </p><p>E</p></body></html>"));
    }

    @Test
    public void readingTextBreaksAtSentenceEnds() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LessonDbAdapter db = new LessonDbAdapter(activity).open();
        long id = db.insertLesson("1", "1", "Title", "Hi!   -enter- Yes? -enter-No. -enter-so -enter-on");
        db.close();
        ReadingPlayer player = new ReadingPlayer(activity);
        TextView text = new TextView(activity);
        player.setTextView(text);
        AudioItem lesson = new AudioItem();
        // loadText finds the script by the item's unit, so the unit is set to the id of the row
        // just inserted.
        lesson.setUnit((int) id);
        player.loadText(lesson);
        // A sentence end, any spaces and a marker become a blank line (Hi!, Yes?, No.); spaces
        // after the marker stay, giving the leading space before Yes?; after so the marker becomes
        // a space, giving so  on.
        assertEquals("Hi!\n\n Yes?\n\nNo.\n\nso  on", text.getText().toString());
    }

    @Test
    public void lessonTableQueriesAndUpdates() {
        LessonDbAdapter db = new LessonDbAdapter(Robolectric.setupActivity(Activity.class)).open();
        // The table starts empty, so these three rows are the only ones and the counts below are
        // exact.
        long first = db.insertLesson("2", "1", "One", "Text one");
        long second = db.insertLesson("2", "2", "Two", "Text two");
        db.insertLesson("3", "1", "Three", "Text three");
        assertEquals(3, db.getAllLessons().getCount());
        // The cursor comes back already on its first row: column 3 is the title and column 5 the
        // favourite flag, which starts at 0.
        Cursor level = db.getLessonsByLevel("2");
        assertEquals(2, level.getCount());
        assertEquals("One", level.getString(3));
        assertEquals("0", level.getString(5));
        // This matches the second argument of insertLesson: One and Three both use 1, while their
        // levels differ.
        assertEquals(2, db.getLessonsByName("1").getCount());
        // Every row starts with favourite 0, so nothing matches 1 yet.
        assertEquals(0, db.getFavoriteLessons("1").getCount());

        // updateFavorite reports whether a row changed: true for an existing id, false for 99,
        // which no row has.
        assertTrue(db.updateFavorite((int) second, "1"));
        assertFalse(db.updateFavorite(99, "1"));
        Cursor favourites = db.getFavoriteLessons("1");
        assertEquals(1, favourites.getCount());
        assertEquals("Two", favourites.getString(3));
        // updatePlayList sets a separate column, so lesson One shows in the play list while only
        // Two is a favourite.
        assertTrue(db.updatePlayList(first, "1"));
        assertEquals("One", db.getPlayListLessons("1").getString(3));

        // A delete reports success only while the row exists; afterwards getLessonById gives an
        // empty cursor, which is after last, and the other row keeps its text in column 4.
        assertTrue(db.deleteLesson(first));
        assertFalse(db.deleteLesson(first));
        assertTrue(db.getLessonById(first).isAfterLast());
        assertEquals("Text two", db.getLessonById(second).getString(4));
        db.close();
    }
}

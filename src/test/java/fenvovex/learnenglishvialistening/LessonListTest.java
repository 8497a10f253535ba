/*
 * Tests a level's lesson list. It covers row text and icons, the up button, and toggling the
 * favourite star in the database. It also covers downloading a row's audio from the local HTTPS
 * server, with its permission request, progress dialog and refreshed icon. Error toasts appear
 * when the file is not served or there is no network. Opening a lesson shows its script as HTML,
 * and returning refreshes the row. Rows are built fresh from the adapter, so their icons show what
 * the adapter would draw now.
 */
package fenvovex.learnenglishvialistening;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import fenvovex.learnenglishvialistening.activity.ContentLesson;
import fenvovex.learnenglishvialistening.activity.EachLevel;
import fenvovex.learnenglishvialistening.database.LessonDbAdapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LessonListTest extends AppTestBase {

    private static View row(EachLevel level, int position) {
        ListView list = level.findViewById(R.id.lv_each_level);
        // Each call makes a new view, so it reflects the adapter's data at that moment rather than
        // the row on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static int image(View row, int id) {
        // Identifies the icon by the drawable resource it was created from.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void levelListsItsLessonsAndUpCloses() {
        EachLevel level = openLevel(startMain(), 3);
        assertEquals("Lesson 3", level.getActionBar().getTitle().toString());
        ListView list = level.findViewById(R.id.lv_each_level);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(level, 0);
        assertEquals("1", text(first, R.id.tv_each_level_listview_item_lesson));
        assertEquals("Weekend Plans", text(first, R.id.tv_each_level_listview_item_title));
        // ic_start_boder is the unstarred icon and ic_notdownload means no stored file.
        assertEquals(R.drawable.ic_start_boder, image(first, R.id.iv_each_level_listview_item_favorite));
        assertEquals(R.drawable.ic_notdownload, image(first, R.id.iv_each_level_listview_item_download));
        shadowOf(level).clickMenuItem(android.R.id.home);
        assertTrue(level.isFinishing());
    }

    @Test
    public void starFlipsTheFavouriteFlag() {
        EachLevel level = openLevel(startMain(), 2);
        LessonDbAdapter db = new LessonDbAdapter(level);
        row(level, 1).findViewById(R.id.iv_each_level_listview_item_favorite).performClick();
        // Column 5 of the lesson record holds the favourite flag as "1" or "0"; lesson id 4 is
        // level 2's second row.
        assertEquals("1", db.open().getLessonById(4).getString(5));
        // The adapter is closed after each read and reopened for the next one.
        db.close();
        assertEquals(R.drawable.ic_start, image(row(level, 1), R.id.iv_each_level_listview_item_favorite));
        row(level, 1).findViewById(R.id.iv_each_level_listview_item_favorite).performClick();
        assertEquals("0", db.open().getLessonById(4).getString(5));
        db.close();
        assertEquals(R.drawable.ic_start_boder, image(row(level, 1), R.id.iv_each_level_listview_item_favorite));
    }

    @Test
    public void rowDownloadFetchesTheLessonFromTheMirror() throws Exception {
        byte[] audio = {1, 2, 3, 4, 5};
        serve("1002.mp3", audio);
        EachLevel level = openLevel(startMain(), 2);
        row(level, 1).findViewById(R.id.iv_each_level_listview_item_download).performClick();
        // The click requests both storage permissions. Robolectric only records the request, and
        // the download goes ahead without a grant result.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(level).getLastRequestedPermission().requestedPermissions);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        await(() -> "Download complete!".equals(lastToast()));
        assertArrayEquals(audio, Files.readAllBytes(new File(DATA_DIR, "1002.mp3").toPath()));
        idle();
        ListView shown = level.findViewById(R.id.lv_each_level);
        // This checks the on-screen child, so the list must have redrawn after the download. Row 0
        // keeps ic_notdownload because only 1002.mp3 was served.
        assertEquals(R.drawable.ic_download, image(shown.getChildAt(1), R.id.iv_each_level_listview_item_download));
        assertEquals(R.drawable.ic_notdownload, image(row(level, 0), R.id.iv_each_level_listview_item_download));
        // Clicking download on a lesson already stored only shows the success toast in this
        // screen's wording.
        row(level, 1).findViewById(R.id.iv_each_level_listview_item_download).performClick();
        assertEquals("Bài \"The Bus Stop\" đã được download thành công !", lastToast());
    }

    @Test
    public void rowDownloadErrorsAreShown() throws Exception {
        // The server does not have 6001.mp3, so the download ends with the "will updating" toast
        // and leaves no file and no changed icon.
        serve("other.mp3", new byte[1]);
        EachLevel level = openLevel(startMain(), 1);
        row(level, 0).findViewById(R.id.iv_each_level_listview_item_download).performClick();
        await(() -> "Audio file will updating !".equals(lastToast()));
        assertFalse(new File(DATA_DIR, "6001.mp3").exists());
        assertEquals(R.drawable.ic_notdownload, image(row(level, 0), R.id.iv_each_level_listview_item_download));

        // Offline, the row's download reports the missing connection and keeps the not-downloaded
        // icon.
        shadowOf((ConnectivityManager) level.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(level, 1).findViewById(R.id.iv_each_level_listview_item_download).performClick();
        assertEquals("Vui lòng kết nối Internet !", lastToast());
        assertEquals(R.drawable.ic_notdownload, image(row(level, 1), R.id.iv_each_level_listview_item_download));
    }

    @Test
    public void lessonShowsItsScriptAndRefreshesTheRowOnReturn() throws Exception {
        EachLevel level = openLevel(startMain(), 1);
        tapRow(level.findViewById(R.id.lv_each_level), 1);
        ContentLesson lesson = open(ContentLesson.class, level);
        assertEquals("My Family", lesson.getActionBar().getTitle().toString());
        WebView script = lesson.findViewById(R.id.wvContentLesson);
        // The script is handed over through loadData rather than a URL, so getLastLoadData holds
        // its markup.
        String html = shadowOf(script).getLastLoadData().data;
        assertTrue(html.contains("<p>I have a small family. </p><p>My mother is a teacher and my father is a cook. </p>"
                + "<p>I have one sister. Her name is Anna.</p>"));
        shadowOf(lesson).clickMenuItem(android.R.id.home);
        assertTrue(lesson.isFinishing());

        // The level opened the lesson for a result. A file written while the lesson was open,
        // followed by delivering RESULT_OK, shows the level refreshing its rows on return.
        Files.write(new File(DATA_DIR, "6002.mp3").toPath(), new byte[1]);
        shadowOf(level).receiveResult(shadowOf(level).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(R.drawable.ic_download, image(row(level, 1), R.id.iv_each_level_listview_item_download));
    }
}

/*
 * Tests the main screen. It covers the toolbar with its drawer icon and menu, the six level rows
 * with their icons and the ad banner. It checks the lesson database is set up on launch and the
 * data folder is created. The drawer opens, swaps fragments and closes on back. The Share entry
 * opens the store link. The Info entry downloads its page from the local HTTPS server, or asks for
 * internet when the page cannot be fetched and no copy exists.
 */
package fenvovex.learnenglishvialistening;

import android.content.Intent;
import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.widget.DrawerLayout;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import fenvovex.learnenglishvialistening.activity.MainActivity;
import fenvovex.learnenglishvialistening.database.LessonDbAdapter;
import fenvovex.learnenglishvialistening.fragment.FavoriteLessonFragment;
import fenvovex.learnenglishvialistening.fragment.InfoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsToolbarLevelsBannerAndCopiesTheDatabase() {
        MainActivity main = startMain();
        android.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        ListView levels = main.findViewById(R.id.lv_all_lesson);
        assertEquals(6, levels.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            View row = levels.getAdapter().getView(i, null, levels);
            assertTrue(((TextView) row.findViewById(R.id.tv_all_lesson_listview_item)).getText().toString()
                    .startsWith("Level " + (i + 1) + ": "));
            // R.drawable.level_1 + i only works while the six level drawables have consecutive
            // resource ids.
            assertEquals(R.drawable.level_1 + i, shadowOf(((ImageView) row.findViewById(R.id.iv_alllesson)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("Level 6: Master", levels.getAdapter().getItem(5));
        assertNotNull(main.findViewById(R.id.rl_adview));
        // The database file exists after start, and level 6 holds two lessons in it.
        assertTrue(main.getDatabasePath("LearnEnglishViaListening").isFile());
        assertTrue(DATA_DIR.isDirectory());
        LessonDbAdapter db = new LessonDbAdapter(main).open();
        Cursor lessons = db.getLessonsByLevel("6");
        assertEquals(2, lessons.getCount());
        db.close();
    }

    @Test
    public void drawerOpensSwapsFragmentsAndClosesOnBack() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        LinearLayout nav = main.findViewById(R.id.nav_view);
        // No row is titled "none", so this only opens the drawer.
        tapDrawerItem(main, "none");
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals(4, nav.getChildCount());
        tapDrawerItem(main, "Favorite lessons");
        assertTrue(main.getFragmentManager().findFragmentById(R.id.rlContentMain) instanceof FavoriteLessonFragment);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        tapDrawerItem(main, "none");
        // The first back closes the open drawer without finishing; the second finishes the
        // activity.
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionsMenuShowsOnToolbar() {
        MainActivity main = startMain();
        android.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));
    }

    @Test
    public void shareOpensTheStorePage() {
        MainActivity main = startMain();
        tapDrawerItem(main, "Share");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=fenvovex.learnenglishvialistening", intent.getDataString());
    }

    @Test
    public void infoShowsThePageFromTheSite() throws Exception {
        serve("notification.html", "<p>News</p>".getBytes(StandardCharsets.UTF_8));
        MainActivity main = startMain();
        tapDrawerItem(main, "Info");
        assertTrue(main.getFragmentManager().findFragmentById(R.id.rlContentMain) instanceof InfoFragment);
        WebView page = main.findViewById(R.id.wvInfo);
        // Waits for the download to finish; the WebView loads the saved local copy, not the site
        // URL.
        await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("file:///sdcard/LearnEnglishViaListening/notification.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("<p>News</p>", new String(java.nio.file.Files.readAllBytes(
                new java.io.File(DATA_DIR, "notification.html").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void infoWithoutPageAndNoCopyAsksForInternet() throws Exception {
        // Only other.html is served and no notification.html is stored, so the info screen can
        // only ask the user to go online.
        serve("other.html", new byte[1]);
        MainActivity main = startMain();
        tapDrawerItem(main, "Info");
        await(() -> "Pleasing turn on intenet to update new notification !".equals(lastToast()));
        assertFalse(new java.io.File(DATA_DIR, "notification.html").exists());
    }
}

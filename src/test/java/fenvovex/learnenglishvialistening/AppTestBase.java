/*
 * Shared Robolectric setup for the app's tests. Before each test it creates the app's /sdcard
 * folder, empties it, marks external storage mounted, clears AdManager's last-ad time and makes
 * MediaPlayer calls in a wrong state fail. After each test it stops any local HTTPS server and
 * empties the folder again. Helpers drive the UI: starting the main activity, tapping list rows
 * and drawer items, and opening the next started activity. idle and await pump the main looper
 * while background downloads run.
 */
package fenvovex.learnenglishvialistening;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import fenvovex.learnenglishvialistening.activity.EachLevel;
import fenvovex.learnenglishvialistening.activity.MainActivity;
import fenvovex.learnenglishvialistening.ads.AdManager;
import stubserver.HttpsFileServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device's part for every test: /sdcard mounted and emptied of the app's files, no server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The fixed path where the app stores lesson audio and pages, and where tests look for them.
     */
    protected static final File DATA_DIR = new File("/sdcard/LearnEnglishViaListening");
    /**
     * Temporary folder the local HTTPS server serves from; it is null until serve is called.
     */
    protected File served;
    private HttpsFileServer server;

    @Before
    public void mountStorage() {
        // mkdirs runs before clearing so listFiles sees a directory; on first use it also creates
        // /sdcard.
        DATA_DIR.mkdirs();
        clearDataDir();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AdManager keeps this as static state, so clearing it stops an ad from an earlier test
        // blocking interstitials through the interval.
        AdManager.lastAdShownTime = null;
        // As on a device, a MediaPlayer call made in a wrong state throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
    }

    @After
    public void cleanUp() {
        // Only serve sets server, so tests that never serve have nothing to stop.
        if (server != null) server.stop();
        clearDataDir();
    }

    private static void clearDataDir() {
        File[] files = DATA_DIR.listFiles();
        // A missing folder gives null and is skipped. File.delete fails quietly on a non-empty
        // subfolder, so only plain files are reliably removed.
        if (files != null) for (File file : files) file.delete();
    }

    /** Starts the mirror and site stand-in, serving name with the given bytes. */
    protected void serve(String name, byte[] bytes) throws Exception {
        // Each call makes a new temporary folder, so files served by earlier tests are never
        // visible.
        served = Files.createTempDirectory("served").toFile();
        Files.write(new File(served, name).toPath(), bytes);
        // The trust store path and password come from JVM system properties, so the build must set
        // them.
        server = new HttpsFileServer(served, System.getProperty("javax.net.ssl.trustStore"),
                System.getProperty("javax.net.ssl.trustStorePassword"));
        server.start();
    }

    protected static void idle() {
        // Runs every task already due on the paused main looper; delayed tasks that are not yet
        // due stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background tasks work. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 600 times at 25 ms, about 15 seconds in all. It idles between polls so
        // results posted from background threads reach the UI.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Fails the test if the condition still does not hold after the last poll.
        assertTrue(condition.getAsBoolean());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static MainActivity startMain() {
        // setup takes the activity through create, start and resume and makes it visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps a row of a list as a person would, through its adapter's view. */
    protected static void tapRow(ListView list, int position) {
        // Builds a fresh row view from the adapter, so rows that are not laid out on screen can be
        // tapped; the id passed is the position.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }

    /** Taps level n (from 1) on the main screen and opens the screen it asks for. */
    protected static EachLevel openLevel(MainActivity main, int level) {
        tapRow((ListView) main.findViewById(R.id.lv_all_lesson), level - 1);
        // Under Robolectric the main activity only records the intent, so the test builds the next
        // activity from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        EachLevel eachLevel = Robolectric.buildActivity(EachLevel.class, intent).setup().get();
        idle();
        return eachLevel;
    }

    protected static <T extends Activity> T open(Class<T> type, Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // opened only once.
        T activity = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    /** Taps the toolbar's drawer button, then the drawer row with this title, if any. */
    protected static void tapDrawerItem(MainActivity main, String title) {
        android.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button has no id, so it is picked out by matching the toolbar's
            // navigation content description.
            if (toolbar.getNavigationContentDescription().equals(child.getContentDescription())) child.performClick();
        }
        LinearLayout nav = main.findViewById(R.id.nav_view);
        for (int i = 0; i < nav.getChildCount(); i++) {
            // Every child of nav_view must be a TextView or the cast throws. A title that matches
            // no row clicks nothing, which callers use with "none" to only open the drawer.
            TextView row = (TextView) nav.getChildAt(i);
            if (row.getText().toString().equals(title)) row.performClick();
        }
        idle();
    }
}

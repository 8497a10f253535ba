/*
 * Robolectric tests of app helpers that work through the Android framework: a word button whose
 * click speaks the word, the storage permission request, and filling the lesson table from asset
 * text files. Each test starts a bare Activity and reads the result from a Robolectric shadow
 * (last spoken text, last requested permission), from the database, or from the last toast as
 * AppTestBase reports it.
 */
package fenvovex.learnenglishvialistening;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadow.api.Shadow;

import fenvovex.learnenglishvialistening.ads.AdManager;
import fenvovex.learnenglishvialistening.ads.PermissionHelper;
import fenvovex.learnenglishvialistening.database.LessonDataLoader;
import fenvovex.learnenglishvialistening.database.LessonDbAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherCodeCallsTest extends AppTestBase {

    @Test
    public void wordWithoutASoundIsSpokenAndHasNoImage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TextToSpeech speech = new TextToSpeech(activity, status -> { });
        ImageView button = new ImageView(activity);
        // After setSoundOnClick, a click on the button must speak the word, so the text-to-speech
        // shadow holds apple as its last spoken text.
        AdManager.setSoundOnClick(activity, new MediaPlayer(), speech, button, "apple");
        button.performClick();
        assertEquals("apple", ((ShadowTextToSpeech) Shadow.extract(speech)).getLastSpokenText());
        // The image load gives null for apple, yet imagePath still builds words/apple.jpg, so the
        // path is formed from the word alone.
        assertNull(AdManager.loadWordImage(activity, "apple"));
        assertEquals("words/apple.jpg", AdManager.imagePath("apple"));
    }

    @Test
    public void storagePermissionsAreAskedOnlyWhileMissing() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With no grant yet the check fails, so the helper must send a request, with request code
        // 1.
        assertFalse(PermissionHelper.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        new PermissionHelper().requestStoragePermissions(activity);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Grants are made on the Application and checked on a new activity; with both held, the
        // helper must request nothing, so there is no last requested permission.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity granted = Robolectric.setupActivity(Activity.class);
        assertTrue(PermissionHelper.hasPermissions(granted, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        new PermissionHelper().requestStoragePermissions(granted);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void loaderFillsTheTableFromTheTextAssetsAndShowsTheFirstLesson() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LessonDataLoader loader = new LessonDataLoader(activity);
        loader.loadLessonsFromAssets();
        LessonDbAdapter db = new LessonDbAdapter(activity).open();
        assertEquals(24, db.getAllLessons().getCount());
        // getLessonById hands back a cursor already on its row, since getString is read without
        // moving it; column 3 holds the title.
        assertEquals("Negotiating a Deal", db.getLessonById(24).getString(3));
        db.close();
        loader.showFirstLesson();
        // The toast shows lesson 1 on three lines; the two spaces after Mean: are part of the
        // expected text.
        assertEquals("id: 1\nWord: 1\nMean:  1", lastToast());
    }
}

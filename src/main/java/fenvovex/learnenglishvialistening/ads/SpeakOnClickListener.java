/*
 * On click, plays the word's recording from assets/sounds/<word>.wav through the shared
 * MediaPlayer. If the asset cannot be played, it speaks the word with US-English text-to-speech
 * instead.
 */
package fenvovex.learnenglishvialistening.ads;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;

import java.util.Locale;

final class SpeakOnClickListener implements View.OnClickListener {
    final MediaPlayer mediaPlayer;
    final Activity activity;
    final String word;
    final TextToSpeech textToSpeech;

    SpeakOnClickListener(MediaPlayer mediaPlayer, Activity activity, String word, TextToSpeech textToSpeech) {
        this.mediaPlayer = mediaPlayer;
        this.activity = activity;
        this.word = word;
        this.textToSpeech = textToSpeech;
    }

    @Override
    public void onClick(View view) {
        try {
            // Reset puts the shared player back into the idle state, so setDataSource is allowed
            // even after it played an earlier word.
            mediaPlayer.reset();
            AssetFileDescriptor afd = activity.getAssets().openFd(AdManager.soundsFolder + "/" + word + "." + AdManager.soundExtension);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare is synchronous, so start runs only after the data source is ready.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1f, 2f);
            mediaPlayer.start();
        } catch (Exception ex) {
            // Any failure, such as a missing sound asset, is logged and the word is spoken
            // instead, and QUEUE_FLUSH drops any speech still queued.
            Log.e("error when play speak: ", "", ex);
            textToSpeech.setLanguage(Locale.US);
            textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}

/*
 * Shows one lesson, with its script as HTML in a WebView and its audio in a player bar below it.
 * onCreate runs a fixed sequence. The layout rule is set, the intent extras fill a new AudioItem,
 * and the action bar takes the title. loadContent then overwrites the item's fields from the
 * database row of the chosen level and renders the script, and initAudioPlayer wires the views
 * into an AudioPlayer that holds that single item. The shared lesson object carries data between
 * these steps, so their order matters; onDestroy stops progress tracking and frees the
 * MediaPlayer.
 */
package fenvovex.learnenglishvialistening.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import fenvovex.learnenglishvialistening.R;
import fenvovex.learnenglishvialistening.ads.AdManager;
import fenvovex.learnenglishvialistening.database.LessonDbAdapter;
import fenvovex.learnenglishvialistening.media.AudioPlayer;
import fenvovex.learnenglishvialistening.media.HtmlBuilder;
import fenvovex.learnenglishvialistening.model.AudioItem;

public class ContentLesson extends ActionBarActivity {

    WebView webView;
    AudioItem lesson;
    String title = "Content Lesson";
    LessonDbAdapter database;
    /**
     * Default that stays until loadContent copies column 5 of the matching row here.
     */
    String favoriteFlag = "0";
    /**
     * readIntentExtras replaces this with the "level" extra, and loadContent compares it as a
     * string against column 1.
     */
    String levelId = "1";
    RelativeLayout paragraphLayout;
    RelativeLayout playAudioLayout;
    RelativeLayout.LayoutParams paragraphLayoutParams;
    ImageButton playButton;
    MediaPlayer mediaPlayer;
    AudioPlayer audioController;
    TextView currentTimeView;
    TextView endTimeView;
    ImageButton downloadButton;
    SeekBar seekBar;

    /**
     * This runs before loadContent, so the title is the "title" extra that readIntentExtras stored
     * in the lesson, not the database name. The name is wrapped in a white font tag, and the icon
     * is replaced by a transparent drawable.
     */
    public void setupActionBar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        actionBar.setTitle(Html.fromHtml("<font color=\"white\">" + lesson.getName() + "</font>"));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(new ColorDrawable(getResources()
                        .getColor(android.R.color.transparent))
        );
    }


    public void findLayouts(){
        paragraphLayout = (RelativeLayout) findViewById(R.id.layout_contentlesson_pharagraph);
        playAudioLayout = (RelativeLayout) findViewById(R.id.layout_playaudio_playaudio);
        paragraphLayoutParams = (RelativeLayout.LayoutParams) paragraphLayout.getLayoutParams();
        // Placing the paragraph area above the player bar keeps the script from being drawn under
        // the audio controls.
        paragraphLayoutParams.addRule(RelativeLayout.ABOVE, R.id.layout_playaudio_playaudio);
    }

    public void loadContent(){
        database.open();
        // Rows come back for the lesson item given in the intent, and the level check below picks
        // among them.
        Cursor cursor = database.getLessonsByName(lesson.getItem());

        // keep the row whose level matches the selected level
        while(!cursor.isAfterLast()){
            // The levels are compared as strings. With levelId "2" and rows of level "1" and "2",
            // only the second row is copied. If several rows match, the last one wins; if none
            // matches, the lesson keeps the values set from the intent.
            if(cursor.getString(1).equals(levelId)){
                lesson.setName(cursor.getString(3));
                title = lesson.getName();
                lesson.setScript(cursor.getString(4));
                favoriteFlag = cursor.getString(5);
                // Column 0 is read as text and parsed, so "12" gives unit 12. A non-numeric value
                // throws NumberFormatException.
                lesson.setUnit(Integer.parseInt(cursor.getString(0)));
            }
            cursor.moveToNext();
        }
        cursor.close();
        database.close();

        webView = (WebView) findViewById(R.id.wvContentLesson);
        HtmlBuilder builder = new HtmlBuilder();
        // The column 4 script is passed through HtmlBuilder, and its result replaces the script
        // before it is loaded with the UTF-8 content type.
        lesson.setScript(builder.build(lesson.getScript()));
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadData(lesson.getScript(), "text/html; charset=UTF-8", null);
    }

    public void readIntentExtras(){
        Intent intent = getIntent();
        lesson.setLevel(intent.getStringExtra("level"));
        lesson.selectItem(intent.getStringExtra("lesson"));
        lesson.setName(intent.getStringExtra("title"));
        levelId = intent.getStringExtra("level");
    }

    /**
     * This runs after loadContent, so the item handed to the controller already carries the unit
     * and script read from the database. Every view is registered with the controller before the
     * item list is set and playback is prepared.
     */
    public void initAudioPlayer(){

        currentTimeView = (TextView) findViewById(R.id.tv_playaudio_currenttime);
        endTimeView = (TextView) findViewById(R.id.tv_playaudio_endtime);
        playButton = (ImageButton) findViewById(R.id.ib_playaudio_play);
        downloadButton = (ImageButton) findViewById(R.id.ib_playaudio_downloadSong);
        seekBar = (SeekBar) findViewById(R.id.seekBar_playaudio);

        mediaPlayer = new MediaPlayer();
        audioController = new AudioPlayer(this);
        audioController.setPlayer(mediaPlayer);
        audioController.setCurrentTimeView(currentTimeView);
        audioController.setDurationView(endTimeView);
        audioController.setPlayButton(playButton);
        audioController.setDownloadButton(downloadButton);
        audioController.setSeekBar(seekBar);

        ArrayList items = new ArrayList();
        items.add(lesson);
        audioController.setItems(items);
        // playFirst and init are called in this order on the one-item list. If playback has
        // started by then it is paused, so the lesson opens with audio paused.
        audioController.playFirst();
        audioController.init();
        if(mediaPlayer.isPlaying())
            mediaPlayer.pause();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_lesson);

        database = new LessonDbAdapter(this);

        findLayouts();

        lesson = new AudioItem();
        readIntentExtras();
        setupActionBar();
        loadContent();
        initAudioPlayer();

        AdManager.showBannerAd(this);
        AdManager.loadFacebookInterstitial(this, 4);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation finishes the activity, which sends control back to the caller's
        // onActivityResult when the screen was opened for a result, as EachLevel does.
        if(id == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy(){
        // Progress tracking is stopped first, and then the MediaPlayer's resources are freed.
        audioController.stopProgress();
        mediaPlayer.release();
        super.onDestroy();
    }
}

/*
 * Lists the lessons of one level, read from the database into AudioItems shown by a LessonAdapter.
 * The level comes from the intent and also forms the action bar title. A tap, handled by
 * EachLevelItemClickListener, opens ContentLesson for a result and records the tapped position.
 * When that screen returns, onActivityResult refreshes only that row's download and favourite
 * state and redraws the list.
 */
package fenvovex.learnenglishvialistening.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import fenvovex.learnenglishvialistening.R;
import fenvovex.learnenglishvialistening.ads.AdManager;
import fenvovex.learnenglishvialistening.adapter.LessonAdapter;
import fenvovex.learnenglishvialistening.database.LessonDbAdapter;
import fenvovex.learnenglishvialistening.model.AudioItem;

public class EachLevel extends ActionBarActivity {

    ListView listView;
    ArrayList lessons;
    LessonAdapter adapter;
    String level = "1";
    LessonDbAdapter database;
    String titlePrefix = "Lesson ";
    int selectedPosition = 0;

    /**
     * Used after a lesson screen closes, to see whether the lesson's audio now exists at its local
     * path.
     */
    public boolean fileExists(String path){
        File file = new File(path);
        return file.exists();
    }

    /**
     * The caller passes the unit number, not a list position. Returns column 5, the favourite
     * flag, the same column loadLessons stores as the meaning.
     */
    public String getFavoriteFlag(int lessonId){
        database.open();
        Cursor cursor = database.getLessonById(lessonId);
        String favoriteFlag = cursor.getString(5);
        cursor.close();
        database.close();
        return favoriteFlag;
    }

    public void setupActionBar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        actionBar.setTitle(Html.fromHtml("<font color=\"white\">" + titlePrefix + "</font>"));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(new ColorDrawable(getResources()
                .getColor(android.R.color.transparent))
        );
    }

    /**
     * Builds the list from every row of the level, in cursor order. Columns map as 0 to unit, 1 to
     * level, 2 to item and 3 to name, and column 5 goes into the meaning field, which here holds
     * the favourite flag. The list backs the adapter, not the cursor, so the cursor can be closed
     * afterwards.
     */
    public void loadLessons(){

        listView = (ListView) findViewById(R.id.lv_each_level);
        lessons = new ArrayList();

        database.open();
        Cursor cursor = database.getLessonsByLevel(level);
        cursor.moveToFirst();

        while(!cursor.isAfterLast()){
            AudioItem lesson = new AudioItem();
            lesson.setUnit(cursor.getInt(0));
            lesson.setLevel(cursor.getString(1));
            lesson.selectItem(cursor.getString(2));
            lesson.setName(cursor.getString(3));
            lesson.setMeaning(cursor.getString(5));
            lessons.add(lesson);
            cursor.moveToNext();
        }

        adapter = new LessonAdapter(this, R.layout.activity_each_level_list_item, lessons);
        listView.setAdapter(adapter);
        // A null divider removes the lines between rows.
        listView.setDivider(null);
        cursor.close();
        database.close();
    }

    public void readLevel(){
        Intent intent = getIntent();
        level = intent.getStringExtra("level");
    }

    public void setupListeners(){
        listView.setOnItemClickListener(new EachLevelItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_each_level);

        database = new LessonDbAdapter(this);

        readLevel();
        // Needs readLevel first; level "3" gives the title "Lesson 3", which setupActionBar then
        // shows.
        titlePrefix += level;
        loadLessons();
        // setupListeners must follow loadLessons, which creates the ListView the listener is
        // attached to.
        setupListeners();
        setupActionBar();

        AdManager.showBannerAd(this);
        AdManager.loadFacebookInterstitial(this, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the action bar gets no menu items.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // This runs for any request and result code and refreshes the row whose position the click
        // listener stored. Availability is only ever set to true here, once the audio file is
        // found on disk.
        if(fileExists(((AudioItem) lessons.get(selectedPosition)).getLocalPath()))
            ((AudioItem)lessons.get(selectedPosition)).setAvailable(true);

        ((AudioItem)lessons.get(selectedPosition)).setMeaning(getFavoriteFlag(((AudioItem)lessons.get(selectedPosition)).getUnit()));
        // The favourite flag was re-read from the database by unit number, and
        // notifyDataSetChanged redraws the list with both updates.
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}

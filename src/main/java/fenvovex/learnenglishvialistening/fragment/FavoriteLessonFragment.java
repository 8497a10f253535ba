/*
 * Shows the lessons marked as favorite on a screen with two tabs, a list tab and a content tab,
 * and plays them with a ReadingPlayer. onCreateView only looks up views. onActivityCreated then
 * builds the tabs, loads favorites from the database as AudioItem objects, attaches the click
 * listener and finally creates the player. The list view, the player and the click listener all
 * share one lessons list, so a list position selects the same item in each. onDestroy calls
 * stopProgress and releases the MediaPlayer.
 */
package fenvovex.learnenglishvialistening.fragment;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;

import fenvovex.learnenglishvialistening.R;
import fenvovex.learnenglishvialistening.adapter.LessonAdapter;
import fenvovex.learnenglishvialistening.database.LessonDbAdapter;
import fenvovex.learnenglishvialistening.media.ReadingPlayer;
import fenvovex.learnenglishvialistening.model.AudioItem;

public class FavoriteLessonFragment extends Fragment {

    ListView favoriteList;
    ListView playList;
    /**
     * Rebuilt by loadFavoriteLessons and passed to both LessonAdapter and the player, so its order
     * defines item positions.
     */
    ArrayList lessons;
    LessonAdapter lessonAdapter;
    LessonDbAdapter lessonDb;
    MediaPlayer mediaPlayer;

    TextView currentTimeView;
    TextView endTimeView;
    ImageButton playButton;
    ImageButton downloadButton;
    SeekBar seekBar;
    ReadingPlayer player;
    TextView contentView;
    TabHost tabHost;

    public void setupTabs(){
        // setup() is required before adding tabs when the TabHost is found with findViewById
        // rather than hosted by a TabActivity.
        tabHost.setup();

        TabHost.TabSpec listPlay = tabHost.newTabSpec("t1");
        listPlay.setContent(R.id.tab_favoritelesson_1);
        listPlay.setIndicator("List Play");
        tabHost.addTab(listPlay);

        TabHost.TabSpec content = tabHost.newTabSpec("t2");
        content.setContent(R.id.tab_favoritelesson_2);
        content.setIndicator("Content");
        tabHost.addTab(content);

        // Starts on the list tab.
        tabHost.setCurrentTab(0);

    }

    public void initViews(View view) {
        favoriteList = (ListView) view.findViewById(R.id.lv_favoritelesson);
        currentTimeView = (TextView) view.findViewById(R.id.tv_playaudio_currenttime);
        endTimeView = (TextView) view.findViewById(R.id.tv_playaudio_endtime);
        playButton = (ImageButton) view.findViewById(R.id.ib_playaudio_play);
        downloadButton  = (ImageButton) view.findViewById(R.id.ib_playaudio_downloadSong);
        seekBar = (SeekBar) view.findViewById(R.id.seekBar_playaudio);
        contentView = (TextView) view.findViewById(R.id.tv_favoritelesson_content);
        tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
    }

    public void loadFavoriteLessons(){
        lessons = new ArrayList();
        lessonDb.open();
        // The favorite flag is a text column, so it is matched as the string "1". Rows still
        // holding the default '0' are left out.
        Cursor cursor = lessonDb.getFavoriteLessons("1");
        cursor.moveToFirst();
        // On an empty result isAfterLast is already true, so the loop is skipped and lessons stays
        // empty.
        while(!cursor.isAfterLast()){
            AudioItem item = new AudioItem();
            // Column indexes follow the projection in LessonDbAdapter: 0 id, 1 Level, 2 Lesson, 3
            // TitleLesson, 5 FovariteLesson. Column 4, Content, is not read here.
            item.setUnit(cursor.getInt(0));
            item.setLevel(cursor.getString(1));
            item.selectItem(cursor.getString(2));
            item.setName(cursor.getString(3));
            item.setMeaning(cursor.getString(5));
            lessons.add(item);
            cursor.moveToNext();
        }
        // With no favorites the list view gets no adapter, yet setupPlayer still receives the
        // empty list.
        if (lessons.size()>0){
            lessonAdapter = new LessonAdapter(getActivity(), R.layout.activity_each_level_list_item, lessons, true);
            favoriteList.setAdapter(lessonAdapter);
            favoriteList.setDivider(null);
        }
        cursor.close();
        lessonDb.close();
    }
    public void setupListeners() {
        favoriteList.setOnItemClickListener(new FavoriteItemClickListener(this));
    }

    public void setupPlayer(){
        // Must run after loadFavoriteLessons, because setItems receives the lessons list built
        // there, and setItemList receives the list view it fed.
        mediaPlayer = new MediaPlayer();
        player = new ReadingPlayer(getActivity());
        player.setPlayer(mediaPlayer);
        player.setCurrentTimeView(currentTimeView);
        player.setDurationView(endTimeView);
        player.setPlayButton(playButton);
        player.setDownloadButton(downloadButton);
        player.setSeekBar(seekBar);
        player.setItems(lessons);
        player.setTextView(contentView);
        player.setItemList(favoriteList);
        player.playFirst();
        player.init();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lessonDb = new LessonDbAdapter(getActivity());
        // lessonDb must exist before loadFavoriteLessons opens it. The views found in onCreateView
        // are ready here, because onActivityCreated runs after onCreateView.
        setupTabs();

        loadFavoriteLessons();
        setupListeners();
        setupPlayer();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_lesson, container, false);
        initViews(view);

        return view;
    }


    @Override
    public void onDestroy() {
        // setupPlayer creates the player even when no favorite was loaded, so it is released too.
        if(mediaPlayer != null) {
            player.stopProgress();
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}

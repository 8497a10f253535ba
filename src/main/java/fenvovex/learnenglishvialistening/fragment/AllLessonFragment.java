/*
 * Shows a fixed list of six level labels and opens the level screen for the one tapped.
 * onCreateView inflates the layout and fills the list through initViews. Only then does it attach
 * the click listener, which needs listView to be set. The labels come from code, not from the
 * database.
 */
package fenvovex.learnenglishvialistening.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import fenvovex.learnenglishvialistening.R;
import fenvovex.learnenglishvialistening.adapter.LevelAdapter;

public class AllLessonFragment extends Fragment{
    String title;
    ListView listView;
    LevelAdapter levelAdapter;
    /**
     * Order matters: a label's position plus one is the level number sent by
     * AllLessonItemClickListener, so the first label stands for level 1.
     */
    ArrayList levels;

    public AllLessonFragment() {
        super();
        this.title = "All Lesson";
    }
    public void setupListeners() {
        listView.setOnItemClickListener(new AllLessonItemClickListener(this));    }

    public void initViews(View view) {
        levels = new ArrayList();
        listView = (ListView) view.findViewById(R.id.lv_all_lesson);
        levels.add("Level 1: Starter");
        levels.add("Level 2: Beginner");
        levels.add("Level 3: Pre-Intermediate ");
        levels.add("Level 4: Intermediate ");
        levels.add("Level 5: Upper - Intermediate ");
        levels.add("Level 6: Master");

        levelAdapter = new LevelAdapter(getActivity(), R.layout.fragment_all_lesson_list_item, levels);
        listView.setAdapter(levelAdapter);
        // A null divider removes the lines drawn between rows.
        listView.setDivider(null);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_lesson, container, false);
        initViews(view);
        setupListeners();
        return view;
    }
}

/*
 * Opens the tapped lesson in ContentLesson and stores which row was tapped, so that EachLevel can
 * refresh that row when the lesson screen returns.
 */
package fenvovex.learnenglishvialistening.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import fenvovex.learnenglishvialistening.R;
import fenvovex.learnenglishvialistening.model.AudioItem;

class EachLevelItemClickListener implements AdapterView.OnItemClickListener{

    final EachLevel eachLevel;

    EachLevelItemClickListener(EachLevel eachLevel){
        super();
        this.eachLevel = eachLevel;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        TextView lessonTextView = (TextView) view.findViewById(R.id.tv_each_level_listview_item_lesson);
        // The lesson number comes from the row's text view, while the title comes from the list
        // entry at the same position.
        String lessonNumber = lessonTextView.getText().toString();
        Intent intent = new Intent(eachLevel, ContentLesson.class);
        intent.putExtra("lesson", lessonNumber);
        intent.putExtra("level", eachLevel.level);
        intent.putExtra("title", ((AudioItem) eachLevel.lessons.get(position)).getName());
        intent.putExtra("level", eachLevel.level);
        eachLevel.startActivityForResult(intent, 10000);
        // Setting this after startActivityForResult is early enough, because the result reaches
        // EachLevel.onActivityResult later and that method reads this position.
        eachLevel.selectedPosition = position;
    }
}

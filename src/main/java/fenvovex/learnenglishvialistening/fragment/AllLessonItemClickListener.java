/*
 * Handles taps on the level list by starting EachLevel with the level number as a string extra.
 */
package fenvovex.learnenglishvialistening.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import fenvovex.learnenglishvialistening.activity.EachLevel;

class AllLessonItemClickListener implements AdapterView.OnItemClickListener{
    final AllLessonFragment fragment;

    AllLessonItemClickListener(AllLessonFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), EachLevel.class);
        // Positions start at zero, so tapping the third row (position 2) sends "3".
        intent.putExtra("level",  Integer.toString(position+1));
        fragment.startActivity(intent);

    }
}

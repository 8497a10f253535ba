/*
 * Flips a lesson's favourite flag, kept as the string "0" or "1" in its meaning field. The flag
 * changes in the database row keyed by the lesson's unit and in the adapter's list entry at the
 * same index, and then the list redraws.
 */
package fenvovex.learnenglishvialistening.adapter;

import android.view.View;

import fenvovex.learnenglishvialistening.database.LessonDbAdapter;
import fenvovex.learnenglishvialistening.model.AudioItem;

class FavoriteClickListener implements View.OnClickListener {

    final LessonAdapter adapter;
    final AudioItem lesson;
    final int position;

    FavoriteClickListener(LessonAdapter adapter, AudioItem lesson, int position) {
        this.adapter = adapter;
        this.lesson = lesson;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LessonDbAdapter lessonDb = new LessonDbAdapter(adapter.context);
        lessonDb.open();
        // Only "0" counts as not favourite. Any other value, "1" included, is set back to "0".
        if (lesson.getMeaning().equals("0")) {
            lessonDb.updateFavorite(lesson.getUnit(), "1");
            ((AudioItem) adapter.lessons.get(position)).setMeaning("1");
        } else {
            lessonDb.updateFavorite(lesson.getUnit(), "0");
            ((AudioItem) adapter.lessons.get(position)).setMeaning("0");
        }

        lessonDb.close();

        adapter.notifyDataSetChanged();
    }
}

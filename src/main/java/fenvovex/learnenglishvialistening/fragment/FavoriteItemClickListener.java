/*
 * Forwards the position of a tapped favorite to the fragment's player.
 */
package fenvovex.learnenglishvialistening.fragment;

import android.view.View;
import android.widget.AdapterView;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener{
    final FavoriteLessonFragment fragment;
    FavoriteItemClickListener(FavoriteLessonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The player is read at tap time, so it only has to exist once taps arrive. Positions
        // index the same lessons list the player received in setupPlayer.
        this.fragment.player.play(position);
    }
}

/*
 * Toggles play and pause of the current item and swaps the button icon to match. When the list is
 * empty or the current item is not yet available, it clicks the download button instead, so
 * DownloadClickListener takes over.
 */
package fenvovex.learnenglishvialistening.media;

import android.view.View;

import fenvovex.learnenglishvialistening.R;
import fenvovex.learnenglishvialistening.model.AudioItem;

class PlayClickListener implements View.OnClickListener{
    final AudioPlayer player;

    PlayClickListener(AudioPlayer player){
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        //if the file is not available, let it download first
        if(player.items.size()>0 && ((AudioItem)player.items.get(player.currentIndex)).isAvailable()) {
            // The player must already be set, because isPlaying is called on it before the inner
            // checks.
            if(player.player.isPlaying()) {
                if (player.player != null && player.items.size()>0) {
                    player.playButton.setBackgroundResource(R.drawable.ic_play);
                    player.player.pause();
                }
            }
            else{
                if (player.player != null && player.items.size()>0) {
                    //Set button's image to Pause
                    player.playButton.setBackgroundResource(R.drawable.ic_pause);
                    player.player.start();
                }
            }
        }
        else{
            player.downloadButton.callOnClick();
        }
    }
}

/*
 * Handles the download button for the item at currentIndex. An unavailable item is fetched from
 * its mirror URL if a connection exists, saved under the last segment of its local path, and a
 * toast appears when offline. An already available item only gets a completion toast.
 */
package fenvovex.learnenglishvialistening.media;

import android.view.View;
import android.widget.Toast;

import fenvovex.learnenglishvialistening.model.AudioItem;

class DownloadClickListener implements View.OnClickListener{
    final AudioPlayer player;

    DownloadClickListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // Availability, the URL and the file name all come from the item at currentIndex.
        if (player.items.size()==0) return;
        if (!((AudioItem)player.items.get(player.currentIndex)).isAvailable()) {
            NetworkChecker checker = new NetworkChecker(player.context);
            if(checker.isConnected()) {
                String link = ((AudioItem) player.items.get(player.currentIndex)).getMirrorUrl();
                String[] pathParts = ((AudioItem) player.items.get(player.currentIndex)).getLocalPath().split("/");
                // Example: "/sdcard/LearnEnglishViaListening/2012.mp3" yields "2012.mp3".
                String fileName=pathParts[pathParts.length-1];
                player.downloadFile(link,fileName);
            }
            else{
                Toast.makeText(player.context,"Please Check Your Intenet !",Toast.LENGTH_SHORT).show();
            }
        } else {
            // Set only when the current item is already available.
            player.downloaded=true;
            Toast.makeText(player.context,"\""+((AudioItem)player.items.get(player.currentIndex)).getName()+"\" is download successfull !",Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Dialog cancel listener that keeps the AudioPlayer it was built with.
 */
package fenvovex.learnenglishvialistening.media;

import android.content.DialogInterface;

/**
 * onCancel takes no action, so cancelling the dialog does not cancel the FileDownloader task.
 */
class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final AudioPlayer player;

    DownloadCancelListener(AudioPlayer player) { this.player = player; }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}

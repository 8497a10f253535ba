package fenvovex.learnenglishvialistening.adapter;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final LessonAdapter adapter;

    DownloadCancelListener(LessonAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Cancelling the progress dialog runs this handler, which does nothing.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}

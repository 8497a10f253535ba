package fenvovex.learnenglishvialistening.adapter;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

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

    /**
     * The downloader dismisses the dialog when it ends, so the rows redraw with its outcome.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        adapter.notifyDataSetChanged();
    }
}

/*
 * Handles a tap on a lesson row's download icon. It asks for storage permissions. Then it either
 * starts a download through LessonAdapter.downloadLesson, or shows a toast when the device is
 * offline or the lesson is already available. Finally it redraws the list, finding the row's
 * lesson again by its index on each tap.
 */
package fenvovex.learnenglishvialistening.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import fenvovex.learnenglishvialistening.ads.PermissionHelper;
import fenvovex.learnenglishvialistening.media.NetworkChecker;
import fenvovex.learnenglishvialistening.model.AudioItem;

class DownloadClickListener implements View.OnClickListener {

    final LessonAdapter adapter;
    final int position;
    final ImageView icon;

    DownloadClickListener(LessonAdapter adapter, int position, ImageView icon) {
        this.adapter = adapter;
        this.position = position;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // This is asked on every tap, before the availability check, and the tap carries on
        // without waiting for an answer.
        new PermissionHelper().requestStoragePermissions(adapter.activity);

        if (!((AudioItem) adapter.lessons.get(position)).isAvailable()) {
            NetworkChecker checker = new NetworkChecker(adapter.activity);

            if (checker.isOnline()) {
                String mirrorUrl = ((AudioItem) adapter.lessons.get(position)).getMirrorUrl();
                // The file name is the last path segment, so a local path of a/b/unit1.mp3 gives
                // unit1.mp3. A path with no slash is used whole.
                String[] pathParts = ((AudioItem) adapter.lessons.get(position)).getLocalPath().split("/");
                String fileName = pathParts[pathParts.length - 1];
                adapter.downloadLesson(mirrorUrl, fileName, icon, (AudioItem) adapter.lessons.get(position));
            } else Toast.makeText(adapter.activity, "Vui lòng kết nối Internet !", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(adapter.activity, "Bài \"" + ((AudioItem) adapter.lessons.get(position)).getName() + "\" đã được download thành công !", Toast.LENGTH_SHORT).show();
        // Runs on every path; a download redraws the rows again when its dialog is dismissed.
        adapter.notifyDataSetChanged();
    }
}

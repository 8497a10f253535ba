/*
 * Builds the info screen by inflating its layout and starting a FileDownloader for pageUrl. The
 * downloader is given the file name notification.html, the layout's WebView and an indeterminate,
 * cancelable progress dialog. The tests show the page being saved under the app's /sdcard folder
 * and loaded into the WebView from there.
 */
package fenvovex.learnenglishvialistening.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import fenvovex.learnenglishvialistening.R;
import fenvovex.learnenglishvialistening.media.FileDownloader;

/**
 * Fetches the notification page from the site and shows it in a WebView.
 */
public class InfoFragment extends Fragment {
    String pageUrl = "https://site.example/LearnEnglishViaListening/notification.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("File is downloading !");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // A new downloader starts every time the view is created, so the page is fetched again
        // whenever the fragment's view is rebuilt.
        FileDownloader downloader = new FileDownloader(getActivity(), progressDialog, "notification.html");
        downloader.setWebView((WebView) view.findViewById(R.id.wvInfo));
        downloader.execute(new String[]{pageUrl});
        return view;
    }
}

/*
 * AsyncTask that downloads one HTTPS URL into a file under storageDir, showing progress in a
 * ProgressDialog and holding a partial wake lock. onPreExecute takes the lock and shows the
 * dialog, doInBackground passes the String[] to fetchFile, and onProgressUpdate forwards
 * percentages to updateProgress. onPostExecute hands the result to showResult, which releases the
 * lock and dismisses the dialog. A null result means success; any other string is an error message
 * shown to the user, and a file named notification.html is instead loaded into the WebView if it
 * exists.
 */
package fenvovex.learnenglishvialistening.media;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import fenvovex.learnenglishvialistening.R;
import fenvovex.learnenglishvialistening.model.AudioItem;

public class FileDownloader extends AsyncTask {
    ProgressDialog progressDialog;
    Context context;
    String fileName;
    PowerManager.WakeLock wakeLock;
    ImageView imageView;
    WebView webView;
    ArrayList lessons=new ArrayList();
    AudioItem lesson = new AudioItem();
    String storageDir="/sdcard/LearnEnglishViaListening/";
    /**
     * Written by showResult once the task has ended.
     */
    public boolean succeeded=true;

    /***
     * Downloads a file over HTTPS into the storage directory
     * @param context context used for the wake lock and messages
     * @param progressDialog dialog that shows the download progress
     * @param fileName name of the file to save
     */
    public FileDownloader(Context context,ProgressDialog progressDialog,String fileName){
        this.context=context;
        this.progressDialog=progressDialog;
        this.fileName=fileName;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Returns null on success or cancellation, a fixed message for a non-200 response, and the
     * exception text for any failure. The finally block closes whichever streams and connection
     * were opened, whatever the path.
     */
    protected String fetchFile(String... file) {
        HttpsURLConnection urlConnection = null;
        int fileLength;
        long total = 0;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            urlConnection = (HttpsURLConnection) new URL(file[0]).openConnection();
            urlConnection.connect();
            if(urlConnection.getResponseCode()!=HttpsURLConnection.HTTP_OK){
                 return "Audio file will updating !";
            }
            // This is -1 when the server sends no length; then no progress is published and the
            // dialog stays indeterminate.
            fileLength = urlConnection.getContentLength();
            input = urlConnection.getInputStream();
            output = new FileOutputStream(new File(storageDir,fileName));
            byte data[] = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {
                // Cancellation is checked after each read of up to 4096 bytes.
                if(this.isCancelled()){
                    input.close();
                    return null;
                }
                total += count;
                if (fileLength > 0) {
                    // Example: 40960 of 102400 bytes gives 40 percent. Because total is a long,
                    // total * 100 does not overflow for large files.
                    publishProgress(new Integer[]{(int) (total *100/fileLength)});
                }
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            }
            catch (IOException ignored) {
            }

            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return null;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Runs on the UI thread after the task. For a successful download other than
     * notification.html, it marks the first entry of lessons and the single lesson available, then
     * sets the download icon on imageView, which must have been set.
     */
    protected void showResult(String result) {
        super.onPostExecute(result);
        wakeLock.release();
        progressDialog.dismiss();
        if(this.fileName.equals("notification.html")){
            File file=new File(storageDir+"notification.html");
            if(file.exists())
                webView.loadUrl("file://"+storageDir+"notification.html");
            else
                Toast.makeText(context,"Pleasing turn on intenet to update new notification !",Toast.LENGTH_LONG).show();
        }
        else {
            if (result != null){
                succeeded=false;
                Toast.makeText(context, result, Toast.LENGTH_LONG).show();
            }
            else {
                succeeded=true;
                Toast.makeText(context, "Download complete!", Toast.LENGTH_SHORT).show();
                if (lessons.size() > 0) {
                    ((AudioItem) lessons.get(0)).setAvailable(true);
                }
                if (lesson != null)
                    lesson.setAvailable(true);
                imageView.setBackgroundResource(R.drawable.ic_download);
            }
        }
    }

    public void setLessons(ArrayList lessons) {
        this.lessons = lessons;
    }

    public void setLesson(AudioItem lesson) {
        this.lesson = lesson;
    }

    /**
     * The first update turns the dialog from indeterminate into a 0–100 bar.
     */
    protected void updateProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(progress[0]);
    }

    public ArrayList getLessons() {
        return lessons;
    }

    public AudioItem getLesson() {
        return lesson;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast needs execute to be given a String[], as every caller does.
        return fetchFile((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((String)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The partial wake lock keeps the CPU running if the screen turns off mid-download;
        // showResult releases it.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        wakeLock.acquire();

        progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Object[] progress) {
        updateProgress((Integer[])progress);
    }
}

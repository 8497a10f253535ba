/*
 * Plays a list of AudioItem lessons through a MediaPlayer, keeps a seek bar and two time labels in
 * step, and moves to the next item when one ends. The player, views and items are supplied by
 * setters, and init must run after them because it attaches listeners to the seek bar, player and
 * buttons. PlayClickListener, DownloadClickListener and ProgressRunnable all work on this object's
 * package-visible fields, such as items, currentIndex, handler and player. Downloads go through
 * FileDownloader, which marks the current item available when it finishes.
 */
package fenvovex.learnenglishvialistening.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import fenvovex.learnenglishvialistening.R;
import fenvovex.learnenglishvialistening.ads.PermissionHelper;
import fenvovex.learnenglishvialistening.model.AudioItem;

public class AudioPlayer implements MediaPlayer.OnCompletionListener,SeekBar.OnSeekBarChangeListener{

    MediaPlayer player;
    Handler handler=new Handler();
    SeekBar seekBar;
    TextView currentTimeView,durationView;
    ImageButton playButton,downloadButton;
    TimeFormatter timeFormatter = new TimeFormatter();
    ArrayList items;
    Context context;
    /**
     * Index into items of the item last started by play; the listeners use it to choose what to
     * pause, resume or download.
     */
    int currentIndex=0;
    boolean downloaded=false;

    /**
     * Posts itself back onto handler every 100 ms; startProgress schedules it and stopProgress or
     * a seek-bar touch removes it.
     */
    Runnable progressUpdater = new ProgressRunnable(this);

    public AudioPlayer(Context context){
        this.context=context;
    }

    public void init(){
        seekBar.setOnSeekBarChangeListener(this);
        player.setOnCompletionListener(this);
        updateDownloadButton();
        setPlayClick();
        // The touch callbacks seek to the current bar position, onCompletion starts the next item
        // (or item 0), and pause then halts it.
        if(items!=null && items.size()>0 && ((AudioItem)items.get(0)).isAvailable()){
            onStartTrackingTouch(seekBar);
            onStopTrackingTouch(seekBar);
            onCompletion(player);
            player.pause();
        }
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    public void setPlayButton(ImageButton playButton) {
        this.playButton = playButton;
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setCurrentTimeView(TextView currentTimeView) {
        this.currentTimeView = currentTimeView;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * Resets the player, loads the item's local file and starts it. It returns false for an empty
     * list or an unavailable item, and any exception from the data source or prepare is printed
     * and also gives false. currentIndex and the ticker change only on success.
     */
    public boolean play(int position){
        try {
            Log.v("devlog",String.valueOf(((AudioItem) items.get(position)).isAvailable()));
            if(items.size()>0) {
                if (((AudioItem) items.get(position)).isAvailable()) {
                    player.reset();
                    player.setDataSource(((AudioItem) items.get(position)).getLocalPath());
                    player.prepare();
                    player.start();
                    currentIndex = position;
                    startProgress();
                    return true;
                }
                else
                    return false;
            }
            else
                return false;
        }catch(Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Runs an asynchronous FileDownloader for url into fileName behind a cancellable progress
     * dialog. The download button and the item at currentIndex are handed over so the downloader
     * can update them when it finishes.
     */
    public boolean downloadFile(String url,String fileName){
        PermissionHelper permissionHelper = new PermissionHelper();
        permissionHelper.requestStoragePermissions((Activity)this.context);
        ProgressDialog progressDialog= new ProgressDialog(context);
        progressDialog.setMessage("File is downloading !");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        FileDownloader downloader=new FileDownloader(context,progressDialog,fileName);
        downloader.execute(new String[]{url});
        downloader.setImageView(downloadButton);
        downloader.setLesson((AudioItem) items.get(currentIndex));
        progressDialog.setOnCancelListener(new DownloadCancelListener(this));
        return downloader.succeeded;
    }

    /**
     * Only the first item's availability decides the icon.
     */
    public void updateDownloadButton(){
        if(items != null && items.size()>0 && ((AudioItem)items.get(0)).isAvailable())
            downloadButton.setBackgroundResource(R.drawable.ic_download);
        else
            downloadButton.setBackgroundResource(R.drawable.ic_notdownload);
        setDownloadClick();
    }

    public void setDownloadButton(ImageButton downloadButton) {
        this.downloadButton = downloadButton;
    }

    public void setDurationView(TextView durationView) {
        this.durationView = durationView;
    }

    public void setDownloadClick(){
        downloadButton.setOnClickListener(new DownloadClickListener(this));
    }

    public void playFirst(){
        if(items.size()>0) {
            play(0);
            Log.v("devlog", "startPlay");
        }
    }

    public void stopProgress(){
        handler.removeCallbacks(progressUpdater);
    }

    public void startProgress(){
        handler.postDelayed(progressUpdater, 100);
    }

    public void setPlayClick(){
        playButton.setOnClickListener(new PlayClickListener(this));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Example: with three items, completion at index 1 plays 2, and completion at index 2
        // wraps back to 0.
        if(currentIndex<items.size()-1) {
            currentIndex++;
            play(currentIndex);
        }
        else {
            currentIndex=0;
            play(currentIndex);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the ticker so it does not move the bar while the user drags it.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        int fullDuration=player.getDuration();
        // Progress runs from 0 to 100 and becomes a millisecond position rounded down to whole
        // seconds. For example, progress 50 of a 61500 ms track gives 61 * 0.5 = 30.5, cut to 30,
        // so 30000.
        int position = timeFormatter.positionFromProgress(this.seekBar.getProgress(),fullDuration);
        //Move playing position of the audio file to current selected pisition, then continue to play
        player.seekTo(position);
        startProgress();
    }
}

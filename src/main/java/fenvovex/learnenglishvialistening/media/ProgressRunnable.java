package fenvovex.learnenglishvialistening.media;

/**
 * Reposts itself every 100 ms on the player's handler until stopProgress or a seek-bar touch
 * removes it.
 */
class ProgressRunnable implements Runnable{
    final AudioPlayer player;

    ProgressRunnable(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        long fullDuration=player.player.getDuration();
        long position=player.player.getCurrentPosition();
        player.currentTimeView.setText(""+player.timeFormatter.formatTime(position));
        player.durationView.setText(""+player.timeFormatter.formatTime(fullDuration));

        //Changing the position of the progress markup
        int progress=player.timeFormatter.progressPercent(position,fullDuration);
        //Update progress of the progress bar
        player.seekBar.setProgress(progress);

        //Check per 100 milliseconds
        player.handler.postDelayed(this, 100);
    }
}

/*
 * Converts between player milliseconds, a 0–100 seek-bar percentage and a time label, working in
 * whole seconds throughout.
 */
package fenvovex.learnenglishvialistening.media;

public class TimeFormatter {
    public int positionFromProgress(int progress,int duration){

        double percent=progress/(double)100;

        return (int)(duration/1000*percent)*1000;
    }

    public int progressPercent(long position,long fullDuration){
        Double percent=0.0;
        // Both values are cut to whole seconds first; for example, 30500 of 61500 ms gives 30 / 61
        // * 100, so 49.
        int currentSeconds=(int)(position/1000);
        int fullSeconds=(int)(fullDuration/1000);
        percent= (((double)currentSeconds)/fullSeconds)*100;
        return percent.intValue();
    }

    /**
     * Minutes are not padded: 3723000 ms gives "1:2:03", and 65000 ms gives "1:05".
     */
    public String formatTime(long milliSeconds){
        int hour=(int)(milliSeconds/(60*60*1000));
        long minutesleft=(milliSeconds%(60*60*1000));
        int minute=(int)(minutesleft/(60*1000));
        long secondsLeft=minutesleft%(60*1000);
        int second=(int)(secondsLeft)/1000;

        String output= "";
        if(hour>0){
            output+=hour+":";
        }
        output+=""+minute+":";
        output+=(second<10)?"0"+second:""+second;
        return output;
    }
}

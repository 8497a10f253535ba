package fenvovex.learnenglishvialistening.model;

import java.io.File;

import fenvovex.learnenglishvialistening.ads.StorageChecker;

// A Lesson contains a title, script(transcript), meaning, a note and an audio file
public class AudioItem {
    private int unit;                //"Unit" number of a lesson
    private String item;            //"Item" number of a lesson
    private String name;            //"Title" of the lesson
    private String script;          //"Transcripts" of the lesson
    private String meaning;         //"Meaning" of the lesson
    private String note;            //"Note" of the lesson
    private boolean ready;          //Is the lesson marked as ready ?
    private boolean available;      //Does an audio file is available ?
    private String localPath = "/sdcard/LearnEnglishViaListening/";               //Paths to the audio file on SDcard
    private String siteUrl = "https://site.example/LearnEnglishViaListening/Audio/";               //Address to the file on the website
    private String mirrorUrl = "https://mirror.example/LearnEnglishViaListening/Audio/";           //Address to the file on the mirror site
    /**
     * Kept as a string and parsed to an int in selectItem.
     */
    private String level="1";

    public AudioItem(){

    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Builds the audio file number from the level and item. The level is stepped down by one, and
     * level 1 wraps to 6; that value times 1000 is added to item. Example: level "3", item "12"
     * gives 2012.mp3, and level "1", item "5" gives 6005.mp3. Level must parse to 1 or more, or
     * fileLevel stays empty and parseInt throws.
     */
    public void selectItem(String item){
        this.item = item;
        String fileLevel="";
        if(Integer.parseInt(this.level) > 1){
            fileLevel = Integer.toString(Integer.parseInt(this.level)-1);
        }
        else if(Integer.parseInt(this.level) == 1){
            fileLevel = "6";
        }
        String fileNumber = Integer.toString((Integer.parseInt(fileLevel)*1000)+Integer.parseInt(this.item));
        // The file name is added to the local path only when storage is mounted and writable. Both
        // paths are appended to, not replaced, so each call adds another file name.
        if(StorageChecker.isStorageMounted() && StorageChecker.isStorageWritable())
            localPath+= fileNumber+".mp3";
        mirrorUrl+= fileNumber+".mp3";
        // Availability follows the newly built local path.
        refreshAvailable();
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getItem() {
        return item;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMirrorUrl() {
        return mirrorUrl;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getName() {
        return name;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getScript() {
        return script;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getNote() {
        return note;
    }

    /**
     * Check if the lesson is ready
     * @return true if the lesson was marked as ready, false otherwise
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * Check if an audio file is available on SD card
     * @return true if the file exists at the local path,
     *              return false if it does not
     */
    public boolean isAvailable() {
        // Returns the stored flag. It changes only through refreshAvailable or setAvailable, not
        // by checking the disk here.
        return available;
    }

    /**
     * Checks only whether something exists at localPath when called. The result is cached in
     * available.
     */
    public void refreshAvailable(){
        File file = new File(localPath);
        if(file.exists())
            available = true;
        else
            available = false;
    }

    /**
     * Get the path to the lesson's audio file
     * @return a string of path
     */
    public String getLocalPath() {
        return localPath;
    }

}

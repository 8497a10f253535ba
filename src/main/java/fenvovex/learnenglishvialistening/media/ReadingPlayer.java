/*
 * AudioPlayer variant for reading lessons: play also loads the lesson's reading text from the
 * database into a TextView and highlights the playing row in a ListView. The text is loaded even
 * when the audio file is missing, and in that case a toast asks for a download. itemList and
 * textView must be set before play is called. Completion, seeking and progress are inherited, so
 * onCompletion steps through items using this play.
 */
package fenvovex.learnenglishvialistening.media;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import fenvovex.learnenglishvialistening.R;
import fenvovex.learnenglishvialistening.database.LessonDbAdapter;
import fenvovex.learnenglishvialistening.model.AudioItem;

public class ReadingPlayer extends AudioPlayer{
    View selectedView;
    ListView listView,itemList;
    ArrayList lessons;
    AudioItem selectedItem;
    TextView textView;
    LessonDbAdapter database;
    public ReadingPlayer(Context context) {
        super(context);
    }

    public void setSelectedView(View selectedView) {
        this.selectedView = selectedView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setDatabase(LessonDbAdapter database) {
        this.database = database;
    }

    /**
     * Opens a new LessonDbAdapter, reads column 4 of the row for the item's unit, and closes both
     * the cursor and the database. Runs of whitespace collapse to one space, then "-enter-" after
     * ".", "!" or "?" becomes a paragraph break and any other marker becomes a space. Example:
     * "Hi.  -enter- Bye" becomes "Hi. -enter- Bye", then "Hi.\n\n Bye".
     */
    public void loadText(AudioItem myAudioItem){
        database = new LessonDbAdapter(this.context);
        database.open();
        Cursor cursor = database.getLessonById(myAudioItem.getUnit());
        String readingText = cursor.getString(4);
        cursor.close();
        readingText = readingText.replaceAll("\\s+"," ").trim();
        readingText = readingText.replace(". -enter-",".\n\n");
        readingText = readingText.replace("! -enter-","!\n\n");
        readingText = readingText.replace("? -enter-","?\n\n");
        readingText = readingText.replace("-enter-"," ");
        textView.setText(readingText);
        database.close();
    }

    @Override
    public boolean play(int position){
        try {
            Log.v("devlog",String.valueOf(((AudioItem) items.get(position)).isAvailable()));
            if(items.size()>0) {
                // selectedItem and the text change before the availability check, so they follow
                // the request even when play returns false.
                selectedItem = (AudioItem)items.get(position);
                loadText((AudioItem)items.get(position));
                if (((AudioItem) items.get(position)).isAvailable()) {
                    player.reset();
                    player.setDataSource(((AudioItem) items.get(position)).getLocalPath());
                    player.prepare();
                    player.start();
                    currentIndex = position;
                    startProgress();
                    highlightItem(position);
                    return true;
                }
                else {
                    Toast.makeText(context, "Please download file before play !", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            else
                return false;
        }catch(Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Resets every row to white, then colours the row at position. getChildAt counts only the rows
     * currently laid out, so position is shifted by the first visible position.
     */
    public void highlightItem(int position) {
        for (int i=0;i<itemList.getChildCount();i++){
            itemList.getChildAt(i).setBackground(new ColorDrawable(context.getResources().getColor(R.color.white)));
        }
        // Example: with first visible position 10, position 12 is child 2. A position off screen
        // gives null, so no row is coloured.
        selectedView = itemList.getChildAt(position - itemList.getFirstVisiblePosition());
        if (selectedView != null) {
            selectedView.setBackground(new ColorDrawable(context.getResources().getColor(R.color.colorPrimary)));
        }
    }

    public void setItemList(ListView itemList) {
        this.itemList = itemList;
    }

    public void setLessons(ArrayList lessons) {
        this.lessons = lessons;
    }

    public void setSelectedItem(AudioItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public View getSelectedView() {
        return selectedView;
    }

    public ListView getListView() {
        return listView;
    }

    public ListView getItemList() {
        return itemList;
    }

    public ArrayList getLessons() {
        return lessons;
    }

    public AudioItem getSelectedItem() {
        return selectedItem;
    }

    public LessonDbAdapter getDatabase() {
        return database;
    }
}

/*
 * Prepares the lesson database when the loader is constructed. It copies the database file from
 * the app's assets into the app's database folder unless a file with that name is already there,
 * then creates a LessonDbAdapter over it. When useBundledDatabase is false, it also reads four
 * asset text files line by line into parallel lists and inserts one row per line index. Each
 * database use here opens the adapter, does its work and closes it again. showFirstLesson displays
 * the first row of the table in a Toast.
 */
package fenvovex.learnenglishvialistening.database;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Readies lesson data at startup. It copies the bundled database file from assets. When
 * useBundledDatabase is false, it also fills the table from four parallel text files.
 */
public class LessonDataLoader {
    LessonDbAdapter lessonDb;
    Context appContext;
    Activity activity;
    /**
     * Fixed at true here, so the constructor skips the text-file import unless this value is
     * changed.
     */
    boolean useBundledDatabase = true;
    /**
     * Filled by readAssetLines during the import. The four lists are parallel, so index i across
     * all of them forms one lesson row.
     */
    ArrayList levels = new ArrayList();
    ArrayList lessons = new ArrayList();
    ArrayList titles = new ArrayList();
    ArrayList contents = new ArrayList();

    public LessonDataLoader(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
        // The copy runs before the adapter exists and before any open(), so the helper finds the
        // copied file. If no file is present when open() is first called, DatabaseHelper.onCreate
        // builds an empty Lesson table instead.
        copyDatabaseIfMissing();
        lessonDb =  new LessonDbAdapter(appContext);
        if(!useBundledDatabase)
            loadLessonsFromAssets();

    }

    public void copyDatabaseIfMissing(){
        try{
            // getDatabasePath returns the full path of the named database file, so getParent()
            // yields its folder.
            String destinationDB = appContext.getDatabasePath(LessonDbAdapter.DATABASE_NAME).getParent();
            File databaseDir = new File(destinationDB);
            // The folder may already exist before the first start, so the file itself is checked.
            // If the database file already exists, nothing is copied.
            boolean exists = new File(databaseDir, LessonDbAdapter.DATABASE_NAME).exists();
            if(!exists){
                //Create the directory if not exists
                databaseDir.mkdirs();
                databaseDir.createNewFile();
                Toast.makeText(appContext, "copy database", Toast.LENGTH_LONG).show();
                // The asset must carry exactly the name in DATABASE_NAME. If it is absent, the
                // exception is caught below, its trace is printed, and the constructor continues
                // without a copied file.
                copyStream(activity.getBaseContext().getAssets().open(LessonDbAdapter.DATABASE_NAME),
                        new FileOutputStream(destinationDB + "/" + LessonDbAdapter.DATABASE_NAME));
            }
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }


    }


    /**
     * Reads columns 0 to 2 of the cursor's current row, so the cursor must already sit on a valid
     * row.
     */
    public void showLesson(Cursor c){
        // display the id, word and mean column

        Toast.makeText(appContext, "id: " + c.getString(0) + "\n" +
                "Word: " + c.getString(1) + "\n" +
                "Mean:  " + c.getString(2), Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1 at the end of the stream, then
     * closes both streams, so callers must not reuse them.
     */
    public void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) > 0){
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
        }

    /**
     * Appends every line of the named asset to list without clearing it first, so calling it twice
     * for the same list repeats the lines. readLine drops the line terminators, and a read failure
     * keeps the lines added before it.
     */
    public void readAssetLines(String name, ArrayList list){
        try{
            InputStream inputStream = activity.getBaseContext().getAssets().open(name);
            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                try{
                    while((receiveString = bufferedReader.readLine()) != null){
                      list.add(receiveString);
                    }
                }catch(Exception e){
                  e.printStackTrace();
                }
                bufferedReader.close();

            }
        } catch (Exception e) {
            e.getMessage();
        }

    }


    /**
     * Shows a row only when the table is not empty, because moveToFirst returns false on an empty
     * cursor.
     */
    public void showFirstLesson(){
        lessonDb.open();

        Cursor cursor = lessonDb.getAllLessons();
        if(cursor.moveToFirst())
            showLesson(cursor);
        cursor.close();
        lessonDb.close();
    }
    public void loadLessonsFromAssets(){
        // The four files must hold their lines in the same order: line i of level.txt, lesson.txt,
        // title.txt and content.txt together make one lesson.
        readAssetLines("level.txt", levels);
        readAssetLines("lesson.txt", lessons);
        readAssetLines("title.txt", titles);
        readAssetLines("content.txt", contents);
        lessonDb.open();
        Log.v("So luong", Integer.toString(levels.size()));
        // The row count comes from level.txt alone. If any other list is shorter, get(i) throws
        // IndexOutOfBoundsException, and extra lines in the other files are ignored. For example,
        // three lines in each file insert three rows, each with favorite and playlist set to 0.
        for(int i=0; i< levels.size();i++)
            lessonDb.insertLesson((String) levels.get(i), (String) lessons.get(i),(String) titles.get(i), (String) contents.get(i));
        lessonDb.close();

    }
}

/*
 * Wraps the SQLite table Lesson. DatabaseHelper creates or recreates the table, and open() fetches
 * a writable database into the shared database field. Every insert, query, update and delete goes
 * through that field, so open() must be called first and close() after use. The filtered queries
 * ask for distinct rows and move the returned cursor to its first row, while getAllLessons leaves
 * its cursor before the first row. Favorite and playlist marks live in text columns: insertLesson
 * stores 0 in both, and lookups compare against strings such as "1".
 */
package fenvovex.learnenglishvialistening.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LessonDbAdapter {
	 static final String KEY_ID = "idLesson";
     static final String KEY_LEVEL = "Level";
     static final String KEY_LESSON = "Lesson";
     static final String KEY_TITLE = "TitleLesson";
     static final String KEY_CONTENT = "Content";
     /**
      * The schema below stores this column as text, so the integer 0 written by insertLesson is
      * kept as '0' and is matched by the string "0".
      */
     static final String KEY_FAVORITE = "FovariteLesson";
     static final String KEY_PLAYLIST = "PlayListLesson";
	 static final String TAG = "DBAdapter";
	 
	 static final String DATABASE_NAME = "LearnEnglishViaListening";
	 static final String TABLE_NAME = "Lesson";
	 /**
	  * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database. That
	  * drops and recreates the table, erasing all lessons along with their favorite and playlist
	  * marks.
	  */
	 static final int DATABASE_VERSION = 2;
	 
	 
	 // Câu lệnh để tạo bảng Lesson
	 static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME + " (" + KEY_ID +  " integer primary key autoincrement, "
	 							 + KEY_LEVEL + " text not null, " + KEY_LESSON + " text not null, " + KEY_TITLE +
	 							 " text not null, " + KEY_CONTENT + " text not null, " + KEY_FAVORITE  + " text not null" +
	 							 ", " + KEY_PLAYLIST + " text not null)";

     final Context context;
	 DatabaseHelper dbHelper;
	 /**
	  * Null until open() runs, and every data method reads it without a check.
	  */
	 SQLiteDatabase database;
	 public LessonDbAdapter(Context context) {
		 this.context = context;
		 dbHelper = new DatabaseHelper(this.context);
		
	 }
	 
	 
	 /**
	  * Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert reports. New
	  * lessons start neither marked as favorite nor placed in the playlist.
	  */
	 public long insertLesson(String level, String lesson, String title, String content) {
		 ContentValues initialValues = new ContentValues();
		 initialValues.put(KEY_LEVEL, level);
		 initialValues.put(KEY_LESSON, lesson);
		 initialValues.put(KEY_TITLE, title);
		 initialValues.put(KEY_CONTENT, content);
		 initialValues.put(KEY_FAVORITE, 0);
		 initialValues.put(KEY_PLAYLIST, 0);

		 return database.insert(TABLE_NAME, null, initialValues);
	 }

     public boolean deleteLesson(long rowID) {
		 // Returns true when at least one row with that id was removed, false when none matched.
		 return database.delete(TABLE_NAME, KEY_ID + "=" + rowID, null)>0;
	 }

     public Cursor getLessonById(long rowId) {
		 // The cursor is moved to its first row before it is returned, so callers can read columns
		 // directly. An unknown id still gives an empty cursor, so callers must check its count
		 // first.
		 Cursor c = database.query(true, TABLE_NAME, new String[]{KEY_ID,
				 KEY_LEVEL, KEY_LESSON, KEY_TITLE, KEY_CONTENT, KEY_FAVORITE, KEY_PLAYLIST} , KEY_ID + "=" + rowId, null, null, null,
					null, null);
		 if (c != null) 
			 c.moveToFirst();
		 return c;
	 }

     public Cursor getLessonsByLevel(String level){
         // Level is bound as a ? argument, so it is compared as a string. Passing "3", for
         // example, matches rows whose Level text is 3.
         Cursor c = database.query(true, TABLE_NAME, new String[]{KEY_ID,
                 KEY_LEVEL, KEY_LESSON, KEY_TITLE, KEY_CONTENT, KEY_FAVORITE, KEY_PLAYLIST} , KEY_LEVEL + "=?", new String[]{String.valueOf(level)}, null, null,
                 null, null);
         if (c != null)
            c.moveToFirst();
        return c;
     }

     public Cursor getLessonsByName(String title){
         // Filters on the Lesson column, not on TitleLesson, whatever the parameter is called.
         Cursor c = database.query(true, TABLE_NAME, new String[]{KEY_ID, KEY_LEVEL, KEY_LESSON, KEY_TITLE, KEY_CONTENT, KEY_FAVORITE, KEY_PLAYLIST} , KEY_LESSON + "=?", new String[]{String.valueOf(title)}, null, null, null, null);
         if (c != null) c.moveToFirst();
         return c;
     }

     public Cursor getFavoriteLessons(String favorite){
         Cursor c = database.query(true, TABLE_NAME, new String[]{KEY_ID, KEY_LEVEL, KEY_LESSON, KEY_TITLE, KEY_CONTENT, KEY_FAVORITE, KEY_PLAYLIST} , KEY_FAVORITE + "=?", new String[]{String.valueOf(favorite)}, null, null, null, null);
         if (c != null) c.moveToFirst();
         return c;
     }

     public Cursor getPlayListLessons(String playList){
         Cursor c = database.query(true, TABLE_NAME, new String[]{KEY_ID, KEY_LEVEL, KEY_LESSON, KEY_TITLE, KEY_CONTENT, KEY_FAVORITE, KEY_PLAYLIST} , KEY_PLAYLIST + "=?", new String[]{String.valueOf(playList)}, null, null, null, null);
         if (c != null) c.moveToFirst();
         return c;
     }

	 public Cursor getAllLessons() {
		 // Applies no filter and no moveToFirst, so the cursor starts before the first row and
		 // callers must call moveToFirst, as showFirstLesson does.
		 return database.query(TABLE_NAME, new String[] {KEY_ID, KEY_LEVEL, KEY_LESSON,
				 KEY_TITLE, KEY_CONTENT, KEY_FAVORITE, KEY_PLAYLIST}, null, null, null, null, null, null);
	 }
	 public LessonDbAdapter open() {
		 // On first use, getWritableDatabase creates the database through onCreate or upgrades it
		 // through onUpgrade. Repeated calls return the same open database until close().
		 database = dbHelper.getWritableDatabase();
		 return this;
	 }
	 public void close() {
         // Closing the helper closes the database held in the field, so any later data call needs
         // open() again.
         dbHelper.close();
    }

     public boolean updateFavorite(int rowId, String favorite) {
         ContentValues args = new ContentValues();
         // The value is stored as given. loadFavoriteLessons treats "1" as marked, so "1" marks a
         // lesson and "0" restores the default written by insertLesson.
         args.put(KEY_FAVORITE, favorite);

         return database.update(TABLE_NAME, args, KEY_ID + "=" + rowId, null) > 0;
     }

     /**
      * Follows the same contract as updateFavorite, but for the PlayListLesson column. Returns
      * true when a row with that id was changed.
      */
     public boolean updatePlayList(long rowId, String playList) {
         ContentValues args = new ContentValues();
         args.put(KEY_PLAYLIST, playList);

         return database.update(TABLE_NAME, args, KEY_ID + "=" + rowId, null) > 0;
     }



     static class DatabaseHelper extends SQLiteOpenHelper {
         DatabaseHelper(Context context) {
             super(context, DATABASE_NAME, null, DATABASE_VERSION);
         }

         @Override
         public void onCreate(SQLiteDatabase db) {
             db.execSQL(CREATE_TABLE_SQL);
         }

         @Override
         public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
             // Upgrading discards all rows rather than migrating them.
             db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
             onCreate(db);
         }
     }
}

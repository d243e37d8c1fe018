/*
 * Manages dict.db: a copy bundled in the app's assets is written over the database file, and query
 * methods read categories and words from it through SQLiteOpenHelper. Every query method opens the
 * helper's database, reads a cursor, then closes both before returning plain values or lists. The
 * field db holds the last handle taken. addCategory and addWords read rows through a separate
 * read-only handle on the same path and insert those not found by wordCategory or wordCheck.
 * DB_PATH must name the helper's database folder before any direct file method runs.
 */
package uz.nisd.fmstesti.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uz.nisd.fmstesti.entity.Category;
import uz.nisd.fmstesti.entity.Words;
import uz.nisd.fmstesti.util.SystemHelper;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Last handle taken by a query method or openDB; close() releases it.
     */
    SQLiteDatabase db;
    private final Context mContext;
    /**
     * copyDB, checkDB, deleteBase and the direct opens all use this path. WordsApplication points
     * it at the folder where SQLiteOpenHelper keeps dict.db.
     */
    public static String DB_PATH = "/data/data/uz.nisd.fmstesti/databases/";
    public static final String DATABASE_NAME = "dict.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_WORD_CAT = "category";
    public static final String WORD_CAT_ID = "_id";
    public static final String WORD_CAT_NAME_UZ = "cat_uz";
    public static final String WORD_CAT_NAME_RU = "cat_ru";
    public static final String LEVEL = "level";
    public static final String IMAGE = "image";

    public static final String TABLE_WORDS= "words";
    public static final String WORDS_ID= "_id";
    public static final String WORDS_CATEGORY= "category_id";
    public static final String WORDS_RU = "ru";
    public static final String WORDS_PRONUNCIATION = "pronounce";
    public static final String WORDS_UZ= "uz";
    public static final String WORDS_FAVORITE= "favorite";
    public static final String WORDS_EN= "en";
    public static final String AUDIO= "audio";
    public static final String STATUS= "status";

    SystemHelper mhelper;

    public DbHelper(Context context) {
        // Raising DATABASE_VERSION makes the helper call onUpgrade on its next open.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        mhelper = SystemHelper.getInstance(mContext);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the helper finds no database file; createDB then writes the asset copy
        // over it. Cursor reads below use column positions, so the column order of the file in use
        // matters.
        db.execSQL("CREATE TABLE " + TABLE_WORD_CAT + " (" + WORD_CAT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + WORD_CAT_NAME_RU + " TEXT, " + WORD_CAT_NAME_UZ + " TEXT, "+ LEVEL + " TEXT,"+ IMAGE + " TEXT);");

        db.execSQL("CREATE TABLE " + TABLE_WORDS + " (" + WORDS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + WORDS_CATEGORY + " NUMBER,"+ WORDS_RU+" TEXT, " + WORDS_PRONUNCIATION + " TEXT, "
                + WORDS_UZ +" TEXT,"+WORDS_FAVORITE+" NUMBER,"+AUDIO+" TEXT,"+STATUS+" NUMBER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            // Deletes the file and copies the asset again; a failed copy is only printed.
            deleteBase();
            try {
                copyDB();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    public void deleteBase() {
        File file = new File(DB_PATH + DATABASE_NAME);
        // A missing file is skipped, and the result of delete is ignored.
        if (file.exists()) {
            file.delete();
        }
    }


    public int wordsCheck(int cat_id) {
        db = getReadableDatabase();
        int check = 0;
        Cursor cursor = db.rawQuery("select * from " + TABLE_WORDS + " where " + WORDS_CATEGORY + "=" + cat_id, null);
        if (cursor.moveToFirst()) {
            do {
                // Only the last matching row counts: 1 if its column 0 is non-zero. No rows gives
                // 0; rows with _id 5 and 9 give 1.
                check = cursor.getInt(0) == 0 ? 0 : 1;
            } while (cursor.moveToNext());
        }
        cursor.close();


        db.close();
        return check;


    }

    public int getWordsStatus(int cat_id) {
        db = getReadableDatabase();
        int status = 0;
        Cursor cursor = db.rawQuery("select * from " + TABLE_WORDS + " where " + WORDS_CATEGORY + "=" + cat_id, null);
        if (cursor.moveToFirst()) {
            do {
                // The value comes from column 6 of the last matching row, or stays 0 when the
                // category has no rows.
                status = cursor.getInt(6);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return status;
    }

    public void setWordsUpdateStatus(int status) {
        db = getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(STATUS, status);
        // A null where clause sets the status on every row of words.
        db.update(TABLE_WORDS, cv, null, null);
        db.close();
    }

    public void favoriteCheck(int word_id, int favoriteStatus) {
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        Cursor cursor = db.rawQuery("select * from " + TABLE_WORDS + " where " + WORDS_ID + "=" + word_id, null);
        if (cursor.moveToFirst()) {
            do {
                int wordId = cursor.getInt(0);
                cv.put(WORDS_FAVORITE, favoriteStatus);
                // Each row found by _id is updated by its own _id, so an unknown word_id changes
                // nothing.
                db.update(TABLE_WORDS, cv, WORDS_ID + " =? ", new String[]{String.valueOf(wordId)});
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    public boolean wordCategory(int word_id_cat) {
        boolean res = true;
        db = getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from " + TABLE_WORD_CAT + " where _id=" + word_id_cat, null);
        if (cursor.moveToFirst()) {
            do {
                // The result is false only when a row with this _id has 0 in column 1. No row at
                // all gives true.
                if (cursor.getInt(1) == 0) {
                    res = false;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return res;
    }

    public boolean wordCheck(int word_id) {
        boolean check = false;
        db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_WORDS + " where " + WORDS_ID + "=" + word_id, null);
        if (cursor.moveToFirst()) {
            do {
                // The result is true only when a row with this _id exists and that _id is above 0.
                check = cursor.getInt(0) > 0;
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return check;
    }

    public List<Words> searchWords(String resource) {
        List<Words> found_words = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // A substring match on ru. The argument is bound, but % and _ in it still act as
        // wildcards, and a null argument searches for "%null%". Only ru, rusjavob and uz are
        // filled in each result.
        Cursor c = db.rawQuery("select w.* from words w where w.ru like ?", new String[]{"%" + resource + "%"});
        if (c.moveToFirst()) {
            do {
                Words word = new Words();
                word.setRu(c.getString(2));
                word.setRusjavob(c.getString(3));
                word.setUz(c.getString(4));
                found_words.add(word);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return found_words;
    }

    public List<Words> allWords(int id) {
        SQLiteDatabase db = getReadableDatabase();
        List<Words> word = new ArrayList<>();
        Cursor cw = db.rawQuery("select * from " + TABLE_WORDS + " where " + WORDS_CATEGORY + "=" + id, null);
        if (cw.moveToFirst()) {
            do {
                // Constructor arguments are taken in this column order: 4, 2, 3, 0, 5, 6.
                word.add(new Words(cw.getString(4),
                        cw.getString(2),
                        cw.getString(3),
                        cw.getString(0),cw.getString(5),cw.getString(6)));
            }
            while (cw.moveToNext());
        }
        cw.close();
        db.close();
        return word;
    }

    public List<HashMap<String, Category>> allCategories(Context context) {
        SQLiteDatabase db = getReadableDatabase();
        List<HashMap<String, Category>> category = new ArrayList<>();
        // Rows are sorted by an ordering column, which the table must have.
        Cursor c1 = db.rawQuery("select * from "+TABLE_WORD_CAT+" order by ordering",null);
        if (c1.moveToFirst()){
            do {
                Resources  res = context.getResources();
                HashMap <String,Category> item = new HashMap<String, Category>();
                // An empty language type counts as 0, and a non-numeric one makes parseInt throw.
                // Categories are added only for type 0, so any other value returns an empty list.
                int languageType = Integer.parseInt(mhelper.getLanguageType().length()>0? mhelper.getLanguageType():"0");
                if(languageType == 0){
                    // Builds "<package>:drawable/<image>" and looks up its resource id, which is 0
                    // when no drawable has that name.
                    int res_id = res.getIdentifier(context.getPackageName()+":drawable/"+c1.getString(c1.getColumnIndex(IMAGE)),null,null);

                    item.put("category",new Category(res_id,c1.getString(2),c1.getInt(1)));
                    category.add(item);
                }
                }
            while (c1.moveToNext());}
        c1.close();
        db.close();
        return category;
    }

    public void createDB() {
        // Both branches open the helper's database, then copy the asset over the file. When a
        // database already exists, a copy failure is only printed; when none exists, it becomes an
        // Error. Changes from favoriteCheck or setWordsUpdateStatus are overwritten by the next
        // createDB.
        boolean dbExists = checkDB();
        if (dbExists) {
            // Opening through the helper first creates the database folder and file, so
            // FileOutputStream in copyDB has somewhere to write.
            getReadableDatabase();
            try {
                copyDB();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.getReadableDatabase();

            try {
                copyDB();
            } catch (Exception e) {
                throw new Error("Error copying DB");
            }
        }
    }

    private void updateDB() throws IOException {
        addCategory();
    }

    public int addCategory() {
        // This handle and the helper's handle both point at DB_PATH + dict.db.
        SQLiteDatabase oldDb = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        ContentValues cv = new ContentValues();
        SQLiteDatabase ourData = this.getWritableDatabase();
        Cursor cursor;
        int insertId = 0;
        cursor = oldDb.rawQuery("select * from " + TABLE_WORD_CAT, null);
        if (cursor.moveToFirst()) {
            do {
                cv.put(WORD_CAT_NAME_RU, cursor.getString(2));
                cv.put(WORD_CAT_NAME_UZ, cursor.getString(3));
                // Every copied category gets level 0.
                cv.put(LEVEL, 0);
                // Column 1 of the read row is passed as an _id. The row is inserted when
                // wordCategory returns true, and insertId keeps the result of the last insert (-1
                // on failure, 0 if nothing was inserted).
                if (wordCategory(cursor.getInt(1))) {
                    System.out.println("Category:    " + cursor.getString(3) + "  " + wordCategory(cursor.getInt(1)));
                    // wordCategory closed the helper's database, so take it again.
                    ourData = this.getWritableDatabase();
                    insertId = (int) ourData.insert(TABLE_WORD_CAT, null, cv);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        oldDb.close();
        return insertId;
    }

    public void addWords() {
        SQLiteDatabase oldDb = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        SQLiteDatabase ourData = this.getWritableDatabase();
        Cursor cursor;
        cursor = oldDb.rawQuery("select * from " + TABLE_WORDS, null);
        if (cursor.moveToFirst()) {
            do {
                // A fresh ContentValues for each row keeps one row's values from carrying into the
                // next.
                ContentValues cv = new ContentValues();
                cv.put(WORDS_CATEGORY, cursor.getInt(1));
                cv.put(WORDS_RU, cursor.getString(2));
                cv.put(WORDS_PRONUNCIATION, cursor.getString(3));
                cv.put(WORDS_UZ, cursor.getString(4));
                System.out.println("Words:  " + wordCheck(cursor.getInt(0)));
                // A word row is copied only when wordCheck does not find its _id.
                if (!wordCheck(cursor.getInt(0))) {
                    // wordCheck closed the helper's database, so take it again.
                    ourData = this.getWritableDatabase();
                    ourData.insert(TABLE_WORDS, null, cv);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The helper handle is closed after the loop, and the direct handle after it.
        ourData.close();
        oldDb.close();
    }

    private void copyDB() throws IOException {
        // Streams the asset in 1024-byte blocks over DB_PATH + dict.db, replacing any existing
        // file; read returns -1 at the end, which ends the loop.
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
        String outFileName = DB_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    private boolean checkDB() {
        SQLiteDatabase checkDb = null;
        try {
            // The database counts as present only if it opens read-write without error; any
            // exception, such as a missing file, leaves checkDb null.
            checkDb = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
        }

        if (checkDb != null) {
            checkDb.close();

        }
        return checkDb != null;
    }

    public void openDB() {
        // Stores a read-only handle in db, which the next query method replaces.
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Closes the handle opened directly through openDB, as well as the helper's own.
     */
    @Override
    public synchronized void close() {
        if (db != null) {
            db.close();
        }
        super.close();
    }
}

package uz.nisd.fmstesti.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

public class WordsApplication extends Application {
    private SQLiteDatabase mDB;
    private DbHelper mDBHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        // SQLiteOpenHelper keeps dict.db in this folder; DbHelper's direct file work must use it too.
        DbHelper.DB_PATH = getDatabasePath(DbHelper.DATABASE_NAME).getParent() + "/";
        mDBHelper = new DbHelper(this);
        // Installs the bundled dictionary over the app's database.
        mDBHelper.createDB();
        // The first open at startup runs DbHelper's onCreate or onUpgrade when needed.
        mDB = mDBHelper.getWritableDatabase();

    }
}

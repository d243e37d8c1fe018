package uz.nisd.fmstesti.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

public class WordsApplication extends Application {
    private SQLiteDatabase mDB;
    private DbHelper mDBHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        mDBHelper = new DbHelper(this);
        // The first open at startup runs DbHelper's onCreate or onUpgrade when needed.
        mDB = mDBHelper.getWritableDatabase();

    }
}

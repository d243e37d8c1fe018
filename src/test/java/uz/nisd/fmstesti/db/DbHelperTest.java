/*
 * Robolectric tests of DbHelper against the bundled dictionary: installation at start, the
 * favorite and status flags, a copy on upgrade, and the merge of missing rows from a second copy
 * of the asset. Each test gets a fresh helper on the test application.
 */
package uz.nisd.fmstesti.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import uz.nisd.fmstesti.entity.Words;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
    private Application app;
    private DbHelper dbHelper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        dbHelper = new DbHelper(app);
    }

    /**
     * Reads the first column of the first row as an int, so it suits single-value queries such as
     * count, sum and max.
     */
    private int count(String sql) {
        Cursor c = dbHelper.getReadableDatabase().rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void startInstallsTheBundledDictionary() {
        assertTrue(app instanceof WordsApplication);
        assertEquals(3, dbHelper.allCategories(app).size());
        List<Words> words = dbHelper.allWords(1);
        assertEquals(2, words.size());
        assertEquals("Как вас зовут?", words.get(0).getRu());
        assertEquals("Mening ismim Alisher.", words.get(0).getUzjavob());
    }

    @Test
    public void upgradeCopiesTheAssetAgain() {
        dbHelper.favoriteCheck(1, 1);
        // The test passes a null database and expects row 1's favorite flag back at 0, since the
        // asset is copied over the database again.
        dbHelper.onUpgrade(null, 1, 2);
        assertEquals(0, count("select favorite from words where _id = 1"));
    }

    @Test
    public void favoriteSetsTheFlagOfAKnownWordOnly() {
        dbHelper.favoriteCheck(3, 1);
        // An unknown id must change nothing: a sum of 1 shows that only row 3 was flagged.
        dbHelper.favoriteCheck(99, 1);
        assertEquals(1, count("select favorite from words where _id = 3"));
        assertEquals(1, count("select sum(favorite) from words"));
    }

    @Test
    public void progressStatus() {
        assertEquals(1, dbHelper.wordsCheck(2));
        assertEquals(0, dbHelper.wordsCheck(99));
        assertEquals(1, dbHelper.getWordsStatus(1));
        assertEquals(0, dbHelper.getWordsStatus(2));
        dbHelper.setWordsUpdateStatus(1);
        // After setWordsUpdateStatus(1), the test expects six rows with status 1.
        assertEquals(6, count("select count(*) from words where status = 1"));
    }

    @Test
    public void mergeCopiesTheWordsThatAreMissing() throws Exception {
        File source = new File(app.getCacheDir(), DbHelper.DATABASE_NAME);
        Files.copy(app.getAssets().open(DbHelper.DATABASE_NAME), source.toPath());
        // Removing row 6 gives the merge one word to restore; the check after the finally block
        // expects six rows again.
        dbHelper.getWritableDatabase().delete("words", "_id = 6", null);
        String dbPath = DbHelper.DB_PATH;
        // DB_PATH is static and shared by all tests, so the finally block must restore it even
        // when an assertion fails.
        DbHelper.DB_PATH = source.getParent() + "/";
        try {
            dbHelper.openDB();
            int lastId = dbHelper.addCategory();
            dbHelper.addWords();
            dbHelper.close();
            // After addCategory, the returned id must equal the highest _id in the category table.
            assertEquals(6, count("select count(*) from category"));
            assertEquals(lastId, count("select max(_id) from category"));
        } finally {
            DbHelper.DB_PATH = dbPath;
        }
        assertEquals(6, count("select count(*) from words"));
        assertEquals(1, count("select count(*) from words where ru = 'Сколько стоит билет?'"));
    }
}

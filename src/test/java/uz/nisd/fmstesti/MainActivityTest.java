/*
 * Robolectric tests start MainActivity from the package's launch intent, as a launcher would. They
 * check the category grid, the list after a category tap and the list after typed search text. The
 * expected strings and counts are those of the bundled dictionary.
 */
package uz.nisd.fmstesti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uz.nisd.fmstesti.util.SystemHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity, as the launcher does. */
    private MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This makes the tests fail here, with a clear message, if the manifest's launcher
        // activity is not MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the create, start and resume steps, so onCreate has set the adapters and
        // listeners before any assertion.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void gridShowsTheCategoriesInOrderWithTheirImages() {
        GridView grid = start().findViewById(R.id.grid);
        String[] titles = {"Работа", "Знакомство", "Город"};
        int[] images = {R.drawable.cat_work, R.drawable.cat_acquaintance, R.drawable.cat_city};
        assertEquals(titles.length, grid.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // A null convertView makes the adapter inflate a new cell, so each check sees only
            // that position's data.
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], text(cell, R.id.text));
            ImageView image = cell.findViewById(R.id.item_image);
            // The shadow keeps the resource id the drawable was created from, which lets the test
            // compare ids instead of bitmaps.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aLanguageSettingOtherThanZeroGivesAnEmptyGrid() {
        // commit() writes before the activity starts, so onCreate already sees the value "1" when
        // it builds the grid.
        RuntimeEnvironment.getApplication().getSharedPreferences(SystemHelper.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(SystemHelper.LANGUAGE_TYPE, "1").commit();
        GridView grid = start().findViewById(R.id.grid);
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void tappingACategoryShowsItsWords() {
        MainActivity activity = start();
        GridView grid = activity.findViewById(R.id.grid);
        // A click on position 0 runs the grid's listener for the first cell, "Работа", whose two
        // words fill the list.
        grid.performItemClick(null, 0, 0);
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Где вы работаете?", text(row, R.id.txtRu));
        assertEquals("Я работаю на стройке.", text(row, R.id.txtRuSavol));
        assertEquals("Qayerda ishlaysiz?", text(row, R.id.txtUz));
        assertEquals("Men qurilishda ishlayman.", text(row, R.id.txtUzSavol));
    }

    @Test
    public void searchShowsTheMatchingRows() {
        MainActivity activity = start();
        EditText search = activity.findViewById(R.id.search);
        ListView list = activity.findViewById(R.id.list);
        // setText fires afterTextChanged at once, so the list's adapter is already replaced when
        // the next line counts it.
        search.setText("работаете");
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Qayerda ishlaysiz?", text(row, R.id.uzbek));
        assertEquals("Где вы работаете?", text(row, R.id.korea));
        assertEquals("Я работаю на стройке.", text(row, R.id.pranaus));
        // A term with no match must give an empty adapter, not keep the previous two results.
        search.setText("поезд");
        assertEquals(0, list.getAdapter().getCount());
    }
}

/*
 * Builds the launcher screen over one DbHelper: a grid of categories and a shared list whose
 * content two paths replace. Tapping a category loads that category's words, and every edit of the
 * search field loads the search results. Each path sets a fresh adapter on the same list, so the
 * list shows whichever happened last.
 */
package uz.nisd.fmstesti;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.HashMap;

import uz.nisd.fmstesti.adapter.FoundAdapter;
import uz.nisd.fmstesti.adapter.GridAdapter;
import uz.nisd.fmstesti.adapter.ListViewAdapter;
import uz.nisd.fmstesti.db.DbHelper;
import uz.nisd.fmstesti.entity.Category;

/**
 * The launcher screen: the category grid, a tapped category's words and the search results.
 */
public class MainActivity extends Activity {
    private DbHelper dbHelper;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The helper must exist before the grid adapter is built on the next lines, since both the
        // grid and the listeners query it.
        dbHelper = new DbHelper(this);
        list = findViewById(R.id.list);

        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(new GridAdapter(this, dbHelper.allCategories(this)));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The cast holds only if the grid adapter's items are maps that keep the Category
            // under the key "category"; any other item type fails here when tapped.
            @SuppressWarnings("unchecked")
            HashMap<String, Category> item = (HashMap<String, Category>) parent.getItemAtPosition(position);
            // The category's catId is the key into the words, so a tap on the first cell lists the
            // words of the first category.
            list.setAdapter(new ListViewAdapter(this, dbHelper.allWords(item.get("category").getCatId())));
        });

        EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, including deletions, so clearing the field
                // searches with an empty string rather than restoring the category's words.
                list.setAdapter(new FoundAdapter(MainActivity.this, dbHelper.searchWords(s.toString())));
            }
        });
    }
}

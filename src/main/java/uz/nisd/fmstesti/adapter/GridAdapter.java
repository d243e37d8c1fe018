/*
 * Fills a grid with categories, each item showing a title and a drawable taken from a Category.
 * Each list entry is a map holding its Category under the key "category", as
 * DbHelper.allCategories builds them. Inflated views are reused through convertView.
 */
package uz.nisd.fmstesti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uz.nisd.fmstesti.R;
import uz.nisd.fmstesti.entity.Category;

public class GridAdapter extends BaseAdapter {
    private Context context;
    LayoutInflater inflater;
    /**
     * This field is shared and replaced by every getView call, so it only ever refers to the last
     * item's views.
     */
    RecordHolder holder = null;
    List<HashMap<String, Category>> data = new ArrayList<>();

    public GridAdapter(Context context, List<HashMap<String, Category>> data) {
        this.context = context;
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled one is given, so reused views keep their
            // layout.
            convertView = inflater.inflate(R.layout.titles_grid, null);
        }
        // A new holder is built and tagged even on a recycled view, so the tag is written again on
        // every call.
        holder = new RecordHolder();
        holder.txtTitle = convertView.findViewById(R.id.text);
        holder.imageItem = convertView.findViewById(R.id.item_image);
        convertView.setTag(holder);

        // An entry without the "category" key yields null, and the setText call below would then
        // throw a NullPointerException.
        Category category = data.get(position).get("category");

        holder.txtTitle.setText(category.getTitle());
         // getImage is used as a drawable resource id; allCategories gets it from getIdentifier,
         // which gives 0 when no drawable has that name.
         holder.imageItem.setImageResource(category.getImage());
        return convertView;
    }

    static class RecordHolder {
        TextView txtTitle;
        ImageView imageItem;
    }
}

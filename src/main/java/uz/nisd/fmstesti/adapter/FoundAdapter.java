/*
 * Shows search results in a list: each Words item fills the uz, ru and rusjavob fields of an item
 * layout. The list given to the constructor is kept by reference, so getCount and getView read
 * whatever it holds when they are called.
 */
package uz.nisd.fmstesti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uz.nisd.fmstesti.R;
import uz.nisd.fmstesti.entity.Words;

public class FoundAdapter extends BaseAdapter {

    List<Words> found_words = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public FoundAdapter(Context context, List<Words> found_words) {
       this.found_words=found_words;
       this.context=context;
       inflater=(LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return found_words.size();
    }

    @Override
    public Object getItem(int position) {
        return found_words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused.
        View view=inflater.inflate(R.layout.item,parent,false);
        final  Words words=found_words.get(position);

        TextView uz=view.findViewById(R.id.uzbek);
        TextView ru=view.findViewById(R.id.korea);
        TextView rusjavob=view.findViewById(R.id.pranaus);

        // If a getter returns null, String.valueOf shows the text "null" and does not throw.
        uz.setText(String.valueOf(words.getUz()));
        ru.setText(String.valueOf(words.getRu()));
        rusjavob.setText(String.valueOf(words.getRusjavob()));

        return view;
    }
}

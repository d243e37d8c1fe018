/*
 * Lists words with four fields each: ru, rusjavob, uz and uzjavob. The constructor sets its fields
 * only when the list is non-null. getCount and getView read the list directly, so it must not be
 * null.
 */
package uz.nisd.fmstesti.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import uz.nisd.fmstesti.R;
import uz.nisd.fmstesti.db.DbHelper;
import uz.nisd.fmstesti.entity.Words;

public class ListViewAdapter extends BaseAdapter {
    Context context;
    List<Words> words;
    LayoutInflater inflater;
    DbHelper dbHelper;
    private TextToSpeech tts;

    public ListViewAdapter(final Context context, List<Words> words) {
        // With a null list no field is set, including inflater, so the first getCount call throws
        // a NullPointerException.
        if (words != null) {
            this.words = words;
            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dbHelper = new DbHelper(this.context);
        }
    }


    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on each call with no parent, and convertView is ignored.
        View view = inflater.inflate(R.layout.listview_words, null);
        final Words word = words.get(position);

        TextView txtRu = view.findViewById(R.id.txtRu);
        TextView txtRuSavol = view.findViewById(R.id.txtRuSavol);
        TextView txtUz = view.findViewById(R.id.txtUz);
        TextView txtUzSavol = view.findViewById(R.id.txtUzSavol);


        txtRu.setText(word.getRu());
        // The "Savol" fields show the answer values: rusjavob here and uzjavob below.
        txtRuSavol.setText(word.getRusjavob());
        txtUz.setText(word.getUz());
        txtUzSavol.setText(word.getUzjavob());

        return view;
    }
}

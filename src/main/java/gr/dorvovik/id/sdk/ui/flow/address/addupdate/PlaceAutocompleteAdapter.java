/*
 * Lists Places autocomplete predictions, each row showing primary and secondary text, and forwards
 * a tap on a row to a listener. Count and items come from its own list reference rather than the
 * ArrayAdapter storage, so customNotififyDataSetChange swaps that reference and redraws. Rows are
 * recycled, with their views cached in a PredictionHolder kept in the row tag.
 */
package gr.dorvovik.id.sdk.ui.flow.address.addupdate;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import gr.dorvovik.id.sdk.R;

import java.util.ArrayList;

public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> {

    /**
     * Passed to getPrimaryText and getSecondaryText, which apply it to the matched parts, so
     * matches show in normal style.
     */
    private static final CharacterStyle STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);
    /**
     * Only the initial list is given to the superclass; getCount and getItem read this reference
     * instead.
     */
    private ArrayList<AutocompletePrediction> mResultList;
    private OnPlaceAutoCompleteSelectedListener mListener;

    public PlaceAutocompleteAdapter(Context context, ArrayList<AutocompletePrediction> predictions, OnPlaceAutoCompleteSelectedListener listener) {
        super(context, R.layout.list_item_map_search_autocomplete, predictions);
        mResultList = predictions;
        mListener = listener;
    }

    /**
     * Keeps the caller's list itself, so later edits to it appear on the next refresh.
     */
    public void customNotififyDataSetChange(ArrayList<AutocompletePrediction> predictions) {
        mResultList = predictions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        PredictionHolder holder;

        // Inflates only when there is no row to recycle; the holder in the tag lets the lookups by
        // id run once per row.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(R.layout.list_item_map_search_autocomplete, parent, false);
            holder = new PredictionHolder(row);
            row.setTag(holder);
        } else {
            holder = (PredictionHolder) row.getTag();
        }

        final AutocompletePrediction item = getItem(position);

        holder.textView1.setText(item.getPrimaryText(STYLE_NORMAL));
        holder.textView2.setText(item.getSecondaryText(STYLE_NORMAL));

        // Reset on each bind so a recycled row reports the prediction it now shows, not the one it
        // first held.
        holder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPlaceSelection(item);
            }
        });

        return row;
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

    public interface OnPlaceAutoCompleteSelectedListener {
        void onPlaceSelection(AutocompletePrediction placeSearchResult);
    }


    /**
     * Holds the row container and both text views found once at inflation.
     */
    public class PredictionHolder {
        public LinearLayout listItem;
        public TextView textView1;
        public TextView textView2;

        public PredictionHolder(View view) {
            listItem = view.findViewById(R.id.autocomplete_list_item);
            textView1 = view.findViewById(R.id.autocomplete_address_text_1);
            textView2 = view.findViewById(R.id.autocomplete_address_text_2);
        }

    }
}

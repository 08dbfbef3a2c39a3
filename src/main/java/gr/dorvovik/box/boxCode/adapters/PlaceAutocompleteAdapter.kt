/*
 * Feeds a list view with address suggestions. The caller passes the first list in the constructor
 * and later swaps in whole new lists through customNotififyDataSetChange, which makes the view ask
 * getCount and getView again. Each row is the platform's one-line list item, filled with the
 * suggestion's description in the given colour, and the row's click goes straight to the listener.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import gr.dorvovik.box.boxCode.fragments.addresses.MyAutoCompletePrediction

/**
 * The address suggestions under the address search, one line of text each; a tap hands the chosen
 * suggestion to the listener.
 */
class PlaceAutocompleteAdapter(
    private val context: Context?,
    private var predictions: ArrayList<MyAutoCompletePrediction>,
    private val listener: OnPlaceAutoCompleteSelectedListener?,
    private val textColor: Int
) : BaseAdapter() {

    interface OnPlaceAutoCompleteSelectedListener {
        fun onPlaceSelection(place: MyAutoCompletePrediction?)
    }

    /** Shows a new list of suggestions in place of the old one. */
    fun customNotififyDataSetChange(predictions: ArrayList<MyAutoCompletePrediction>) {
        this.predictions = predictions
        notifyDataSetChanged()
    }

    override fun getCount(): Int = predictions.size

    override fun getItem(position: Int): MyAutoCompletePrediction = predictions[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is, and only its text, colour and click are set again
        // below. Those three always match the row's current position, while anything else set on
        // the row by earlier code stays.
        val view = convertView ?: LayoutInflater.from(context ?: parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        val prediction = predictions[position]
        view.findViewById<TextView>(android.R.id.text1)?.apply {
            text = prediction.description
            setTextColor(textColor)
        }
        // The click captures this position's suggestion, so a reused row reports the suggestion it
        // shows now.
        view.setOnClickListener { listener?.onPlaceSelection(prediction) }
        return view
    }
}

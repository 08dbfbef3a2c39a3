/*
 * Shows a list of ItemMsisdn entries in a RecyclerView, one inflated row per entry, and passes a
 * tap on a row's remove button to the supplied listener. The context is captured when the adapter
 * is attached to its RecyclerView and is then used to inflate rows. datalist is a public var that
 * callers may replace or edit in place, and they must call a notify method afterwards for the rows
 * to update.
 */
package gr.dorvovik.id.sdk.ui.component.security

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.ui.component.common.OnRecyclerAdapterClickListener

class SecurityMsisdnRecyclerAdapter(
    var datalist: ArrayList<ItemMsisdn>,
    val mListener: OnRecyclerAdapterClickListener<ItemMsisdn>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView and null until then.
     */
    var context: Context? = null

    class MsisdnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView
        var value: TextView
        var removeButton: Button
        var underlineText: TextView

        init {
            label = itemView.findViewById(R.id.label)
            value = itemView.findViewById(R.id.value)
            removeButton = itemView.findViewById(R.id.removeButton)
            underlineText = itemView.findViewById(R.id.underlineText)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position must lie within datalist, otherwise indexing throws.
        val msisdn = datalist[position] ?: return

        // The cast holds because onCreateViewHolder only creates MsisdnViewHolder.
        val msisdnHolder = holder as MsisdnViewHolder
        msisdnHolder.label.text = msisdn.hint
        msisdnHolder.value.text = msisdn.value
        msisdnHolder.underlineText.text = msisdn.note

        // Adds one space on each side of the text that the button currently shows, reading it back
        // from the view.
        msisdnHolder.removeButton.text = " ${msisdnHolder.removeButton.text} "
        // The listener receives the bound object itself, so the caller can remove that exact
        // instance from datalist.
        msisdnHolder.removeButton.setOnClickListener { mListener.onItemSelect(msisdn) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view : View = LayoutInflater.from(context).inflate(R.layout.sdk_security_msisdn_recyler_layout, parent, false)
        return MsisdnViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datalist.size
    }
}

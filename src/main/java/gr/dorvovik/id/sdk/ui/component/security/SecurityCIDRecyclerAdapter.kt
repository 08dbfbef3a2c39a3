/*
 * Lists the channels signed in with the account, each row showing the channel name and a remove
 * button. The adapter takes the RecyclerView's context when attached and inflates rows with it. A
 * tap on remove only reports the row's item and index to the listener, so the list itself is never
 * changed here.
 */
package gr.dorvovik.id.sdk.ui.component.security

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.id.sdk.databinding.SdkSecurityCidRecylerLayoutBinding
import gr.dorvovik.id.sdk.ui.component.common.OnRecyclerAdapterClickListenerWithIndex

/**
 * The channels signed in with the account, each with a button that signs it out.
 */
class SecurityCIDRecyclerAdapter(
    var datalist: ArrayList<ItemCID>,
    val mListener: OnRecyclerAdapterClickListenerWithIndex<ItemCID>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context? = null

    class CIDViewHolder(val binding: SdkSecurityCidRecylerLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = datalist[position]
        val cidHolder = holder as CIDViewHolder
        cidHolder.binding.applicationName.text = item.channel
        cidHolder.binding.removeButton.setOnClickListener {
            // Read at tap time, not bind time, so the index still matches the row if items moved
            // since binding; it is NO_POSITION while the row is being removed, and then the tap is
            // ignored.
            val index = cidHolder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                mListener.onItemSelect(datalist[index], index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CIDViewHolder(SdkSecurityCidRecylerLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return datalist.size
    }
}

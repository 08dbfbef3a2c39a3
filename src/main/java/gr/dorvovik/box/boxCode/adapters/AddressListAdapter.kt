/*
 * Shows a list of user addresses through ListAdapter, with AddressDiffCallback deciding which rows
 * changed. Each row is drawn by AddressViewHolder against the single selected address given at
 * construction. A tap hands the listener a copy of that row's address.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.google.gson.Gson
import gr.dorvovik.box.boxCode.adapters.listeners.AddressAdapterListener
import gr.dorvovik.box.boxCode.adapters.viewHolders.AddressViewHolder
import gr.dorvovik.box.databinding.AddressCellBinding
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel

class AddressListAdapter(
    private var context: Context?,
    private val selectedAddress: UserAddressModel?,
    private val listener: AddressAdapterListener?
) : ListAdapter<UserAddressModel, AddressViewHolder>(
    AddressDiffCallback
) {
    override fun onBindViewHolder(viewHolder: AddressViewHolder, position: Int) {
        // Returns early and binds nothing if the item at this position is null.
        val item = getItem(position) ?: return

        viewHolder.binding.root.setOnSingleClickListener {
            // Hand the listener a deep copy so it cannot mutate the list item
            var itemCopy: UserAddressModel? = null

            try {
                // The copy is made by a round trip through JSON. If serialising or parsing throws,
                // the error is swallowed and the tap is ignored.
                itemCopy = Gson().fromJson(Gson().toJson(item), UserAddressModel::class.java)
            } catch (_: Exception) {
            }

            if (itemCopy == null) return@setOnSingleClickListener

            listener?.addressClicked(itemCopy)
        }
        viewHolder.update(item, selectedAddress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val binding = AddressCellBinding.inflate(LayoutInflater.from(context), parent, false)
        return AddressViewHolder(binding)
    }
}

package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.utils.JsonUtils
import gr.dorvovik.box.databinding.CouponWalletItemBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.logic.coupons.KmmCouponUIModel

class CouponListAdapter(
    private val context: Context,
    private val onClickListener: ((KmmCouponModel) -> Unit)? = null

) : ListAdapter<KmmCouponUIModel, CouponListAdapter.ViewHolder>(KmmCouponModelDiffCallback) {

    object KmmCouponModelDiffCallback : DiffUtil.ItemCallback<KmmCouponUIModel>() {
        override fun areItemsTheSame(
            oldItem: KmmCouponUIModel,
            newItem: KmmCouponUIModel
        ): Boolean {
            // Coupons with the same code count as the same row, so DiffUtil moves or rebinds them
            // instead of replacing them.
            return oldItem.couponModel.code == newItem.couponModel.code
        }

        override fun areContentsTheSame(
            oldItem: KmmCouponUIModel,
            newItem: KmmCouponUIModel
        ): Boolean {
            // Contents are compared by their JSON text, so any field that changes the serialised
            // form causes a rebind.
            return JsonUtils.convertJsonObjectToString(oldItem.couponModel) ==
                JsonUtils.convertJsonObjectToString(newItem.couponModel)
        }
    }

    inner class ViewHolder(private val binding: CouponWalletItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun update(
            couponUIModel: KmmCouponUIModel,
            onClickListener: ((KmmCouponModel) -> Unit)?
        ) {
            // The listener is set again on every bind because recycled views would otherwise keep
            // the previous coupon's click target.
            binding.coupon.setOnClickListener {
                onClickListener?.invoke(couponUIModel.couponModel)
            }
            binding.coupon.update(couponUIModel)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // A null item leaves the holder as it was instead of binding it.
        viewHolder.update(getItem(position) ?: return, onClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CouponWalletItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }


}

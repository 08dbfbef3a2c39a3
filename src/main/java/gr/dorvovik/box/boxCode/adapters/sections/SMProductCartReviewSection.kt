/*
 * Binds one section of a cart review list, where each row shows a cart product's name, unit texts,
 * offer sticker, price, struck-through old price for offers and an add/remove quantity control,
 * with a separator footer below. The section hides itself when its model has no products. While
 * the model's remainingValue is above zero, every row is dimmed and shows that remaining amount.
 * Row taps reach the CartAdapterListener through didSelect, and quantity buttons reach it through
 * quantityChanged after a 200 ms delay on the main thread. RecyclerView reuses view holders, so
 * each bind resets the views it needs to clear.
 */
package gr.dorvovik.box.boxCode.adapters.sections

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.CartReviewAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.CartAdapterListener
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonView
import gr.dorvovik.box.boxCode.customViews.AddRemoveButtonViewDelegate
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.viewModels.CartProductViewModel
import gr.dorvovik.box.boxCode.viewModels.CartReviewSectionModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import io.realm.kotlin.ext.isValid
import timber.log.Timber

/**
 * The item layout is the SM product cell and the footer is the cart footer layout; no header
 * layout is configured.
 */
class SMProductCartReviewSection(
    context: Context?,
    private val sectionName: String,
    private val productSectionViewModel: CartReviewSectionModel,
    val listener: CartAdapterListener
) : Section(
    SectionParameters.builder().itemResourceId(R.layout.box_cart_sm_product_cell)
        .footerResourceId(R.layout.box_cart_footer).build()
) {
    var adapter: CartReviewAdapter? = null

    private val context: Context? = context

    /**
     * Visibility is computed once here from the product list as it is at construction time.
     */
    init {
        setVisibility()
    }

    /**
     * Only the title is dimmed here; update dims the subtitle and price labels itself.
     */
    private fun setOpacityForMinimumOrderPrice(
        viewHolder: CartSMProductViewHolder,
        isValid: Boolean,
    ) {
        if (isValid) {
            viewHolder.titleLabel.setFullOpacity()
        } else {
            viewHolder.titleLabel.setHalfOpacity()
        }
    }

    private fun setVisibility() {
        // An empty list hides the section, and getContentItemsTotal also reports 0 in that case.
        setVisible(!productSectionViewModel.cartProductViewModels.isEmpty())
    }

    /**
     * The item positions passed to onBindItemViewHolder index straight into this list, starting at
     * 0 within the section.
     */
    override fun getContentItemsTotal(): Int {
        return productSectionViewModel.cartProductViewModels.size
    }

    /**
     * The non-null assertion throws NullPointerException if no view is passed.
     */
    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return CartSMProductViewHolder(
            view!!
        )
    }

    override fun getFooterViewHolder(view: View?): RecyclerView.ViewHolder {
        return FooterViewHolder(
            view!!
        )
    }

    /**
     * When the holder is not a FooterViewHolder, nothing is bound.
     */
    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {
        val headerViewHolder =
            holder as? FooterViewHolder ?: return

        // The separator is hidden only for the last product section, but its colour is set either
        // way.
        if (productSectionViewModel.isLastProductSection) {
            headerViewHolder.separator.visibility = View.GONE
        }
        headerViewHolder.separator.setBackgroundColor(
            neutralScheme.basicStrokeSubtle.intColor
        )
    }

    override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val productViewHolder =
            viewHolder as? CartSMProductViewHolder ?: return
        // The position is section-relative, so it can be used directly as the list index.
        val model = productSectionViewModel.cartProductViewModels[position]
        val itemView: View = productViewHolder.itemView
        // The click listener is replaced on every bind, so it always captures the model of the
        // current row.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps that arrive while the row is disabled are ignored.
                if (!itemView.isEnabled) {
                    return
                }

                // Because of the guard above, this is always true here, so the delayed action
                // re-enables the row.
                val before: Boolean = itemView.isEnabled

                // Block repeated taps until the timeout restores the previous state
                itemView.isEnabled = false
                // The restore runs on the same itemView after 600 ms, even if the holder has been
                // rebound to another model by then.
                Handler(Looper.getMainLooper())
                    .postDelayed({ itemView.isEnabled = before }, 600)

                listener.didSelect(model)
            }
        })

        // The order is valid only when nothing remains to reach the minimum. For example,
        // remainingValue 0 gives true, while 150 gives false, which dims the row and shows the
        // minimum-order text.
        val isValid: Boolean = productSectionViewModel.remainingValue <= 0

        // update runs first because it sets the subtitle and price opacity, and the title opacity
        // is then set below.
        productViewHolder.update(model, listener, isValid)

        if (productSectionViewModel.remainingValue > 0) {
            productViewHolder.minimumOrderProductPrice.setVisibleOrGone(true)
            setOpacityForMinimumOrderPrice(productViewHolder, false)

            // The remaining amount uses the same toPrice arguments as the row prices except for
            // the last flag.
            productViewHolder.minimumOrderProductPrice.text = getStringRes(

                MR.strings.minimum_order_price_product_for_cart,
                AmountUtils.toPrice(productSectionViewModel.remainingValue, 2, 2, true, false)
            )
        } else {
            setOpacityForMinimumOrderPrice(productViewHolder, true)
            productViewHolder.minimumOrderProductPrice.setVisibleOrGone(false)
        }
    }

    /**
     * Looks up every subview by id once, when the holder is created, and reuses them on each
     * update.
     */
    class CartSMProductViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val root: ConstraintLayout

        private var cartProductViewModel: CartProductViewModel? = null

        /**
         * titleLabel and minimumOrderProductPrice are public so the section can change their
         * opacity and visibility.
         */
        val titleLabel: TextView

        private val offerLabelTextView: TextView

        private val subtitleLabel: TextView

        private val productPrice: TextView

        private val productOldPrice: TextView

        private val uomLabel: TextView

        private val addRemoveButtonView: AddRemoveButtonView

        val minimumOrderProductPrice: TextView

        init {
            root = view.findViewById(R.id.root_sm_cart_product_cell)
            titleLabel = view.findViewById(R.id.titleLabel)
            offerLabelTextView = view.findViewById(R.id.offerLabelTextView)
            subtitleLabel = view.findViewById(R.id.subtitleLabel)
            productPrice = view.findViewById(R.id.price)
            productOldPrice = view.findViewById(R.id.oldPrice)
            uomLabel = view.findViewById(R.id.uom)
            addRemoveButtonView = view.findViewById(R.id.addRemoveButtonView)
            minimumOrderProductPrice = view.findViewById(R.id.minimum_order_product_price)
        }

        private fun calculateCartPrice(cartProductViewModel: CartProductViewModel): String {
            return AmountUtils.toPrice(cartProductViewModel.price, 2, 2, true, true)
        }

        /**
         * Runs at the end of every update, so the scheme colours are reapplied on each bind.
         */
        private fun setupColors() {
            root.setBackgroundColor(neutralScheme.basicBackground.intColor)
            offerLabelTextView.setTextColor(neutralScheme.basicTextDominant.intColor)
            offerLabelTextView.setBackgroundTint(
                neutralScheme.shadesAccentShadesAccentSubtle.intColor
            )
            minimumOrderProductPrice.setTextColor(neutralScheme.basicTextRecessive.intColor)
            titleLabel.setTextColor(
                neutralScheme.basicText.intColor
            )
            subtitleLabel.setTextColor(
                neutralScheme.basicText.intColor
            )
            productOldPrice.setTextColor(
                neutralScheme.basicText.intColor
            )
            productPrice.setTextColor(
                neutralScheme.basicText.intColor
            )
            uomLabel.setTextColor(
                neutralScheme.basicText.intColor
            )

            addRemoveButtonView.updateColorsWithRAD()
        }

        /**
         * Only a positive old price is shown; otherwise the label stays GONE, as update sets it
         * before calling this method. Assigning paintFlags replaces any existing flags with
         * strike-through alone.
         */
        private fun showOldPrice(oldPrice: Int) {
            if (oldPrice > 0) {
                val oldPriceString: String? = AmountUtils.toPrice(oldPrice, 2, 2, true, true)
                productOldPrice.text = oldPriceString
                productOldPrice.visibility = View.VISIBLE
                productOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        fun update(
            cartProductViewModel: CartProductViewModel,
            listener: CartAdapterListener,
            isValid: Boolean
        ) {
            this.cartProductViewModel = cartProductViewModel

            val product = cartProductViewModel.product
            // The subtitle is filled only when the product has a unit description.
            val stepUnityDescription: String? = product?.unitOfMeasurementDescription
            if (stepUnityDescription != null) {
                subtitleLabel.visibility = View.VISIBLE
                subtitleLabel.text = stepUnityDescription
            }

            // A null product leaves the title empty.
            titleLabel.text = product?.name ?: ""

            val stepToUomDescription: String? = product?.stepToUomDescription
            if (stepToUomDescription != null) {
                uomLabel.visibility = View.VISIBLE
                uomLabel.text = stepToUomDescription
            }

            val sticker: String? = product?.discountSticker
            // Both branches set the visibility, so a reused row never keeps an earlier sticker.
            if (!sticker.isNullOrEmpty()) {
                offerLabelTextView.visibility = View.VISIBLE
                offerLabelTextView.text = sticker.getOrEmpty()
            } else {
                offerLabelTextView.visibility = View.GONE
            }

            addRemoveButtonView.visibility = View.VISIBLE
            // The minus button is always shown, so at quantity 1 a tap requests quantity 0.
            addRemoveButtonView.setShouldShowMinusButton(true)
            // The control starts at the cart quantity, or at 1 when there is no cart product.
            val safeCartProduct = cartProductViewModel.getSafeCartProduct()

            addRemoveButtonView.setupView(
                object : AddRemoveButtonViewDelegate {
                    override fun addButtonClicked() {
                        // After 200 ms, the handler checks that the product is still a valid Realm
                        // object and reads the cart quantity again at that moment. For example, a
                        // quantity of 3 requests 4.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            if (product != null && product.isValid()) {
                                cartProductViewModel.getSafeCartProduct()?.let {
                                    listener.quantityChanged(
                                        cartProductViewModel,
                                        it.quantity + 1
                                    )
                                }
                            }
                        }, 200)
                    }

                    // This mirrors the add button, so quantity 3 requests 2. An
                    // IllegalStateException thrown while reading or notifying is logged, and that
                    // change is dropped.
                    override fun minusButtonClicked() {
                        val handler: Handler = Handler(
                            Looper.getMainLooper()
                        )
                        handler.postDelayed({
                            if (product != null && product.isValid()) {
                                try {
                                    cartProductViewModel.getSafeCartProduct()?.let {
                                        listener.quantityChanged(
                                            cartProductViewModel,
                                            it.quantity - 1
                                        )
                                    }
                                } catch (ex: IllegalStateException) {
                                    Timber.e(ex)
                                }
                            }
                        }, 200)
                    }
                },
                safeCartProduct?.quantity ?: 1
            )

            // The old price is reset on every bind so that a reused row does not keep an earlier
            // offer price.
            productOldPrice.visibility = View.GONE
            if (cartProductViewModel.isProductOffer) {
                // A missing beginPrice becomes 0, which leaves the old price hidden.
                showOldPrice(product?.beginPrice?.toInt()?: 0)
            }

            productPrice.setText(calculateCartPrice(cartProductViewModel))

            // Dims the subtitle and both prices to half opacity while the minimum order has not
            // been reached.
            if (isValid) {
                subtitleLabel.setFullOpacity()
                productPrice.setFullOpacity()
                productOldPrice.setFullOpacity()
            } else {
                subtitleLabel.setHalfOpacity()
                productPrice.setHalfOpacity()
                productOldPrice.setHalfOpacity()
            }
            setupColors()
        }
    }

    /**
     * Holds only the separator view of the footer.
     */
    class FooterViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val separator: View

        init {
            separator = view.findViewById(R.id.separator)
        }
    }

    companion object
}

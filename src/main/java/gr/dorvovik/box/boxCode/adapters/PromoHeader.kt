/*
 * Holds a promo header's display content; the defaults give an empty, centred header with no image
 * or countdown.
 */
package gr.dorvovik.box.boxCode.adapters

import android.text.SpannableStringBuilder
import androidx.compose.ui.text.style.TextAlign
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.logic.coupons.CountDownContentForCouponInfoBS

/**
 * Each default call builds a fresh mutable SpannableStringBuilder, so editing one header's
 * description leaves other headers untouched.
 */
data class PromoHeader(val image: KmmAsset? = null,
                       val title: String = "",
                       val description: SpannableStringBuilder = SpannableStringBuilder(""),
                       val textAlignment: TextAlign = TextAlign.Center,
                       val countDownContentForCouponInfoBS: CountDownContentForCouponInfoBS? = null)

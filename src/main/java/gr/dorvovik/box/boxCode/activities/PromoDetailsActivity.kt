/*
 * Shows promo details from a LandingPageViewModel that was left as a sticky EventBus event. The
 * model is removed when it is read, so it is used once. Leaving the screen finishes it. If the
 * promo was shown automatically, leaving also posts a ReturnFromModalEvent for AUTO_PROMO_BANNER.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.events.ReturnFromModalEvent
import gr.dorvovik.box.boxCode.fragments.promos.PromoDetailsFragment
import gr.dorvovik.box.boxCode.models.ModalsEnum
import gr.dorvovik.box.boxCode.viewModels.LandingPageViewModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import org.greenrobot.eventbus.EventBus

class PromoDetailsActivity : BaseActivity() {

    // region Base Methods
    private var promoModel: LandingPageViewModel? = null

    override fun onBackPressed() {
        // A null model or a null flag counts as false, so no event is posted for it.
        promoModel?.isDisplayedAutomatically.orFalse().let {
            if (it) {
                EventBus.getDefault().post(ReturnFromModalEvent(ModalsEnum.AUTO_PROMO_BANNER))
            }
        }

        // The screen is finished directly, without calling the default back handling.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.box_activity_promo_details)

        // apply returns the event it was called on, so the early return only happens when no
        // sticky model was present. In that case onBackPressed posts nothing, because promoModel
        // is still null, and then finishes.
        EventBus.getDefault().removeStickyEvent(LandingPageViewModel::class.java)?.apply {
            promoModel = this
        } ?: return onBackPressed()

        // By this point promoModel has been set from the sticky event.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, PromoDetailsFragment.getInstance(promoModel!!))
            .commit()
    }
    // endregion Base Methods

}

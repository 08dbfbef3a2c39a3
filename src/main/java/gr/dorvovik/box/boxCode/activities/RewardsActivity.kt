/*
 * Opens the rewards screen. onCreate reads the requested tab and an optional coupon code from the
 * launching intent, then puts a RewardsFragment built from them into the base layout's fragment
 * container.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingActivity
import gr.dorvovik.box.boxCode.fragments.rewards.RewardsFragment
import gr.dorvovik.box.databinding.ActivityBaseBinding

class RewardsActivity : BaseBindingActivity<ActivityBaseBinding>() {

    companion object{
    }


    override fun getViewBinding(): ActivityBaseBinding {
        return ActivityBaseBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the intent or the extra is missing, the tab falls back to 0, and the coupon code
        // stays null when absent.
        val tab = intent?.getIntExtra("SELECT_TAB", 0) ?: 0
        val couponCode = intent?.getStringExtra("COUPON_CODE")
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, RewardsFragment.getInstance(tab, couponCode)).commit()
    }


}

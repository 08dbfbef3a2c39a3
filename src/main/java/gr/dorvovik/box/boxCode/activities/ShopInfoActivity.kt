/*
 * Hosts ShopInfoFragment in the base layout and opens it on ratings when the SELECT_RATING extra
 * is true, which defaults to false.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.shopInfo.ShopInfoFragment
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton

class ShopInfoActivity : BaseActivity() {

    companion object{
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base)
        updateSystemBarsWithRADColors()
        val selectRating = intent.getBooleanExtra("SELECT_RATING", false)
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container, ShopInfoFragment.getInstance(
                selectRating
            )
        ).commit()

    }

    override fun onDestroy() {
        // Clears the shared disableBack flag on every destroy, so ShopActivity's back handling,
        // which ignores presses while the flag is set, is not left blocked.
        OrderOptionsSingleton.sharedInstance.disableBack = false
        super.onDestroy()
    }
}

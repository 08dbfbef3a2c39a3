/*
 * Activity-result callback that acts on RESULT_OK only, asking the splash activity to fetch shops
 * for the selected address with the current time as the start timestamp.
 */
package gr.dorvovik.box.boxCode.activities

import android.app.Activity
import androidx.activity.result.ActivityResult
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp

internal class SplashScreenActivityGetAddressAndShopsClosure1x1(private val activity: SplashScreenActivity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.getShopsForSelectedAddress(currentTimeStamp())
        }
    }
}

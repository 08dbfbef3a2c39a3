/*
 * Walks address handling for a user who signs in through the ID SDK with two saved addresses. The
 * start screen's automatic pick and the home data loads are replayed by hand before home is built.
 * The address sheet is then used twice: first to choose the saved Patision address, which narrows
 * the shops shown, then to add a new address. For the new address, a geocoder answer seeded into
 * AddressManager's cache and a simulated GPS fix lead GetLocationFragment to Mitropoleos, and
 * AddressDetailsFragment saves it only after the bell field is filled. The end state is read back
 * from the backend's stored list and from the selected address.
 */
package gr.dorvovik.box.boxCode.activities.addresses

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.SignedInSession
import gr.dorvovik.box.boxCode.adapters.main.MyBoxSection
import gr.dorvovik.box.boxCode.baseComponents.fragments.MyBoxFragment
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.fragments.addresses.AddressDetailsFragment
import gr.dorvovik.box.boxCode.fragments.addresses.GetLocationFragment
import gr.dorvovik.box.boxCode.fragments.addresses.SelectAddressBottomSheet
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.models.YoloToken
import java.util.Locale
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user with two saved addresses is offered them on the home screen; choosing the other one selects it
 * and the home lists the shops that deliver there. The sheet's add button opens the address screen, where the address
 * found at the user's location gets its details and is stored in the ID account (the map itself draws nothing here);
 * without a doorbell name it cannot be saved.
 */
@RunWith(RobolectricTestRunner::class)
class SelectAddressActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() { SignedInSession.backend() }
    }

    /**
     * Collects the text of every TextView under the view in depth-first order. A null view, or one
     * with no text views, gives an empty list.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The ID sign-in keeps the account's token in the SDK (the addresses are read with it); the app's session follows. */
    private fun signIn() {
        // Only onSuccess sets the flag. The app's own session is signed in only after the SDK
        // login has succeeded.
        var signedIn = false
        SignIn.getInstance(RuntimeEnvironment.getApplication()).login("maria@example.com", "Passw0rd!", null, object : RequestCallback<YoloToken> {
            override fun onSuccess(token: YoloToken) { signedIn = true }
            override fun onError(error: RequestFailedException) {}
        })
        SignedInSession.waitFor { signedIn }
        SignedInSession.signIn()
    }

    /**
     * The titles are sorted, so comparisons do not depend on the order the sections hold them in.
     */
    private fun MyBoxFragment.shownShops() = myBoxHelper.globalDataToShow
        .filterIsInstance<MyBoxSection.ShopsSection>().flatMap { it.horizontalShops.data }.map { it.shopTitle }.sorted()

    /**
     * Reads the account's stored addresses at the backend and keeps each one's street, in the
     * order the backend returns them.
     */
    private fun storedStreets() = SignedInSession.call("GET", "usermanagement/addresses/1000001/box", null)
        .getAsJsonArray("addresses").map { it.asJsonObject.get("street").asString }

    @Test
    fun theOtherSavedAddressIsChosenAndANewOneIsStoredWithItsDetails() {
        signIn()
        // as the start screen does: the account's addresses are read and one is picked without asking
        val start = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        var picked = false
        // The flag is set only when a non-null address was picked.
        AddressManager.sharedInstance.getCurrentLocationAndAddressesListAndSelectAddressAutomatically(start) { picked = it != null }
        SignedInSession.waitFor { picked }
        // and, as it does then, the home sections and the shops for the picked address
        runBlocking {
            KoinJavaComponent.get<GeneralRepository>(GeneralRepository::class.java).getSections()
            // selectedAddress is non-null here because the pick above succeeded.
            ShopRepository.getRemoteShopsForAddress(AddressManager.sharedInstance.selectedAddress!!)
        }
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val home = activity.myBoxFragment
        SignedInSession.waitFor { home.shownShops().isNotEmpty() }
        // With the first picked address, both shops deliver.
        assertEquals(listOf("Corner Market", "Souvlaki Corner"), home.shownShops())

        // the address bar's sheet lists both saved addresses
        home.openAddressBottomSheet()
        SignedInSession.waitFor { home.childFragmentManager.fragments.any { it is SelectAddressBottomSheet && it.view != null } }
        val sheet = home.childFragmentManager.fragments.first { it is SelectAddressBottomSheet } as SelectAddressBottomSheet
        val rows = sheet.binding!!.recyclerView
        // There are two rows, one for each saved address.
        SignedInSession.waitFor { rows.childCount == 2 }
        // single fails unless exactly one row mentions Patision.
        val patision = (0 until rows.childCount).map { rows.getChildAt(it) }.single { row -> texts(row).any { "Patision" in it } }
        patision.performClick()
        // After the switch, only one shop delivers to Patision.
        SignedInSession.waitFor { home.shownShops() == listOf("Souvlaki Corner") }
        assertEquals("Patision", AddressManager.sharedInstance.selectedAddress?.street)

        // adding: the address found at the user's position (the device's geocoder answer, kept in the app's cache)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The cache key is the longitude, then the latitude, matching the coordinates of the
        // seeded address and of the GPS fix below.
        AddressManager.geoLocations["23.7348 37.9755"] = listOf(Address(Locale.ENGLISH).apply {
            latitude = 37.9755; longitude = 23.7348; thoroughfare = "Mitropoleos"; subThoroughfare = "50"; postalCode = "105 63"; locality = "Athens"
        })
        home.openAddressBottomSheet()
        // The condition waits for a second sheet that is not the first instance and has a view.
        SignedInSession.waitFor { home.childFragmentManager.fragments.any { it is SelectAddressBottomSheet && it !== sheet && it.view != null } }
        (home.childFragmentManager.fragments.last { it is SelectAddressBottomSheet } as SelectAddressBottomSheet).onCTAClick()
        // The sheet's CTA started SelectAddressActivity from the home activity, which is read from
        // that activity's queue.
        val adding = Robolectric.buildActivity(SelectAddressActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        SignedInSession.waitFor { (adding.supportFragmentManager.findFragmentByTag("getLocationFragment") as? GetLocationFragment)?.binding != null }
        val location = adding.supportFragmentManager.findFragmentByTag("getLocationFragment") as GetLocationFragment
        // the position the device keeps reporting; the screen takes the first one once its map is ready
        val gps = shadowOf(adding.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // The fix is sent again on every check, because the screen only takes a position once its
        // map is ready, and an earlier fix would be missed.
        SignedInSession.waitFor {
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.9755; longitude = 23.7348 })
            texts(location.binding?.addressTextView).any { "Mitropoleos" in it }
        }
        location.binding!!.confirm.performClick()
        SignedInSession.waitFor { (adding.supportFragmentManager.findFragmentByTag("addressDetailsFragment") as? AddressDetailsFragment)?.binding != null }
        val details = (adding.supportFragmentManager.findFragmentByTag("addressDetailsFragment") as AddressDetailsFragment).binding!!

        // the doorbell name is required: without it the address is not saved
        details.floorEditText.getEditText()!!.setText("1")
        assertFalse(details.saveAddress.isEnabled)
        details.saveAddress.performClick()
        assertFalse(adding.isFinishing)

        details.bellEditText.getEditText()!!.setText("Papadopoulou")
        // Filling the bell field is what enables saving.
        assertTrue(details.saveAddress.isEnabled)
        details.saveAddress.performClick()
        SignedInSession.waitFor { adding.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(adding).resultCode)
        // The new address comes first, followed by the two saved ones.
        assertEquals(listOf("Mitropoleos", "Aiolou", "Patision"), storedStreets())
        // The newly stored address also becomes the selected one.
        assertEquals("Mitropoleos", AddressManager.sharedInstance.selectedAddress?.street)
    }
}

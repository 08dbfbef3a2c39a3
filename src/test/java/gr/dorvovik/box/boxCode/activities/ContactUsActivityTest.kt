/*
 * Taps the phone, e-mail and Facebook contact items through the ContactUs view model and checks
 * the intent each one starts.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.Intent
import gr.dorvovik.box.boxCode.fragments.profile.ContactUsFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Contact us calls the shop's phone, writes to its e-mail and opens its social pages. */
@RunWith(RobolectricTestRunner::class)
class ContactUsActivityTest {

    companion object {
        /**
         * Starts the test backend once for the class.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    @Test
    fun eachContactOpensItsApp() {
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        val contactUs = activity.supportFragmentManager.fragments.filterIsInstance<ContactUsFragment>().single().viewModel
        // The contact items load asynchronously, so the test waits for the first state.
        SignedInSession.waitFor { contactUs.currentState != null }
        val items = contactUs.currentState!!.boxContactItems
        val opened = ArrayList<Intent>()
        for (item in listOf(items.boxContactPhone, items.boxEmail, items.facebook)) {
            contactUs.onContactItemClicked(item)
            // nextStartedActivity consumes the intent. let returns add's true only when one was
            // there. The wait ends once the intent is stored, so opened keeps click order.
            SignedInSession.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { opened.add(it) } != null }
        }
        // The phone item dials its number through a tel: URI.
        assertEquals("tel:+30210 5550100", opened[0].dataString)
        assertEquals(Intent.ACTION_CHOOSER, opened[1].action)
        // E-mail goes through a chooser, whose wrapped intent uses the mailto scheme.
        assertEquals("mailto", opened[1].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.scheme)
        // A social item opens its contactData as the intent's URI.
        assertEquals(items.facebook.contactData, opened[2].dataString)
    }
}

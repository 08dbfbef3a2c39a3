/*
 * Opens the terms through the account/terms deep link. A BottomNavigationActivity is built first,
 * and the activities it starts are drained, so the next queued intent is the one from
 * HandleBoxDeepLinksActivity. The started TermsActivity hosts a TermsFragment whose child pages
 * each load a document URL under the backend's base. The terms page's WebViewClient is then called
 * directly: a URL within the terms document loads in place, and any other URL is sent out as an
 * ACTION_VIEW intent.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.deepLinks.HandleBoxDeepLinksActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.fragments.profile.TermsFragment
import gr.dorvovik.box.boxCode.fragments.profile.TermsPrivacyNoticeFragment
import gr.dorvovik.box.boxCode.fragments.profile.TermsUsageFragment
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The account/terms link opens the terms of use and the privacy notice at the configuration's addresses. */
@RunWith(RobolectricTestRunner::class)
class TermsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theTermsLinkShowsTheConfiguredDocumentsAndSendsOtherLinksOut() {
        SignedInSession.loadConfiguration()
        // An address must be selected before home is built, and selectAddressMock does this here.
        AddressManager.sharedInstance.selectAddressMock(UserAddressModel().apply { id = 1; street = "Aiolou"; latitude = 37.98; longitude = 23.727 })
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // This empties the queue of activities home has started, so the next intent read is the
        // deep link's.
        while (shadowOf(app).nextStartedActivity != null) Unit

        Robolectric.buildActivity(HandleBoxDeepLinksActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://delivery-app.example/account/terms"))).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TermsActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(TermsActivity::class.java, intent).setup().get()
        // Both documents are child fragments of the TermsFragment placed in fragment_container.
        val pages = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as TermsFragment).childFragmentManager.fragments
        val terms = pages.first { it is TermsUsageFragment }.requireView().findViewById<WebView>(R.id.webView)!!
        val privacy = pages.first { it is TermsPrivacyNoticeFragment }.requireView().findViewById<WebView>(R.id.webView)!!
        // backend() also yields the base URL, and the configured document addresses are built from
        // it.
        val base = SignedInSession.backend()
        assertEquals(base + "configuration/legal/termsAndConditions.html", shadowOf(terms).lastLoadedUrl)
        assertEquals(base + "configuration/legal/privacyNotice.html", shadowOf(privacy).lastLoadedUrl)

        // a link inside the terms loads in place; a link elsewhere goes to another app
        val client = shadowOf(terms).webViewClient
        // A fragment of the same document counts as inside the terms, so the WebView loads it and
        // no activity is started.
        client.shouldOverrideUrlLoading(terms, base + "configuration/legal/termsAndConditions.html#cookies")
        assertEquals(base + "configuration/legal/termsAndConditions.html#cookies", shadowOf(terms).lastLoadedUrl)
        assertNull(shadowOf(app).nextStartedActivity)
        client.shouldOverrideUrlLoading(terms, "https://elsewhere.example/page")
        // The outside link must leave as a VIEW intent that carries the exact URL.
        val out = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertTrue(out.dataString == "https://elsewhere.example/page")
    }
}

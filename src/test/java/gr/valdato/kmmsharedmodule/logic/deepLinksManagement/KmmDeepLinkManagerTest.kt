/*
 * Checks how the deep link manager turns a URL into the screen to open. Parsing and handling are
 * separate calls on the same manager: parseDeepLink stores what it found, and handleDeepLink hands
 * it to the callback and consumes it. One manager serves every parse in a test; this works because
 * each handling clears the link that came before.
 */
package gr.valdato.kmmsharedmodule.logic.deepLinksManagement

import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class KmmDeepLinkManagerTest {

    private val manager = KmmDeepLinkManager()

    /**
     * Returns null when the callback never set a value. This separates a link that could not be
     * parsed from one that was parsed to None.
     */
    private fun parse(link: String): KmmDeepLinkType? {
        manager.parseDeepLink(link)
        var parsed: KmmDeepLinkType? = null
        manager.handleDeepLink { parsed = it }
        return parsed
    }

    @Test
    fun linksOfTheAppHostOpenTheirScreens() {
        // The number after shops becomes the shop id, and the trailing reviews segment selects the
        // tab.
        assertEquals(
            KmmDeepLinkType.OpenShop("42", KmmDeepLinkType.OpenShop.TAB.REVIEWS),
            parse("https://delivery-app.example/shops/42/reviews")
        )
        // The order id is read from the friendlyId query parameter.
        assertEquals(KmmDeepLinkType.OpenOrderStatus("AB12"), parse("https://delivery-app.example/checkout/order-status?friendlyId=AB12"))
        assertEquals(KmmDeepLinkType.OpenTerms, parse("https://delivery-app.example/terms"))
        assertEquals(KmmDeepLinkType.Home, parse("https://delivery-app.example/"))
    }

    @Test
    fun deliveryLinkWithAreaOpensDiscoverOnAMockAddress() {
        manager.parseDeepLink("https://delivery-app.example/delivery/athina/kouzines/pizza")
        // Parsing alone already marks a link with an area as a loaded mock-address link, before
        // any handling.
        assertTrue(manager.isMockAddressDeepLinkLoaded())
        var parsed: KmmDeepLinkType? = null
        manager.handleDeepLink { parsed = it }
        // The segment after delivery becomes the location key and the last segment the cuisine
        // key, under the food vertical.
        assertEquals(
            KmmDeepLinkType.OpenDiscoverWithMockAddress(vertical = KmmBusinessTypeEnum.FOOD, locationKey = "athina", cuisineKey = "pizza"),
            parsed
        )
        // handling consumes the link
        assertFalse(manager.isMockAddressDeepLinkLoaded())
    }

    @Test
    fun areaListingLinkWithTrackingParametersOpensDiscoverNotAShop() {
        // Without a cuisine segment the cuisine key is null, and the tracking query does not turn
        // the listing into a shop link.
        assertEquals(
            KmmDeepLinkType.OpenDiscoverWithMockAddress(vertical = KmmBusinessTypeEnum.FOOD, locationKey = "athina", cuisineKey = null),
            parse("https://delivery-app.example/delivery/athina/estiatoria?utm_source=newsletter")
        )
        // The psonia segment selects the groceries vertical, and the trailing slash changes
        // nothing.
        assertEquals(
            KmmDeepLinkType.OpenDiscoverWithMockAddress(vertical = KmmBusinessTypeEnum.GROCERIES, locationKey = "athina", cuisineKey = null),
            parse("https://delivery-app.example/delivery/athina/psonia/")
        )
    }

    @Test
    fun otherHostsOpenInAWebViewAndBrokenLinksOpenNothing() {
        // A URL on another host is passed through whole to open in a web view.
        assertEquals(KmmDeepLinkType.OpenWebView("https://example.org/page"), parse("https://example.org/page"))
        // On the app's own host, an unknown path gives None.
        assertEquals(KmmDeepLinkType.None, parse("https://delivery-app.example/contests"))
        // An order-status path without its friendlyId also gives None rather than an order screen.
        assertEquals(KmmDeepLinkType.None, parse("https://delivery-app.example/checkout/order-status"))
        // A scheme that cannot be parsed stores nothing, so the callback never sets a value.
        assertNull(parse("9x://delivery-app.example/shops/42"))
    }
}

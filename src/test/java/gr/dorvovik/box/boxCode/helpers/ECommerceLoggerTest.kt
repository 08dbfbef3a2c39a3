/*
 * Checks the product-impression event that the e-commerce logger builds for a shop with no
 * products, reading it from the analytics queue.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Bundle
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ECommerceLoggerTest {

    @Test
    fun aShopsProductImpressionsKeepTheListIdAndCarryTheItems() {
        // Empties the queue, so the event found below comes from this test alone.
        FirebaseUtilities.clearPreviousEvents()
        // The closure takes a coroutine scope, supplied here by runBlocking, which waits for the
        // closure to return.
        runBlocking { ECommerceLoggerCompanionSendProductImpressionsClosure(ShopModel().apply { id = "42" }, arrayListOf(), null).invoke(this) }

        // with no analytics consent given yet, the event waits in the queue with its parameters
        val parameters = FirebaseUtilities.eventsToBeSent.last { it.name == FirebaseUtilities.ParameterNames.view_item_list }.parameters!!
        // The list id is built from the shop id: id 42 gives List_42.
        assertEquals("List_42", parameters.getString(FirebaseUtilities.ParameterNames.itemlist))
        assertEquals(emptyList<Bundle>(), parameters.getParcelableArrayList<Bundle>(FirebaseUtilities.ParameterNames.items))
    }
}

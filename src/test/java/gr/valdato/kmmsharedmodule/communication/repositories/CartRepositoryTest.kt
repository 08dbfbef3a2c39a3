/*
 * Checks CartRepository against a real Realm file that holds only the cart models. CartRepository
 * takes no arguments, and the services it uses are the KmmLocalServices that setUp registers with
 * Koin. In those services, cartLocalService wraps this test's realm and every other service
 * throws, so any use of them fails the test. The test seeds five lines, reads two carts, resets
 * one, and then reads the stored ids directly. tearDown stops Koin, closes the realm and deletes
 * its file, so each run starts empty.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.models.CartChoiceModel
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.CartSelectionModel
import gr.valdato.kmmsharedmodule.db.models.PriceBreakdown
import gr.valdato.kmmsharedmodule.db.services.CampaignsService
import gr.valdato.kmmsharedmodule.db.services.CardsLocalService
import gr.valdato.kmmsharedmodule.db.services.CartLocalService
import gr.valdato.kmmsharedmodule.db.services.CartLocalServiceImpl
import gr.valdato.kmmsharedmodule.db.services.KmmLocalServices
import gr.valdato.kmmsharedmodule.db.services.OrdersLocalService
import gr.valdato.kmmsharedmodule.db.services.ProductsLocalService
import gr.valdato.kmmsharedmodule.db.services.RewardsLocalService
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class CartRepositoryTest {

    private val configuration = RealmConfiguration.Builder(
        schema = setOf(CartProductModel::class, CartSelectionModel::class, CartChoiceModel::class, PriceBreakdown::class)
    ).name("cart-test.realm").build()
    /**
     * The realm opens when the test instance is created, and JUnit creates a new instance for each
     * test.
     */
    private val realm = Realm.open(configuration)

    // Only the cart is reached by CartRepository; the other services stay out of this test.
    private val localServices = object : KmmLocalServices {
        override fun campaignsLocalService(): CampaignsService = throw UnsupportedOperationException()
        override fun cardsLocalService(): CardsLocalService = throw UnsupportedOperationException()
        // Each call builds a new service, but all of them share the one realm that the test seeds
        // and reads.
        override fun cartLocalService(): CartLocalService = CartLocalServiceImpl(realm)
        override fun ordersLocalServices(): OrdersLocalService = throw UnsupportedOperationException()
        override fun productLocalService(): ProductsLocalService = throw UnsupportedOperationException()
        override fun rewardsLocalServices(): RewardsLocalService = throw UnsupportedOperationException()
    }

    @Before
    fun setUp() {
        // startKoin fails if Koin is already running. The stopKoin call in tearDown is what lets
        // the next test start it again.
        startKoin { modules(module { single<KmmLocalServices> { localServices } }) }
    }

    @After
    fun tearDown() {
        // The realm is closed before its file is deleted, because an open realm's file cannot be
        // deleted.
        stopKoin()
        realm.close()
        Realm.deleteRealm(configuration)
    }

    /**
     * Ordinary lines have no order id and group 0. Only the seeds that need other values pass
     * them.
     */
    private fun line(productId: String, collectionType: Int, quantity: Int, orderId: String = "", supermarketGroup: Int = 0) =
        CartProductModel().apply {
            this.productId = productId
            this.collectionType = collectionType
            this.quantity = quantity
            this.orderId = orderId
            this.supermarketGroup = supermarketGroup
        }

    /**
     * Sorted, so the check does not depend on the order the query returns.
     */
    private fun storedProductIds() = realm.query(CartProductModel::class).find().map { it.productId }.sorted()

    @Test
    fun cartHoldsTheLiveLinesOfItsCollectionTypeOrGroupAndResetKeepsOrderedLines() = runBlocking {
        // "removed" has quantity 0 and "ordered" has an order id. Neither one counts as a live
        // line of type 1.
        realm.write {
            copyToRealm(line("pizza", collectionType = 1, quantity = 2))
            copyToRealm(line("removed", collectionType = 1, quantity = 0))
            copyToRealm(line("ordered", collectionType = 1, quantity = 1, orderId = "o1"))
            copyToRealm(line("coffee", collectionType = 2, quantity = 1))
            copyToRealm(line("milk", collectionType = 3, quantity = 3, supermarketGroup = 5))
        }
        val repository = CartRepository()

        // Only "pizza" qualifies: "removed" and "ordered" drop out, "coffee" has type 2, and
        // "milk" is in group 5.
        val cart = repository.getCartProducts(collectionType = 1, supermarketGroup = 0) as KmmResult.Success
        assertEquals(listOf("pizza" to 2), cart.data!!.map { it.productId to it.quantity })
        // With group 5, "milk" is returned even though its type is 3, so a nonzero group selects
        // lines by group rather than by type.
        val supermarketCart = repository.getCartProducts(collectionType = 1, supermarketGroup = 5) as KmmResult.Success
        assertEquals(listOf("milk"), supermarketCart.data!!.map { it.productId })

        // Resetting type 1 removes "pizza" and "removed" but keeps the ordered line and the lines
        // of the other type and group.
        repository.resetCart(collectionType = 1, supermarketGroup = 0)
        assertEquals(listOf("coffee", "milk", "ordered"), storedProductIds())
    }
}

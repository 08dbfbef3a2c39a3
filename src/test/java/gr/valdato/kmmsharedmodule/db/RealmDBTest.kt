/*
 * Holds two independent tests. The first calls KmmCommunication.init without a communication
 * instance and expects initRealmEncrypted to stop with IllegalStateException. The second writes a
 * product with a linked brand whose name is null to its own named realm file, reads it back, then
 * closes the realm and deletes the file.
 */
package gr.valdato.kmmsharedmodule.db

import gr.valdato.kmmsharedmodule.base.Environment
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.db.models.ProductBrandModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class RealmDBTest {

    @Test
    fun theEncryptedRealmIsNotOpenedWithoutTheHostsKey() {
        // the host has not handed the shared module its communication interface, so no key is known
        KmmCommunication.init(
            Environment("http://localhost/", "http://localhost/", "http://localhost/config", false, "test", "false", "1", "1.0.0", null, "test"),
            communicationInstance = null
        )

        // assertThrows passes only if IllegalStateException or a subclass of it is thrown.
        assertThrows(IllegalStateException::class.java) { RealmDB.initRealmEncrypted() }
    }

    @Test
    fun aProductBrandWithANullNameIsSavedAndReadBackAsNull() {
        // A separate file name keeps this data apart from other realms, and finally removes the
        // file even when an assertion fails.
        val configuration = RealmConfiguration.Builder(schema = setOf(ProductModel::class)).name("products-test.realm").build()
        val realm = Realm.open(configuration)
        try {
            realm.writeBlocking {
                copyToRealm(ProductModel().apply { id = "p1"; brandObject = ProductBrandModel().apply { id = "b1"; name = null } })
            }
            // single() fails unless exactly one product was stored, and !! fails if the brand link
            // did not survive the write.
            val brand = realm.query(ProductModel::class).find().single().brandObject!!
            assertEquals("b1", brand.id)
            assertNull(brand.name)
        } finally {
            // The realm is closed before deleteRealm, because the file cannot be deleted while a
            // realm on it is still open.
            realm.close()
            Realm.deleteRealm(configuration)
        }
    }
}

package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.CreditCardVerificationModel
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CardsLocalServiceImplTest {

    private val configuration = RealmConfiguration.Builder(schema = setOf(CreditCardVerificationModel::class))
        .name("cards-test.realm")
        .build()
    private val realm = Realm.open(configuration)
    private val service = CardsLocalServiceImpl(realm)

    @After
    fun tearDown() {
        realm.close()
        Realm.deleteRealm(configuration)
    }

    @Test
    fun savedCardIsFoundByItsPanUntilDeleted() = runBlocking {
        service.save(CreditCardVerificationModel().apply { pan = "411111******1111" })
        service.save(CreditCardVerificationModel().apply { pan = "522222******2222" })

        assertEquals("411111******1111", service.getByPan("411111******1111")?.pan)
        assertNull(service.getByPan("000000******0000"))

        service.deleteByPan("411111******1111")

        assertNull(service.getByPan("411111******1111"))
        assertEquals("522222******2222", service.getByPan("522222******2222")?.pan)
    }
}

package gr.valdato.kmmsharedmodule.db

import gr.valdato.kmmsharedmodule.base.Environment
import gr.valdato.kmmsharedmodule.base.KmmCommunication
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

        assertThrows(IllegalStateException::class.java) { RealmDB.initRealmEncrypted() }
    }
}

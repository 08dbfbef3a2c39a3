/*
 * Stores a master key under a PIN and checks that it comes back only for that PIN, and not at all
 * after deactivation. load turns the callback into a return value. It reads masterKey right after
 * the call, so it relies on loadMasterKey calling back before returning. Null means either onFail
 * or no callback.
 */
package gr.valdato.deviceauth

import android.content.Context
import gr.valdato.deviceauth.callbacks.LoadMasterKeyCallback
import gr.valdato.deviceauth.callbacks.StoreMasterKeyCallback
import gr.valdato.deviceauth.enums.RegisteredAuthorizationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceAuthorizationSDKTest {

    private fun load(context: Context, pin: String): String? {
        var masterKey: String? = null
        DeviceAuthorizationSDK.loadMasterKey(context, pin, object : LoadMasterKeyCallback {
            override fun onSuccess(decryptedMasterKey: String) { masterKey = decryptedMasterKey }
            override fun onFail() {}
        })
        return masterKey
    }

    @Test
    fun pinStoresTheMasterKeyAndGivesItBackOnlyForThatPin() {
        val context = RuntimeEnvironment.getApplication()
        // This stays empty unless onSuccess runs before storeMasterKey returns. The assertion
        // fails both when no result came and when the result still contains the plain key.
        var encrypted = ""
        DeviceAuthorizationSDK.storeMasterKey(context, "4821", "master-key", object : StoreMasterKeyCallback {
            override fun onSuccess(encryptedMasterKey: String) { encrypted = encryptedMasterKey }
            override fun onFail() {}
        })
        assertFalse(encrypted.isEmpty() || encrypted.contains("master-key"))
        assertEquals(RegisteredAuthorizationType.PIN, DeviceAuthorizationSDK.getRegisteredAuthorizationType(context))

        assertEquals("master-key", load(context, "4821"))
        // A wrong PIN gives null, through onFail or no callback.
        assertNull(load(context, "1284"))

        // Deactivation must reset the registered type to NONE and stop the correct PIN from
        // loading the key.
        DeviceAuthorizationSDK.deactivateRegisteredAuthorization(context)
        assertEquals(RegisteredAuthorizationType.NONE, DeviceAuthorizationSDK.getRegisteredAuthorizationType(context))
        assertNull(load(context, "4821"))
    }
}

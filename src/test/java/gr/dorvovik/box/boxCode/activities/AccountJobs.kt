package gr.dorvovik.box.boxCode.activities

import android.os.Looper
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.stubserver.StandInBackendServer
import gr.dorvovik.id.sdk.core.URLHelper
import gr.valdato.kmmsharedmodule.communication.repositories.ConfigRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** What the account jobs' screen tests share: the stand-in backend, the start's configuration, waiting for replies. */
object AccountJobs {

    fun startBackend() {
        if (System.getProperty("box.baseUrl") == null)
            System.setProperty("box.baseUrl", StandInBackendServer().start())
        // the ID SDK's calls go to the same stand-in
        System.setProperty(URLHelper.BASE_URL_PROPERTY, System.getProperty("box.baseUrl"))
    }

    /** The configuration and language pack the splash loads first (FAQ and legal links come from them). */
    fun loadConfiguration() = runBlocking {
        val config = (GlobalContext.get().get<ConfigRepository>().getConfig() as KmmResult.Success).data
        KmmLanguageManager().loadLanguageForConfiguration("en", config.languages, "")
        Singleton.sharedInstance.update(config)
    }

    /** Idles the main looper until the condition holds (network replies arrive on other threads). */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        var met = condition()
        while (!met && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            met = condition()
        }
        assertTrue(met)
    }
}

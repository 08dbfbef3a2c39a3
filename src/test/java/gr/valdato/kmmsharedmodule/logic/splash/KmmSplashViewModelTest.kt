/*
 * Tests three parts of KmmSplashViewModel: which step it routes to, when it lets the home screen
 * open, and what the OK on a failed config dialog does. setUp passes an in-memory MapPrefs to
 * KmmCommunication.init, so stored flags the view model reads come from that map and tests can set
 * them directly. eventsOf captures the events sent while an action runs, and the config test
 * collects baseFlow the same way. Only the config test starts Koin, but tearDown calls stopKoin
 * after every test.
 */
package gr.valdato.kmmsharedmodule.logic.splash

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConfigurationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiFAQsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiLanguageResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse
import gr.valdato.kmmsharedmodule.api.apiServices.KmmAWSService
import gr.valdato.kmmsharedmodule.base.Environment
import gr.valdato.kmmsharedmodule.base.KmmBaseEvent
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.interfaces.ISharedPrefsCommunication
import gr.valdato.kmmsharedmodule.communication.repositories.ConfigRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmBaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class KmmSplashViewModelTest {

    /** The app's stored preferences, kept in a map. */
    private class MapPrefs : ISharedPrefsCommunication {
        /**
         * One map holds every type. Loading with another type falls back to the default because
         * as? gives null, so a saved "true" string read as Boolean returns defaultValue.
         */
        val values = HashMap<String, Any>()
        override fun save(name: String, value: String) { values[name] = value }
        override fun save(name: String, value: Int) { values[name] = value }
        override fun save(name: String, value: Long) { values[name] = value }
        override fun save(name: String, value: Boolean) { values[name] = value }
        override fun saveSecure(name: String, value: String) { values[name] = value }
        override fun load(name: String, defaultValue: String) = values[name] as? String ?: defaultValue
        override fun load(name: String, defaultValue: Int) = values[name] as? Int ?: defaultValue
        override fun load(name: String, defaultValue: Long) = values[name] as? Long ?: defaultValue
        override fun load(name: String, defaultValue: Boolean) = values[name] as? Boolean ?: defaultValue
        /**
         * With no default parameter, a missing or non-string secure value reads as "".
         */
        override fun loadSecure(name: String) = values[name] as? String ?: ""
        override fun remove(name: String) { values.remove(name) }
    }

    private val prefs = MapPrefs()

    @Before
    fun setUp() {
        KmmCommunication.init(
            Environment("http://localhost/", "http://localhost/", "http://localhost/config", false, "test", "false", "1", "1.0.0", null, "test"),
            communicationInstance = null,
            sharedPrefsCommunication = prefs
        )
    }

    @After
    fun tearDown() {
        // Re-initialises with the environment setUp stored, and this time passes no prefs
        // argument.
        KmmCommunication.init(KmmCommunication.environment, communicationInstance = null)
        stopKoin()
    }

    /** The events the splash sends while [action] runs. */
    private fun eventsOf(viewModel: KmmSplashViewModel, action: () -> Unit): List<KmmSplashEvent> = runBlocking {
        val events = mutableListOf<KmmSplashEvent>()
        // With Dispatchers.Unconfined the collector starts at once on this thread and subscribes
        // before action runs, so events sent synchronously during action are appended in order.
        val collector = launch(Dispatchers.Unconfined) { viewModel.event.collect { events += it } }
        action()
        // runBlocking waits for its child coroutines, so the collector has to be cancelled for the
        // call to return while the flow stays open.
        collector.cancel()
        events
    }

    @Test
    fun theNextStepIsLoginForAUserThenWhatsNewOnceThenGuest() {
        // Unconfined makes the view model's coroutine work run inline, so the events are sent
        // before eventsOf cancels its collector.
        val viewModel = KmmSplashViewModel(null, Dispatchers.Unconfined)

        // A signed-in user goes to the login step even before the what's-new screen was shown.
        assertEquals(listOf(KmmSplashEvent.ProceedToDorvovikLogin), eventsOf(viewModel) { viewModel.checkNextAction(true) })
        assertEquals(listOf(KmmSplashEvent.OpenWhatsNew), eventsOf(viewModel) { viewModel.checkNextAction(false) })

        // Once this flag is stored, a signed-out start changes from OpenWhatsNew to
        // ProceedAsGuest.
        prefs.save("ONBOARDING_WHATS_NEW_DISPLAYED", true)
        assertEquals(listOf(KmmSplashEvent.ProceedAsGuest), eventsOf(viewModel) { viewModel.checkNextAction(false) })
        // A guest needs no profile call before home.
        assertTrue(viewModel.hasProfile)
    }

    @Test
    fun homeOpensOnlyOnceShopsProfileAndTheStartAreAllDone() {
        val viewModel = KmmSplashViewModel(null, Dispatchers.Unconfined)

        // Shops and profile are both reported, but no event follows because the start has not yet
        // been marked as ended.
        assertEquals(emptyList<KmmSplashEvent>(), eventsOf(viewModel) { viewModel.updateCallsState(hasShops = true, hasProfile = true) })
        viewModel.setInitEnded(true)
        // The nulls report nothing new, yet OpenHomeScreen comes once setInitEnded(true) completes
        // the set. The list comparison relies on equals between OpenHomeScreen instances.
        assertEquals(listOf(KmmSplashEvent.OpenHomeScreen()), eventsOf(viewModel) { viewModel.updateCallsState(hasShops = null, hasProfile = null) })

        // After a reset the next start has to report everything again.
        viewModel.reset()
        // After reset, shops alone without a profile or an ended start gives no event, which shows
        // the earlier states were cleared.
        assertEquals(emptyList<KmmSplashEvent>(), eventsOf(viewModel) { viewModel.updateCallsState(hasShops = true, hasProfile = null) })
    }

    @Test
    fun okOnTheConfigErrorDialogFetchesTheConfigAgain() = runBlocking {
        var requests = 0
        // Every getConfig call is counted and always fails with ApiClientRequestException, so only
        // the retry count decides the total.
        val service = object : KmmAWSService {
            override suspend fun getConfig(): KmmApiBaseResponse<ApiConfigurationResponse, ApiEmptyData> {
                requests++
                throw KmmBaseRepository.ApiClientRequestException()
            }
            override suspend fun getFAQs(faqUrl: String): KmmApiBaseResponse<ApiFAQsResponse, ApiEmptyData> = throw UnsupportedOperationException()
            override suspend fun getLanguagePack(languageUrl: String): KmmApiBaseResponse<ApiLanguageResponse, ApiEmptyData> = throw UnsupportedOperationException()
        }
        // Registers the failing service and a ConfigRepository, so the config path has its
        // dependencies in the global Koin context.
        startKoin { modules(module { single<KmmAWSService> { service }; single { ConfigRepository() } }) }
        val viewModel = KmmSplashViewModel(null, Dispatchers.Unconfined)
        val events = mutableListOf<KmmBaseEvent>()
        val collector = launch(Dispatchers.Unconfined) { viewModel.baseFlow.collect { events += it } }

        // The request is tried four times before the error dialog shows; its OK tries again
        // instead of closing the splash.
        viewModel.getTheConfig()
        (events.single() as KmmBaseEvent.ErrorEvent).error.errorDialog.onOK!!()
        collector.cancel()

        // Eight is four tries from getTheConfig plus four more started by the OK.
        assertEquals(8, requests)
        // Checks that pressing OK sent no CloseEvent, so the splash stays open.
        assertFalse(KmmBaseEvent.CloseEvent in events)
    }
}

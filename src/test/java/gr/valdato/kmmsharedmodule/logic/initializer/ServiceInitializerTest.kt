/*
 * Checks how the start-up initializer runs its calls and what it does when one fails. Each
 * AsyncCall pairs a suspending request with a mandatory flag and an optional result handler. start
 * runs the calls in the given coroutine context and calls the completion callback only after they
 * succeed. A failed mandatory call is sent instead as an error event on the view model's base
 * flow. That event carries a dialog whose close action runs the close callback given to start.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.base.KmmBaseEvent
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ServiceInitializerTest {

    // Any screen's view model receives the initializer's error dialogs.
    private val viewModel = KmmContactUsViewModel(boxFullAppVersionLabel = "")

    @Test
    fun everyResultIsDeliveredAndTheStartCompletesWhenAllCallsSucceed() = runBlocking {
        val delivered = mutableListOf<Any>()
        var completed = false
        val initializer = ServiceInitializer(
            coroutineContext,
            listOf(
                ServiceInitializer.AsyncCall({ KmmResult.Success("shops") }, true, { delivered += (it as KmmResult.Success).data }),
                ServiceInitializer.AsyncCall({ KmmResult.Success(3) }, false, { delivered += (it as KmmResult.Success).data })
            ),
            viewModel
        )

        // The assertions right after start rely on every call and handler having finished by the
        // time start returns.
        initializer.start(emptyList(), { completed = true }, null)

        assertEquals(listOf("shops", 3), delivered)
        assertTrue(completed)
    }

    @Test
    fun aFailedMandatoryCallOffersRetryOrCloseInsteadOfCompleting() = runBlocking {
        val events = mutableListOf<KmmBaseEvent>()
        // Collection runs on the unconfined dispatcher, so it is subscribed before start emits and
        // receives each event as it is sent. It is cancelled once start returns, because
        // runBlocking would otherwise wait on it forever.
        val collector = launch(Dispatchers.Unconfined) { viewModel.baseFlow.collect { events += it } }
        val delivered = mutableListOf<Any>()
        var completed = false
        var closed = false
        val initializer = ServiceInitializer(
            coroutineContext,
            listOf(
                ServiceInitializer.AsyncCall({ KmmResult.Success("shops") }, false, { delivered += (it as KmmResult.Success).data }),
                ServiceInitializer.AsyncCall({ KmmResult.Error(KmmErrorWrapperModel()) }, true)
            ),
            viewModel
        )

        initializer.start(emptyList(), { completed = true }, { closed = true })
        collector.cancel()

        // The successful call still delivers; the failed one leaves the start open behind a dialog.
        assertEquals(listOf("shops"), delivered)
        assertFalse(completed)
        // Exactly one event is expected: the failure of the single mandatory call.
        val dialog = (events.single() as KmmBaseEvent.ErrorEvent).error.errorDialog
        // The dialog offers retry and close, with no plain OK button.
        assertNull(dialog.onOK)
        assertNotNull(dialog.onRetry)
        // Invoking close runs the onClose callback that was passed to start.
        dialog.onClose!!()
        assertTrue(closed)
    }
}

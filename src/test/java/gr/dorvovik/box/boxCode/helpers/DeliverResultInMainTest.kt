/*
 * Checks that deliverResultInMain, called from a worker thread, hands its result to the callback
 * on the main thread.
 */
package gr.dorvovik.box.boxCode.helpers

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeliverResultInMainTest {

    @Test
    fun aResultFromAWorkerReachesItsCallbackOnTheMainThread() {
        var delivered: String? = null
        var deliveredOn: Thread? = null
        val worker = Thread { deliverResultInMain({ result: String? -> delivered = result; deliveredOn = Thread.currentThread() }, "done") }
        worker.start()
        worker.join()
        // Delivery waits on the main looper, so the looper is idled only after the worker has
        // finished.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("done", delivered)
        assertEquals(Looper.getMainLooper().thread, deliveredOn)
    }
}

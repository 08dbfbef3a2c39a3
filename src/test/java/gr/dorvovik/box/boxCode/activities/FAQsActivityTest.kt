/*
 * Checks both FAQ paths. With no configuration, an error dialog appears and its OK finishes the
 * screen. With the loaded configuration, the list shows two topics.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.singletons.Singleton
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The FAQ screen lists the topics read from the configuration's FAQ link. */
@RunWith(RobolectricTestRunner::class)
class FAQsActivityTest {

    companion object {
        /**
         * Starts the test backend once for the class.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    @Test
    fun listsTheTopicsOfTheConfiguredFaqAndClosesWhenThereIsNone() {
        // no configuration yet, so no FAQ link: the error is shown and its OK closes the screen
        Singleton.sharedInstance.update(null)
        val failed = Robolectric.buildActivity(FAQsActivity::class.java).setup().get()
        SignedInSession.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Pressing OK ends the screen, which reports isFinishing.
        SignedInSession.waitFor { failed.isFinishing }

        // Loads a configuration, which brings the FAQ link.
        SignedInSession.loadConfiguration()
        val activity = Robolectric.buildActivity(FAQsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Topics load asynchronously, so the test waits for a non-empty adapter before checking
        // the exact count.
        SignedInSession.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter!!.itemCount)
    }
}

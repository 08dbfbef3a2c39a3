/*
 * Builds an intent that carries a page title, a URL and display flags, then unpacks them in
 * onCreate and hands them all to a WebViewFragment placed in fragment_container. On back press,
 * the activity can first post a ReturnFromModalEvent naming the modal it came from, and then it
 * finishes.
 */
package gr.dorvovik.box.boxCode.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.events.ReturnFromModalEvent
import gr.dorvovik.box.boxCode.fragments.general.WebViewFragment
import gr.dorvovik.box.boxCode.models.ModalsEnum

import org.greenrobot.eventbus.EventBus

class WebViewActivity : BaseActivity() {

    /**
     * These fields are filled from the intent extras in onCreate; onBackPressed reads
     * shouldSendOnBackEvent and modalEnum.
     */
    private var isPresentedAsSingleFragment = false
    private var shouldSendOnBackEvent = false
    private var modalEnum: ModalsEnum? = null
    private var javaScriptEnabled = false

    companion object {
        /**
         * This only returns the intent, and the caller must start it; by default isModal is true
         * and the other options are off or null.
         */
        fun getInstance(context: Context, title: String, url: String,
                        isPresentedAsSingleFragment: Boolean = false,
                        shouldSendOnBackEvent: Boolean = false,
                        modalsEnum: ModalsEnum? = null,
                        isModal: Boolean = true,
                        javaScriptEnabled: Boolean = false): Intent {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("INPUT_TITLE", title)
                putExtra("INPUT_URL", url)
                putExtra("IS_MODAL", isModal)
                putExtra("IS_PRESENTED_AS_SINGLE_FRAGMENT", isPresentedAsSingleFragment)
                putExtra("SHOULD_SEND_BACK_EVENT", shouldSendOnBackEvent)
                // The modal is stored by enum name, so onCreate must map it back with
                // ModalsEnum.getEnum.
                putExtra("MODAL_ENUM_ORIGIN", modalsEnum?.name)
                putExtra("JAVASCRIPT_ENABLED", javaScriptEnabled)
            }
            return intent
        }

    }
    /**
     * Back press skips the superclass handling and closes the screen directly through finish().
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The event needs both the flag and a resolved modalEnum; with the flag set but no modal,
        // nothing is posted.
        if (shouldSendOnBackEvent) {
            this.modalEnum?.let {
                EventBus.getDefault().post(ReturnFromModalEvent(it))
            }
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        val title = intent.getStringExtra("INPUT_TITLE")
        val url = intent.getStringExtra("INPUT_URL")
        // The fallback defaults match those of getInstance, so a missing extra behaves like the
        // default argument.
        val isModal = intent.getBooleanExtra("IS_MODAL", true)
        this.isPresentedAsSingleFragment = intent.getBooleanExtra("IS_PRESENTED_AS_SINGLE_FRAGMENT", false)
        this.shouldSendOnBackEvent = intent.getBooleanExtra("SHOULD_SEND_BACK_EVENT", false)
        this.modalEnum = ModalsEnum.getEnum(intent.getStringExtra("MODAL_ENUM_ORIGIN") ?: "")
        this.javaScriptEnabled = intent.getBooleanExtra("JAVASCRIPT_ENABLED", false)

        // This runs on every onCreate, including recreation, and replaces any fragment already in
        // the container.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, WebViewFragment.getInstance(
            title, url, this.isPresentedAsSingleFragment, this.shouldSendOnBackEvent, this.modalEnum, isModal, javaScriptEnabled)).commit()
    }
}

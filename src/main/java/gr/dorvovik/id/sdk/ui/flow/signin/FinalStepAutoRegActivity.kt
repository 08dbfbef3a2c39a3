/*
 * Shows the outcome screen of an auto-registration step: either a retry layout with a resend
 * button or a success layout, each worded for the email or the msisdn variant. onCreate reads the
 * flags, msisdn and token from intent extras and the AuthenticationService from a sticky EventBus
 * event. initUI then binds views, sets up the toolbar and texts and, on TV, wires D-pad focus.
 * Resend calls login with the msisdn and token and switches to the success layout when it
 * succeeds.
 */
package gr.dorvovik.id.sdk.ui.flow.signin

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.models.YoloToken
import gr.dorvovik.id.sdk.core.service.AuthenticationService
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus

class FinalStepAutoRegActivity : BaseActivity() {

    private var toolBarDoneButton: AppCompatImageView? = null
    private var toolBarCloseButton: AppCompatImageView? = null
    private var toolbarTitle: TextView? = null
    private var headerLabel: TextView? = null
    private var subHeaderLabel: TextView? = null
    private var resendButton: Button? = null
    private var returnTvButton: Button? = null
    private var successImage: ImageView? = null
    /**
     * Both default to true, but onCreate always overwrites them from the intent, where a missing
     * extra yields false.
     */
    var emailFlow = true
    var retryScreen = true

    /**
     * Read from the MSISDN and TOKEN extras in onCreate; each is null when its extra is absent and
     * is then passed to login as null.
     */
    var msisdn: String? = null
    var token: String? = null
    var authenticationService: AuthenticationService? = null

    /**
     * Must run before the other init steps, which reach the views only through these nullable
     * fields.
     */
    private fun bindViews() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolBarCloseButton = findViewById(R.id.close)
        toolBarDoneButton = findViewById(R.id.done)
        headerLabel = findViewById(R.id.textView)
        subHeaderLabel = findViewById(R.id.subtitle)
        resendButton = findViewById(R.id.resendButton)
        successImage = findViewById(R.id.successIV)
        returnTvButton = findViewById(R.id.nextButton)
    }

    /**
     * Shows the resend button and the failure message and hides the success image; only the header
     * text depends on emailFlow.
     */
    private fun initRetryUi(){
        subHeaderLabel?.visibility = View.VISIBLE
        resendButton?.visibility = View.VISIBLE
        successImage?.visibility = View.GONE
        subHeaderLabel?.text = resources.getString(R.string.preactive_failed_message)
        if(emailFlow){
            headerLabel?.text = resources.getString(R.string.preactive_email_failed_title)
        } else {
            headerLabel?.text = resources.getString(R.string.preactive_msisdn_failed_title)
        }
    }

    /**
     * Also called from the resend callback on success. The email variant shows a subtitle, while
     * the msisdn variant hides it.
     */
    internal fun initSuccessUi(){
        resendButton?.visibility = View.GONE
        successImage?.visibility = View.VISIBLE
        if (emailFlow) {
            headerLabel?.text = resources.getString(R.string.preactive_success_title)
            subHeaderLabel?.text = resources.getString(R.string.preactive_success_subtitle)
            subHeaderLabel?.visibility = View.VISIBLE
        } else {
            headerLabel?.text = resources.getString(R.string.preactive_success_msisdn_title);
            subHeaderLabel?.visibility = View.GONE
        }
    }

    private fun initTexts() {
        // initTexts runs after initToolbar, so this title replaces the one set there.
        toolbarTitle?.text = getDialogTitle()
        if(retryScreen){
            initRetryUi()
        } else {
            initSuccessUi()
        }
        forceA11yReader(headerLabel)
        resendButton?.setOnClickListener {
            // Only the msisdn is sent; the second credential field and the two remaining request
            // fields are null.
            val credentials = ApiLoginCredentialsRequest.CredentialsModel(
                msisdn,
                null
            )
            val request = ApiLoginCredentialsRequest(
                credentials,
                null,
                null,
            )
            if (authenticationService != null) showLoading()
            // If no service was posted as a sticky event this call is skipped and no loading
            // indicator is shown.
            authenticationService?.login(request, token, object : RequestCallback<YoloToken> {
                // The returned token is ignored; the screen switches to the success layout, which
                // hides the resend button.
                override fun onSuccess(data: YoloToken?) {
                    initSuccessUi()
                    hideLoading()
                }

                // The retry layout stays in place, so the user can press resend again.
                override fun onError(error: RequestFailedException) {
                    hideLoading()
                    showError(error)
                }
            })
        }
    }

    private fun initToolbar() {
        toolbarTitle?.text = resources.getString(R.string.title_authorize_asset)

        toolBarCloseButton?.visibility = View.VISIBLE
        toolBarCloseButton?.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_action_close
            )
        )
        val toolbarButtonColor = ContextCompat.getColor(
            this,
            R.color.id_sdk_toolbarButtonColor
        )

        toolBarCloseButton?.setColorFilter(
            toolbarButtonColor,
            PorterDuff.Mode.SRC_IN
        )

        toolBarCloseButton?.setOnClickListener { finish() }
        toolBarDoneButton?.visibility = View.INVISIBLE
    }

    private fun initUI() {
        // setTvFocus runs last and overrides the return button's visibility after initTexts has
        // set up the layouts.
        bindViews()
        initToolbar()
        initTexts()
        setLanguageA11y()
        if (SignIn.getLightweightInstance(this).isTv) {
            setTvFocus()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing boolean extra becomes false, so with no extras the screen shows the msisdn
        // success variant.
        emailFlow = intent.getBooleanExtra(EMAIL_FLOW,false)
        retryScreen = intent.getBooleanExtra(RETRY_SCREEN,false)
        msisdn = intent.getStringExtra(MSISDN)
        token = intent.getStringExtra(TOKEN)
        // The sticky event is kept while this activity lives, so a recreated instance reads it
        // again, and removed when it finishes.
        authenticationService = EventBus.getDefault().getStickyEvent(AuthenticationService::class.java)

        setContentView(R.layout.fragment_final_step_auto_reg)
        initUI()
    }

    override fun onDestroy() {
        if (isFinishing)
            authenticationService?.let { EventBus.getDefault().removeStickyEvent(it) }
        super.onDestroy()
    }


    /**
     * On the retry screen the return button is hidden and resend takes focus. On the success
     * screen the return button is shown, finishes the activity when clicked and takes focus. The
     * matching key listener, plus one on the close button, then moves focus between that button
     * and close.
     */
    fun setTvFocus() {
        if(retryScreen){
            returnTvButton?.visibility = View.GONE
            resendButton?.requestFocus()
        } else {
            returnTvButton?.visibility = View.VISIBLE
            returnTvButton?.setOnClickListener { finish() }
            returnTvButton?.requestFocus()
        }
        if(retryScreen){
            resendButton?.setOnKeyListener { v, keyCode, event ->
                onSubmitKeyPad(v, keyCode, event)
            }
        }else {
            returnTvButton?.setOnKeyListener { v, keyCode, event ->
                onReturnPad(v, keyCode, event)
            }
        }
        toolBarCloseButton?.setOnKeyListener { v, keyCode, event ->
            onCloseKeyPad(v, keyCode, event)
        }

    }

    /**
     * Acts on key-down only. Up or down keeps focus on the close button and consumes the event;
     * left or right moves focus to resend on the retry screen and to return otherwise. Other keys
     * and every key-up return false, so default handling still runs. Example: DPAD_RIGHT with
     * retryScreen false focuses the return button and returns true.
     */
    private fun onCloseKeyPad(v: View?, keyCode: Int?, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP)
            {
                v?.requestFocus()
                return true
            }else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT){
                if(retryScreen){
                    resendButton?.requestFocus()
                } else {
                    returnTvButton?.requestFocus()
                }
                return true
            }

        }

        return false
    }

    /**
     * Follows the same rules as onCloseKeyPad, but left or right sends focus to the close button,
     * so horizontal keys toggle between the two buttons and vertical keys keep focus here.
     */
    private fun onReturnPad(v: View?, keyCode: Int?, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP)
            {
                v?.requestFocus()
                return true
            }else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT){
                toolBarCloseButton?.requestFocus()
                return true
            }

        }

        return false
    }

    /**
     * Listener for the resend button on the retry screen; it behaves exactly like onReturnPad.
     */
    private fun onSubmitKeyPad(v: View?, keyCode: Int?, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP
            ) {
                v?.requestFocus()
                return true
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT
            ) {
                toolBarCloseButton?.requestFocus()
                return true
            }
        }
        return false
    }

    /**
     * Intent extra keys read in onCreate; callers must use these names when they start this
     * activity.
     */
    companion object {
        const val TOKEN = "TOKEN"
        const val EMAIL_FLOW = "EMAIL_FLOW"
        const val MSISDN = "MSISDN"
        const val RETRY_SCREEN = "RETRY_SCREEN"
    }
}

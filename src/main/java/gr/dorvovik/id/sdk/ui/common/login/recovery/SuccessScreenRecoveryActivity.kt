/*
 * Shows a confirmation that the user's recovery data was verified and, when the user leaves, sends
 * them back to where the flow continues. onCreate reads the intent extras first: RECOVERY_DATA and
 * TOKEN are required, while UPDATED_USER and a JSON-encoded RecoveryDataViewModel are optional.
 * initUI then builds the toolbar and the message from that data. Both the close button and the
 * back key go through onBackPressed. It chooses the change-user-details path when an updated user
 * string is present and otherwise reopens the recovery data screen, then finishes this one.
 */
package gr.dorvovik.id.sdk.ui.common.login.recovery

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.models.RecoveryDataViewModel
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.flow.details.ChangeUserDetailsActivity
import gr.dorvovik.id.sdk.ui.flow.recoveryData.RecoveryDataActivity
import gr.dorvovik.id.sdk.ui.util.JsonUtils

import org.greenrobot.eventbus.EventBus

class SuccessScreenRecoveryActivity : BaseActivity() {

    /**
     * Shown in bold in the message and passed back to RecoveryDataActivity together with the
     * token.
     */
    private var recoveryData: String? = null
    private var token: String? = null
    /**
     * When non-empty, leaving this screen goes to the change-details flow instead of the recovery
     * screen.
     */
    private var updatedUserString: String? = null
    private var model: RecoveryDataViewModel? = null

    private var message: TextView? = null

    companion object {
        /**
         * These keys name the extras read in onCreate and are reused for the extras put on the
         * intent back to RecoveryDataActivity.
         */
        const val RECOVERY_DATA = "RECOVERY_DATA"
        const val TOKEN = "TOKEN"
        const val UPDATED_USER = "UPDATED_USER"
        const val RECOVERY_DATA_MODEL = "RECOVERY_DATA_MODEL"
    }

    private fun goToRecoveryScreen() {
        val intent = Intent(this, RecoveryDataActivity::class.java)
        // CLEAR_TOP returns to an existing RecoveryDataActivity by closing the activities above
        // it, instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra(TOKEN, token)
        intent.putExtra(RECOVERY_DATA, recoveryData)
        // Posted sticky so RecoveryDataActivity can pick it up after it starts, even though it
        // subscribes later; nothing is posted when there is no model.
        model?.let { EventBus.getDefault().postSticky(it) }

        startActivity(intent)
    }

    private fun goToChangeUserDetailsScreen() {
        // No Intent is built here, so the token and updated user string reach the next screen only
        // through this static entry point.
        ChangeUserDetailsActivity.comingFromVerifSuccess(token, updatedUserString)
    }

    private fun initUI() {
        actionClose = findViewById(R.id.close)
        actionClose?.visibility = View.VISIBLE
        // The close button reuses the back-key routing, so both exits lead to the same
        // destination.
        actionClose?.setOnClickListener { onBackPressed() }
        actionClose?.setColorFilter(ContextCompat.getColor(this, closeActionBarColor), PorterDuff.Mode.SRC_IN)

        toolbarTitleView = findViewById(R.id.toolbar_title)
        toolbarTitleView?.setText(R.string.title_recover_dorvovik_id)

        message = findViewById(R.id.message)
        setHTML(message, getString(R.string.recovery_data_verified_message, "<b>$recoveryData</b>"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recovery_success_screen)

        // If either required extra is missing, the activity finishes before initUI runs, so no
        // message is ever built from null data.
        if (intent == null || !intent.hasExtra(RECOVERY_DATA)) {
            finish()
            return
        }

        recoveryData = intent.getStringExtra(RECOVERY_DATA)

        if (intent == null || !intent.hasExtra(TOKEN)) {
            finish()
            return
        }
        token = intent.getStringExtra(TOKEN)

        if (intent != null && intent.hasExtra(UPDATED_USER)) {
            updatedUserString = intent.getStringExtra(UPDATED_USER)
        }

        // The model arrives as a JSON string and is parsed back here; it stays null when the extra
        // is absent, and then nothing is posted later.
        if (intent != null && intent.hasExtra(RECOVERY_DATA_MODEL)) {
            model = JsonUtils.convertToDesiredObject(
                intent.getStringExtra(RECOVERY_DATA_MODEL),
                RecoveryDataViewModel::class.java
            ) as RecoveryDataViewModel
        }

        initUI()
    }

    override fun onBackPressed() {
        // An empty updated user string counts as absent, so "" routes to the recovery screen just
        // as null does.
        if (StringUtils.isNotEmpty(updatedUserString)) {
            goToChangeUserDetailsScreen()
        } else {
            goToRecoveryScreen()
        }
        // super.onBackPressed is not called, so this explicit finish is what removes the screen
        // after either navigation.
        finish()
    }

    override fun showClose(): Boolean {
        return true
    }
}

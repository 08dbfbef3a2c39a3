/*
 * Shows a success screen whose title and message come from the TITLE and MESSAGE intent extras. On
 * creation it also calls SignIn's removeYoloAfterLogin. Leaving through close or back reopens
 * DeviceAuthOptionsActivity with RESTART set to true and then finishes this screen.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.ui.base.BaseActivity

class DeviceAuthSuccessActivity: BaseActivity() {
    /* UI */
    private var toolbarTitle: TextView? = null
    private var toolBarCloseButton: AppCompatImageView? = null
    private var toolBarDoneButton: AppCompatImageView? = null
    private var dorvovikToolbarLineIV: ImageView? = null
    private var successIV: ImageView? = null
    private var messageTV: TextView? = null

    private fun goToOptionsScreen() {
        val intent = Intent(this, DeviceAuthOptionsActivity::class.java)
        // REORDER_TO_FRONT brings an existing options screen forward, where onNewIntent sees
        // RESTART. With none present, a new one starts and its onCreate runs initMode itself.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra(DeviceAuthOptionsActivity.RESTART, true)
        startActivity(intent)
    }

    private fun initDorvovikToolbarLine() {
        dorvovikToolbarLineIV = findViewById(R.id.dorvovikToolbarLineIV)
        dorvovikToolbarLineIV?.visibility = View.VISIBLE
    }

    private fun initMessage() {
        messageTV = findViewById(R.id.messageTV)
        // A missing extra leaves the message empty.
        messageTV?.text = intent?.getStringExtra(MESSAGE)
    }

    private fun initSuccessImage() {
        successIV = findViewById(R.id.successIV)
    }

    private fun initToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title)
        // The title comes only from the TITLE extra; there is no default.
        toolbarTitle?.text = intent?.getStringExtra(TITLE)

        toolBarCloseButton = findViewById(R.id.close)
        toolBarCloseButton?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_close))
        toolBarCloseButton?.setColorFilter(ContextCompat.getColor(this, R.color.id_sdk_toolbarButtonColor), PorterDuff.Mode.SRC_IN)
        toolBarCloseButton?.visibility = View.VISIBLE
        toolBarCloseButton?.setOnClickListener {
            onBackPressed()
        }
        toolBarDoneButton = findViewById(R.id.done)
        toolBarDoneButton?.visibility = View.INVISIBLE
    }

    private fun initUI() {
        initToolbar()
        initDorvovikToolbarLine()
        initSuccessImage()
        initMessage()
    }

    private fun removeYolo() {
        SignIn.getInstance(this).removeYoloAfterLogin()
    }

    override fun onBackPressed() {
        // The options screen is started before this one finishes, so the user returns to it rather
        // than to whatever lies below.
        goToOptionsScreen()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_auth_success)

        initUI()

        // Runs after the UI is built and again whenever onCreate runs, including on recreation.
        removeYolo()
    }

    companion object {
        const val TITLE = "TITLE"
        const val MESSAGE = "MESSAGE"
        const val REDIRECTION_MODE = "REDIRECTION_MODE"
    }
}

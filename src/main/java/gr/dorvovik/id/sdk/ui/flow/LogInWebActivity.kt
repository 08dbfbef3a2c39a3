/*
 * Places a WebQRLoginFragment in the container on first creation, passing on the optional title
 * and subtitle extras. The activity then serves that fragment as its QRLoginListener and helper.
 * The fragment can record and query whether the pre-camera explanation was acknowledged, check
 * Google Play services and have them repaired, and install the barcode scanner's module. The
 * result dialog closes the activity once it is dismissed.
 */
package gr.dorvovik.id.sdk.ui.flow

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.mlkit.vision.barcode.BarcodeScanner
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.service.PlayServicesDownloadListener
import gr.dorvovik.id.sdk.core.service.PlayServicesModuleHelper
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.flow.signin.WebQRLoginFragment
import gr.dorvovik.id.sdk.ui.util.DialogUtils

/**
 * Hosts the QR scanner that logs the user in on the web. Optional extras "title" and "subtitle"
 * replace the scanner's texts. It checks Play services and the barcode module for the scanner.
 */
class LogInWebActivity : BaseActivity(), WebQRLoginFragment.QRLoginListener {

    /**
     * Set once the user has acknowledged the explanation shown before the camera starts.
     */
    private var seenQRMessage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_activity_fragment)
        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment and a new one would replace it and lose its state.
        if (savedInstanceState == null) {
            val fragment = WebQRLoginFragment()
            fragment.title = intent?.getStringExtra("title")
            fragment.subtitle = intent?.getStringExtra("subtitle")
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }

    /**
     * seenQRMessage is not written to instance state, so it is false again whenever the activity
     * is recreated.
     */
    fun setSeenQRMessage() {
        seenQRMessage = true
    }

    fun hasSeenQRMessage(): Boolean = seenQRMessage

    /**
     * Any status other than SUCCESS counts, for example services that are missing, disabled or out
     * of date.
     */
    fun needsPlayServices(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS

    /**
     * Shows Play services' own dialog for updating or enabling it; requestCode comes back in
     * onActivityResult.
     */
    fun updateGMS(requestCode: Int) {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(this)
        // getErrorDialog returns null when the status has no resolution dialog, and then nothing
        // is shown.
        googleApiAvailability.getErrorDialog(this, status, requestCode)?.show()
    }

    /**
     * Installs the scanner's optional module if missing; the listener hears progress, readiness
     * or failure.
     */
    fun checkForMLKitServices(scanner: BarcodeScanner?, listener: PlayServicesDownloadListener) {
        // A null scanner reports failure at once, so the listener still gets an answer without any
        // download being attempted.
        if (scanner == null) {
            listener.onFail()
            return
        }
        PlayServicesModuleHelper(ModuleInstall.getClient(this), scanner, listener).startDownloading()
    }

    override fun showMessage(isSuccess: Boolean) {
        val message = if (isSuccess) R.string.web_qr_login_success_message else R.string.web_qr_login_failure_message
        // Success and failure use the same dialog, and its close button finishes the activity in
        // both cases.
        DialogUtils.showMessageWithClose(getString(R.string.login_firststep_web_qrcode), getString(message), this,
            getString(R.string.ok_button)) { _, _ -> finish() }
    }

    override fun dismiss() {
        finish()
    }
}

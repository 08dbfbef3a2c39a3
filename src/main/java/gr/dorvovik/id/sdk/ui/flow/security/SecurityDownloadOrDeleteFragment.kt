/*
 * Offers two account actions: downloading the user's personal data as a PDF and deleting the user.
 * A download first checks storage permission through the host BaseActivity, then calls
 * downloadUserData and writes the returned string to personal_data.pdf. Deletion first asks
 * deleteUserAvailability; response code 0 leads to a confirmation dialog and then
 * PasswordValidationActivity. RESULT_OK from that activity opens
 * SecuritySuccessfulDeletionActivity, and that screen's -2 result makes this fragment set -2 on
 * its own activity and finish it, which passes the log-out signal up the chain. Code 231 shows
 * which services block the deletion.
 */
package gr.dorvovik.id.sdk.ui.flow.security

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiDeleteDataResponse
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiDownloadPDFResponse
import gr.dorvovik.id.sdk.core.enumeration.PasswordValidationFlowType
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.util.PDFHelper
import gr.dorvovik.id.sdk.databinding.FragmentSecurityDownloadOrDeleteBinding
import gr.dorvovik.id.sdk.support.DownloadPDFListener
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.base.KotlinBaseFragment
import gr.dorvovik.id.sdk.ui.common.validation.password.PasswordValidationActivity
import gr.dorvovik.id.sdk.ui.flow.address.addupdate.GetPermissionsListener
import gr.dorvovik.id.sdk.ui.util.DialogUtils
import gr.dorvovik.id.sdk.ui.util.FirebaseSDKUtil
import java.io.File

class SecurityDownloadOrDeleteFragment : KotlinBaseFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; it is nulled afterwards so the view is
     * not kept, which is why every use is null-safe.
     */
    private var binding: FragmentSecurityDownloadOrDeleteBinding? = null

    /**
     * Request codes that onActivityResult uses to tell the success screen apart from the password
     * validation screen.
     */
    private val OPEN_SUCCESS_SCREEN = 70
    private val OPEN_VALIDATION_SCREEN = 71

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentBinding = FragmentSecurityDownloadOrDeleteBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        binding?.downloadFile?.setOnClickListener {
            downloadFileClicked()
        }

        binding?.deleteUser?.setOnClickListener {
            deleteUserClicked()
        }
    }

    private fun deleteUserClicked() {
        FirebaseSDKUtil.sendEvent("security_delete_user_attempt")

        showLoading()
        val responseCallback = object: RequestCallback<ApiDeleteDataResponse> {
            override fun onError(e: RequestFailedException?) {
                hideLoading()
                showGenericError()
            }

            override fun onSuccess(result: ApiDeleteDataResponse?) {
                hideLoading()
                // Response code 0 leads to the confirmation dialog; the token from this response
                // is passed on to password validation when the user confirms.
                if (result?.responseCode == 0) {
                    DialogUtils.showMessageWithTwoOptions(getString(R.string.delete_user),
                        getString(R.string.delete_user_message),
                        getString(R.string.generic_no),
                        getString(R.string.confirm),
                        context,
                        null) { dialog, which ->
                        deleteUser(result.token)
                    }
                } else if (result?.responseCode == 231) {

                    // Code 231 shows the failed-deletion dialog only when userServices is present;
                    // code 231 without it, and any other code, shows the generic error.
                    if (result.userServices != null) {
                        FirebaseSDKUtil.sendEvent("security_delete_registered_user_error")
                        showFailedDeletionMessage(result.services)
                    } else {
                        showGenericError()
                    }
                } else {
                    showGenericError()
                }
            }
        }

        context?.let {
            ServiceProvider.getInstance(it).userService()?.deleteUserAvailability(responseCallback)
        }
    }

    private fun deleteUser(token: String?) {

        val intent = Intent(context, PasswordValidationActivity::class.java)
        // PasswordValidationActivity is configured through static fields rather than intent
        // extras, so all four fields must be set before the activity starts.
        PasswordValidationActivity.headerTitle = getString(R.string.security_password_validation_header)
        PasswordValidationActivity.toolbarTitleText = getString(R.string.delete_user)
        PasswordValidationActivity.validationFlow = PasswordValidationFlowType.DELETE_USER
        PasswordValidationActivity.token = token
        // The outcome arrives in onActivityResult under OPEN_VALIDATION_SCREEN.
        startActivityForResult(intent, OPEN_VALIDATION_SCREEN)

    }

    /**
     * The host is cast to BaseActivity to reach checkForPermission; a granted permission goes on
     * to getPDF, and a refused one opens the dialog that leads to the permission settings.
     */
    private fun downloadFileClicked() {
        (activity as BaseActivity).checkForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, object : GetPermissionsListener{
            override fun permissionsNotGranted() {
                hideLoading()
                showNotAccessDialog()
            }

            override fun permissionsGranted() {
                getPDF()
            }

            override fun permissionCheckEnded() {}

        })
    }

    private fun getPDF() {

        val responseCallback = object: RequestCallback<ApiDownloadPDFResponse> {
            override fun onError(e: RequestFailedException?) {
                hideLoading()
                showGenericError()
            }

            override fun onSuccess(result: ApiDownloadPDFResponse?) {
                hideLoading()
                // The success modal appears as soon as the response arrives, before the PDF is
                // written; if the write fails, the generic error is shown separately.
                showSuccessModal()
                // A null result or a null pdf field skips saving entirely.
                saveStringAsPDF(result?.pdf)
            }
        }

        context?.let {
            ServiceProvider.getInstance(it).userService()?.downloadUserData(responseCallback)
        }
    }

    private fun showNotAccessDialog() {
        DialogUtils.showMessageWithTwoOptions(getString(R.string.activate_permission),
            getString(R.string.you_need_to_give_storage_permission),
            getString(R.string.generic_no),
            getString(R.string.continue_text),
            context,
            null) { dialog, which ->
            (activity as BaseActivity).openStoragePermission()
        }
    }

    fun showSuccessModal() {
        DialogUtils.showMessageWithClose(
            getString(R.string.download_file),
            getString(R.string.successful_download),
            context,
            "OK"
        ) { dialog, _ ->
            dialog.cancel()
        }

    }

    private fun saveStringAsPDF(data: String?) {

        // Returns early on null data, before showLoading, so no loading indicator is left showing.
        data?:
            return

        showLoading()
        // Writes the data to personal_data.pdf asynchronously once execute runs; both outcomes
        // hide the loading indicator, and only success sends the analytics event.
        PDFHelper.DownloadPDFAsync(context,"personal_data.pdf", data, object :
            DownloadPDFListener {
            override fun onError() {
                hideLoading()
                showGenericError()
            }

            override fun onSuccess(pdfFile: File?) {
                hideLoading()
                FirebaseSDKUtil.sendEvent("security_download_data")
            }
        }).execute()
    }

    private fun logoutApp() {
        // -2 tells the caller to log out
        activity?.setResult(-2)
        // Finishing the host activity hands the -2 result to whatever started it.
        activity?.finish()
    }

    private fun openSuccessScreen() {
        startActivityForResult(Intent(context, SecuritySuccessfulDeletionActivity::class.java), OPEN_SUCCESS_SCREEN)
    }

    private fun showFailedDeletionMessage(userServices: ArrayList<String>?) {
        // ArrayList.toString gives "[a, b]"; removing both brackets leaves "a, b", which goes into
        // the failure message. A null list passes null instead.
        val listAsString = userServices?.toString()?.replace("[", "")?.replace("]", "")
        DialogUtils.showMessageOneOption(
            getString(R.string.failed_deletion),
            getString(R.string.failed_deletion_message, listAsString),
            getString(R.string.generic_yes),
            context,
            null,
            null
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // -2 comes from SecuritySuccessfulDeletionActivity.finish. Any other combination of
        // request code and result code is ignored.
        if (requestCode == OPEN_SUCCESS_SCREEN && resultCode == -2) {
            logoutApp()
        } else if (requestCode == OPEN_VALIDATION_SCREEN && resultCode == Activity.RESULT_OK) {
            openSuccessScreen()
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers call newInstance directly on the class.
         */
        @JvmStatic
        fun newInstance(): SecurityDownloadOrDeleteFragment = SecurityDownloadOrDeleteFragment()
    }
}

package gr.dorvovik.box.boxCode.fragments

import android.Manifest
import android.content.Intent
import android.util.Patterns
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelFragment
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.toUriOrNull
import gr.dorvovik.box.boxCode.utils.PermissionUtils
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import io.realm.kotlin.Realm
import timber.log.Timber

/**
 * Base {@link Fragment} that forwards alerts, errors and navigation to the hosting {@link BaseActivity}. It is open to extension
 */
open class KotlinBaseFragment : LifecycleFragment() {

    protected val disableBack: Boolean = false
    /**
     * Taken once when the fragment is constructed, from the shared helper instance.
     */
    protected val realm : Realm = RealmHelper.sharedInstance.realm

    /**
     * Shows an alert through the hosting {@link BaseActivity}, if there is one
     */
    fun displayAlert(title: String?,
                     message: String?,
                     onOK : (() -> Unit)? = null,
                     onClose: (() -> Unit)? = null,
                     onRetry: (() -> Unit)? = null,
                     animated: Boolean = true,
                     forceAboveAlreadyDisplayedAlert: Boolean = false,
                     onDisplay : (() -> Unit)? = null,
                     okButtonString: String = getStringRes(MR.strings.ok_button),
                     closeButtonString: String = getStringRes(MR.strings.close_text),
                     onDismiss : (() -> Unit)? = null,
                     isCancelable : Boolean = true
    ){

        // Every forwarder here casts the host to BaseActivity and does nothing when the host is
        // missing or of another type, so calls before attach or after detach are silently dropped.
        val activity = activity as? BaseActivity
        if(activity != null){
            activity.displayAlert(title,message,okButtonString ,closeButtonString,onOK,onClose,onRetry,animated,forceAboveAlreadyDisplayedAlert,onDisplay,onDismiss,isCancelable)
        }

    }

    /**
     * Forwards the error to the hosting {@link BaseActivity}, if there is one
     *
     * @param error
     * @param displayAlert  if TRUE: triggers alert dialog
     * @param onOK
     * @param onClose
     * @param onRetry
     * @param cancelable
     */
    fun handleError(error: ErrorWrapperModel?, displayAlert: Boolean = true, onOK: (() -> Unit)? = null, onClose: (() -> Unit)? = null, onRetry: (() -> Unit)? = null, cancelable: Boolean = true) {
        val activity = activity as? BaseActivity

        if (activity != null) {
            activity.handleError(error, displayAlert, onOK, onClose, onRetry, cancelable)
        }

    }

    fun handleError(error: KmmErrorWrapperModel){
        val activity = activity as? BaseActivity
        if(activity != null){
            activity.handleError(error)
        }
    }

    /**
     * open link with alert if uri is malformed
     */
    fun handleOpenUriWebLinksSafe(webLink: String?) {
        val uri = webLink.toUriOrNull()
        // Both checks must pass: the string has to parse to a Uri and also match Patterns.WEB_URL,
        // so a parseable but non-web string still falls to the alert branch. A null link is
        // matched as an empty string.
        if(uri != null && Patterns.WEB_URL.matcher(webLink ?: "").matches()) {
            try {
                // Any failure to start the viewer is logged as non-fatal and swallowed, so the
                // user sees no alert in that case.
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                Timber.e(e)
                DSQApplication.LogNonFatalIssue("doWithLogger",e)
            }
        } else {
            this.displayAlert(
                getStringRes(MR.strings.something_went_wrong)
                ,getStringRes(MR.strings.link_not_found),
            onOK = { }
            )
            Timber.tag("KotlinBaseFragment").i("Warning: opening webLink: ${webLink}")
            // Reporting runs on the IO thread; the alert above is shown first on the calling
            // thread.
            this.runOnIOThread {
                DSQApplication.LogNonFatalIssue("handleOpenUriWebLinksSafe", Error("not valid webLink: ${webLink ?: ""}"))
            }
        }

    }

    /**
     * Checks whether fine and coarse location permissions are granted
     *
     * @return false if there is no context
     */
    protected fun hasLocationPermissions(): Boolean {
        return context?.let {
            PermissionUtils.hasGrantedPermissions(
                it,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
            ?: false
    }

    /**
     * True only when the given fragment is visible and is the last entry in this fragment's parent
     * manager list; an empty list yields false.
     */
    fun isFragmentOnTop(fragment: KotlinBaseFragment): Boolean {
        if (fragment.isVisible) {
            val fragmentList = parentFragmentManager.fragments
            if (fragmentList.lastOrNull() == fragment)  {
                return true
            }
        }
        return false
    }

    /**
     * Start given {@link Fragment} on top of current Fragment as a modal
     *
     * @param   fragment    {@link Fragment} to start as modal
     * @param fragmentManager   {@link FragmentManager} which handles the FragmentTransaction
     */
    fun startFragmentAsModal(fragment: BaseFragment?,
                                              tag: String,
                                              fragmentManager: FragmentManager? = activity?.supportFragmentManager) {
        if(activity != null && fragment != null && fragmentManager != null) {
            // Stops once the host is finishing, so no transaction is added to a closing activity.
            if(activity?.isFinishing == true || activity == null) return

            // Marks the fragment as modal before it is added, so it is set by the time the
            // fragment's own callbacks run.
            fragment.isModal = true

            fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_out_down, R.anim.slide_out_up)
                .add(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit()
        }
    }

    /**
     * Start given {@link Fragment} on top of current Fragment as a pop up (not a modal)
     *
     * @param   fragment    {@link Fragment} to start as pop up
     * @param fragmentManager   {@link FragmentManager} which handles the FragmentTransaction
     */
    fun startFragmentAsPopUp(fragment: BaseViewModelFragment<*, *, *, *>?,
                                              fragmentManager: FragmentManager? = activity?.supportFragmentManager,
                                              checkTheTag:Boolean = false) {
        if(activity != null && fragment != null && fragmentManager != null) {
            if(activity?.isFinishing == true ) return

            // With checkTheTag, a fragment already registered under showTag is not added a second
            // time.
            if (checkTheTag && fragmentManager.findFragmentByTag(fragment.showTag) != null ) {
                return
            }

            if(activity == null) return

            fragment.isModal = false

            fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,  R.anim.slide_in_left, R.anim.slide_out_right)
                .add(R.id.fragment_container, fragment,fragment.showTag)
                .addToBackStack(this@KotlinBaseFragment.tag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Start given {@link Fragment} on top of current Fragment as a pop up (not a modal)
     *
     * @param   fragment    {@link Fragment} to start as pop up
     * @param fragmentManager   {@link FragmentManager} which handles the FragmentTransaction
     */
    fun startFragmentAsPopUp(fragment: Fragment?,
                             tag: String,
                             fragmentManager: FragmentManager? = activity?.supportFragmentManager,
                             checkTheTag:Boolean = false) {
        if(activity != null && fragment != null && fragmentManager != null) {
            if(activity?.isFinishing == true ) return

            if (checkTheTag && fragmentManager.findFragmentByTag(tag) != null ) {
                return
            }

            if(activity == null) return

            (fragment as? BaseFragment)?.isModal = false

            fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,  R.anim.slide_in_left, R.anim.slide_out_right)
                .add(R.id.fragment_container, fragment,tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss()
        }
    }

}

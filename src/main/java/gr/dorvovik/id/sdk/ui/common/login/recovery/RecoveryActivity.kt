/*
 * Activity that lets a signed-in user update their recovery phone or email, with RecoveryFragment
 * placed in its container. onCreate reads the YoloToken from the user service and finishes at once
 * if the token has no user. When started with both TOKEN and RECOVERY_DATA extras, it submits that
 * data. Success and failure both end in performLogin, which finalizes sign-in with the same token.
 */
package gr.dorvovik.id.sdk.ui.common.login.recovery

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.models.YoloToken
import gr.dorvovik.id.sdk.core.util.PhoneUtils
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.util.DialogUtils

class RecoveryActivity : BaseActivity() {

    var yoloToken : YoloToken? = null
    private var user : User? = null

    private var close : ImageView ? = null

    private fun checkIfCameFromVerificationSuccessScreen() {
        intent?.run {
            // Both extras must be present; if either is missing, nothing is submitted.
            if (  hasExtra( "TOKEN") && hasExtra( "RECOVERY_DATA") )  updateRecoveryData( getStringExtra( "TOKEN") , getStringExtra( "RECOVERY_DATA")  )
        }
    }

    private fun updateRecoveryData( token : String? , recoveryData : String? ) {
        showLoading()

        // The data is sent as a phone number, an email, both or neither, depending on which
        // validator accepts it; if neither accepts it, both arguments are null.
        val isEmail = StringUtils.validateEmail( recoveryData )

        val mobilePhone = if ( PhoneUtils.validMobilePhone( recoveryData ) )  recoveryData else  null

        val email =  if ( isEmail ) recoveryData else null

        ServiceProvider.getInstance(this ).userService().changeRecoverOptions( mobilePhone ,  email , token , object : RequestCallback<User> {
            override fun onError(error: RequestFailedException) {
                hideLoading()
                // The dialog cannot be cancelled, so only its button continues; login goes ahead
                // even when the update failed.
                DialogUtils.showMessageWithCloseUncancelable( getString( R.string.error_subtitle ) , getString( R.string.recovery_data_error ) , this@RecoveryActivity ,  "OK"){
                    dialog , _ ->
                    run {
                        dialog.dismiss()
                        performLogin()
                    }
                }
            }

            override fun onSuccess(data: User) {
                hideLoading()
                performLogin()
            }

        })
    }

    fun initUI() {
        close = findViewById( R.id.close ) as ImageView?
        close?.run { visibility = if ( showClose() ) View.VISIBLE else View.GONE  }
        close?.run { setOnClickListener {  updateUserDetailsAndFinish() } }

        toolbarTitleView?.setText(  R.string.recovery_title)

        // Replaces any fragment already in fragment_container.
        supportFragmentManager.beginTransaction().replace( R.id.fragment_container , RecoveryFragment.newInstance() ).commit()

    }

    override fun showClose(): Boolean {
        return false
    }


    /**
     * Passes the token read in onCreate to the OTP screen along with the data to verify.
     */
    fun startOTPActivity( validationData : String? , isEmail : Boolean ) =  SignIn.getInstance( this ).goToOTPScreen( yoloToken ,validationData ,  isEmail, null)

    /**
     * super is never called, so back does not close the activity while showClose returns false.
     */
    override fun onBackPressed() {
        if ( showClose() ) updateUserDetailsAndFinish()
    }

    /**
     * setContentView runs before super.onCreate, and without a signed-in user the activity
     * finishes right after super.onCreate, before initUI runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_recovery)
        yoloToken = ServiceProvider.getInstance(this).userService().yoloToken
        user = yoloToken?.user
        // With no token, user stays null and this branch is taken.
        if (user == null) {
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        super.onCreate(savedInstanceState)
        initUI()
        checkIfCameFromVerificationSuccessScreen()
    }

    /**
     * Closing finalizes login instead of only finishing the activity.
     */
    private fun updateUserDetailsAndFinish() = performLogin()

    fun setUser( user: User? ) {
        this.user = user
    }

    /**
     * Returns the user set in onCreate or by setUser.
     */
    fun getUser_2() : User ? {
        return user
    }


    fun performLogin()   {
        // The second argument is always null here; the token may be the one read in onCreate.
        SignIn.getInstance( this@RecoveryActivity ).finalizeLogin(
            yoloToken ,
            null ,
            this
        )
    }


}

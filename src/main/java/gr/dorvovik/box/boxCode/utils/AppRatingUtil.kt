/*
 * Runs the in-app rating flow. getRatingDialog builds a star-rating dialog for a still-alive
 * activity and returns it unshown. Once the chosen rating settles, it stores the rating in shared
 * preferences and calls doOnUserDidRate. That opens a follow-up dialog: a store prompt for ratings
 * above 3, otherwise a comment form. sendRatingFeedBack packs the rating, app version and a fresh
 * random id into a FeedBackModel and hands it to sendEventToFabric and FirebaseUtilities.
 * doOnRatingDialogDismiss records when the user postponed and raises the postpone limit step by
 * step.
 */
package gr.dorvovik.box.boxCode.utils

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.ote_11888_code.models.FeedBackModel
import io.github.inflationx.calligraphy3.CalligraphyUtils
import java.lang.ref.WeakReference
import java.util.UUID
import timber.log.Timber

object AppRatingUtil {
    const val MIN_APP_LAUNCHES_TO_SHOW_RATE = 4
    /**
     * These two values are the steps that doOnRatingDialogDismiss stores under
     * userAppRatingPostponeDateLimit: 90 days after the first postpone, 120 after any later one.
     */
    const val MIN_DAYS_PASSED_TO_SHOW_RATE = 90
    const val MAX_DAYS_PASSED_TO_SHOW_RATE = 120

    /**
     * Preference keys for SharedPreferencesUtil. The rating listener in getRatingDialog writes
     * userHasRated and userAppRating, and doOnRatingDialogDismiss writes the two postpone keys.
     */
    const val userAppLogIns = "dsq.userAppLogIns"
    const val userHasRated = "dsq.userHasRated"
    const val userAppRating = "dsq.userAppRating"
    const val userDisabledRatingDialog = "dsq.userDisabledRatingDialog"
    const val userAppRatingPostponeDate = "dsq.userAppRatingPostponeDate"
    const val userAppRatingPostponeDateLimit = "dsq.userAppRatingPostponeDateLimit"

    /**
     * Gives the comment field its empty look: grey text in the regular font. The setTypeface call
     * then applies NORMAL style to the typeface that was just set.
     */
    private fun changeEditTextToHint(dialog_feedback_message: EditText, context: Context, darkGreyColor: Int) {
        dialog_feedback_message.setTextColor(darkGreyColor)
        CalligraphyUtils.applyFontToTextView(context, dialog_feedback_message, "fonts/PFDINTextPro-Regular.otf")
        dialog_feedback_message.setTypeface(dialog_feedback_message.typeface, Typeface.NORMAL)
    }

    /**
     * The filled counterpart of changeEditTextToHint: black text in the medium font, with the same
     * NORMAL style reset.
     */
    private fun changeEditTextToNormal(dialog_feedback_message: EditText, context: Context, blackColor: Int) {
        dialog_feedback_message.setTextColor(blackColor)
        CalligraphyUtils.applyFontToTextView(context, dialog_feedback_message, "fonts/PFDINTextPro-Medium.otf")
        dialog_feedback_message.setTypeface(dialog_feedback_message.typeface, Typeface.NORMAL)
    }

    /**
     * Picks the follow-up dialog from the stored integer rating. For example, 4 or 5 gets the
     * high-rating prompt and 1 to 3 gets the comment form. A rating of 0 never arrives here,
     * because the rating listener drops values below 1.
     */
    private fun doOnUserDidRate(context: Context, rating: Int) {
        if (rating > 3) {
            val dialog = Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
            try {
                // A window feature must be requested before setContentView. A failure here is only
                // logged, so the dialog still opens, just with a title bar.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                Timber.e(e)
            }

            val inflater = LayoutInflater.from(context)
            // The layout is inflated with no parent. If inflation yields null, the method returns
            // and no dialog is shown.
            val contentView = inflater.inflate(R.layout.item_custom_rate_high_rate_dialog, null) ?: return

            val verifyButton = contentView.findViewById<View>(R.id.not_now_button)
            val applyButton = contentView.findViewById<View>(R.id.yes_button)
            val close = contentView.findViewById<View>(R.id.close)

            verifyButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Drops taps while the button is disabled. It is then disabled for 600 ms to
                    // swallow double taps. The guard means the saved state is always true, so the
                    // button comes back enabled.
                    if (!verifyButton.isEnabled) {
                        return
                    }
                    val isVerifyButtonEnabled = verifyButton?.isEnabled ?: true
                    verifyButton?.isEnabled = false

                    val handler = Handler()
                    handler.postDelayed({
                        verifyButton?.isEnabled = isVerifyButtonEnabled
                    }, 600)
                    // Not now reports the rating with postedToStore false and no message, service
                    // name or id, then closes the dialog.
                    sendRatingFeedBack(context, rating, false, null, null, null)
                    dialog.dismiss()
                }
            })

            close.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!close.isEnabled) {
                        return
                    }
                    var isCloseButtonButtonEnabled = close?.isEnabled ?: true
                    close?.isEnabled = false

                    val handler = Handler()
                    handler.postDelayed({
                        close?.isEnabled = isCloseButtonButtonEnabled
                    }, 600)
                    // Close reports exactly the same feedback as Not now.
                    sendRatingFeedBack(context, rating, false, null, null, null)
                    dialog.dismiss()
                }
            })

            applyButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!applyButton.isEnabled) {
                        return
                    }
                    var isApplyButtonButtonEnabled = applyButton?.isEnabled ?: true
                    applyButton?.isEnabled = false

                    val handler = Handler()
                    handler.postDelayed({
                        applyButton?.isEnabled = isApplyButtonButtonEnabled
                    }, 600)
                    // Yes opens the store page and does not call sendRatingFeedBack, so this
                    // choice sends no feedback event from here.
                    Utilities.openGooglePlayStorePage(context)
                    dialog.dismiss()
                }
            })

            dialog.setContentView(contentView)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            // Back presses and outside taps also report the rating. Every way out of the
            // high-rating dialog sends feedback except the Yes button.
            dialog.setOnCancelListener { dialog ->
                dialog.dismiss();
                sendRatingFeedBack(context, rating, false, null, null, null)
            }
            // A Dialog has a window once it is built. The transparent background lets the layout's
            // own shape show.
            val window: Window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        } else {
            val dialog = Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
            try {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                Timber.e(e)
            }

            val inflater = LayoutInflater.from(context)
            val contentView = inflater.inflate(R.layout.item_custom_rate_low_rate_dialog, null) ?: return

            val verifyButton = contentView.findViewById<View>(R.id.not_now_button)
            val applyButton = contentView.findViewById<View>(R.id.send_button)
            val messageTextView = contentView.findViewById<EditText>(R.id.comments_edit_text)
            val close = contentView.findViewById<View>(R.id.close)

            // Each low-rating button gets a listener built from its view, a 600 value, the
            // context, the rating and the dialog. The send button's listener also receives the
            // comment field.
            verifyButton.setOnClickListener(AppRatingUtilDoOnUserDidRateInlinedSetOnSingleClickListenerDefaultClosure4(verifyButton,600,context,rating,dialog))
            close.setOnClickListener(AppRatingUtilDoOnUserDidRateInlinedSetOnSingleClickListenerDefaultClosure5(close,600,context,rating,dialog))
            applyButton.setOnClickListener(AppRatingUtilDoOnUserDidRateInlinedSetOnSingleClickListenerDefaultClosure6(applyButton,600,messageTextView,context,rating,dialog))

            dialog.setContentView(contentView)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.setOnCancelListener { dialog ->
                dialog.dismiss();
                sendRatingFeedBack(context, rating, false, null, null, null)
            }
            val window: Window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()

            // The colours are resolved after the dialog is shown and passed, with the field and
            // context, to the text watcher below.
            val darkGreyColor = ContextCompat.getColor(context, R.color.darkGrey50op)
            val blackColor = ContextCompat.getColor(context, R.color.black)


            messageTextView.addTextChangedListener(
                AppRatingUtilDoOnUserDidRateClosure9(
                    messageTextView,
                    context,
                    blackColor,
                    darkGreyColor
                )
            )
        }
    }

    /**
     * Formats two strings for DSQApplication.LogNonFatalCustomEvent. The version argument carries
     * the build code from sendRatingFeedBack. For example, rating 5 gives "Feedback: Rating: 5 -
     * Version: <versionName> (<build>)". The user slot in the message line is always empty.
     */
    private fun sendEventToFabric(feedBackModel: FeedBackModel, rating: Int, version: String, serviceName: String?,
                                  tsoId: String?
    ) {
        val feedback = java.lang.String.format(
            "Feedback: Rating: %s - Version: %s (%s)",
            feedBackModel.rating,
            feedBackModel.appVersion,
            version
        )
        val messageText = java.lang.String.format("Message: %s - User: %s", feedBackModel.message, "")
        DSQApplication.LogNonFatalCustomEvent(feedback, messageText, serviceName,tsoId)
    }

    /**
     * Shows a thank-you dialog that has only a close control. Cancelling it just dismisses it and
     * sends no feedback.
     */
    internal fun showThanksDialog(context: Context) {
        val dialog = Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) {
            Timber.e(e)
        }

        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.item_custom_rate_low_rate_thanks_dialog, null) ?: return

        val close = contentView.findViewById<View>(R.id.close)

        close.setOnClickListener(AppRatingUtilShowThanksDialogInlinedSetOnSingleClickListenerDefaultClosure(close,600,dialog))
        dialog.setContentView(contentView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setOnCancelListener { dialog -> dialog.dismiss() }
        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Switches the comment field between its two looks. Null or empty text gets the grey regular
     * look, and any other text gets black medium.
     */
    internal fun updateTextStyle(dialog_feedback_message: EditText, context: Context, blackColor: Int, darkGreyColor: Int) {
        if (StringUtils.isNullOrEmpty(dialog_feedback_message.text.toString()))
            changeEditTextToHint(dialog_feedback_message, context, darkGreyColor)
        else
            changeEditTextToNormal(dialog_feedback_message, context, blackColor)
    }

    /**
     * Returns null if the reference is null or cleared, if inflation yields null, or if any
     * exception is thrown while building. Otherwise it returns a configured dialog that the caller
     * must show.
     */
    fun getRatingDialog(weakContext: WeakReference<BaseActivity>?, canPostpone: Boolean): Dialog? {
        if (weakContext == null || weakContext!!.get() == null) {
            return null
        }
        val context = weakContext!!.get()!!
        return try {
            val dialog = Dialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
            try {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                Timber.e(e)
            }

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val contentView = inflater.inflate(R.layout.item_custom_rate_dialog, null)
                ?: return null

            val dismissBtnTextView = contentView.findViewById<View>(R.id.close)
            val neutralButtonTextView = contentView.findViewById<View>(R.id.neutral_button_textView)
            val ratingBar = contentView.findViewById<RatingBar>(R.id.appCompatRatingBar_dialog)

            dismissBtnTextView.setOnClickListener(AppRatingUtilGetRatingDialogInlinedSetOnSingleClickListenerDefaultClosure(dismissBtnTextView,600,dialog,canPostpone))
            neutralButtonTextView.setOnClickListener(AppRatingUtilGetRatingDialogInlinedSetOnSingleClickListenerDefaultClosure2(neutralButtonTextView,600,dialog,canPostpone))

            // A stored rating is preset on the bar only when it is positive. The default of -1
            // leaves the bar empty.
            val previousRating = SharedPreferencesUtil.loadSharedPreference(userAppRating, -1)
            if (previousRating > 0)
                ratingBar.rating = previousRating.toFloat()

            // This handler debounces the bar. Each change clears any pending callback and
            // schedules a new one 300 ms later, so only the value the user settles on is acted on.
            // For example, touching 2 and then sliding to 4 within 300 ms handles only 4.
            val handler = Handler()
            ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, userRating, fromUser ->
                val rating = userRating.toInt()
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    if (userRating < 1)
                        return@postDelayed
                    // The rating is persisted before the follow-up dialog opens. Closing that
                    // dialog afterwards does not undo it.
                    SharedPreferencesUtil.saveSharedPreference(true, userHasRated)
                    SharedPreferencesUtil.saveSharedPreference(rating, userAppRating)
                    // The context is re-read from the weak reference here because the activity may
                    // have changed in the 300 ms delay.
                    val brContext = weakContext!!.get()!!
                    doOnUserDidRate(brContext, rating)
                    dialog.dismiss()
                }, 300)
            }


            dialog.setContentView(contentView)

            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            // Cancelling this dialog only dismisses it. It writes no postpone preferences here.
            dialog.setOnCancelListener { dialog -> dialog.dismiss() }
            val window: Window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    }

    /**
     * Any exception while building or sending the feedback is logged and swallowed, so callers
     * never see a failure.
     */
    fun sendRatingFeedBack(context: Context, userRating: Int, postedToStore: Boolean, message: String?, serviceName: String?,
                           tsoId: String?) {
        try {
            val installation = UUID(4000, 1)

            var pInfo: PackageInfo?
            val packageManager = context.packageManager
            // If the package lookup fails, both the version name and the build code fall back to
            // empty strings.
            try {
                pInfo = packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                pInfo = null
                Timber.e(e)
            }

            val version = if (pInfo == null) "" else pInfo.versionName
            // The version code is sent as its decimal string.
            val build = if (pInfo == null) "" else Integer.toString(pInfo.versionCode)

            val rating = userRating.toString()

            // Each call gets a new random id, so repeated submissions of the same rating stay
            // distinct.
            val uuid = UUID.randomUUID().toString()

            val feedBackModel = FeedBackModel(version, rating, postedToStore, message, uuid)

            val hashMapData = HashMap<String, Any>()
            hashMapData["Rating"] = feedBackModel.rating
            hashMapData["TimeStamp"] = feedBackModel.timeStamp.toString()
            hashMapData["AppVersion"] = feedBackModel.appVersion
            hashMapData["PostedToStore"] = feedBackModel.postedToStore.toString()
            hashMapData["Id"] = feedBackModel.uuid
            hashMapData["Message"] = feedBackModel.message.getOrEmpty()

            // The build code, not the version name, goes into sendEventToFabric's version
            // argument. The model itself carries the version name.
            sendEventToFabric(feedBackModel, userRating, build, serviceName, tsoId)
            FirebaseUtilities.sendFeedbackEvent(feedBackModel)

        } catch (e: Exception) {
            Timber.e(e)
            e.message
        }

    }

     /**
      * The date and limit are touched only when canPostpone is true. The dialog is dismissed
      * either way.
      */
     internal fun doOnRatingDialogDismiss(dialog: Dialog, canPostpone: Boolean) {
         if (canPostpone) {
             val dateForNow = DateUtils.getIsoDateForNow()
             SharedPreferencesUtil.saveSharedPreference(
                 dateForNow,
                 userAppRatingPostponeDate
             )

             // The limit steps up on each postpone. Unset (-1) becomes 90, and 90 becomes 120. A
             // stored 120 is left unchanged, so every later postpone keeps 120.
             var limit = SharedPreferencesUtil.loadSharedPreference(
                 userAppRatingPostponeDateLimit, -1
             )
             if (limit == -1)
                 SharedPreferencesUtil.saveSharedPreference(
                     MIN_DAYS_PASSED_TO_SHOW_RATE,
                     userAppRatingPostponeDateLimit
                 )
             else if (limit == MIN_DAYS_PASSED_TO_SHOW_RATE) {
                 SharedPreferencesUtil.saveSharedPreference(
                     MAX_DAYS_PASSED_TO_SHOW_RATE,
                     userAppRatingPostponeDateLimit
                 )
             }
         }
         dialog.dismiss()
     }

}

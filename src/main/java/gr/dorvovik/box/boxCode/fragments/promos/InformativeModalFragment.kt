/*
 * Builds a dialog that lists the megabyte rewards that apply to the current user. getInstance
 * stores the context and keeps only megabyte rewards. getDialog creates the Dialog, inflates the
 * layout and calls setupView, which first runs initRecyclerViews to sort the rewards into two
 * lists, copy them through prepareData and bind them, then styles the title, banner and close
 * controls. Each close control calls dismiss, and the dialog's dismiss listener forwards to
 * dismissDialogInterface. getDialog must run before dismiss can do anything, because dialog stays
 * null until then.
 */
package gr.dorvovik.box.boxCode.fragments.promos

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.getNeutralScheme
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.MegabytesRewardsAdapter
import gr.dorvovik.box.boxCode.customViews.ButtonMainView
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke
import gr.dorvovik.box.boxCode.customViews.MegabytesRewardView
import gr.dorvovik.box.boxCode.fragments.shops.DismissDialogInterface
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.tokens.getBlackScheme
import gr.dorvovik.box.boxCode.tokens.getWhiteScheme
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class InformativeModalFragment {
    private var context: Context? = null
    /**
     * Null until getDialog runs with a non-null context, so dismiss does nothing before that.
     */
    private var dialog: Dialog? = null
    /**
     * Holds only megabyte rewards once getInstance sets it; an instance made with the plain
     * constructor keeps this empty list and shows neither reward list.
     */
    private var rewards = ArrayList<RewardModel>()
    /**
     * Called from the dialog's dismiss listener, so it fires however the dialog closes, including
     * a back press, because the dialog is cancelable.
     */
    var dismissDialogInterface: DismissDialogInterface? = null

    companion object {
        fun getInstance(context: Context?, rewards: ArrayList<RewardModel>): InformativeModalFragment {
            return InformativeModalFragment().apply {
                this.context = context
                // filter returns a new list, so later changes to the caller's list do not reach
                // this instance.
                this.rewards = ArrayList(rewards.filter { it.isMegabytes })
            }
        }
    }

    fun dismiss() {
        // Any exception from dismissing is caught and printed to standard output, so the click
        // handlers that call this never see it.
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            print(e)
        }
    }

    /**
     * Splits the rewards into client-triggered and other rewards, shows a list only for a group
     * that ends up non-empty, and sets the subtitle texts to match.
     */
    private fun initRecyclerViews(view: View?) {
        val specialRewardsListContainer: View? = view?.findViewById(R.id.specialRewardsListContainer)
        val rewardsListContainer: View? = view?.findViewById(R.id.rewardsListContainer)
        val rewardsRecyclerView: RecyclerView? = view?.findViewById(R.id.rewardsList)

        val specialRewardsRecyclerView: RecyclerView? = view?.findViewById(R.id.specialrewardsList)

        rewardsRecyclerView?.isNestedScrollingEnabled = false
        specialRewardsRecyclerView?.isNestedScrollingEnabled = false

        rewardsRecyclerView?.setHasFixedSize(false)
        specialRewardsRecyclerView?.setHasFixedSize(false)

        val subtitle: TextView? = view?.findViewById(R.id.subtitle)
        subtitle?.setTextColor(getNeutralScheme().basicText.intColor)

        val subtitle2: TextView? = view?.findViewById(R.id.subtitle2)
        subtitle2?.setTextColor(getNeutralScheme().basicText.intColor)

        // Both containers start hidden and are shown only when their list gets data below, so an
        // empty group leaves no blank section.
        specialRewardsListContainer?.visibility = View.GONE
        rewardsListContainer?.visibility = View.GONE

        var globalTriggeredRewards = ArrayList(this@InformativeModalFragment.rewards.filter { it.triggeredByClient && it.isEligibleForSegment(UserSingleton.sharedInstance.userSegment.nameText) })

        // Fall back to rewards open to all users when none match the user's segment
        if (globalTriggeredRewards.isEmpty()) {
            // The fallback also needs non-empty userAssetInfo; when that is null or empty, this
            // list stays empty even if all-users rewards exist.
            globalTriggeredRewards = ArrayList(this@InformativeModalFragment.rewards.filter { it.triggeredByClient && it.isEligibleForAllUsers() && !UserSingleton.sharedInstance.userAssetInfo.isNullOrEmpty() })
        }

        // These rewards must also cost zero loyalty points, but the fallback below does not check
        // loyaltyPointsToRedeem.
        var normalTriggeredRewards = ArrayList(this@InformativeModalFragment.rewards.filter { !it.triggeredByClient && it.isEligibleForSegment(UserSingleton.sharedInstance.userSegment.nameText) && it.loyaltyPointsToRedeem == 0 })

        if (normalTriggeredRewards.isEmpty()) {
            normalTriggeredRewards = ArrayList(this@InformativeModalFragment.rewards.filter { !it.triggeredByClient && it.isEligibleForAllUsers() && !UserSingleton.sharedInstance.userAssetInfo.isNullOrEmpty() })
        }

        // With a null context nothing is bound, so both containers stay hidden and the subtitles
        // keep their layout text.
        context?.let {
            if (globalTriggeredRewards.isNotEmpty()) {
                val rewardsAdapter = MegabytesRewardsAdapter(it)
                rewardsListContainer?.visibility = View.VISIBLE
                rewardsAdapter.setData(prepareData(ArrayList(globalTriggeredRewards)), isExchange = false, segmentName = UserSingleton.sharedInstance.userSegment.nameText, destination = MegabytesRewardView.MBsRewardViewDestinationEnum.INFORMATIVE_MODAL)
                rewardsRecyclerView?.adapter = rewardsAdapter
                rewardsRecyclerView?.layoutManager = LinearLayoutManager(DSQApplication.getContext())
            }

            // Only the first reward decides eligibility. If the list has two rewards and the first
            // fails isEligibleForFirstOrderReward, the whole special list stays hidden and
            // subtitle2 gets the order_you_shall_receive text.
            if (normalTriggeredRewards.isNotEmpty() && UserSingleton.sharedInstance.isEligibleForFirstOrderReward(normalTriggeredRewards.get(0))) {

                val specialRewardsAdapter = MegabytesRewardsAdapter(it)
                specialRewardsListContainer?.visibility = View.VISIBLE
                specialRewardsAdapter.setData(prepareData(ArrayList(normalTriggeredRewards)), isExchange = false, segmentName = UserSingleton.sharedInstance.userSegment.nameText, destination = MegabytesRewardView.MBsRewardViewDestinationEnum.INFORMATIVE_MODAL)
                specialRewardsRecyclerView?.adapter = specialRewardsAdapter
                specialRewardsRecyclerView?.layoutManager = LinearLayoutManager(DSQApplication.getContext())

                // subtitle2 is made visible only when the client-triggered list is shown as well.
                subtitle?.text = getStringRes(MR.strings.first_order_reward)
                if (globalTriggeredRewards.isNotEmpty()) {
                    subtitle2?.text = getStringRes(MR.strings.additional_order_reward)
                    subtitle2?.visibility = View.VISIBLE
                }
            } else {
                // This branch sets subtitle2's text but leaves its visibility as the layout
                // defines it.
                subtitle2?.text = getStringRes(MR.strings.order_you_shall_receive)
            }
        }
    }

    /**
     * Copies selected fields into fresh RewardModel objects, marked accepted with no
     * mobileSelected, so the source rewards are not changed. Any field not copied here keeps the
     * value the default constructor gives it. The result is typed as ArrayList<Any> to match the
     * adapter's setData.
     */
    private fun prepareData(normalTriggeredRewards: ArrayList<RewardModel>): ArrayList<Any> {
        val list = ArrayList<Any>()
        for (r in normalTriggeredRewards) {
            val cr = RewardModel()
            cr.shortDescription = r.shortDescription
            cr.longDescription = r.longDescription
            cr.skins = r.skins
            cr.image = r.image
            cr.megabytesReward = r.megabytesReward
            cr.triggeredByClient = r.triggeredByClient
            cr.durationDays = r.durationDays
            cr.loyaltyPointsToRedeem = r.loyaltyPointsToRedeem
            cr.accepted = true
            cr.mobileSelected = null

            list.add(cr)
        }
        return list
    }

    private fun setupView(view: View?) {
        // Runs first, so the reward lists and subtitles are set before the rest of the view is
        // styled.
        initRecyclerViews(view)
        val main_TimodalBackground: LinearLayout? = view?.findViewById(R.id.informative_modal_background)
        val closeButtonBg: FrameLayout? = view?.findViewById(R.id.closeButtonBg)
        val informative_modal_title: TextView? = view?.findViewById(R.id.title)
        val informative_modal_button: ButtonMainView? = view?.findViewById(R.id.button)
        val close_button: ImageView? = view?.findViewById(R.id.close_button)
        val backgroundView: View? = view?.findViewById(R.id.container)
        val informative_modal_image_view: ShapeableImageView? = view?.findViewById(R.id.BannerImageView)
        val informative_modal_container: CardViewWithStroke? = view?.findViewById(R.id.informative_modal_container)

        main_TimodalBackground?.setBackgroundTint(getNeutralScheme().basicBackground.intColor)

        // Looked up by the user's segment name; when it is null, the safe calls pass null to the
        // image loader and to the title string.
        val mbHeaderSkinData = Singleton.sharedInstance.getMbHeaderSkinData(UserSingleton.sharedInstance.userSegment.nameText)

        ImageUtilities.loadImage(mbHeaderSkinData?.informativeModalBanner?.image, informative_modal_image_view)

        informative_modal_title?.text = getStringRes(MR.strings.exclusive_for, mbHeaderSkinData?.name?.string)
        informative_modal_title?.setTextColor(getNeutralScheme().basicText.intColor)

        informative_modal_button?.text = getStringRes(MR.strings.order_now)

        // Disables the button, calls dismiss, and re-enables the button 600 ms later on the main
        // looper, so taps inside that window are ignored. The saved value is always true, since it
        // is read inside the isEnabled check.
        informative_modal_button?.let {
            it.setOnClickListener {
                if (informative_modal_button.isEnabled) {
                    val enabled = informative_modal_button.isEnabled
                    informative_modal_button.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        informative_modal_button.isEnabled =
                            enabled
                    }, 600)
                    dismiss()
                }
            }
        }

        closeButtonBg?.backgroundTintList = ColorStateList.valueOf(getBlackScheme().basicBackground.intColor)
        close_button?.setColorFilter(getWhiteScheme().basicTextOnAccent.intColor)

        // Same 600 ms guard as the order button; this control only closes the dialog.
        close_button?.let {
            it.setOnClickListener {
                if (close_button.isEnabled) {
                    val enabled = close_button.isEnabled
                    close_button.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        close_button.isEnabled =
                            enabled
                    }, 600)
                    dismiss()
                }
            }
        }

        // A tap on the container view also closes the dialog, with the same 600 ms guard.
        backgroundView?.let {
            it.setOnClickListener {
                if (backgroundView.isEnabled) {
                    val enabled = backgroundView.isEnabled
                    backgroundView.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        backgroundView.isEnabled =
                            enabled
                    }, 600)
                    dismiss()
                }
            }
        }

        informative_modal_container?.setupCardWithStrokeAndBackground(
            getNeutralScheme().basicBackground.intColor,
            getNeutralScheme().basicStrokeSubtle.intColor
        )

        // Rounds only the two top corners, by 8 pixels; the bottom corners keep their current
        // shape.
        informative_modal_image_view?.shapeAppearanceModel = informative_modal_image_view.shapeAppearanceModel
            .toBuilder()
            .setTopLeftCorner(CornerFamily.ROUNDED, 8f)
            .setTopRightCorner(CornerFamily.ROUNDED, 8f)
            .build()
    }

    /**
     * Each call builds a new Dialog, inflates the layout again and replaces the stored dialog, so
     * dismiss acts only on the latest one. Returns null when context is null.
     */
    fun getDialog(): Dialog? {
        context?.let {
            dialog = Dialog(it, R.style.WhiteDialogTheme)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(true)

            val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent, so the root's layout params come from setContentView.
            val view = inflater.inflate(R.layout.box_fragment_infomative_modal, null)

            dialog?.setContentView(view)

            setupView(view)

            // Set after setupView, so closing the dialog always notifies the listener stored at
            // the time it closes.
            dialog?.setOnDismissListener {
                dismissDialogInterface?.closeDialog()
            }
            return dialog
        }
        return null
    }

    /**
     * The JVM name is changed because the public dismissDialogInterface property already creates a
     * setter with this same signature.
     */
    @JvmName("updateDismissDialogInterface")
    fun setDismissDialogInterface(listener: DismissDialogInterface?) {
        dismissDialogInterface = listener
    }
}

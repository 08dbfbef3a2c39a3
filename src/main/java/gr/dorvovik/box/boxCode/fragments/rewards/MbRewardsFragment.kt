/*
 * Shows the megabyte rewards a logged-in user can claim. It builds a list of rows, a header card
 * that shows the largest reward in gigabytes, and an optional terms footer. The caller passes the
 * rewards list through newInstance. onCreateView then inflates the binding, and onViewCreated
 * calls setUpUI. setUpUI builds the tutorial first and then runs setUpRecycler, which runs
 * initData, which calls setupHeader and setUpTermsText. The header's click handler reads the
 * tutorial later, so the tutorial must exist before the header is set up.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.rewards.MegabyteRewardModel
import gr.dorvovik.box.boxCode.adapters.rewards.RewardsMbAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.NavigationFragment
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.TutorialModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.url
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.helpers.setMarginTop
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.BoxFragmentPointsRewardsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class MbRewardsFragment : NavigationFragment() {
    companion object {
        /**
         * Assigns the list straight to the rewards property, which initData reads when the view is
         * created.
         */
        fun newInstance(rewards: ArrayList<RewardModel>): MbRewardsFragment {
            return MbRewardsFragment().apply {
                this.rewards = rewards
            }
        }
    }
    private var binding: BoxFragmentPointsRewardsBinding? = null
    /**
     * This is the input list. If it is left empty, initData finds no rewards with megabytes and
     * the recycler stays empty.
     */
    var rewards: ArrayList<RewardModel> = arrayListOf()
    /**
     * The adapter receives this list, so its contents at adapter creation are the rows it shows.
     */
    private val data = arrayListOf<MegabyteRewardModel>()

    /**
     * Set in setUpUI and read by the header click listener to open TutorialDialog.
     */
    var tutorial: TutorialModel? = null
        private set

    /**
     * First skin filter get all eligeble and triggered by client megabyterewards
     * If equals to zero then filters get all eligible and trigered by client megabyterewards
     */
    private fun filterMbrewards(megabyteRewards: ArrayList<RewardModel>): ArrayList<RewardModel> {
        // The second pass runs only when the first finds nothing. Both passes keep the input
        // order, so a list sorted ascending stays sorted and its last item is the largest. For
        // example, if reward A is eligible for the user's segment and reward B only for all users,
        // the result is [A]. If A doesn't exist, the result is [B].
        var rewards:List<RewardModel> = mutableListOf()
        megabyteRewards.forEach { megabyteReward ->
            if (megabyteReward.isEligibleForSegment(UserSingleton.sharedInstance.userSegment.nameText) && megabyteReward.triggeredByClient) {
                rewards = rewards.plus(megabyteReward)
            }
        }

        if (rewards.isEmpty()) {
            megabyteRewards.forEach { megabyteReward ->
                if(megabyteReward.isEligibleForAllUsers() && megabyteReward.triggeredByClient){
                    rewards = rewards.plus(megabyteReward)
                }

            }
        }
        // Copies the accumulated list into a new ArrayList, since the function must return one.
        return ArrayList(rewards)
    }

    private fun initData() {
        // A null megabytesReward counts as 0 and is dropped, and the rest sort ascending, for
        // example 2000, 500, 1000 becomes 500, 1000, 2000.
        val rewardsWithGbs = rewards.filter {
                (it.megabytesReward ?: 0) > 0
        }.sortedBy {
            it.megabytesReward ?: 0
        }

        // The rows are cleared on every call, so a refill never duplicates them. With no logged-in
        // user or empty asset info, the header and terms stay untouched and the recycler is empty.
        data.clear()
        if (UserSingleton.sharedInstance.userHasLoggedId()) {
            val assetInfo = UserSingleton.sharedInstance.getUserAssetInfo()
            if (!assetInfo.isNullOrEmpty()) {

                val headerInfo =
                    Singleton.sharedInstance.getMbHeaderSkinData(UserSingleton.sharedInstance.userSegment.nameText)
                // This checks the list before segment filtering, so the caption can appear even
                // when the filtered list later turns out empty.
                if (rewardsWithGbs.isNotEmpty()) {
                    binding?.textView?.setTextColor(neutralScheme.basicText.intColor)
                    binding?.textView?.text =
                        getStringRes(
                            MR.strings.available_packages_for,
                            headerInfo?.name?.string ?: ""
                        )
                }

                val arrayFilteredGigaRewards = filterMbrewards(ArrayList(rewardsWithGbs))

                // The list is sorted ascending, so the last item holds the maximum. An empty list
                // gives 0.
                val maxGbValue = arrayFilteredGigaRewards.lastOrNull()?.megabytesReward ?: 0
                // Integer division drops the remainder: 2500 MB shows as 2 and 500 MB shows as 0.
                setupHeader(maxGbValue / 1000)

                arrayFilteredGigaRewards.forEach {
                    data.add(MegabyteRewardModel(it, true, UserSingleton.sharedInstance.userSegment.nameText))
                }
                // Passing null hides the terms view when there are no rows to show.
                if (arrayFilteredGigaRewards.isNotEmpty()) {
                    setUpTermsText(headerInfo?.footer?.string)
                } else {
                    setUpTermsText(null)
                }
            }
        }
    }

    private fun setUpRecycler() {
        // Fills data before the adapter is created; the rows are cleared before being refilled, so
        // calling it twice does not duplicate them.
        initData()
        // Created after initData, so the adapter gets the already filled rows.
        val adapter = RewardsMbAdapter(data, requireContext())
        binding?.recycler?.layoutManager = LinearLayoutManager(context)
        binding?.recycler?.adapter = adapter
        val params = binding?.recycler?.layoutParams as? ViewGroup.MarginLayoutParams
        // Adds 16 dp side margins to the recycler, converted to pixels.
        params?.leftMargin = AmountUtils.convertDpToPixel(16f)
        params?.rightMargin = AmountUtils.convertDpToPixel(16f)
        binding?.recycler?.layoutParams = params
    }

    private fun setUpTermsText(termsText: String?) {
        // Visibility is set before the early return below, so a null or empty text still hides the
        // view.
        binding?.termsText?.let { ViewUtils.setVisibleOrGone(it, termsText.isNotNullOrEmpty()) }
        binding?.let {
            // A null text exits the function here and leaves the text, colour and margin as they
            // were.
            it.termsText.text = termsText ?: return
            it.termsText.setTextColor(neutralScheme.basicTextRecessive.intColor)
            it.termsText.setMarginTop(PixelUtils.convertDptoPx(16f))
        }
    }

    private fun setUpUI() {
        // Built before setUpRecycler because setupHeader attaches a click that opens a dialog with
        // this tutorial.
        tutorial = TutorialModel().apply {
            description = getStringRes(MR.strings.redeem_points_during_order_for_gigabytes)
        }.also {
            it.icon = this.requireContext().getDrawable(R.drawable.mobile_phone_ic)
            it.tutorialGif = KmmImageModel().apply {
                // The URL is null whenever any link in the gifs chain is null.
                exactUrl = Singleton.sharedInstance.getTutorialsGifs(this@MbRewardsFragment.requireContext())?.gbRewardClaim?.image?.url
            }
        }
        binding?.let {binding ->
            ViewUtils.setVisibleOrGone(binding.textViewAvailableEuros, false)
        }
        setUpRecycler()
        // Runs after the recycler is filled, so the scroll view already has its content.
        initScrollViewShadow(binding?.scrollView)
    }

    private fun setupHeader(maximumGbsReward: Int) {
        binding?.let { binding ->
            ViewUtils.setVisibleOrGone(binding.rewardsHeaderContainer, true)
            binding.header.setupCardWithStrokeAndBackground(
                neutralScheme.basicBackgroundSubtle.intColor,
                neutralScheme.basicStrokeSubtle.intColor
            )
            binding.headerIcon.setImageDrawable(
                this.requireContext().getDrawable(R.drawable.mobile_phone_ic)
            )
            binding.headerIcon.setColorFilter(neutralScheme.basicAccent.intColor)
            binding.headerText.text =
                getStringRes(MR.strings.max_gb_for_mobile, maximumGbsReward)
            binding.headerText.setTextColor(neutralScheme.basicAccent.intColor)
            binding.header.setOnClickListener {
                // The view is disabled for 600 ms and then restored to its earlier state, which is
                // enabled given this check. Taps during that time fall through.
                if (it.isEnabled) {
                    // Block repeated taps for a short while
                    val enabled = it.isEnabled
                    it.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            it.isEnabled = enabled
                        },
                        600
                    )
                    // Uses the child fragment manager, so the dialog belongs to this fragment.
                    TutorialDialog.newInstance(tutorial).showDialog(childFragmentManager)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BoxFragmentPointsRewardsBinding.inflate(layoutInflater, container, false)
        // Shows the classic point container and hides the compose view, because this screen fills
        // the view-based layout.
        binding?.pointContainer?.let { ViewUtils.setVisibleOrGone(it, true) }
        binding?.rewardsComposeView?.let { ViewUtils.setVisibleOrGone(it, false) }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        setUpUI()
    }
}

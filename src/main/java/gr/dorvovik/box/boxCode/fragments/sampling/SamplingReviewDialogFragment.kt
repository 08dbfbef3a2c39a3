/*
 * Bottom-sheet dialog that asks the user to review a sample. It must be made through getInstance,
 * because onCreate builds the SamplingViewModel only from the sample that getInstance sets. The
 * view model is built with this fragment and can call back through changeViewState and
 * handleError. The questions adapter reports scores through ratingChanged. updateView redraws the
 * layout for the current state value and replaces every click listener on each call, each wrapped
 * in a single-click closure with a 600 ms timeout. Ratings and the terms choice are kept in the
 * view model, which decides whether submit is enabled.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetFragment
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.databinding.ReviewSampleBottomSheetBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.SampleModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * Bottom sheet that asks the user to rate a free product sample received with an order.
 *
 * It has three states: 0 shows the sample and the points it earns, 1 the rating questions with the
 * terms check box and the submit button, 2 the thank-you view after a successful submit. Closing
 * the sheet before the review is submitted rejects the sample (see [SamplingViewModel.dialogDismissed]).
 */
class SamplingReviewDialogFragment : BaseBottomSheetFragment(), ViewModelInterface, SampleRatingInterface {

    companion object {
        /**
         * Sets sample and orderId directly on the new instance; onCreate, which runs later, reads
         * them.
         */
        fun getInstance(sample: SampleModel, orderId: String): SamplingReviewDialogFragment {
            return SamplingReviewDialogFragment().apply {
                this.sample = sample
                this.orderId = orderId
            }
        }
    }

    private var binding: ReviewSampleBottomSheetBinding? = null
    private var sample: SampleModel? = null
    private var orderId: String = ""
    /**
     * updateView treats every value other than 0 and 1 as the thank-you state.
     */
    private var state: Int = 0

    var viewModel: SamplingViewModel? = null
        private set

    /**
     * Only stores the value; nothing is redrawn until updateView, which changeViewState calls
     * next.
     */
    fun setState(state: Int) {
        this.state = state
    }

    fun closeButtonClicked() {
        // Dismissing leads to onDismiss, which tells the view model.
        dismiss()
    }

    fun termsChecked() {
        // Stores false when the view is gone. The submit button is then checked again against the
        // new value.
        viewModel?.termsChecked = binding?.termsCheckBox?.isChecked == true
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        // With no view model the result is false, so the button stays disabled.
        binding?.submitButton?.isEnabled = viewModel?.shouldEnableButton() == true
    }

    /**
     * Shows the views of the current state and sets their actions.
     */
    fun updateView() {
        // Nothing is drawn without a view or without the view model's sample.
        val binding = binding ?: return
        val sample = viewModel?.sample ?: return
        binding.startReviewLayout.visibility = if (state == 0) View.VISIBLE else View.GONE
        binding.reviewLayout.visibility = if (state == 1) View.VISIBLE else View.GONE
        // The points banner is hidden during the questions (state 1) and when the sample earns 0
        // or fewer points; e.g. state 2 with 50 points shows it.
        binding.pointsLayout.visibility = if (state != 1 && sample.loyaltyPointsToEarn > 0) View.VISIBLE else View.GONE
        // Hidden on every redraw; handleError hides it as well.
        binding.progressView.visibility = View.GONE
        binding.pointsView.updatePoints(sample.loyaltyPointsToEarn)

        when (state) {
            0 -> {
                binding.pickerTitleTextview.text = sample.name
                binding.winPoints.text = MR.strings.and_win_sample.getStringRes()
                binding.startButton.text = MR.strings.lets_begin_sample.getStringRes()
                // Each call builds new single-click closures, each with the button, a 600 ms
                // timeout and this fragment, replacing the listeners set earlier.
                binding.startButton.setOnClickListener(SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure(binding.startButton, 600L, this))
                binding.closeButton.setOnClickListener(SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure2(binding.closeButton, 600L, this))
            }

            1 -> {
                binding.pickerTitleTextview.text = sample.name
                binding.reviewText.text = sample.startReviewText
                binding.pressSubmitText.text = MR.strings.sampling_submit_text.getStringRes()
                binding.termsLink.text = MR.strings.sample_terms_title_page.getStringRes()
                binding.submitButton.setText(MR.strings.submit_sample_review.getStringRes())
                binding.questionsRecycler.layoutManager = LinearLayoutManager(requireContext())
                // The question list is rebuilt on every redraw of state 1, from a copy of
                // sample.questions.
                binding.questionsRecycler.adapter = ReviewQuestionsAdapter(requireContext(), ArrayList(sample.questions), this)
                // Restored from the view model, so a redraw keeps the user's earlier choice.
                binding.termsCheckBox.isChecked = viewModel?.termsChecked == true
                // Set before the listeners are attached, so the button starts in the right enabled
                // state.
                updateSubmitButton()
                binding.submitButton.setOnClickListener(SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure3(binding.submitButton, 600L, this))
                binding.termsCheckBox.setOnClickListener(SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure4(binding.termsCheckBox, 600L, this))
                binding.termsLink.setOnClickListener(SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure5(binding.termsLink, 600L, this))
                binding.closeButton.setOnClickListener(SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure6(binding.closeButton, 600L, this))
            }

            else -> {
                // The points earned are thanked for only when the sample gives any.
                binding.pickerTitleTextview.text = if (sample.loyaltyPointsToEarn > 0) {
                    MR.strings.sampling_thank_you_points.getStringRes()
                } else {
                    MR.strings.sampling_thank_you_no_points.getStringRes()
                }
                // The start layout is reused for the thank-you view, with the winPoints text
                // hidden and the start button relabelled.
                binding.startReviewLayout.visibility = View.VISIBLE
                binding.winPoints.visibility = View.GONE
                binding.startButton.text = MR.strings.sampling_return.getStringRes()
                binding.closeButton.setOnClickListener(SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure7(binding.closeButton, 600L, this))
                binding.startButton.setOnClickListener(SamplingReviewDialogFragmentUpdateViewInlinedSetOnSingleClickListenerDefaultClosure8(binding.startButton, 600L, this))
            }
        }
        // Runs after every redraw, so each state gets the same scheme colours.
        setupColorsWithRAD()
    }

    private fun setupColorsWithRAD() {
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.pickerTitleTextview?.setTextColor(neutralScheme.basicText.intColor)
        binding?.reviewText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.winPoints?.setTextColor(neutralScheme.basicText.intColor)
        binding?.pressSubmitText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.termsLink?.setTextColor(neutralScheme.basicTextLink.intColor)
        binding?.startButton?.setTextColor(neutralScheme.basicAccent.intColor)
        binding?.seperator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        binding?.closeButton?.setColorFilter(neutralScheme.basicText.intColor)
    }

    override fun ratingChanged(questionId: String, score: Int) {
        // Each score is stored under its question id in the view model, and then the submit button
        // is checked again.
        viewModel?.addReview(questionId, score)
        updateSubmitButton()
    }

    override fun changeViewState(state: Int) {
        // Stores the new state, then redraws at once.
        setState(state)
        updateView()
    }

    override fun handleError(errorWrapper: ErrorWrapperModel, onError: (() -> Unit)?) {
        // The progress view is hidden before the error goes to the other handleError, with the
        // given callback as onRetry.
        binding?.progressView?.visibility = View.GONE
        handleError(errorWrapper, onRetry = onError)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // viewModel stays null when getInstance supplied no sample.
        sample?.let { viewModel = SamplingViewModel(it, orderId, this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReviewSampleBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet recreated by the system has lost its sample and cannot show.
        if (viewModel == null) {
            dismissAllowingStateLoss()
            return
        }
        updateView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on any dismissal of the dialog, before the base class; it does nothing when no view
        // model was built.
        viewModel?.dialogDismissed()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Dropped so no destroyed views are held.
        binding = null
        super.onDestroyView()
    }
}

/*
 * Renders one contest card and can keep re-rendering it while the contest runs. update resets the
 * label containers, then shows either the won banner or the participation counter. initTimer
 * repeats update calls through the CountDownTimer held in timer. Only the next initTimer call
 * cancels that timer.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.boxCode.adapters.main.data.ContestSectionUIModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImage
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.databinding.ContestMainViewItemBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import timber.log.Timber
import java.util.Date

class ContestMainViewSectionItem : FrameLayout {

    private var binding: ContestMainViewItemBinding? = null

    private var timer: CountDownTimer? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, av: AttributeSet?) : this(
        context, av, 0
    )

    constructor(
        context: Context, av: AttributeSet?, defStyleAttr: Int
    ) : super(context, av, defStyleAttr) {

        binding = ContestMainViewItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(binding?.root)

        binding?.cardView?.setCardBackgroundColor(getNeutralScheme().basicBackground.intColor)
    }

    /**
     * Starts a timer that re-renders the item every minute until the contest's expiration date;
     * nothing happens if it has already expired. Each call cancels the timer started by the
     * previous call.
     */
    fun initTimer(contest: ContestSectionUIModel.Contest) {

        timer?.cancel()
        timer = null

        // Milliseconds left until expiry. For example, 90 minutes left gives 5,400,000, so onTick
        // runs about once a minute and onFinish runs once at expiry. A date already past gives
        // zero or less, and no timer starts.
        val diff = contest.expirationDate.time - Date().time
        if (diff > 0L) {
            // Refresh the item every minute until the contest expires
            timer = object : CountDownTimer(diff, 60000L) {
                override fun onFinish() {
                    // Errors while re-rendering are logged instead of thrown, so a failed refresh
                    // does not propagate out of the timer callback.
                    try {
                        update(contest)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    try {
                        update(contest)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }.start()
        }
    }

    fun update(contest: ContestSectionUIModel.Contest) {

        // All three containers are reset first so that a reused view does not keep labels from an
        // earlier contest.
        binding?.bottomLabelContainer?.visibility = View.GONE
        binding?.topLabelContainer?.visibility = View.VISIBLE
        binding?.wonLabelContainer?.visibility = View.GONE

        binding?.contestImage?.loadImage(contest.mobileImage)

        binding?.dateText?.text = contest.date

        // The won banner takes precedence and hides both other labels. Otherwise a non-null
        // participations value, zero included, shows the counter, and null leaves only the top
        // label.
        if (contest.hasWon && contest.showWinningState) {

            binding?.wonLabelContainer?.visibility = View.VISIBLE
            binding?.wonCongratulationLabel?.text = getStringRes(MR.strings.congratulations)

            binding?.topLabelContainer?.visibility = View.GONE
            binding?.bottomLabelContainer?.visibility = View.GONE

        } else if (contest.participations != null) {
            binding?.bottomLabelContainer?.visibility = View.VISIBLE
            binding?.participationsCouter?.text = "${contest.participations}"
        }

        binding?.root?.let {
            DarkModeUtils.addShadowToCardViewBasedOnTheme(it)
        }
    }

    companion object
}

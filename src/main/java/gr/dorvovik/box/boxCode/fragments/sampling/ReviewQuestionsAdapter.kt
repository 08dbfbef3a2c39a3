/*
 * Shows each sample question as a numbered row with a rating bar. It remembers each chosen rating
 * by question id, so recycled rows show the right value, and passes every user change to the
 * rating callback as a rounded whole score.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RatingBar

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.databinding.ListItemSampleReviewQuestionBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmSampleQuestion
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import java.util.ArrayList

import kotlin.math.roundToInt

class ReviewQuestionsAdapter(private val context: Context, private val questions: ArrayList<KmmSampleQuestion>, private val ratingInterface: SampleRatingInterface): RecyclerView.Adapter<ReviewQuestionsAdapter.QuestionViewHolder>() {

    /**
     * Ratings picked so far, keyed by question id; a question with no entry is shown with zero
     * stars.
     */
    private val ratings = HashMap<Any?, Float>()

    override fun getItemCount(): Int {
        return questions.size
    }

    class QuestionViewHolder(val binding: ListItemSampleReviewQuestionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        /**
         * Rows are numbered from 1, so position 0 passes "1" along with the question title.
         */
        holder.binding.questionText?.text = getStringRes(MR.strings.decimal_format,(position + 1).toString(),questions?.get(position)?.title )
        /**
         * The listener is detached first so that restoring a saved rating below is not reported
         * back as a user change.
         */
        holder.binding.ratingBar.onRatingBarChangeListener = null
        holder.binding.ratingBar.rating = ratings[questions[position].id] ?: 0f
        holder.binding.ratingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    ratings[questions[position].id] = rating
                    // Half-star ratings round half up, so 3.5 is reported as 4.
                    ratingInterface?.ratingChanged(questions[position].id, rating.roundToInt())
                }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {

        return QuestionViewHolder(ListItemSampleReviewQuestionBinding.inflate(LayoutInflater.from(context)))
    }
}

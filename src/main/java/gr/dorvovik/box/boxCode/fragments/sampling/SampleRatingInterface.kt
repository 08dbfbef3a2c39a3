/*
 * Receives each question's new rating, by id, as a whole-number score.
 */
package gr.dorvovik.box.boxCode.fragments.sampling

interface SampleRatingInterface {
    fun ratingChanged(questionId: String, score: Int)
}

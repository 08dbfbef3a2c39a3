package gr.dorvovik.box.boxCode.fragments.shops

/**
 * Callback from the shop view animation helper to its host.
 */
interface ShopViewAnimationHelperCallback {
    /**
     * Μεταβιβάζει την πληροφορία ότι ξεκίνησε ένα motion transition
     */
    fun onMotionTransitionStart()

    /**
     * Μεταβιβάζει την αλλαγή της root κατηγορίας
     *
     * @param isSuperCategory αν η νέα κατηγορία είναι υπερκατηγορία
     */
    fun rootCategoryChanged(
        isSuperCategory: Boolean
    )
}

package gr.valdato.kmmsharedmodule.db.models

/**
 * Compares two ids for equality.
 */
internal object CartSelectionIdEqualityLambda : (String, String) -> Boolean {
    /**
     * Plain String equality, so the comparison is case-sensitive and ids differing only in case
     * count as different.
     */
    override fun invoke(item1: String, item2: String): Boolean = item1 == item2
}

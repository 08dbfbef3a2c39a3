package gr.valdato.kmmsharedmodule.base

/**
 * Returns the digit value of this Char, or 0 if it is not a digit.
 */
fun Char.getIntNumber(): Int {
    // Goes through String parsing, so a non-digit never throws and counts as 0.
    return this.toString().toIntOrNull() ?: 0
}

/*
 * Holds named numeric constants of Int, Long, Float and Double type: plain counts, time spans in
 * milliseconds or minutes, and fractions. The extension functions at the end divide by HUNDRED to
 * turn percentages into fractions.
 */
package gr.valdato.kmmsharedmodule.utils

object KmmNumberConst {
    const val ZERO = 0
    const val ONE = 1
    const val TWO = 2
    const val THREE = 3
    const val FOUR = 4
    const val FIVE = 5
    const val SIX = 6
    const val SEVEN = 7
    const val EIGHT = 8
    const val NINE = 9
    const val TEN = 10
    const val ELEVEN = 11
    const val TWELVE = 12
    const val FOURTEEN = 14
    const val FIFTEEN = 15
    const val SIXTEEN = 16
    const val EIGHTEEN = 18
    const val TWENTY_THREE = 23
    const val TWENTY_FOUR = 24
    const val TWO_HUNDRED = 200
    const val THREE_HUNDRED = 300
    /**
     * DELAY is a Long, unlike the Int FIVE_HUNDRED of equal value.
     */
    const val DELAY = 500L

    // Time
    const val SIXTY_SEC_IN_MILLIS = 60_000
    /**
     * Written as a literal, not derived from SIXTY_SEC_IN_MILLIS.
     */
    const val THIRTY_SEC_IN_MILLIS = 30_000
    /**
     * Derived from SIXTY_SEC_IN_MILLIS: 30 * 60_000 = 1_800_000 ms.
     */
    const val THIRTY_MINUTES_MILLISECONDS = 30 * SIXTY_SEC_IN_MILLIS

    /**
     * Counts minutes, not milliseconds; THIRTY_MINUTES_MILLISECONDS holds the millisecond form.
     */
    const val THIRTY_MINUTES = 30
    const val FORTY_FIVE_MINUTES = 45
    const val SIXTY = 60

    /**
     * Equals THIRTY but is a separate constant, so changing either leaves the other unchanged.
     */
    const val DEFAULT_ESTIMATION_TIME = 30
    const val TWENTY = 20
    const val FIFTY = 50
    const val THOUSAND = 1000
    const val TEN_THOUSAND = 10000
    const val FIVE_HUNDRED = 500
    const val MILLION = 1000000
    /**
     * Fits in Int, but products above about 2.1 billion overflow.
     */
    const val BILLION = 1000000000
    const val THIRTY = 30
    const val SIX_FLOAT = 6.0F
    const val HALF = 0.5
    const val ZERO_POINT_EIGHT = 0.8
    /**
     * Changing HUNDRED changes both percentage conversions below.
     */
    const val HUNDRED: Int = 100
    const val TWELVE_FLOAT: Float = 12F
    const val ZERO_FlOAT = 0f
    const val ZERO_DOUBLE = 0.0
    const val ZERO_LONG = 0L
    const val NINETY_FLOAT = 90f
    const val ONE_HUNDRED_EIGHTY_FLOAT = 180f
    const val NINETY = 90
    const val TWENTY_FIVE = 25
    const val EIGHTY = 80


    /**
     * Turns a percentage into a fraction, e.g. 25.0 becomes 0.25.
     */
    fun Double.toDecimalPercentage() = this.toDouble() / HUNDRED

    /**
     * Fraction of what remains after the percentage, e.g. 30 gives 0.7. A null counts as 100 and
     * gives 0.0.
     */
    fun Int?.toDecimalOppositePercentage() = (HUNDRED - (this ?: HUNDRED)) / HUNDRED.toFloat()
}

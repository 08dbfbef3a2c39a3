/*
 * Named numeric constants, plus helpers that force a number to be non-positive and turn
 * percentages into fractions.
 */
package gr.dorvovik.box.boxCode.utils

object NumberConst {
    const val ZERO                      = 0
    const val ONE                       = 1
    const val TWO                       = 2
    const val THREE                     = 3
    const val FOUR                      = 4
    const val FIVE                      = 5
    const val SIX                       = 6
    const val SEVEN                     = 7
    const val EIGHT                     = 8
    const val NINE                      = 9
    const val TEN                       = 10
    const val ZERO_DOUBLE               = 0.0
    const val SIX_FLOAT                 = 6F
    const val TWELVE_FLOAT              = 12F
    const val ZERO_FLOAT                = 0F
    const val ZERO_LONG                 = 0L
    const val NINETY_FLOAT              = 90F
    const val TWELVE                    = 12
    const val TWENTY                    = 20
    const val THIRTY                    = 30
    /**
     * Defined as an alias of THIRTY, so it follows that constant.
     */
    const val DEFAULT_ESTIMATION_TIME   = THIRTY
    const val FOURTEEN                  = 14
    const val FIFTEEN                   = 15
    const val SIXTEEN                   = 16
    const val TWENTY_THREE              = 23

    const val SIXTY                     = 60
    const val EIGHTY                     = 80
    const val NINETY                    = 90

    /**
     * Numbers 21-39
     */
    const val TWENTY_FIVE               = 25

    /**
     * Numbers > 40
     */
    const val HUNDRED                   = 100
    const val THOUSAND                  = 1000
    const val TEN_THOUSAND              = 10000

    const val DELAY              = 500L

    /**
     * An Int, equal to 60000.
     */
    const val SIXTY_SEC_IN_MILLIS = 60 * 1000

    /**
     * Only positive values are negated; zero, negatives and NaN are returned unchanged. For
     * example, 3.5 gives -3.5 and -2 stays -2.
     */
    fun Float.toNegative() : Float {
        return if (this > 0) this * -1 else this
    }

    fun Int.toNegative() : Int {
        return if (this > 0) this * -1 else this
    }

    /**
     * The extension and the plain function would compile to the same JVM signature inside this
     * object, so JvmName gives them distinct names.
     */
    @JvmName("toNegativeOf")
    fun toNegative(value: Int): Int = value.toNegative()

    @JvmName("toNegativeOfFloat")
    fun toNegative(value: Float): Float = value.toNegative()

    /**
     * A null value counts as 100 and gives 0. The subtraction is done on Ints before the Float
     * division, so 45 gives 0.55 and 120 gives -0.2.
     */
    fun Int?.toDecimalOppositePercentage() : Float {
        return (HUNDRED - (this ?: HUNDRED))/HUNDRED.toFloat()
    }

    @JvmName("toDecimalOppositePercentageOf")
    fun toDecimalOppositePercentage(percentage: Int?): Float = percentage.toDecimalOppositePercentage()

    /**
     * Divides by 100, so 12.5 gives 0.125.
     */
    fun Double.toDecimalPercentage() : Double {
        return this/HUNDRED.toDouble()
    }
}

/*
 * Describes shadows as plain data: the kind of shadow, a single elevation with offsets, blur,
 * spread in dp and a color, and an effect that lists several elevations. RADDImage passes an
 * effect, together with its corners, to applyRADDEffect. The Int constructor lets token code write
 * whole dp values.
 */
package com.valdato.radd.foundations

enum class RADDElevationType {
    DROP_SHADOW,
    INNER_SHADOW,
}

/**
 * One shadow: offset x/y, blur and spread in dp. Themes write them as whole numbers.
 */
data class RADDElevation(
    val x: Float,
    val y: Float,
    val blur: Float,
    val spread: Float,
    val color: HexColor,
    val type: RADDElevationType,
) {
    /** With no arguments this is a soft drop shadow 2dp below the element. */
    constructor(
        x: Int = 0,
        y: Int = 2,
        blur: Int = 8,
        spread: Int = 0,
        color: HexColor = HexColor(0x1A000000L),
        type: RADDElevationType = RADDElevationType.DROP_SHADOW,
    ) : this(x.toFloat(), y.toFloat(), blur.toFloat(), spread.toFloat(), color, type)
}

/**
 * The shadows drawn around an element, applied in list order (see applyRADDEffect).
 */
data class RADDEffect(val elevations: List<RADDElevation>)

package gr.valdato.kmmsharedmodule.base

const val ONE = 1
const val TWO = 2
// Mean Earth radius in metres
const val R = 6371000
/**
 * Used with ONEEIGHTY to convert degrees to radians: 90 * PI / 180 gives about 1.5708.
 */
const val PI = 3.141592653589793
const val ONEEIGHTY = 180.0

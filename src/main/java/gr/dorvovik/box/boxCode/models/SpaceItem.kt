/*
 * Holds one mutable integer space value, which is zero unless set at construction.
 */
package gr.dorvovik.box.boxCode.models

data class SpaceItem(
    var space: Int = 0
)

/*
 * Empty marker class whose type is the only information it carries.
 */
package gr.dorvovik.box.boxCode.models

class SeparatorItem

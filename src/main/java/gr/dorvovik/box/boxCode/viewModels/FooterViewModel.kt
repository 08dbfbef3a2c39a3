/*
 * Holds an optional footer comment, kept private with no accessors.
 */
package gr.dorvovik.box.boxCode.viewModels

class FooterViewModel(private var comment: String?)

/*
 * One FAQ question and answer; isOpen is mutable and starts false.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

data class KmmFAQSimpleItemModel(
  val question:String = "",
  val answer:String = "",
  var isOpen:Boolean = false,
)

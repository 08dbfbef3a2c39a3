/*
 * General-purpose exception that carries only a message.
 */
package gr.dorvovik.box.boxCode.exception

class GeneralException(message: String) : Exception(message)

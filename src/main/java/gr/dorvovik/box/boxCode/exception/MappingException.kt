/*
 * Exception for mapping failures, described by its message.
 */
package gr.dorvovik.box.boxCode.exception

class MappingException(message: String) : Exception(message)

/*
 * Exception for a bad response, described by its message.
 */
package gr.dorvovik.box.boxCode.exception

class BadResponseException(message: String) : Exception(message)

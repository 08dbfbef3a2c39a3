/*
 * Size limits DSQHttpLogger uses to split long log messages.
 */
package gr.valdato.kmmsharedmodule.api

const val MESSAGE_LENGTH_MAX = 2800
const val CHUNK_COUNT_LENGTH_MAX = 100

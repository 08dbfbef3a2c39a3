/*
 * Immutable feedback record; its timestamp defaults to the current epoch milliseconds at
 * construction.
 */
package gr.dorvovik.box.ote_11888_code.models

import java.util.Date

data class FeedBackModel(
    val appVersion: String,
    val rating: String,
    val postedToStore: Boolean,
	val message: String?,
    val uuid: String,
    val timeStamp: Long = Date().time
)

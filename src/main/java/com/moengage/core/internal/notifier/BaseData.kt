/*
 * Open base type pairing a Data payload with a shouldHandleAsync flag.
 */
package com.moengage.core.internal.notifier

import com.moengage.core.internal.collection.Data

internal open class BaseData constructor(
    val shouldHandleAsync: Boolean,
    val data: Data
)

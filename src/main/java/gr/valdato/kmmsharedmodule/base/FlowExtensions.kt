/*
 * Creates null-started state flows and buffered event flows, and wraps mutable flows in Common
 * flow types.
 */
package gr.valdato.kmmsharedmodule.base

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<T>.asCommonFlow(): CommonStateFlow<T> = CommonStateFlow(this)

fun <T> createMultipleStateFlow(): MutableStateFlow<T?> = MutableStateFlow(null)

/**
 * With no replay, only current collectors see an event; ten buffer slots absorb bursts.
 */
fun <T> createSingleEventFlow(): MutableSharedFlow<T> = MutableSharedFlow(extraBufferCapacity = 10)

fun <T> MutableSharedFlow<T>.asCommonFlow(): CommonSharedFlow<T> = CommonSharedFlow(this)

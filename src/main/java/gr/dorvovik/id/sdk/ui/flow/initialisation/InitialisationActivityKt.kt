/*
 * Declares two file-private constants under the JVM class name InitialisationActivityKt.
 */
@file:JvmName("InitialisationActivityKt")

package gr.dorvovik.id.sdk.ui.flow.initialisation

private const val FOCUS_DELAY: Long = 768

private const val VALIDATION_TYPE = "PIN"

package com.valdato.radd.extensions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A vertical gap of the given number of dp. */
@Composable
fun VerticalSpace(spaceInDp: Int) = Spacer(Modifier.height(spaceInDp.dp))

/** The same gap written on the number: 12.VerticalSpace(). */
@JvmName("verticalSpaceOf")
@Composable
fun Int.VerticalSpace() = VerticalSpace(spaceInDp = this)

/** A horizontal gap of the given number of dp. */
@Composable
fun HorizontalSpace(padding: Int) = Spacer(Modifier.width(padding.dp))

/** The same gap written on the number: 5.HorizontalSpace(). */
@JvmName("horizontalSpaceOf")
@Composable
fun Int.HorizontalSpace() = HorizontalSpace(padding = this)

package com.valdato.radd.atoms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Takes up the free width of the row, pushing what follows to the end. */
@Composable
fun RowScope.RADDSpacer() = Spacer(Modifier.weight(1f))

/** A fixed gap of the given size, in a row or a column. */
@Composable
fun RADDVSpacer(size: Dp) = Spacer(Modifier.size(size))

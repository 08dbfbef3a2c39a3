/*
 * Builds a badge pinned to the bottom centre of whatever it fills. Inside is an inset, rounded
 * strip holding one line of bold microcopy with the take-away string. The three lambdas nest as
 * lambda3, then lambda2, then lambda1. Callers use lambda3, which is stored as an object field so
 * the same instance is reused.
 */
package gr.dorvovik.box.boxCode.customViews

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import kotlin.collections.listOf

internal object ComposableSingletonsBoxViewKt {
	internal val lambda1: @Composable BoxScope.() -> Unit = {
		RADDText(
			text = getStringRes(MR.strings.take_away),
			style = RADDTextStyles.microcopyBold,
			color = whiteScheme.basicBackground
		)
	}

	/**
	 * The strip has 2 dp padding and at least 22 dp of height. A 2 dp corner radius rounds its
	 * overlay background. The text is centred within it.
	 */
	internal val lambda2: @Composable BoxScope.() -> Unit = {
		RADDBox(
			modifier = Modifier.padding(2.dp).fillMaxWidth().defaultMinSize(minHeight = 22.dp),
			background = listOf(RADDColorModel(whiteScheme.basicModalOverlay)),
			cornerRadius = RADDCorners(2.dp),
			contentAlignment = Alignment.Center,
			content = lambda1
		)
	}

	/**
	 * Filling the parent and aligning to the bottom centre places the strip along the lower edge.
	 */
	internal val lambda3: @Composable () -> Unit = {
		RADDBox(
			modifier = Modifier.fillMaxSize(),
			contentAlignment = Alignment.BottomCenter,
			content = lambda2
		)
	}
}

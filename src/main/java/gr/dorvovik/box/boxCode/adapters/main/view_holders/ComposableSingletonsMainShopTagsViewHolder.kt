package gr.dorvovik.box.boxCode.adapters.main.view_holders

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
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

/**
 * Holds the composable lambdas for the take-away overlay as single shared instances, so each
 * recomposition reuses the same objects instead of building new ones.
 */
object ComposableSingletonsMainShopTagsViewHolderKt {
  /**
   * The label uses the white scheme's background color, so it stays readable on the dark overlay
   * behind it.
   */
  internal val takeAwayText: @Composable BoxScope.() -> Unit = {
    RADDText(
        modifier = Modifier.padding(4.dp),
        value = getStringRes(MR.strings.take_away),
        textStyle = RADDTextStyles.microcopyBold,
        color = whiteScheme.basicBackground
    )
  }

  /**
   * Dark overlay pill with a 22 dp minimum height, so the short label still gets a usable badge
   * size at any text scale.
   */
  internal val takeAwayBadge: @Composable BoxScope.() -> Unit = {
    RADDBox(
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 8.dp,
            bottom = 8.dp).defaultMinSize(minHeight = 22.dp),
        linearGradient = listOf(RADDColorModel(whiteScheme.basicModalOverlay)),
        corners = RADDCorners(2.dp),
        contentAlignment = Alignment.Companion.Center,
        content = ComposableSingletonsMainShopTagsViewHolderKt.takeAwayText
    )
  }

  /**
   * Fills the parent and pins the badge to the bottom-end corner. Only end and bottom padding on
   * the badge keep it 8 dp in from that corner.
   */
  internal val takeAwayOverlay: @Composable () -> Unit = {
    RADDBox(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Companion.BottomEnd,
        content = ComposableSingletonsMainShopTagsViewHolderKt.takeAwayBadge
    )
  }
}

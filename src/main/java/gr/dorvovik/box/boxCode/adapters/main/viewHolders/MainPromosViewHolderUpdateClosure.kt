/*
 * Implements a composable function value: calling it draws the promo banners as a horizontal pager
 * inside a titled section, with a dot indicator below. One remembered pager state is shared by the
 * pager, the indicator and three LaunchedEffect blocks. Each effect restarts when its keys change:
 * the uuid; the current page; or the lifecycle owner, page and drag state. Tapping a page sends
 * that page's banner to a handler built with the optional listener. The same interval value goes
 * to the third effect and to the indicator's fill duration.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.valdato.radd.extensions.VerticalSpace
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDEffect
import com.valdato.radd.foundations.RADDElevation
import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxPromoAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.PromoBanner
import gr.dorvovik.box.boxCode.adapters.main.compose.MainSectionWithTitle
import gr.dorvovik.box.boxCode.components.GeneralAssetView
import gr.dorvovik.box.boxCode.components.utils.scaleEffectClickable
import gr.dorvovik.box.boxCode.customViews.pager.PagerIndicator

// Compose content of the promos section: a titled section holding the promo pager and its indicator.
class MainPromosViewHolderUpdateClosure(
    private val promos: List<PromoBanner>,
    private val uuid: String,
    private val interval: Int,
    private val listener: MyBoxPromoAdapterListener?,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        MainSectionWithTitle {
            // Read here so the lifecycle owner can key the third effect and be handed to it.
            val lifecycleOwner = LocalLifecycleOwner.current
            val config = LocalConfiguration.current
            // With more than one promo the next page peeks in at the side.
            val pageSize = if (promos.size > 1) {
                // Worked example: a 360dp wide screen gives 360 - 64 = 296, then a 280dp page.
                // Centred, that page leaves 40dp on each side, 16dp of which is page spacing.
                val screenWidth = config.screenWidthDp.dp
                val availableWidth = screenWidth - 64.dp
                PageSize.Fixed(availableWidth - 16.dp)
            } else {
                // A single promo takes the full width left inside the 16dp content padding.
                PageSize.Fill
            }

            // The page count comes from promos.size, so an empty list yields a pager with no
            // pages.
            val pagerState = rememberPagerState { promos.size }
            val coroutineScope = rememberCoroutineScope()
            // Remembered across recompositions and passed only to the second effect. Nothing else
            // in this code reads it.
            val isPageChanging = remember { mutableStateOf(false) }

            // Runs on first composition and again whenever uuid changes, with the pager state as
            // its only input.
            LaunchedEffect(uuid, MainPromosViewHolderUpdateClosure1x1x1x1(pagerState))
            // Keyed on the current page, so the running block is cancelled and relaunched after
            // every page change.
            LaunchedEffect(
                pagerState.currentPage,
                MainPromosViewHolderUpdateClosure1x1x2(coroutineScope, pagerState, isPageChanging)
            )

            // Held as a State so that both drag start and drag end change a key of the effect
            // below.
            val isDragged = pagerState.interactionSource.collectIsDraggedAsState()
            // A change to any of the three keys cancels the running block and starts a fresh one.
            // The block receives the isDragged State object itself, so it can read the live value
            // rather than a snapshot.
            LaunchedEffect(
                lifecycleOwner,
                pagerState.currentPage,
                isDragged.value,
                MainPromosViewHolderUpdateClosure1x1x3(
                    lifecycleOwner,
                    isDragged,
                    interval,
                    coroutineScope,
                    pagerState,
                    promos
                )
            )

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    pageSize = pageSize,
                    pageSpacing = 16.dp,
                    snapPosition = SnapPosition.Center
                ) { page ->
                    val banner = promos[page]
                    // Each page builds its own click handler around its own banner, so the
                    // listener is told which banner was tapped. The listener may be null.
                    GeneralAssetView(
                        Modifier
                            .fillMaxSize()
                            .background(neutralScheme.shadesNeutralShades200.color)
                            .aspectRatio(1.8444444f)
                            .scaleEffectClickable(
                                onClick = MainPromosViewHolderUpdateClosure1x1x4x1x1(listener, banner)
                            ),
                        banner.image,
                        effect = RADDEffect(listOf(RADDElevation())),
                        cornerRadius = RADDCorners(4.dp),
                        imageContentScale = ContentScale.Crop
                    )
                }

                12.VerticalSpace()

                // Follows the same pager state as the pager. It always uses six dots, whatever the
                // number of promos.
                PagerIndicator(
                    pagerState = pagerState,
                    activeDotColor = neutralScheme.shadesNeutralShades700.intColor.toLong(),
                    dotColor = neutralScheme.shadesNeutralShades400.intColor.toLong(),
                    dotCount = 6,
                    selectedLength = 14.dp,
                    normalDotSize = 6.dp,
                    mediumDotSize = 4.5f.dp,
                    smallDotSize = 3.dp,
                    space = 5.dp,
                    fillDuration = interval
                )
            }
        }
    }
}

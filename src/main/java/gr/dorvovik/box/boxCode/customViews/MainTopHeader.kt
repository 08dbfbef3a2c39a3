/*
 * A FrameLayout that hosts a ComposeView from an inflated binding and renders
 * HomeTopNavigationView inside a column with the neutral background. Callers pass progress and
 * HomeState to update together with click callbacks. The composable content is rebuilt only when
 * progress or state differs from the previous call. Because the callbacks are not compared, a call
 * that changes only the lambdas does not swap them in, and the lambdas from the last accepted call
 * stay in use.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.components.home.HomeTopNavigationView
import gr.dorvovik.box.boxCode.home.HomeState
import gr.dorvovik.box.databinding.ComposeViewHolderBinding

class MainTopHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ComposeViewHolderBinding? =
        ComposeViewHolderBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Both fields start null, so the first update always differs and sets the content.
     */
    private var previousProgress: Float? = null
    private var previousState: HomeState? = null

    init {
        addView(binding?.root)
    }

    fun update(
        progress: Float,
        state: HomeState,
        onCouponClick: (() -> Unit)?,
        onGeneralClick: (() -> Unit)?,
        onActionClicked: ((String) -> Unit)?,
        onAddressClicked: (() -> Unit)?,
        onDeliveryTimeClicked: (() -> Unit)?,
        onSearchClicked: (() -> Unit)?,
    ) {
        // Compares by equals. For example, a call with progress 0.5 after 0.5 and an equal state
        // is skipped entirely.
        if (progress != previousProgress || state != previousState) {
            previousProgress = progress
            previousState = state
            // Each setContent replaces the whole composition with one that captures this call's
            // arguments.
            binding?.composeView2?.setContent {
                Column(
                    modifier = Modifier
                        .background(color = neutralScheme.basicBackground.color),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    HomeTopNavigationView(
                        progress = progress,
                        state = state,
                        onCouponClick = onCouponClick,
                        onGeneralClick = onGeneralClick,
                        onActionClicked = onActionClicked,
                        onAddressClicked = onAddressClicked,
                        onDeliveryTimeClicked = onDeliveryTimeClicked,
                        onSearchClicked = onSearchClicked,
                    )
                }
            }
        }
    }
}

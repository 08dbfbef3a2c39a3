/*
 * Draws the coupons tile content inside the caller's box: a half circle, then a round badge with
 * the count. Both are emitted straight into the enclosing box, so the received scope is never used
 * directly.
 */
package gr.dorvovik.box.boxCode.components.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.boxCode.components.utils.circleLayout
import gr.dorvovik.box.boxCode.tokens.whiteScheme

/*
* Coupons tile content: a half circle followed by a round badge showing the
* coupons count.
*/
class UserPointsViewUserPointsViewClosure1x4(
    private val couponsCount: Int,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // Emitted before the badge box, so where the two overlap the badge is drawn on top of the
        // half circle.
        HalfCircle(
            8.dp,
            neutralScheme.basicBackground
        )

        // The 10 dp start padding moves the badge in from the tile's start edge, and the count is
        // centred inside this inner box.
        RADDBox(
            modifier = Modifier
                .padding(
                    start = 10.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            // The background comes before the padding in the chain, so the 2 dp inset lies inside
            // the filled circle. The count is shown as plain digits, so 12 becomes "12".
            RADDText(
                modifier = Modifier
                    .background(
                        whiteScheme.basicModalOverlay.color,
                        CircleShape
                    )
                    .circleLayout()
                    .padding(2.dp),
                text = couponsCount.toString(),
                style = RADDTextStyles.microcopyBold,
                color = whiteScheme.functionalNotificationTextOnNotification,
                textAlign = TextAlign.Center
            )
        }
    }
}

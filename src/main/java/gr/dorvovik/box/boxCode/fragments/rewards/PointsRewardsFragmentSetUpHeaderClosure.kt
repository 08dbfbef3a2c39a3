/*
 * Compose content for the rewards points header, built from a points total, the header text, an
 * optional euro amount and the owning fragment. Invoking it lays out a padded column that holds
 * CollectedPointsView. The view's click action reads the fragment's tutorial models and shows a
 * TutorialDialog on the fragment's child fragment manager.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.containers.RADDColumn
import gr.dorvovik.box.boxCode.components.CollectedPointsView
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.formatWithDot

// Header with the collected points; its action opens the tutorial matching the points balance
internal class PointsRewardsFragmentSetUpHeaderClosure(
    private val points: Int,
    private val headerText: String,
    private val eurosString: String?,
    private val fragment: PointsRewardsFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RADDColumn(
            Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp)
        ) {
            // The points are shown through formatWithDot with the plural points label, and the
            // localized currency symbol is shown beside eurosString.
            CollectedPointsView(
                headerText,
                true,
                false,
                false,
                KmmLocalizationManager.getCurrencySymbol(),
                eurosString,
                points.formatWithDot(),
                getStringRes(MR.strings.points_plural),
            ) {
                // Any positive balance picks fragment.tutorial; zero or a negative balance picks
                // noPointsTutorial, so 0 points shows the no-points tutorial.
                val tutorialModel = if (points > 0) fragment.tutorial else fragment.noPointsTutorial
                TutorialDialog.newInstance(tutorialModel).showDialog(fragment.childFragmentManager)
            }
        }
    }
}

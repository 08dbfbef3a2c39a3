/*
 * Draws the contact-us screen as a reusable composable closure built from a contact-us state and
 * its fragment. A full-width constraint layout stacks a scrollable column of contact content and a
 * centered footer that shows the app version label. The state and fragment are handed on to
 * ContactUsFragmentOnUpdateStateClosure1x1x2, which fills the column. The footer reads only
 * state.boxFullAppVersionLabel.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsState

internal class ContactUsFragmentOnUpdateStateClosure(
    private val state: KmmContactUsState,
    private val fragment: ContactUsFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Width and background apply to the whole layout, so the scrolling content and the footer
        // share the same basic background.
        val modifier = Modifier
            .fillMaxWidth()
            .background(neutralScheme.basicBackground.color)
        ConstraintLayout(modifier = modifier) {
            // The two references are linked through the constrainAs calls below, which is how the
            // content and the footer are positioned against each other.
            val (contentRef, footerRef) = createRefs()
            // Scrollable contact content, constrained above the version footer
            RADDColumn(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .constrainAs(contentRef, ContactUsFragmentOnUpdateStateClosure1x1x1x1(footerRef)),
                content = { ContactUsFragmentOnUpdateStateClosure1x1x2(state, fragment)(this) }
            )
            // The footer spans the full width and centers its text horizontally.
            RADDBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(footerRef, ContactUsFragmentOnUpdateStateClosure1x1x3),
                contentAlignment = Alignment.Center
            ) {
                // The version label from state is placed into the box_version string resource,
                // with 16dp padding on every side.
                RADDText(
                    Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                    getStringRes(MR.strings.box_version, state.boxFullAppVersionLabel),
                    RADDTextStyles.bodySRegular,
                    neutralScheme.basicText,
                    TextAlign.Center
                )
            }
        }
    }
}

/*
 * Shows a contact screen whose Compose content is hosted in a view-binding layout and driven by a
 * shared view model and its state. Each state passed to onUpdateState sets the screen title and
 * rebuilds the content: four social items in two rows, a theme-dependent logo, and the app version
 * pinned to the bottom. Tapping an item hands that item to viewModel.onContactItemClicked. Events
 * arriving in onTriggerEvent become platform actions: an email chooser, a phone call or a web
 * link.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.extensions.HorizontalSpace
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.BuildConfig
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelFragment
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.makeAPhoneCall
import gr.dorvovik.box.databinding.BaseComposeLayoutBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsEvent
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsState
import gr.valdato.kmmsharedmodule.logic.profile.contactUs.KmmContactUsViewModel
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

class ContactUsFragment :
    BaseViewModelFragment<KmmContactUsViewModel, KmmContactUsState, KmmContactUsEvent, BaseComposeLayoutBinding>() {

    companion object {
        /**
         * Takes no arguments, so every instance is identical and all screen data comes from the
         * view model state.
         */
        fun getInstance(): ContactUsFragment {
            return ContactUsFragment()
        }
    }

    /**
     * Koin resolves the view model lazily on first access, and it stays the same instance.
     */
    public override val viewModel: KmmContactUsViewModel by inject()

    /**
     * The false flag leaves attaching the root view to the fragment system rather than inflating
     * straight into the container.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BaseComposeLayoutBinding =
        BaseComposeLayoutBinding.inflate(inflater, container, false)

    /**
     * Each event type is mapped to one Android action; the event carries the address, number or
     * link it needs.
     */
    override fun onTriggerEvent(event: KmmContactUsEvent) {
        when (event) {
            is KmmContactUsEvent.SendEmail -> {
                // ACTION_SENDTO with a mailto Uri restricts handlers to apps that send email, and
                // fromParts encodes the address as the scheme-specific part.
                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", event.boxEmailAddress, null))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getStringRes(MR.strings.menu_contact))
                // The same string serves as the email subject and as the chooser title, so the
                // user picks the mail app on each send.
                startActivity(Intent.createChooser(emailIntent, getStringRes(MR.strings.menu_contact)))
            }

            is KmmContactUsEvent.MakePhoneCall -> {
                // The activity may be null if the fragment is detached; it is passed wrapped in a
                // WeakReference, so the helper gets only a weak link to it.
                makeAPhoneCall(WeakReference(activity), event.boxTelephoneNumber)
            }

            is KmmContactUsEvent.OpenWebLink -> {
                handleOpenUriWebLinksSafe(event.webLink)
            }
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        // binding is null when no view exists, and the ?. chain then skips the colour change.
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    override fun onUpdateState(state: KmmContactUsState) {

        //Update Screen Title
        setTitle(state.screenTitle)

        // setContent replaces the whole composition on every state update, so each click lambda
        // below captures the item objects of the newest state.
        binding?.composeView?.setContent {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (contactContent, boxAppVersionLabel) = createRefs()

                // Contact content fills the space above the version label
                RADDColumn(
                    modifier = Modifier.constrainAs(contactContent) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        // Linking the bottom to the label's top with fillToConstraints makes the
                        // column exactly as tall as the space between the parent top and the
                        // version label.
                        bottom.linkTo(boxAppVersionLabel.top)
                        width = Dimension.matchParent
                        height = Dimension.fillToConstraints
                    }
                ) {
                    //SOCIAL-IDS
                    RADDRow(modifier = Modifier.fillMaxWidth(fraction = 85 / 100f)) {

                        ContactUIItem(
                            modifier = Modifier.weight(0.5f),
                            label = state.boxContactItems.facebook.label,
                            drawableRes = R.drawable.ic_facebook,
                            onClick = { viewModel.onContactItemClicked(item = state.boxContactItems.facebook) }
                        )

                        ContactUIItem(
                            modifier = Modifier.weight(0.5f),
                            label = state.boxContactItems.youtube.label,
                            drawableRes = R.drawable.ic_youtube,
                            onClick = { viewModel.onContactItemClicked(item = state.boxContactItems.youtube) }
                        )
                    }
                    RADDRow(modifier = Modifier.fillMaxWidth(fraction = 85 / 100f)) {
                        ContactUIItem(
                            modifier = Modifier.weight(0.5f),
                            label = state.boxContactItems.instagram.label,
                            drawableRes = R.drawable.ic_insta,
                            onClick = { viewModel.onContactItemClicked(item = state.boxContactItems.instagram) }
                        )

                        ContactUIItem(
                            modifier = Modifier.weight(0.5f),
                            label = state.boxContactItems.tiktok.label,
                            drawableRes = R.drawable.ic_tiktok,
                            onClick = { viewModel.onContactItemClicked(item = state.boxContactItems.tiktok) }
                        )
                    }

                    // requireContext throws if the fragment is not attached; here it runs during
                    // composition, while the view exists.
                    val logoDrawable = getDTLogoBasedOnTheme(requireContext())

                    RADDImage(model = RADDImageModel(logoDrawable))
                }

                // Only start, end and bottom are linked, so the label is centred horizontally at
                // the bottom, and the content column above ends where it begins.
                RADDText(
                    modifier = Modifier.constrainAs(boxAppVersionLabel) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                    text = BuildConfig.VERSION_NAME,
                    style = RADDTextStyles.bodyMRegular,
                    color = neutralScheme.basicText
                )
            }
        }
    }

    /**
     * The row is one tap target, so a tap on the icon or on the label triggers the same onClick.
     */
    @Composable
    fun ContactUIItem(modifier: Modifier = Modifier, label: String, drawableRes: Int, onClick: () -> Unit) {
        RADDRow(
            modifier = modifier.setOnSingleClick(true) { onClick() }.defaultMinSize(minWidth = 114.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tint recolours the 24dp icon with the scheme's dominant text colour, so icons
            // follow the current colour scheme rather than their drawable colours.
            RADDImage(
                model = RADDImageModel(drawableRes),
                width = 24.dp,
                height = 24.dp,
                tint = neutralScheme.basicTextDominant.color
            )
            HorizontalSpace(8)
            RADDText(text = label, style = RADDTextStyles.bodyMRegular, color = neutralScheme.basicText)
        }
    }

    /**
     * Picks the logo resource from the app's dark-mode setting: dark mode gives dt_logo_dark,
     * otherwise dt_logo_light.
     */
    fun getDTLogoBasedOnTheme(context: Context): Int {
        val isDarkMode = DarkModeUtils.isAppInDarkMode(context)
        return if (isDarkMode) {
            R.drawable.dt_logo_dark
        } else {
            R.drawable.dt_logo_light
        }
    }

}

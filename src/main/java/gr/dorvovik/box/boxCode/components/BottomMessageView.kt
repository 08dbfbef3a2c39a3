/*
 * Shows a dismissible info message card near the bottom of the screen. BottomMessageContainer
 * waits 500 ms, then slides its content in vertically, and keeps its own state copy of the message
 * list, which it refreshes whenever the caller passes a new list. BottomInfoMessageView wraps
 * InfoMessageView in a column whose horizontal offset and alpha come from two Animatables. The
 * drag handlers and the click handler share those Animatables and one coroutine scope.
 * InfoMessageView can fill a progress ring over the interval and then call its onClick, so a
 * timeout runs the same callback as a tap.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.valdato.radd.getNeutralScheme
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDEffect
import com.valdato.radd.foundations.RADDElevation
import com.valdato.radd.foundations.RADDPadding
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

@Composable
fun BottomInfoMessageView(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String,
    intervalInMillis:Long,
    isAutoDismissible: Boolean = true,
    onDismiss:(()-> Unit)? = null
) {
    // Only the float value of this width reaches the drag-end and click handlers, so a 360 dp wide
    // screen gives them 360f.
    val screenWidth: Dp = LocalConfiguration.current.screenWidthDp.dp
    val scope = rememberCoroutineScope()
    // Horizontal offset that starts at 0. It is read inside the offset lambda, so changing it
    // moves the card without passing new parameters down.
    val offsetX = remember { Animatable(0f) }
    // Starts fully opaque and is applied through graphicsLayer to the whole padded column.
    val alpha = remember { Animatable(1f) }

    RADDColumn(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .graphicsLayer { this.alpha = alpha.value }
            .offset{ IntOffset(offsetX.value.roundToInt(), 0) }
            .pointerInput(Unit){
                detectDragGestures(
                    onDragEnd = BottomMessageViewBottomInfoMessageViewClosure3x1(offsetX, screenWidth.value, scope, onDismiss),
                    onDrag = BottomMessageViewBottomInfoMessageViewClosure3x2(scope, offsetX),
                )
            },

        ) {
        // The click and timeout callback gets the same scope, alpha and offsetX as the drag
        // handlers, so all three act on one animation state.
        InfoMessageView(
            message = message,
            title = title,
            intervalInMillis = intervalInMillis,
            isAutoDismissible = isAutoDismissible,
            onClick = BottomMessageViewBottomInfoMessageViewClosure4x1(scope, alpha, offsetX, screenWidth.value, onDismiss)
        )
    }
}

@Composable
fun BottomMessageContainer(
    data: List<MessageData>,
    bottomMargin: Dp = 64.dp,
    onDismiss: (() -> Unit)? = null
){

    // Starts false so that AnimatedVisibility has a hidden-to-visible change and plays its enter
    // transition.
    val isVisible = remember {
        mutableStateOf(false)
    }

    // remember keeps only the first list, so the effect below must copy in each later list.
    val secondList = remember {
        mutableStateOf(data)
    }

    // Keyed on Unit, so it runs once per entry into composition and reveals the content 500 ms
    // later.
    LaunchedEffect(Unit, block = {
        delay(500)
        isVisible.value = true
    })

    // Reruns whenever data changes by equality, replacing the remembered copy that the content
    // closure reads.
    LaunchedEffect(data, block = {
        secondList.value = data
    })

    AnimatedVisibility(
        visible = isVisible.value,
        modifier = Modifier.fillMaxWidth(),
        enter = slideInVertically(initialOffsetY = BottomMessageViewBottomMessageContainerClosure3),
        exit = slideOutVertically(targetOffsetY = BottomMessageViewBottomMessageContainerClosure4)
    ) {
        RADDBox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = bottomMargin),
            contentAlignment = Alignment.BottomCenter,
            content = { BottomMessageViewBottomMessageContainerClosure5x1(onDismiss, secondList)(this) }
        )
    }
}

@Composable
fun InfoMessageView(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String,
    intervalInMillis:Long = 5000L,
    isAutoDismissible: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // Progress fraction from 0 to 1 that drives the ring.
    val progress = remember {
        Animatable(0f)
    }

    if (isAutoDismissible) {
        // Runs once. With the default interval of 5000 the ring fills over 5500 ms, and then
        // onClick fires. If the view leaves composition first, the coroutine is cancelled and
        // onClick does not run.
        LaunchedEffect(Unit, block = {
            progress.animateTo(1f, animationSpec = tween(
                durationMillis = (intervalInMillis + 500).toInt(), // Duration of the animation
                easing = LinearEasing // Linear easing (constant speed)
            ))
            onClick?.let { it() }
        })
    }

    RADDRow(
        modifier = modifier
            .fillMaxWidth()
            .setOnSingleClick(false) {
                onClick?.let { it() }
            },
        cornerRadius = RADDCorners(16.dp),
        effect = RADDEffect(listOf(RADDElevation())),
        background = listOf(RADDColorModel(getNeutralScheme().basicStrokeSubtle)),
        padding = RADDPadding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This 24 dp box centres the 16 dp icon on top of the progress ring.
        Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
            if (isAutoDismissible) {
                // Drawn only in auto-dismiss mode, which is also the only mode in which the
                // progress value animates.
                CircularProgressIndicator(
                    progress = BottomMessageViewInfoMessageViewClosure3x1x1(progress),
                    strokeWidth = 1.dp,
                    color = getNeutralScheme().basicText.color,
                    trackColor = getNeutralScheme().basicStrokeSubtle.color
                )
            }
            RADDImage(
                model = RADDImageModel(
                    resId = R.drawable.info_icon
                ),
                tint = getNeutralScheme().basicText.color,
                width = 16.dp,
                height = 16.dp
            )
        }
        // The text column sits 12 dp after the icon box, and its content is built from title and
        // message.
        RADDColumn(
            modifier = Modifier.padding(start = 12.dp),
            content = { BottomMessageViewInfoMessageViewClosure3x2(title, message)(this) }
        )
    }
}

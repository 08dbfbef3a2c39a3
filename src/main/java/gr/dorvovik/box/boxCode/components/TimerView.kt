/*
 * Renders a countdown as two-digit hour, minute and second boxes separated by colons, optionally
 * wrapped in a bordered container. TimerView picks the wrapper and hands the duration and callback
 * to TimerMainView. TimerMainView holds the remaining milliseconds in Compose state and decrements
 * them from a LaunchedEffect, so each tick recomposes the digits. TimerTextBox draws each
 * fixed-size digit cell.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDBorder
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.foundations.HexColor
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.tokens.RADDTextStyles
import com.valdato.radd.tokens.RADDVariables
import gr.valdato.kmmsharedmodule.utils.toTimestampInMillis
import kotlinx.coroutines.delay

@Composable
private fun TimerMainView(
    durationInMillis: Long,
    onTimerFinished: (() -> Unit)?
) {
    // Because remember has no key, the countdown starts from the first durationInMillis it sees
    // and ignores later changes to that argument while it stays in composition.
    val timer = remember { mutableLongStateOf(durationInMillis) }

    // Counts down one second at a time and notifies once the timer reaches zero.
    LaunchedEffect(timer.longValue) {
        if (timer.longValue > 0L) {
            // Each run waits one second and then subtracts 1000, which changes the effect's key
            // and starts a new run. For 3000 ms, the runs step through 3000, 2000, 1000 and 0, and
            // only the run at 0 fires the callback.
            delay(1000L)
            timer.longValue -= 1000L
        } else if (timer.longValue == 0L) {
            // Fires only from the run keyed on zero, so once. A zero duration fires at once, while
            // a negative duration, or one that is not a whole number of seconds, never does.
            onTimerFinished?.invoke()
        }
    }

    // The value returned by toTimestampInMillis is split into whole hours, then the minute and
    // second remainders. For 3725000, this gives 1 h, 2 min and 5 s.
    val hours = (timer.longValue.toTimestampInMillis() / 3600000L).toInt()
    val minutes =
        (timer.longValue.toTimestampInMillis() % 3600000L / 60000L).toInt()
    val seconds =
        ((timer.longValue.toTimestampInMillis() % 3600000L % 60000L) / 1000L).toInt()

    RADDRow(
        modifier = Modifier.height(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The hour digits and their colon keep this first color, because the switch below only
        // happens when hours is zero and the hour part is hidden.
        var color = neutralScheme.functionalNotificationNotification
        if (hours > 0) {
            TimerTextBox(timerText = "%02d".format(hours), textColor = color)
            RADDText(
                text = ":",
                modifier = Modifier.padding(horizontal = 2.dp),
                style = RADDTextStyles.microcopyBold,
                color = color,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
        // Under 30 minutes with no hours left, minutes, seconds and their colon turn destructive.
        // For example, 29:59 changes color while 30:00 does not.
        if (hours == 0 && minutes <= 29) {
            color = neutralScheme.functionalDestructiveStandard
        }

        TimerTextBox(timerText = "%02d".format(minutes), textColor = color)
        RADDText(
            text = ":",
            modifier = Modifier.padding(horizontal = 2.dp),
            style = RADDTextStyles.microcopyBold,
            color = color,
            textAlign = TextAlign.Center,
            maxLines = 1
        )

        TimerTextBox(timerText = "%02d".format(seconds), textColor = color)

    }
}

/**
 * Draws one 24 dp square with a subtle one-dp border and the digit text aligned to its end.
 */
@Composable
private fun TimerTextBox(
    timerText: String,
    textColor: HexColor
) {
    RADDBox(
        modifier = Modifier.size(24.dp),
        cornerRadius = RADDCorners(RADDVariables.radiusExtraSmall),
        border = RADDBorder(
            width = 1.dp,
            colors = listOf(RADDColorModel(neutralScheme.basicStrokeSubtle))
        ),
        contentAlignment = Alignment.Center
    ) {
        RADDText(
            text = timerText,
            style = RADDTextStyles.microcopyBold,
            color = textColor,
            textAlign = TextAlign.End,
            maxLines = 1
        )

    }
}

@Composable
fun TimerView(
    showStrokeAroundTimer: Boolean,
    durationInMillis: Long,
    onTimerFinished: (() -> Unit)? = null
) {
    // The stroke flag only adds an outer bordered box. Both branches pass the same arguments to
    // TimerMainView.
    if (showStrokeAroundTimer) {
        RADDBox(
            cornerRadius = RADDCorners(RADDVariables.radiusExtraSmall),
            border = RADDBorder(
                width = 1.dp,
                colors = listOf(RADDColorModel(neutralScheme.basicStrokeSubtle))
            ),
            contentAlignment = Alignment.Center
        ) {
            TimerMainView(
                durationInMillis = durationInMillis,
                onTimerFinished = onTimerFinished
            )
        }
    } else {
        TimerMainView(
            durationInMillis = durationInMillis,
            onTimerFinished = onTimerFinished
        )
    }
}

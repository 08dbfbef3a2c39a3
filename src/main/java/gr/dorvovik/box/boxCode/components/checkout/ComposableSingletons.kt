/*
 * Holds two fixed composable lambdas: an empty BoxScope content, and one that draws a RADDBox
 * filled with that empty content.
 */
package gr.dorvovik.box.boxCode.components.checkout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.valdato.radd.containers.RADDBox

object ComposableSingletons {

    object BoxSwitchViewKt {
        internal val lambda_1: @Composable BoxScope.() -> Unit = {}

        internal val lambda_2: @Composable () -> Unit = {
            RADDBox(
                content = lambda_1
            )
        }
    }
}

/*
 * Checks which CartVolumeState a cart fill percentage maps to, by probing each side of both
 * thresholds.
 */
package gr.dorvovik.box.boxCode.customViews

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CartVolumeStateTest {

    @Test
    fun cartFillPercentageGivesItsState() {
        // Below 90 is normal, from 90 up to 99 a warning, 99 and above full.
        assertEquals(CartVolumeState.NORMAL, CartVolumeState.getState(89.9))
        // Each threshold is probed 0.1 below and exactly on it. Moving either boundary, or
        // changing an inclusive comparison to a strict one, breaks this test.
        assertEquals(CartVolumeState.WARNING, CartVolumeState.getState(90.0))
        assertEquals(CartVolumeState.WARNING, CartVolumeState.getState(98.9))
        assertEquals(CartVolumeState.FULL, CartVolumeState.getState(99.0))
    }
}

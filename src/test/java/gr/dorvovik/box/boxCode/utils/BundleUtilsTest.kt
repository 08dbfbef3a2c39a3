/*
 * Checks that BundleUtils.bundleOf turns an array of pairs into a list of nested bundles, one per
 * pair.
 */
package gr.dorvovik.box.boxCode.utils

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleUtilsTest {

    @Test
    fun anArrayOfPairsBecomesAListOfNestedBundles() {
        // Both pairs share the key id, yet each becomes its own bundle and their order is kept.
        val bundle = BundleUtils.bundleOf("items" to arrayOf("id" to "p1", "id" to "p2"))

        assertEquals(listOf("p1", "p2"), bundle.getParcelableArrayList<Bundle>("items")?.map { it.getString("id") })
    }
}

/*
 * Builds an Android Bundle from key-value pairs and picks the typed put method from each value's
 * runtime type. An array of pairs recurses into bundleOf, so nested values follow the same rules.
 * A value with no mapping throws AnkoException, and the caller then gets no Bundle at all.
 */
package gr.dorvovik.box.boxCode.utils

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

class BundleUtils {

    companion object {
        fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
            val bundle = Bundle()

            // Pairs are applied in order, so when a key repeats, the last value wins.
            for ((key, value) in params) {
                // The first matching branch wins, so String is caught before the broader
                // CharSequence branch. For example, "count" to 5 lands in putInt.
                when (value) {
                    // A null value is stored as a null Serializable, so the key exists but reads
                    // back as null.
                    null -> bundle.putSerializable(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is String -> bundle.putString(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)

                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)

                    is Array<*> -> {
                        when {
                            // Only the first element decides this branch. Later elements that are
                            // not Pairs with a String key are skipped, and each kept pair becomes
                            // a one-entry Bundle in the resulting list.
                            value.firstOrNull() is Pair<*, *> -> {
                                // Each pair with a String key becomes its own nested bundle
                                val bundles = ArrayList<Bundle>()
                                for (pair in value) {
                                    if (pair is Pair<*, *> && pair.first is String) {
                                        @Suppress("UNCHECKED_CAST")
                                        bundles.add(bundleOf(pair as Pair<String, Any?>))
                                    }
                                }

                                // If no pair qualified, nothing is stored under this key.
                                if (bundles.isNotEmpty()) {
                                    bundle.putParcelableArrayList(key, bundles)
                                }
                            }
                            // isArrayOf checks the array's declared element type, not its
                            // contents, so even an empty array picks its branch by type. An empty
                            // Array<Any> falls through to the exception.
                            @Suppress("UNCHECKED_CAST")
                            value.isArrayOf<Parcelable>() -> bundle.putParcelableArray(key, value as Array<Parcelable>)
                            @Suppress("UNCHECKED_CAST")
                            value.isArrayOf<CharSequence>() -> bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            @Suppress("UNCHECKED_CAST")
                            value.isArrayOf<String>() -> bundle.putStringArray(key, value as Array<String>)
                            else -> throw AnkoException("Unsupported bundle component (${value.javaClass})")
                        }
                    }

                    is ShortArray -> bundle.putShortArray(key, value)

                    is Bundle -> bundle.putBundle(key, value)
                    // Checked after the arrays, since every array is Serializable too.
                    is Serializable -> bundle.putSerializable(key, value)
                    else -> throw AnkoException("Unsupported bundle component (${value.javaClass})")
                }
            }

            return bundle
        }
    }
}

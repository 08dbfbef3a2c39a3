/*
 * Hands out one shared link movement method, built on the first getInstance call and returned
 * again on every later call.
 */
package gr.dorvovik.box.boxCode.utils

import android.text.method.LinkMovementMethod

/**
 * The movement method that opens the links of a text view when they are tapped.
 */
class BetterLinkMovementMethod : LinkMovementMethod() {

    companion object {
        private var instance: BetterLinkMovementMethod? = null

        @JvmStatic
        fun getInstance(): BetterLinkMovementMethod = instance ?: BetterLinkMovementMethod().also { instance = it }
    }
}

/*
 * Extension functions on BaseActivity that drive its supportFragmentManager inside
 * R.id.fragment_container. The add and replace functions show a KotlinBaseFragment under a tag,
 * using vertical slides for the modal variants and horizontal slides for the pop-up variants. Each
 * of them pushes an unnamed back stack entry so that popping reverses it. popBackStack,
 * closeFragmentsAndActivity and clearStack undo those entries.
 */
package gr.dorvovik.id.sdk.ui.base

import android.os.Handler
import android.os.Looper
import gr.dorvovik.id.sdk.R
import timber.log.Timber

fun BaseActivity.addFragmentAsModal(fragment: KotlinBaseFragment, tag: String) {
    // A finishing activity gets no new transaction; the call only logs at debug level and returns.
    if (isFinishing) {
        Timber.d("startFragmentAsModal, isFinishing")
        return
    }
    // setCustomAnimations takes enter, exit, popEnter and popExit in that order. commit() is
    // asynchronous and throws IllegalStateException if called after the activity saved its state.
    supportFragmentManager
        .beginTransaction()
        .setCustomAnimations(
            R.anim.slide_in_up,
            R.anim.slide_out_down,
            R.anim.slide_in_down,
            R.anim.slide_out_up
        )
        .add(R.id.fragment_container, fragment, tag)
        .addToBackStack(null)
        .commit()
}

fun BaseActivity.addFragmentAsPopUp(fragment: KotlinBaseFragment, tag: String) {
    if (isFinishing) {
        Timber.d("addFragmentAsPopUp, isFinishing")
        return
    }
    supportFragmentManager
        .beginTransaction()
        .setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        .add(R.id.fragment_container, fragment, tag)
        .addToBackStack(null)
        .commit()
}

/**
 * replace removes fragments already in the container instead of keeping them beneath the new one;
 * popping the entry brings them back.
 */
fun BaseActivity.replaceFragmentAsModal(fragment: KotlinBaseFragment, tag: String) {
    if (isFinishing) {
        Timber.d("startFragmentAsModal, isFinishing")
        return
    }
    supportFragmentManager
        .beginTransaction()
        .setCustomAnimations(
            R.anim.slide_in_up,
            R.anim.slide_out_down,
            R.anim.slide_in_down,
            R.anim.slide_out_up
        )
        .replace(R.id.fragment_container, fragment, tag)
        .addToBackStack(null)
        .commit()
}

fun BaseActivity.replaceFragmentAsPopUp(fragment: KotlinBaseFragment, tag: String) {
    if (isFinishing) {
        Timber.d("startFragmentAsModal, isFinishing")
        return
    }
    supportFragmentManager
        .beginTransaction()
        .setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        .replace(R.id.fragment_container, fragment, tag)
        .addToBackStack(null)
        .commit()
}

/**
 * commitAllowingStateLoss does not throw after onSaveInstanceState, but the transaction can be
 * lost if the activity is later restored.
 */
fun BaseActivity.startFragmentAsModal(fragment: KotlinBaseFragment, tag: String) {
    if (isFinishing) {
        Timber.d("startFragmentAsModal, isFinishing")
        return
    }
    supportFragmentManager
        .beginTransaction()
        .setCustomAnimations(
            R.anim.slide_in_up,
            R.anim.slide_in_down,
            R.anim.slide_out_down,
            R.anim.slide_out_up
        )
        .add(R.id.fragment_container, fragment, tag)
        .addToBackStack(null)
        .commitAllowingStateLoss()
}

fun BaseActivity.startFragmentAsPopUp(fragment: KotlinBaseFragment, tag: String) {
    if (isFinishing) {
        Timber.d("startFragmentAsModal, isFinishing")
        return
    }
    supportFragmentManager
        .beginTransaction()
        .setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        .add(R.id.fragment_container, fragment, tag)
        .addToBackStack(null)
        .commitAllowingStateLoss()
}

/**
 * Pops the top entry asynchronously; on an empty stack this does nothing.
 */
fun BaseActivity.popBackStack() {
    if (isFinishing) {
        Timber.d("addFragmentAsPopUp, isFinishing")
        return
    }

    supportFragmentManager.popBackStack()
}

/**
 * Pops one entry, then calls onBackPressed. With waitForAnimation, that call is posted to the main
 * looper after the platform's medium animation time so the pop animation can play first.
 */
fun BaseActivity.closeFragmentsAndActivity(waitForAnimation: Boolean = false) {
    supportFragmentManager.popBackStack()
    if (waitForAnimation) {
        Handler(Looper.getMainLooper()).postDelayed({
            onBackPressed()
        }, resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
    } else {
        onBackPressed()
    }
}

fun BaseActivity.clearStack() {
    //Here we are clearing back stack fragment entries
    val backStackEntry = supportFragmentManager.backStackEntryCount

    // popBackStackImmediate runs synchronously, so with 3 entries the loop pops 3 times and leaves
    // the stack empty.
    if (backStackEntry > 0) {
        for (i in 0 until backStackEntry) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    //Here we are removing all the fragment that are shown here
    if (supportFragmentManager.fragments != null &&
        supportFragmentManager.fragments.isNotEmpty()
    ) {
        // commit() only schedules each removal, so the fragments list does not change while this
        // loop indexes it.
        for (i in supportFragmentManager.fragments.indices) {
            val mFragment = supportFragmentManager.fragments[i]
            if (mFragment != null) {
                supportFragmentManager.beginTransaction().remove(mFragment).commit()
            }
        }
    }
}

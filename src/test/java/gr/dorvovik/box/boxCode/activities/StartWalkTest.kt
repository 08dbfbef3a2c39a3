/*
 * Walks a first start on a phone screen: splash, what's-new, terms, cookie consent, the home tabs
 * with their tutorials and address sheet, then sign-in, the food list, a shop and one of its
 * products. Activities are built by Robolectric from the intents the previous screen started, and
 * results are handed back with receiveResult. Touches are sent as real motion events to each
 * window's decor view, so layout and touch routing are checked as well as the clicks. Each check
 * adds to the shared faults list instead of failing at once, and screen() writes a view dump and a
 * PNG for every step. The last line fails if any fault was recorded.
 */
package gr.dorvovik.box.boxCode.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.onboarding.OnboardingActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.cookiesConsent.activities.CookiesConsentActivity
import gr.dorvovik.box.boxCode.dataLayer.databases.AddressesDatabase
import gr.dorvovik.box.boxCode.fragments.addresses.SelectAddressBottomSheet
import gr.dorvovik.box.boxCode.fragments.shops.ShopViewFragment
import gr.dorvovik.id.sdk.ui.flow.SignInActivity
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.profile.KmmMenuItem
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The ways in from the start, walked by touch on a 360 x 740 dp phone: each control that is touched must have a
 * size, lie on the screen and be the view that the touch reaches. Each screen's views (size and place) and a picture
 * of it are written to target/walk.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartWalkTest {

    /**
     * Runs once before the class's tests, so every activity built below talks to the backend that
     * SignedInSession starts.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() { SignedInSession.backend() }
    }

    /**
     * Collects layout and touch problems so one run reports all of them. It is also passed as the
     * message of the intent assertions, so a wrong next screen is shown together with the faults
     * that led to it.
     */
    private val faults = ArrayList<String>()
    /**
     * Created when the test instance is built; mkdirs does nothing when the folder already exists.
     */
    private val out = File("target/walk").apply { mkdirs() }

    /**
     * Runs every task already due on the paused main looper, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Callers either compare the intent's component or action, or force it with !! where a start
     * is required.
     */
    private fun nextStarted(): Intent? = SplashScreenActivityTest.nextStartedActivity()

    /** One step of the main looper's clock (animations, delayed posts). */
    private fun settle() {
        // Moves the looper clock 100 ms and runs the tasks that fall due in that time, so short
        // animations and delayed posts finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    /**
     * Every wait in the walk goes through SignedInSession.waitForAdvancing with the condition
     * unchanged.
     */
    private fun waitFor(condition: () -> Boolean) = SignedInSession.waitForAdvancing(condition)

    /**
     * A view with no id (negative) gets an empty name. A positive id that is not a resource makes
     * the lookup throw, and the name falls back to "#" followed by the number.
     */
    private fun name(view: View) =
        if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("#${view.id}") else ""

    /** Prints each shown view's size and place and saves a picture of the screen. */
    private val Activity.root: View get() = window.decorView

    private fun screen(root: View, title: String) {
        // Pending layout and animations must run first, or sizes and places would describe the
        // screen before its last change.
        settle()
        val lines = ArrayList<String>()
        fun walk(view: View, depth: Int) {
            // isShown is false when the view or any ancestor is hidden, so a hidden group drops
            // its whole subtree from the dump.
            if (!view.isShown) return
            val place = IntArray(2).also { view.getLocationInWindow(it) }
            // Only TextViews add a quoted text, cut to 30 characters; other views add nothing.
            val text = (view as? TextView)?.text?.toString()?.take(30)?.let { " \"$it\"" } ?: ""
            // Two spaces of indent per depth. For example, a grandchild reads like: four spaces,
            // then "TextView title 48,300 264x57" and its quoted text.
            lines.add("  ".repeat(depth) + "${view.javaClass.simpleName} ${name(view)} ${place[0]},${place[1]} ${view.width}x${view.height}$text")
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(root, 0)
        File(out, "$title.txt").writeText(lines.joinToString("\n"))
        // createBitmap rejects a zero width or height, so a root that was never laid out still
        // gets a 1x1 picture.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value has no effect; use closes the stream even if
        // compress throws.
        FileOutputStream(File(out, "$title.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("$title: ${lines.size} views shown (target/walk/$title.txt, .png)")
    }

    /** The controls a screen shows must have a size and lie on the screen. */
    private fun shows(root: View, title: String, vararg ids: Int) {
        for (id in ids) {
            val view = root.findViewById<View>(id)
            // A missing view and a hidden one give the same fault. A shown view goes on to
            // onScreen, and its result is not needed here.
            if (view == null || !view.isShown) faults.add("$title: ${root.resources.getResourceEntryName(id)} is not shown")
            else onScreen(root, view, title)
        }
    }

    /**
     * Returns true only when all three checks pass. The first check that fails adds exactly one
     * fault, so a 0x0 view is reported for its size and not also as off the screen.
     */
    private fun onScreen(root: View, view: View, title: String): Boolean {
        val rect = Rect().also { view.getGlobalVisibleRect(it) }
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        return when {
            view.width == 0 || view.height == 0 -> false.also { faults.add("$title: ${name(view)} is ${view.width}x${view.height} px") }
            // Example: on a root 720 px wide, a view at x 700 that is 40 px wide ends at 740, so
            // it is reported off the screen.
            place[0] < 0 || place[1] < 0 || place[0] + view.width > root.width || place[1] + view.height > root.height ->
                false.also { faults.add("$title: ${name(view)} at ${place[0]},${place[1]} ${view.width}x${view.height} is off the ${root.width}x${root.height} screen") }
            // A view inside the screen bounds but with an empty visible rect is cut off by an
            // ancestor's clip, such as a scrolled-out row.
            rect.isEmpty -> false.also { faults.add("$title: ${name(view)} is clipped away") }
            else -> true
        }
    }

    /**
     * Both events share the same down time, and the up comes 50 ms later at the same point, which
     * View treats as a tap. idle then runs what the up posts, including the click itself.
     */
    private fun touch(root: View, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** A finger drags the screen's content up by a third of the screen. */
    private fun dragUp(root: View) {
        // Starts at two thirds of the height and moves up one thirtieth per step. Example: a root
        // 1200 px tall goes down at 800, moves 40 px per step to 400, and lifts at 400.
        val height = root.height
        val x = root.width / 2f
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, height * 2 / 3f, 0))
        for (step in 1..10)
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16L, MotionEvent.ACTION_MOVE, x, height * (2 / 3f - step / 30f), 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, height / 3f, 0))
        // Lets the scroll or fling that the release started run for 100 ms.
        settle()
    }

    /** Touches the middle of a control; the touch must reach its click (its own or that of a view within it). */
    private fun tap(root: View, view: View, title: String) {
        // Clears pending work so clicks from an earlier step cannot be counted for this one.
        idle()
        var clicked = false
        val family = ArrayList<View>()
        // The control and every descendant with a click listener; a touch that reaches any of them
        // counts as reaching the control.
        fun collect(v: View) { if (v.hasOnClickListeners()) family.add(v); if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        collect(view)
        val delegates = family.map { it.accessibilityDelegate }
        // performClick sends TYPE_VIEW_CLICKED through the view's accessibility delegate, so
        // wrapping each delegate detects a click without replacing the click listeners.
        for ((v, delegate) in family.zip(delegates)) v.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) clicked = true
                // Keeps the original delegate's behaviour, or the default one when there was none.
                delegate?.sendAccessibilityEvent(host, eventType) ?: super.sendAccessibilityEvent(host, eventType)
            }
        }
        // A control that fails onScreen is not touched; its fault is already recorded, and the
        // not-reached fault below follows.
        if (onScreen(root, view, title)) {
            val place = IntArray(2).also { view.getLocationInWindow(it) }
            touch(root, place[0] + view.width / 2f, place[1] + view.height / 2f)
        }
        // Restores the original delegates, including null ones, so later taps see the views as
        // they were.
        for ((v, delegate) in family.zip(delegates)) v.accessibilityDelegate = delegate
        // The missed touch is recorded, and the control is clicked directly so the walk can still
        // reach the next screen.
        if (!clicked) {
            faults.add("$title: the touch does not reach ${name(view)}")
            view.performClick()
            idle()
        }
    }

    /** A tutorial's bubble covers the screen till its last step is touched. */
    private fun endTutorial(root: View, title: String) {
        // The "next" and "end" labels of the tutorial bubble, from the shared module's strings.
        val steps = listOf(MR.strings.next.getStringRes(), MR.strings.end.getStringRes())
        var touched = 0
        // At most 10 touches, so a label that never goes away cannot loop forever. Each pass
        // touches the first label drawn, with "next" before "end".
        while (touched < 10 && steps.any { SignedInSession.composeText(root, it) != null }) {
            tapComposeText(root, steps.first { SignedInSession.composeText(root, it) != null }, "$title tutorial")
            settle()
            touched++
        }
    }

    /** Touches a text that Compose draws (its semantics node's middle). */
    private fun tapComposeText(root: View, text: String, title: String): Boolean {
        val node = SignedInSession.composeText(root, text)
        if (node == null) return false.also { faults.add("$title: \"$text\" is not drawn") }
        val bounds = node.boundsInWindow
        // Applies the same size and on-screen rule as onScreen, but to Compose bounds in window
        // pixels. A failing node is not touched.
        if (bounds.width <= 0f || bounds.height <= 0f || bounds.left < 0 || bounds.top < 0 || bounds.right > root.width || bounds.bottom > root.height)
            return false.also { faults.add("$title: \"$text\" at $bounds is 0 px or off the screen") }
        touch(root, bounds.center.x, bounds.center.y)
        return true
    }

    /**
     * Null until the sheet has been added to the My Box fragment's child fragments.
     */
    private fun addressSheet(home: BottomNavigationActivity) =
        home.myBoxFragment.childFragmentManager.fragments.filterIsInstance<SelectAddressBottomSheet>().firstOrNull()

    @Test
    fun eachWayInFromTheStartIsReachedByTouchOnAPhone() {
        // The postal code 10551 is the text touched in the home header, and the street "Aiolou"
        // identifies the sheet row chosen again.
        AddressesDatabase.store(UserAddressModel().apply {
            id = 7; street = "Aiolou"; streetNumber = "20"; postalCode = "10551"; latitude = 37.984; longitude = 23.728
        })
        // setup runs create, start and resume. The splash must start the what's-new screen, or the
        // !! below fails the test.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val whatsNewIntent = nextStarted()!!
        screen(splash.root, "01-splash")

        val whatsNew = Robolectric.buildActivity(OnboardingActivity::class.java, whatsNewIntent).setup().get()
        screen(whatsNew.root, "02-whats-new")
        shows(whatsNew.root, "whats new", R.id.login_prompt)
        tap(whatsNew.root, whatsNew.findViewById(R.id.proceedAsGuest), "whats new")
        // a guest accepts the terms first
        val termsIntent = nextStarted()
        assertEquals(faults.joinToString("\n"), TermsActivity::class.java.name, termsIntent?.component?.className)
        val terms = Robolectric.buildActivity(TermsActivity::class.java, termsIntent).setup().get()
        screen(terms.root, "03-terms")
        tap(terms.root, terms.findViewById(R.id.acceptButton), "terms")
        assertTrue(terms.isFinishing)
        // Hands the terms' result code back to the what's-new screen, which then starts the cookie
        // consent.
        shadowOf(whatsNew).receiveResult(termsIntent, shadowOf(terms).resultCode, null)
        val consentIntent = nextStarted()
        assertEquals(faults.joinToString("\n"), CookiesConsentActivity::class.java.name, consentIntent?.component?.className)
        val consent = Robolectric.buildActivity(CookiesConsentActivity::class.java, consentIntent).setup().get()
        screen(consent.root, "04-cookie-consent")
        shows(consent.root, "cookie consent", R.id.acceptButton)
        tap(consent.root, consent.findViewById(R.id.rejectButton), "cookie consent")
        // the system's location prompt is not the app's; the what's-new screen then hands back to the start
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted()?.action)
        // The what's-new screen is not finished by the walk itself; the splash is told it ended
        // with OK and then starts the home screen.
        shadowOf(splash).receiveResult(whatsNewIntent, Activity.RESULT_OK, null)

        val homeIntent = nextStarted()
        assertEquals(BottomNavigationActivity::class.java.name, homeIntent?.component?.className)
        val home = Robolectric.buildActivity(BottomNavigationActivity::class.java, homeIntent).setup().get()
        // The home screen is dumped only after its data has arrived, so the picture is not an
        // empty loading state.
        waitFor { home.myBoxFragment.myBoxHelper?.globalDataToShow.orEmpty().isNotEmpty() }
        screen(home.root, "05-home")
        val tabs = listOf(R.id.navigation_home, R.id.navigation_food_discover, R.id.navigation_groceries_discover,
            R.id.navigation_orders, R.id.navigation_profile)
        shows(home.root, "home", *tabs.toIntArray())

        // each tab by touch, each tutorial read to its end
        endTutorial(home.root, "home")
        // the address in the header opens the sheet of addresses; the stored one is chosen again
        if (tapComposeText(home.root, "10551", "home")) {
            waitFor { addressSheet(home)?.dialog?.isShowing == true }
            // The sheet is a dialog with its own window, so its decor view is the root for the
            // dump and the touch.
            val sheet = addressSheet(home)!!.dialog!!.window!!.decorView
            screen(sheet, "05-home-addresses")
            val rows = sheet.findViewById<RecyclerView>(R.id.recyclerView)
            // first throws if no row shows "Aiolou", which means the stored address was not
            // listed.
            tap(sheet, (0 until rows.childCount).map { rows.getChildAt(it) }.first { row -> SignedInSession.shownTexts(row).any { "Aiolou" in it } }, "addresses")
            waitFor { addressSheet(home)?.dialog?.isShowing != true }
        }
        // drop(1) skips the home tab already walked. Tabs two to five are paired with titles 06 to
        // 09.
        for ((tab, title) in tabs.drop(1).zip(listOf("06-food", "07-groceries", "08-orders", "09-profile"))) {
            tap(home.root, home.findViewById(tab), title)
            settle()
            screen(home.root, title)
            endTutorial(home.root, title)
        }

        // the profile's log-in row opens the sign-in
        waitFor { home.profileFragment.viewModel.currentState?.menuItemsList.orEmpty().size > 1 }
        // The menu must hold a Login row, or first throws. This needs a signed-out user, as the
        // guest path above leaves it.
        val login = home.profileFragment.viewModel.currentState!!.menuItemsList.first { it.menuType is KmmMenuItem.Type.Login }
        // the system's permission prompts the tabs ask for are not the app's screens
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        if (tapComposeText(home.root, login.label, "profile")) {
            val signInIntent = nextStarted()
            assertEquals(SignInActivity::class.java.name, signInIntent?.component?.className)
            val signIn = Robolectric.buildActivity(SignInActivity::class.java, signInIntent).setup().get()
            // The sign-in screen comes from the id SDK, so its ids are read from that library's R.
            waitFor { signIn.findViewById<View>(gr.dorvovik.id.sdk.R.id.nextButton) != null }
            screen(signIn.root, "10-sign-in")
            shows(signIn.root, "sign-in", gr.dorvovik.id.sdk.R.id.phone, gr.dorvovik.id.sdk.R.id.nextButton)
        }

        // a shop of the food list opens the shop
        tap(home.root, home.findViewById(R.id.navigation_food_discover), "food")
        settle()
        screen(home.root, "11-food-list")
        // Clears the intents that the tabs' permission prompts queued, so the next started intent
        // is the shop.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        if (tapComposeText(home.root, "Souvlaki Corner", "food")) {
            waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
            val shopIntent = nextStarted()
            assertEquals(ShopActivity::class.java.name, shopIntent?.component?.className)
            val shop = Robolectric.buildActivity(ShopActivity::class.java, shopIntent).setup().get()
            // single fails unless the shop shows exactly one menu fragment.
            val menu = shop.supportFragmentManager.fragments.filterIsInstance<ShopViewFragment>().single()
            waitFor { menu.binding?.recyclerView?.childCount ?: 0 > 0 }
            screen(shop.root, "12-shop")
            // a product of the menu, scrolled to by a drag, opens its options
            val rows = menu.binding!!.recyclerView
            // A row counts only when its whole height is visible, so a row cut at the screen edge
            // is not touched.
            fun porkGyro() = (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { "Pork gyro wrap" in SignedInSession.shownTexts(it) && Rect().also { r -> it.getGlobalVisibleRect(r) }.height() == it.height }
            // Drags only while the row is not yet fully visible, at most five times.
            repeat(5) { if (porkGyro() == null) dragUp(shop.root) }
            tap(shop.root, porkGyro() ?: SignedInSession.row(rows, "Pork gyro wrap"), "shop")
            waitFor { shop.supportFragmentManager.findFragmentByTag("myoProductFragment")?.view != null }
            screen(shop.root, "13-product")
        }
        // Fails with every fault joined, so one run lists all layout and touch problems.
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }
}

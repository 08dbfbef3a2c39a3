package gr.dorvovik.box

import android.content.Context
import android.os.Build
import com.franmontiel.localechanger.LocaleChanger
import com.franmontiel.localechanger.base.LocaleChangerBaseApplication
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.valdato.radd.RADDSystem
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.helpers.KmmHelper
import gr.dorvovik.box.boxCode.tokens.createProductTextStyles
import gr.dorvovik.box.boxCode.tokens.createProductVariables
import gr.valdato.kmmsharedmodule.logic.language.KmmLanguageManager
import gr.valdato.kmmsharedmodule.logic.logicModule
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The application: gives the code its context and the activity on top, logs non-fatal issues, and at
 * start-up hands the shared module its environment, starts Koin with the logic side's definitions and
 * applies the saved theme, design tokens and language.
 */
class DSQApplication : LocaleChangerBaseApplication() {

    override fun onCreate() {
        instance = this
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // the shared module reads the platform context through its base layer
        gr.valdato.kmmsharedmodule.base.appContext = applicationContext
        KmmHelper.init()
        // one Koin context per application instance (a test host creates several in one process)
        stopKoin()
        startKoin { modules(logicModule()) }
        // what the Facebook SDK's init provider does at start in a merged manifest (the cookie consent sets that SDK up)
        @Suppress("DEPRECATION") com.facebook.FacebookSdk.sdkInitialize(this)
        RADDSystem.init(this)
        com.valdato.radd.tokens.lightMode = gr.dorvovik.box.boxCode.tokens.lightMode
        com.valdato.radd.tokens.darkMode = gr.dorvovik.box.boxCode.tokens.darkMode
        createProductTextStyles()
        createProductVariables()
    }

    override fun initializeLocaleChanger() {
        LocaleChanger.initialize(this, Locale(KmmLanguageManager.lastSavedLanguageCode))
    }

    companion object {

        private lateinit var instance: DSQApplication

        private var topActivity: WeakReference<BaseActivity>? = null

        // read as DSQApplication.context and called as DSQApplication.getContext()
        val context: Context
            @JvmName("applicationContext") get() = instance.applicationContext

        @JvmStatic
        fun getContext(): Context = context

        @JvmStatic
        fun getTopActivity(): BaseActivity? = topActivity?.get()

        @JvmStatic
        fun setTopActivity(activity: WeakReference<BaseActivity>?) {
            topActivity = activity
        }

        @JvmStatic
        fun getFirebaseAnalytics(): HiAnalyticsInstance = HiAnalytics.getInstance(context)

        @JvmStatic
        fun LogNonFatalIssue(message: String?, throwable: Throwable?) {
            Timber.e(throwable, message)
        }

        @JvmStatic
        fun LogNonFatalCustomEvent(name: String?, message: String?, key: String?, value: String?) {
            Timber.w("%s: %s %s %s", name, message, key, value)
        }

        @JvmStatic
        fun LogLifeCircleEvent(name: String?, message: String?) {
            Timber.i("%s: %s", name, message)
        }

        @JvmStatic
        fun apiLevelBiggerOrEqualThan(level: Int): Boolean = Build.VERSION.SDK_INT >= level

        @JvmStatic
        fun apiLevelBiggerThan(level: Int): Boolean = Build.VERSION.SDK_INT > level
    }
}

/*
 * The discover search screen. A fragment opens it through open(), passing a source label and a tab
 * index as intent extras. onCreate reads them back, using defaults when they are missing, and puts
 * a DiscoverSearchFragment built from them into the view-binding container.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.Intent
import android.os.Bundle
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.fragments.search.DiscoverSearchFragment
import gr.dorvovik.box.databinding.ActivityBaseBinding
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum

class DiscoverSearchActivity : BaseBindingActivity<ActivityBaseBinding>() {

  override fun getViewBinding(): ActivityBaseBinding = ActivityBaseBinding.inflate(layoutInflater)

  companion object {
    // This does nothing when the fragment is null. The fragment's context builds the intent, and
    // the fragment itself starts the activity.
    fun open(baseFragment: BaseFragment?, source: String, vertical: KmmBusinessTypeEnum?) {
      if (baseFragment == null) return
      val intent =
          Intent(baseFragment.context, DiscoverSearchActivity::class.java).apply {
            putExtra("SOURCE", source)

            // A null vertical counts as FOOD. FOOD maps to tab 0 and every other business type
            // maps to tab 1, so for example a null vertical gives 0.
            val tab =
                when (vertical ?: KmmBusinessTypeEnum.FOOD) {
                  KmmBusinessTypeEnum.FOOD -> 0
                  else -> 1
                }
            putExtra("TAB", tab)
          }
      baseFragment.startActivity(intent)
    }
  }

  // region Base Methods
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    makeTransparentStatusBar()

    // These defaults apply when the activity is started without open(): the source becomes
    // "Discover Page" and the tab becomes 0.
    val source = intent?.getStringExtra("SOURCE") ?: "Discover Page"
    val tab = intent?.getIntExtra("TAB", 0) ?: 0

    // handle Activity Statusbar
    updateSystemBarsWithRADColors()

    // The fragment is only added if the binding and its container are available. Otherwise the
    // screen stays empty.
    binding?.fragmentContainer?.id?.let {
      supportFragmentManager.beginTransaction().replace(it, DiscoverSearchFragment.getInstance(source, tab)).commit()
    }
  }
  // endregion Base Methods

}

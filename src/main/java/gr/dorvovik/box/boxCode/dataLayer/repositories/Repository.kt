/*
 * Base class for repositories. Its companion shows or hides the progress indicator on an optional
 * fragment and activity together, skipping whichever is null. It also declares enums for result
 * origin and repository type.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment

open class Repository {
    enum class RepositoryResult { Local, Remote, Error, ServerError }
    companion object {
        fun hideLoader(fragment: BaseFragment?, activity: BaseActivity?) {
            fragment?.showProgressBar(false)
            activity?.showProgressBar(false)
        }

        fun startLoader(fragment: BaseFragment?, activity: BaseActivity?) {
            fragment?.showProgressBar(true)
            activity?.showProgressBar(true)
        }
    }

    enum class RepositoryType { Local, Remote, LocalAndRemote, LocalOrRemote }
}

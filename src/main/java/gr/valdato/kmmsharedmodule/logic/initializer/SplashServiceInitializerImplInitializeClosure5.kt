/*
 * Passes a navigation item list from a response to an optional onNavItems callback; the first step
 * accepts a success only when its data casts to List, and the second step calls back on success
 * alone.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmNavigationItemModel
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.utils.base.ILogger

class SplashServiceInitializerImplInitializeClosure5(private val onNavItems: ((List<KmmNavigationItemModel>) -> Unit)?) :
    (KmmResult<Any?>) -> Unit {
    override fun invoke(response: KmmResult<Any?>) {
        val handled: KmmResult<Any?> = try {
            when (response) {
                is KmmResult.Error -> KmmResult.Error<Any?>(response.error)
                is KmmResult.Success -> {
                    // The cast checks only that the data is a List, not what it holds, so elements
                    // of another type would throw later where they are read as
                    // KmmNavigationItemModel.
                    val data = response.data as List<KmmNavigationItemModel>

                    KmmResult.Success<Any?>(data)
                }
            }
        } catch (e: Exception) {
            ILogger.e("handleFormat", e)
            KmmResult.Error<Any?>(KmmErrorWrapperModel())
        }

        when (handled) {
            is KmmResult.Error -> null
            is KmmResult.Success -> onNavItems?.invoke(handled.data as List<KmmNavigationItemModel>)
        }
    }

}

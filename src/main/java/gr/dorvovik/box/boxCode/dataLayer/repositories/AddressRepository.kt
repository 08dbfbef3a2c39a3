/*
 * Loads the user's saved addresses from the local address store or from the remote address
 * service. It hands them to a callback that takes the list, where the data came from, and two
 * optional errors. getAddresses is the entry point and dispatches by RepositoryType. The remote
 * path needs a logged-in user and an active activity, converts each remote Address with
 * AddressTransformer, puts any temporary address first, and writes the list back to the local
 * store before reporting it. The second error slot is null in every call made here.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.dataLayer.databases.AddressesDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.AddressTransformer
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.models.Address
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import java.lang.ref.WeakReference

class AddressRepository : Repository() {
    companion object {
        private fun getLocalAddresses(results: (List<UserAddressModel>, RepositoryResult, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit) {
            return results(AddressesDatabase.addresses, RepositoryResult.Local, null, null)
        }

        private fun getLocalOrRemoteAddresses(
            results: (List<UserAddressModel>,
                      RepositoryResult,
                      ErrorWrapperModel?,
                      ErrorWrapperModel?) -> Unit,
            activity: WeakReference<BaseActivity>?) {
            // A non-empty local list skips the network; only an empty or null list triggers a
            // remote fetch.
            if (!AddressesDatabase.addresses.isNullOrEmpty()) {
                results(AddressesDatabase.addresses, RepositoryResult.Local, null, null)
            }
            else {
                getRemoteAddresses(results, activity)
            }
        }

        private fun getRemoteAddresses(
            results: (List<UserAddressModel>,
                      RepositoryResult,
                      ErrorWrapperModel?,
                      ErrorWrapperModel?) -> Unit,
            activity: WeakReference<BaseActivity>?
        ) {
            // A logged-out user gets the local list tagged Local rather than an error.
            if (!UserSingleton.sharedInstance.userHasLoggedId()) {
                getLocalAddresses(results)
                return
            }

            // The passed activity is preferred; if it was not given or has been collected, the
            // application's top activity is used. If there is no activity or it is not active, the
            // callback gets an Error with an empty list.
            val actualActivity = activity?.get() ?: DSQApplication.getTopActivity()
            if (actualActivity != null && actualActivity.isActive) {
                val addressService = ServiceProvider.getInstance(actualActivity).addressService() ?: return
                addressService.getAddresses(object : RequestCallback<ArrayList<Address>> {
                    override fun onSuccess(response: ArrayList<Address>) {
                        var list: ArrayList<UserAddressModel> = ArrayList(
                            response.map {
                                AddressTransformer.transform(it)
                            }
                        )

                        // if exists a (missing) temporary address, add it in the first place.
                        AddressesDatabase.temporaryAddress?.let { tempAddress ->
                            list.add(0, tempAddress)
                        }
                        // The list is stored with the temporary address already at index 0.
                        store(list)

                        results(list,
                            RepositoryResult.Remote,
                            null,
                            null)
                    }

                    override fun onError(requestFailedException: RequestFailedException?) {
                        // A failure reports an empty list, with the exception wrapped as the first
                        // error.
                        results(ArrayList(), RepositoryResult.Error, ErrorWrapperModel(requestFailedException), null)
                    }
                })
            }

            else {
                results(ArrayList(), RepositoryResult.Error, ErrorWrapperModel(null as Throwable?), null)
            }
        }

        fun getAddresses(
            type: RepositoryType,
            activity: WeakReference<BaseActivity>? = null,
            results: (List<UserAddressModel>,
                      RepositoryResult,
                      ErrorWrapperModel?,
                      ErrorWrapperModel?) -> Unit
        ) {
            when (type) {
                RepositoryType.Local -> getLocalAddresses(results)
                RepositoryType.Remote -> getRemoteAddresses(results, activity)
                // Both branches run in turn, so results can be invoked twice: once with the local
                // list and again with the remote outcome.
                RepositoryType.LocalAndRemote -> {
                    getAddresses(RepositoryType.Local, activity, results)
                    getAddresses(RepositoryType.Remote, activity, results)
                }
                RepositoryType.LocalOrRemote -> {
                    getLocalOrRemoteAddresses(results, activity)
                }
                else -> {}
            }
        }

        /**
         * Both store overloads pass straight to AddressesDatabase; a successful remote fetch also
         * uses the list form.
         */
        fun store(addresses: List<UserAddressModel>) {
            return AddressesDatabase.store(addresses)
        }

        fun store(address: UserAddressModel) {
            return AddressesDatabase.store(address)
        }
    }
}

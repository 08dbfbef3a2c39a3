/*
 * Keeps quick filters in the shared Realm plus a companion-level cache of the enabled ones. store
 * replaces the whole table and then empties the cache, and getFilters refills the cache on demand
 * through getAllFilters, which reads, detaches and filters every stored row. Campaign lookups use
 * that cache, while getFiltersForMain and the id or slug lookups query Realm directly. Realm
 * failures are logged as non-fatal and rethrown.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.helpers.realm.executeSafeTransaction
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.db.RealmHelper
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryOperation
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate
import gr.valdato.kmmsharedmodule.utils.base.findAll
import gr.valdato.kmmsharedmodule.utils.base.findFirst
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignName
import io.realm.kotlin.ext.copyFromRealm

class QuickFiltersDatabase {
    companion object {
        /**
         * Cache of enabled filters. An empty list means "not loaded", so if no stored filter is
         * enabled, every getFilters call queries Realm again.
         */
        private var _filters: ArrayList<QuickFilterModel> = arrayListOf()

        /**
         * Deletes every stored quick filter in its own transaction, committed apart from the
         * insert that store runs after it.
         */
        private fun clearFilters() {
            val realm = RealmHelper.sharedInstance.realm
            try {
                realm.executeSafeTransaction {
                    it.delete(QuickFilterModel::class)
                }
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }
        }

        fun getAllFilters(): ArrayList<QuickFilterModel> {
            val realm = RealmHelper.sharedInstance.realm
            val allFilters = try {
                ArrayList(realm.copyFromRealm(realm.query(QuickFilterModel::class).find()))
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }

            val nonDeletedFilters =
                ArrayList(allFilters)
                    .filter {
                        it.isEnabled()
                    }
            // The cached list object itself is returned, so a later resetCachedFilters also
            // empties the list the caller holds.
            _filters = nonDeletedFilters.toArrayList()
            return _filters
        }

        fun getBySlugOrId(idOrSlug: String): QuickFilterModel? {
            val realm = RealmHelper.sharedInstance.realm

            try {
                // Matches a filter whose id or slug equals the argument, so one string serves
                // either key, and the enabled state is not checked. Example: "abc" finds a filter
                // with slug "abc" even when its id differs.
                val filter = RealmQueryBuilder(realm, QuickFilterModel::class)
                    .query("id", RealmQueryOperation.EQUALS, idOrSlug)
                    .or()
                    .query("slug", RealmQueryOperation.EQUALS, idOrSlug)
                    .findFirst()
                return filter?.let {
                    // Detach from Realm, keeping the managed object if that fails
                    try {
                        it.copyFromRealm()
                    } catch (e: Exception) {
                        it
                    }
                }
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }
        }

        fun getBySlugOrIdList(listOfIdOrSlugs: List<String>): ArrayList<QuickFilterModel> {
            val realm = RealmHelper.sharedInstance.realm

            try {
                // Each string may match either key, so a list holding one id and one slug can
                // return two filters, including disabled ones.
                val filters = RealmQueryBuilder(realm, QuickFilterModel::class)
                    .query("id", RealmQueryOperation.IN, listOfIdOrSlugs)
                    .or()
                    .query("slug", RealmQueryOperation.IN, listOfIdOrSlugs)
                    .findAll()
                // Detach from Realm, keeping the managed results if that fails
                return try {
                    ArrayList(filters.copyFromRealm())
                } catch (e: Exception) {
                    ArrayList(filters)
                }
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }
        }

        fun getFilterForCampaign(campaignName: String): QuickFilterModel? {
            return when {
                // A new-users filter must list the campaign and also mark the low-probability
                // active-coupon segment as not eligible. Null models or lists count as no match
                // through orFalse.
                campaignName == KmmPromoCampaignName.NEW_USERS.nameText -> {
                    // Searches the cache, loading it on first use, and returns the first match or
                    // null.
                    getFilters().find {
                        it.generalFilterModel?.shopCampaigns?.contains(campaignName).orFalse() &&
                                it.generalFilterModel?.notEligibleForSegments?.contains(
                                    KmmPromoCampaignName.LOW_PROBABILITY_ACTIVE_COUPON.nameText
                                ).orFalse()
                    }
                }

                campaignName == KmmPromoCampaignName.HAPPY_HOUR.nameText -> {
                    getFilters().find {
                        it.generalFilterModel?.shopCampaigns?.contains(campaignName).orFalse()
                    }
                }

                else -> {
                    null
                }
            }
        }

        fun getFilters(): ArrayList<QuickFilterModel> {
            if (_filters.isEmpty()) {
                _filters = getAllFilters()
            }
            return _filters.toArrayList()
        }

        fun getFiltersForMain(): ArrayList<QuickFilterModel> {
            // Reads Realm afresh, which also overwrites the cache, then keeps only filters shown
            // in the main view.
            return ArrayList(getAllFilters().filter {
                it.isEnabled() && it.visibleInMainView
            })
        }

        fun refreshFilters() {
            _filters = arrayListOf()
        }

        /**
         * Clears the current list in place, unlike refreshFilters, which swaps in a new one.
         */
        fun resetCachedFilters() {
            _filters.clear()
        }

        fun store(sections: ArrayList<QuickFilterModel>) {
            // The delete commits first in a separate transaction, so if the insert below fails the
            // table stays empty. An empty list just clears the table.
            clearFilters()
            val realm = RealmHelper.sharedInstance.realm
            try {
                realm.executeSafeTransaction { mutableRealm ->
                    sections.forEach {
                        mutableRealm.copyToRealmOrUpdate(it)
                    }
                }
            } catch (e: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm", e)
                throw e
            }

            // Empties the cache so the next getFilters reloads the newly stored rows.
            refreshFilters()
        }
    }
}

/*
 * Writes rewards to Realm and reads them back as plain lists. save runs
 * RealmUtisWriteWithResultClosure2 as the write block, handing it the rewards and an empty list.
 * It then returns the RewardModel entries that list holds once the write finishes.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.utils.base.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.utils.base.RealmUtisWriteWithResultClosure2
import gr.valdato.kmmsharedmodule.utils.base.findAll

import io.realm.kotlin.Realm
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.ext.copyFromRealm

class RewardsLocalServiceImpl(private val realm: Realm) : RewardsLocalService {

    override suspend fun save(rewards: ArrayList<RewardModel>): ArrayList<RewardModel> {
        val results = arrayListOf<RealmObject>()
        realm.write(RealmUtisWriteWithResultClosure2(rewards, results))
        // filterIsInstance keeps only RewardModel entries, so any other RealmObject the closure
        // puts in results is dropped.
        return ArrayList(results.filterIsInstance<RewardModel>())
    }

    override suspend fun getAll(): ArrayList<RewardModel> {
        // copyFromRealm returns unmanaged copies, so callers can hold the rewards outside the
        // Realm.
        return ArrayList(
            RealmQueryBuilder(realm, RewardModel::class).findAll().copyFromRealm()
        )
    }

}

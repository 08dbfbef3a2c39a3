/*
 * Reads and writes rewards in Realm. save passes the possibly null list to the writeWithResult
 * helper and narrows the return type to non-null.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.RewardModel
import gr.valdato.kmmsharedmodule.base.utils.RealmQueryBuilder
import gr.valdato.kmmsharedmodule.base.utils.findAll
import gr.valdato.kmmsharedmodule.base.utils.writeWithResult
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.copyFromRealm

class RewardsLocalServiceImpl(private val realm: Realm): RewardsLocalService {
    override suspend fun getAll(): ArrayList<RewardModel> {
        val rewards = RealmQueryBuilder(realm, RewardModel::class).findAll()
        // Realm's copyFromRealm yields unmanaged copies as a List, which is wrapped to match the
        // ArrayList return type.
        return ArrayList(rewards.copyFromRealm())
    }

    override suspend fun save(rewards: ArrayList<RewardModel>?): ArrayList<RewardModel> {
        return realm.writeWithResult(rewards)
    }
}

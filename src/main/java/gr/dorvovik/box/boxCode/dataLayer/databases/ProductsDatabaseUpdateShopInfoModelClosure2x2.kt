/*
 * Returns what copyToRealmOrUpdate gives back for the captured shopInfoModel on the supplied
 * MutableRealm, so the caller gets the written ShopInfoModel result directly.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.ShopInfoModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate

import io.realm.kotlin.MutableRealm

internal class ProductsDatabaseUpdateShopInfoModelClosure2x2(private val shopInfoModel: ShopInfoModel) : (MutableRealm) -> ShopInfoModel {

    override fun invoke(realm: MutableRealm): ShopInfoModel {
        return realm.copyToRealmOrUpdate(
            shopInfoModel
        )
    }

}

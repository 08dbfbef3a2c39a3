/*
 * Hands the captured shop info to copyToRealmOrUpdate on the MutableRealm it receives and returns
 * that call's ShopInfoModel result to whoever runs it.
 */
package gr.dorvovik.box.boxCode.dataLayer.databases

import gr.valdato.kmmsharedmodule.db.models.ShopInfoModel
import gr.valdato.kmmsharedmodule.utils.base.copyToRealmOrUpdate

import io.realm.kotlin.MutableRealm

internal class ProductsDatabaseUpdateShopInfoModelClosure2x1(private val oldShopInfo: ShopInfoModel) : (MutableRealm) -> ShopInfoModel {
    override fun invoke(realm: MutableRealm): ShopInfoModel {
        return realm.copyToRealmOrUpdate(
            oldShopInfo
        )
    }
}

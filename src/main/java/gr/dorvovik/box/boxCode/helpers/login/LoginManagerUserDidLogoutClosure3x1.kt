/*
 * Clears the locally stored orders, user addresses and card verification records from the
 * write-capable realm passed in, run as a function object.
 */
package gr.dorvovik.box.boxCode.helpers.login

import gr.dorvovik.box.boxCode.dataLayer.databases.CreditCardVerificationDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.OrdersDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.UserAddressDatabase

import io.realm.kotlin.MutableRealm

internal object LoginManagerUserDidLogoutClosure3x1 : (MutableRealm) -> Unit {
    override fun invoke(realm: MutableRealm) {
        OrdersDatabase.deleteAll(realm)
        UserAddressDatabase.deleteAllInfo(realm)
        CreditCardVerificationDatabase.deleteAll(realm)
    }
}

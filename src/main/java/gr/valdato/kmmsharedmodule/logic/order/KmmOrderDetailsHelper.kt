/*
 * Builds the localized sections for an order's detail screen as a list of OrderDetailsElement,
 * each a title plus subtitle lines. Text comes from MR.strings through getStringRes, sometimes
 * with the caller's value filled into a format argument and sometimes joined by concatenation.
 * Phone numbers go through KmmLocalizationManager.addCountryCode, and the creation date goes
 * through KmmLocalizationManager.formatDate. Nothing is cached, so every call re-reads the current
 * resources.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.addSpace
import gr.valdato.kmmsharedmodule.utils.ifEmptyOrNull

object KmmOrderDetailsHelper {

    /**
     * Only shopTaxNumber and shopGemiNumber are nullable. A null or empty value is shown as "-",
     * while the other strings are inserted as given.
     */
    fun getOrderDetailsList(
        isDaasOrderAndDelivery: Boolean,
        userFullName: String,
        orderFriendlyId: String,
        orderCreatedAtDate: String,
        shopName: String,
        shopTaxNumber: String?,
        shopGemiNumber: String?,
        shopAddress: String,
        shopPhone: String,
        userAddress: String,
        userPhone: String
    ): List<OrderDetailsElement> {

        // The order of the add calls is the display order: order, store, recipient, then
        // optionally the administrator section. The list therefore always has three or four
        // elements.
        return ArrayList<OrderDetailsElement>().apply {
            //Order Title
            add(
                OrderDetailsElement(
                    title = getStringRes(MR.strings.order_title),
                    subTitlesList = listOf<String>(
                        getStringRes(MR.strings.order_code, orderFriendlyId),
                        getStringRes(MR.strings.order_creation_date, KmmLocalizationManager.formatDate(orderCreatedAtDate))
                    )
                )
            )
            //Store
            add(
                OrderDetailsElement(
                    title = getStringRes(MR.strings.store_capital),
                    subTitlesList = listOf<String>(
                        getStringRes(MR.strings.name).addSpace(end = true) + shopName,
                        getStringRes(MR.strings.vat_number).addSpace(end = true) + shopTaxNumber.ifEmptyOrNull { "-" },
                        getStringRes(MR.strings.gemi_number_subtitle, shopGemiNumber.ifEmptyOrNull { "-" })  ,
                        getStringRes(MR.strings.address2) + ": " + shopAddress,
                        getStringRes(MR.strings.store_phone_subtitle, KmmLocalizationManager.addCountryCode(shopPhone, true))
                    )
                )
            )
            //Recipient user
            add(
                OrderDetailsElement(
                    title = getStringRes(MR.strings.recipient_title),
                    subTitlesList = listOf<String>(
                        getStringRes(MR.strings.recipient_full_name,  userFullName),
                        getStringRes(MR.strings.address2) + ": " + userAddress,
                        getStringRes(MR.strings.store_phone_subtitle,  KmmLocalizationManager.addCountryCode(userPhone, true))
                    )
                )
            )

            // The fourth section uses only fixed resource strings, with no caller data, and is
            // added only when the flag is true.
            if (isDaasOrderAndDelivery) {
                add(
                    OrderDetailsElement(
                        title = getStringRes(MR.strings.administrator_title),
                        subTitlesList = listOf<String>(
                            getStringRes(MR.strings.ote_name_text),
                            getStringRes(MR.strings.afm_ote),
                            getStringRes(MR.strings.ote_gaty_number),
                            getStringRes(MR.strings.store_phone_subtitle,  getStringRes(MR.strings.ote_phone))
                        )
                    )
                )
            }
        }
    }
}

/*
 * Runs the loyalty card lookup for one shop and acts as the LoyaltyListener handed to its
 * fragments. onCreate needs both the shop named by SHOP_ID and a selected address. If either is
 * missing, the activity finishes at once; otherwise SMLoyaltyNoCardFragment is shown. A received
 * card is stored and shown in SMShowFoundCardFragment, while a redeemed card ends the activity.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.fragments.loyalty.SMLoyaltyNoCardFragment
import gr.dorvovik.box.boxCode.fragments.loyalty.SMShowFoundCardFragment
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.db.models.ShopModel

class SmLoyaltyCardActivity : BaseActivity(), LoyaltyListener {

    companion object{
    }
    /**
     * Sets result code 244 whatever isCardOK is, then finishes.
     */
    override fun cardRedeemed(isCardOK: Boolean) {
        setResult(244)
        finish()
    }

    private var shop: ShopModel? = null
    private  var onlyForCardFind: Boolean? = false

    private var id: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.box_activity_notifications_list)
        updateSystemBarsWithRADColors()
        id = intent.getStringExtra("CARD_ID") ?: ""
        onlyForCardFind = intent.getBooleanExtra("ONLY_FOR_CARD_FIND", false)
        shop = ShopsDatabase.getShopById(intent.getStringExtra("SHOP_ID") ?: "")
        val selectedLocation = AddressManager.sharedInstance.selectedAddress
        if (shop != null && selectedLocation != null) {
            val smLoyaltyNoCardFragment =
                    SMLoyaltyNoCardFragment.getInstance(shop!!, selectedLocation, this, onlyForCardFind ?: false)
            smLoyaltyNoCardFragment.isModal = false

        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, smLoyaltyNoCardFragment).commit()
        }else{
            finish()
        }

    }

    /**
     * shop is non-null here because this activity passes itself on as listener only inside the
     * branch where the shop was found. The card is stored and its token copied to
     * OrderOptionsSingleton before the found-card fragment opens as a modal.
     */
    override fun onReceiveCard(card: KmmSMLoyaltyCard, isNewCard: Boolean) {
        onBackPressed()
        UserSingleton.sharedInstance.addSmLoyaltyCard(card)
        OrderOptionsSingleton.sharedInstance.token = card.token
            startFragmentAsModal(SMShowFoundCardFragment.getInstance(card, shop!!, this, isNewCard), "SMShowFoundCardFragment")


    }



}

/*
 * Runnable that holds the arguments of a shop deep link and, when run, passes them unchanged and
 * in the same order to BottomNavigationActivityHandleShopDeepLinkClosure3.onShopLoaded. Fields are
 * public and final, so their values are fixed at construction. Their names only give positions:
 * categoryId, productId and offerId become the first three strings, segment and msisdn the fourth
 * and fifth, synergies and couponCodes the two lists, and latitude and longitude the two numbers.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents;

import gr.dorvovik.box.boxCode.activities.ShopInputModel;
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult;

import java.util.ArrayList;

public final class ShopDeepLinkTask implements Runnable {
    public final NetworkResult networkResult;
    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final BottomNavigationActivity activity;
    public final String fourthString;
    public final String fifthString;
    /**
     * Raw lists, so element types are not checked here.
     */
    public final ArrayList firstList;
    public final ArrayList secondList;
    /**
     * Boxed Double values, so either coordinate may be null.
     */
    public final Double firstNumber;
    public final Double secondNumber;
    public final ShopInputModel.Screen screen;

    public ShopDeepLinkTask(NetworkResult networkResult, String categoryId, String productId, String offerId, BottomNavigationActivity bottomNavigationActivity, String segment, String msisdn, ArrayList synergies, ArrayList couponCodes, Double latitude, Double longitude, ShopInputModel.Screen screen) {
        this.networkResult = networkResult;
        this.firstString = categoryId;
        this.secondString = productId;
        this.thirdString = offerId;
        this.activity = bottomNavigationActivity;
        this.fourthString = segment;
        this.fifthString = msisdn;
        this.firstList = synergies;
        this.secondList = couponCodes;
        this.firstNumber = latitude;
        this.secondNumber = longitude;
        this.screen = screen;
    }

    @Override
    public final void run() {
        // The argument order must match onShopLoaded's parameters, since several share a type and
        // a swap would still compile.
        BottomNavigationActivityHandleShopDeepLinkClosure3.onShopLoaded(this.networkResult, this.firstString, this.secondString, this.thirdString, this.activity, this.fourthString, this.fifthString, this.firstList, this.secondList, this.firstNumber, this.secondNumber, this.screen);
    }
}

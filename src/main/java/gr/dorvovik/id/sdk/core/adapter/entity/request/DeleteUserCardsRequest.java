/*
 * Setter-filled request body with a guid, a list of card ids and a retrieveRemoteData flag.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

import java.util.ArrayList;

public class DeleteUserCardsRequest extends BaseRequest {

    private String guid;
    /**
     * The list is stored and returned by reference, so later changes the caller makes to it show
     * through.
     */
    private ArrayList<String> cardIds;
    /**
     * A primitive, so it reads false unless set.
     */
    private boolean retrieveRemoteData;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public ArrayList<String> getCardIds() {
        return cardIds;
    }

    public void setCardIds(ArrayList<String> cardIds) {
        this.cardIds = cardIds;
    }

    public boolean isRetrieveRemoteData() {
        return retrieveRemoteData;
    }

    public void setRetrieveRemoteData(boolean retrieveRemoteData) {
        this.retrieveRemoteData = retrieveRemoteData;
    }

}

/*
 * Holds a flow name and the list of action results from activation setup. getOtp pulls the first
 * one-time password out of those results, so callers need not walk the list.
 */
package gr.dorvovik.id.sdk.core.models;

import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiActivationDataResult;
import java.io.Serializable;
import java.util.ArrayList;

public class ActivationInitDataResponse implements Serializable {

    private String flow;
    private ArrayList<ApiActivationDataResult> results;

    /** The one-time password of the first action result that carries one. */
    public String getOtp() {
        // A null list, an empty list, or no result that has both a response and a non-null otp all
        // give null. An empty-string otp still counts as found and is returned.
        if (results != null) {
            for (ApiActivationDataResult result : results) {
                if (result.getResponse() != null && result.getResponse().getOtp() != null) {
                    return result.getResponse().getOtp();
                }
            }
        }
        return null;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public ArrayList<ApiActivationDataResult> getResults() {
        return results;
    }

    public void setResults(ArrayList<ApiActivationDataResult> results) {
        this.results = results;
    }

}

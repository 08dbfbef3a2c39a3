/*
 * Builds the JSON request bodies for in-app network calls, turning each request model into a new
 * kotlinx JsonObject with no state kept between calls. Most methods serialize the request's
 * default params under "query_params" and add optional keys only when their source value is
 * present, non-blank or non-empty, so absent data is left out rather than sent as null or empty.
 */
package com.moengage.inapp.internal.repository.remote

import com.moengage.core.internal.serializers.toJsonElement
import com.moengage.core.internal.serializers.toJsonObject
import com.moengage.inapp.internal.model.network.CampaignRequest
import com.moengage.inapp.internal.model.network.CampaignsRequest
import com.moengage.inapp.internal.model.network.InAppMetaRequest
import com.moengage.inapp.internal.model.network.StatsUploadRequest
import com.moengage.inapp.internal.model.network.TestInAppEventsRequest
import com.moengage.inapp.internal.testInAppDataPayloadFromMeta
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal class PayloadBuilder {

    /**
     * Body for fetching one campaign; at most the six keys below are written, and only
     * "query_params" is always present.
     */
    fun buildCampaignPayload(campaignRequest: CampaignRequest): JsonObject {
        return buildJsonObject {
            // The "event" object is written only for event-triggered requests, nesting name, time
            // and the attributes converted to a JSON element.
            if (campaignRequest.triggerMeta != null) {
                putJsonObject("event") {
                    put("name", campaignRequest.triggerMeta.eventName)
                    put("time", campaignRequest.triggerMeta.timeStamp)
                    put("attributes", campaignRequest.triggerMeta.attributes.toJsonElement())
                }
            }
            // Identifiers are skipped when empty, so the key is either missing or holds at least
            // one entry.
            if (!campaignRequest.userIdentifiers.isEmpty()) {
                put("identifiers", campaignRequest.userIdentifiers)
            }
            put("query_params", campaignRequest.defaultParams.build().toJsonElement())
            // Both null and whitespace-only screen names are left out.
            if (!campaignRequest.screenName.isNullOrBlank()) {
                put("screen_name", campaignRequest.screenName)
            }
            // Contexts keep their list order; a null or empty list writes no "contexts" key at
            // all.
            if (!campaignRequest.contextList.isNullOrEmpty()) {
                putJsonArray("contexts") {
                    campaignRequest.contextList.forEach { value ->
                        add(value)
                    }
                }
            }
            if (campaignRequest.campaignContext != null) {
                put("campaign_context", campaignRequest.campaignContext.payload.toJsonElement())
            }
        }
    }

    /**
     * Body for a batch campaign request, sharing the key names used for a single campaign.
     */
    fun buildCampaignsPayload(request: CampaignsRequest): JsonObject {
        return buildJsonObject {
            put("query_params", request.defaultParams.build().toJsonObject())
            if (request.screenName.isNotBlank()) {
                put("screen_name", request.screenName)
            }
            if (request.contexts.isNotEmpty()) {
                putJsonArray("contexts") {
                    request.contexts.forEach { context ->
                        add(context)
                    }
                }
            }
            if (request.userIdentifiers.isNotEmpty()) {
                put("identifiers", request.userIdentifiers)
            }
            // Each campaign becomes its own object, and "campaign_context" appears only where one
            // is set; for example, campaigns a (with context) and b give [{campaign_id:a,
            // campaign_context:{...}}, {campaign_id:b}].
            if (request.campaigns.isNotEmpty()) {
                putJsonArray("campaigns") {
                    request.campaigns.forEach { campaign ->
                        addJsonObject {
                            put("campaign_id", campaign.campaignMeta.campaignId)
                            campaign.campaignMeta.campaignContext?.let {
                                put("campaign_context", it.payload.toJsonObject())
                            }
                        }
                    }
                }
            }
        }
    }

    fun buildInAppMetaPayload(requestMeta: InAppMetaRequest): JsonObject {
        return buildJsonObject {
            put("query_params", requestMeta.defaultParams.build().toJsonObject())
            // "test_data" is added only when test meta is present.
            if (requestMeta.testInAppMeta != null) {
                put("test_data", requestMeta.testInAppMeta.testInAppDataPayloadFromMeta())
            }
            // Session attributes are written unconditionally, unlike the optional keys around
            // them.
            put("user_session_attributes", requestMeta.inSessionAttributes)
            if (requestMeta.currentUserIdentifiers.isNotEmpty()) {
                put("identifiers", requestMeta.currentUserIdentifiers)
            }
        }
    }

    fun buildStatsPayload(request: StatsUploadRequest): JsonObject {
        return buildJsonObject {
            put("stats", request.stat.statsJson.toJsonObject())
            put("query_params", request.defaultParams.build().toJsonObject())
        }
    }

    /**
     * Holds only identifiers, so when there are none the result is an empty object.
     */
    fun buildTestPayloadCall(campaignRequest: CampaignRequest): JsonObject {
        return buildJsonObject {
            if (campaignRequest.userIdentifiers.isNotEmpty()) {
                put("identifiers", campaignRequest.userIdentifiers)
            }
        }
    }

    fun buildUploadTestInAppEventsPayload(request: TestInAppEventsRequest): JsonObject {
        return buildJsonObject {
            // Payload entries go in first, so a payload key named "query_params" or "meta" is
            // replaced by the puts below.
            request.payload.forEach { (key, value) ->
                put(key, value)
            }
            put("query_params", request.queryParams)
            put("meta", request.meta)
        }
    }
}

/*
 * Builds a GetSectionsResponse from either a full sections response or just its payload. The two
 * overloads run the same steps and differ only in where the section list is read from. Each
 * section goes through SectionsTransformer, and null results are dropped.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetSectionsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSectionsResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.SectionsTransformer
import gr.valdato.kmmsharedmodule.db.models.SectionModel

object GetSectionsResponseTransformer {
    fun transform(apiResponse: ApiGetSectionsResponse): GetSectionsResponse {
        val getSectionsResponse = GetSectionsResponse()
        // The list starts empty and is always assigned, so a missing payload or section list
        // yields an empty sections list rather than null.
        val sections: ArrayList<SectionModel> = ArrayList()
        apiResponse.payload?.sections?.also {
            sections.addAll(it.mapNotNull { section -> SectionsTransformer.transform(section) })
        }

        getSectionsResponse.sections = sections

        return getSectionsResponse
    }

    /**
     * This overload is for callers that hold only the payload, so it has no payload null check.
     */
    fun transform(apiResponse: ApiGetSectionsResponse.ApiGetSectionsPayload): GetSectionsResponse {
        val getSectionsResponse = GetSectionsResponse()
        val sections: ArrayList<SectionModel> = ArrayList()
        apiResponse.sections?.also {
            sections.addAll(it.mapNotNull { section -> SectionsTransformer.transform(section) })
        }

        getSectionsResponse.sections = sections

        return getSectionsResponse
    }
}

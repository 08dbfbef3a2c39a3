/*
 * Holds section models in a list that starts empty.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.db.models.SectionModel

class GetSectionsResponse {
    var sections: ArrayList<SectionModel> = ArrayList()
}

/*
 * Exception that carries an ErrorWrapperModel payload for the catcher to read.
 */
package gr.dorvovik.box.boxCode.exception

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel

class ApiRequestException(
    val payload: ErrorWrapperModel
) : Exception()

/*
 * Immutable holder that pairs a numeric contest identifier with a contact phone string.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

class ApiGetContestParticipantionRequest(val externalContestId: Long, val contactPhone: String) {}

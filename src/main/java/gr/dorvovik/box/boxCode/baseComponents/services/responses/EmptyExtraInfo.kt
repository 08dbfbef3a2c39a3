/*
 * Declares an empty type; its instances compare by identity, not content.
 */
package gr.dorvovik.box.boxCode.baseComponents.services.responses

class EmptyExtraInfo

/*
 * Event carrying which ModalsEnum value the return came from.
 */
package gr.dorvovik.box.boxCode.events

import gr.dorvovik.box.boxCode.models.ModalsEnum

class ReturnFromModalEvent(val modalType: ModalsEnum)

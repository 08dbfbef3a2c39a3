/*
 * Class without fields, used as a signal identified solely by type.
 */
package gr.dorvovik.box.boxCode.events

class RefreshSuggestionBanners

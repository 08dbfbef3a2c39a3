/*
 * Event with one flag telling whether it came from onboarding.
 */
package gr.dorvovik.box.boxCode.events

class RestartTheAppLanguage(val isFromOnBoarding: Boolean)

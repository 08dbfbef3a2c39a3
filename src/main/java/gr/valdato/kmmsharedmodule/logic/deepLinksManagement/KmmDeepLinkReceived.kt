/*
 * Declares an empty class with no state, no members and no constructor parameters.
 */
package gr.valdato.kmmsharedmodule.logic.deepLinksManagement

class KmmDeepLinkReceived

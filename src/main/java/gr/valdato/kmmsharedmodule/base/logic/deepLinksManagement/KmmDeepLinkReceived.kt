/*
 * Declares a class with no properties or members, so only its type carries meaning.
 */
package gr.valdato.kmmsharedmodule.base.logic.deepLinksManagement

class KmmDeepLinkReceived

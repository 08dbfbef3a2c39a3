/*
 * Pairs an event name with an optional Bundle of parameters.
 */
package gr.dorvovik.box.boxCode.models

import android.os.Bundle

class FirebaseEventModel(var name: String, val parameters: Bundle?) {

}

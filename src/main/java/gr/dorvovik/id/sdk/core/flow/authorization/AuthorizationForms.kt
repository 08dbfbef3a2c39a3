/*
 * Gives five form variants the string codes "1" to "5", and the companion exposes each code
 * directly as a String.
 */
package gr.dorvovik.id.sdk.core.flow.authorization

enum class AuthorizationForms(val form: String) {
    FORM1("1"), FORM2("2"), FORM3("3"), FORM4("4"), FORM5("5");

    companion object {
        val form1: String = FORM1.form
        val form2: String = FORM2.form
        val form3: String = FORM3.form
        val form4: String = FORM4.form
        val form5: String = FORM5.form
    }
}

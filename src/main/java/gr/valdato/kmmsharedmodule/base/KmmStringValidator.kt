package gr.valdato.kmmsharedmodule.base

import gr.valdato.kmmsharedmodule.base.resourceUtils.isEmailValid
import gr.valdato.kmmsharedmodule.base.resourceUtils.isPhoneNumberValid
import gr.valdato.kmmsharedmodule.base.resourceUtils.isValidPassword
import kotlin.math.pow

/*
Helper class for String Validations
*/
class KmmStringValidator {

    /*
    Validation of a AFM
    */
    fun isValidAFM(afm: String): Boolean {
        // Non-numeric input and all-zero input both become 0 here and are rejected below.
        val afmInt = afm.toIntOrNull() ?: 0
        if (afm.length != 9 || afmInt == 0) {
            return false
        }

        var sum = 0.0

        // Each of the first eight digits is weighted by a power of two, growing from right to left
        for (i in afm.length - 2 downTo 0) {
            sum += afm[i].getIntNumber() * 2.0.pow((afm.length - 1 - i).toDouble())
        }

        val remainder = sum % 11

        // The ninth digit is the check digit and is left out of the weighted sum.
        val control = afm[8].getIntNumber()

        // A remainder of 10 wraps to 0, so it matches a check digit of 0.
        return remainder % 10 == control.toDouble()
    }

    fun isValidPassword(str: String): Boolean {
        return str.isValidPassword()
    }

    fun isValidPhone(str: String): Boolean {
        return str.isPhoneNumberValid()
    }

    fun isValidEmail(str: String?): Boolean {
        return str.isEmailValid()
    }

}

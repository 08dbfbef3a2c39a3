/*
 * Checks a nine-digit id by its last digit. The first eight digits are weighted by powers of two,
 * summed, and the sum is reduced mod 11 and then mod 10. "000000000" parses to 0 and is rejected.
 */
package gr.valdato.kmmsharedmodule.base

class KmmTaxIdValidator {

    fun isValidAFM(afm: String): Boolean {
        var isValid = false

        val afmInt = afm.toIntOrNull() ?: 0
        if (afm.length == 9 && afmInt != 0) {
            var calc = 0.0
            var multi = 1

            // Example "123456783": weights run from 256 at index 0 down to 2 at index 7 and give
            // 1004. 1004 % 11 = 3 and 3 % 10 = 3, which equals the last digit, so the id is valid.
            for (i in (afm.length - 2) downTo 0) {
                val charInt = afm[i].getIntNumber()
                multi *= 2
                calc += (charInt * multi).toDouble()
            }
            calc %= 11
            calc %= 10

            val lastCharInt = afm[8].getIntNumber()
            isValid = calc == lastCharInt.toDouble()
        }

        return isValid
    }

}

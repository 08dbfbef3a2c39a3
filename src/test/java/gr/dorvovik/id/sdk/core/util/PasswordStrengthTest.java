/*
 * Pins the strength StringUtils.getPasswordStrength reports: any password failing its rules,
 * whether by a missing digit, a space or a short length, is Low. Valid passwords of 9, 10 and 12
 * characters give Medium, High and SuperHigh, the only lengths checked here.
 */
package gr.dorvovik.id.sdk.core.util;

import static org.junit.Assert.assertEquals;

import gr.dorvovik.id.sdk.ui.component.PasswordStrengthEnum;
import org.junit.Test;

/**
 * The strength shown under a new password (activation and registration screens): an invalid
 * password is Low, a valid one grows with its length.
 */
public class PasswordStrengthTest {

    @Test
    public void invalidPasswordsAreLowAndValidOnesGrowWithLength() {
        assertEquals(PasswordStrengthEnum.Low, StringUtils.getPasswordStrength("Password!"));   // no digit
        assertEquals(PasswordStrengthEnum.Low, StringUtils.getPasswordStrength("Pass w0rd!"));  // a space
        assertEquals(PasswordStrengthEnum.Low, StringUtils.getPasswordStrength("Pa0!"));        // too short
        // Nine characters with a digit, a capital and a symbol is the shortest valid case checked
        // here.
        assertEquals(PasswordStrengthEnum.Medium, StringUtils.getPasswordStrength("Passw0rd!"));
        assertEquals(PasswordStrengthEnum.High, StringUtils.getPasswordStrength("Passw0rd!1"));
        assertEquals(PasswordStrengthEnum.SuperHigh, StringUtils.getPasswordStrength("Passw0rd!123"));
    }
}

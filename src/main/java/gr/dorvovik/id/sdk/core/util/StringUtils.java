package gr.dorvovik.id.sdk.core.util;

import gr.dorvovik.id.sdk.core.models.CreditCard;
import gr.dorvovik.id.sdk.ui.component.PasswordStrengthEnum;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static string helpers for comparison, password rules, masking and validation. Most null checks
 * return false or empty rather than throwing, but getCreditCardPan and match do not guard against
 * null.
 */
public class StringUtils {
  private static final int PASSWORD_MAX_LENGTH = 255;
  private static final int PASSWORD_MIN_LENGTH = 8;
  /**
   * One shared SecureRandom instance, used only by getRandomSpaces.
   */
  static final SecureRandom random = new SecureRandom();
  /**
   * True only when both are non-null and equal after lowercasing and stripping Greek accents, so
   * "Έλα" matches "ελα".
   */
  public static boolean areCleanEqual(String s1, String s2) {
    if(s1 == null || s2 == null) return false;
    String a = cleanString(s1.toLowerCase());
    String b = cleanString(s2.toLowerCase());
    return a.equals(b);
  }

  /**
   * Compares two strings for case-sensitive equality
   * @param s1
   * @param s2
   * @return false if any of the given Strings is <code>null</code>, otherwise true if strings are identical
   */
  public static boolean areEqual(String s1, String s2) {
    if(s1 == null || s2 == null) return false;
    return s1.equals(s2);
  }

  /**
   * Compares two strings for case-insensitive equality
   * @param s1
   * @param s2
   * @return false if any of the given Strings is <code>null</code>, otherwise true if strings are case-insensitive identical
   */
  public static boolean areEqualIgnoringCase(String s1, String s2) {
    if(s1 == null || s2 == null) return false;
    return s1.equalsIgnoreCase(s2);
  }

  /**
   * lowercases the text and replaces accented greek vowels with unaccented lowercase ones
   */
  public static String cleanString(String s) {

    // Null or empty input is returned as it is, so a null input gives a null result.
    if ( isEmpty( s )) return s;

    // Lowercasing happens first, so the uppercase replacements only catch characters that
    // toLowerCase left alone.
    return s.toLowerCase()
            .replaceAll("έ", "ε")
            .replaceAll("Έ", "ε")
            .replaceAll("ά", "α")
            .replaceAll("Ά", "α")
            .replaceAll("ή", "η")
            .replaceAll("Ή", "η")
            .replaceAll("ί", "ι")
            .replaceAll("Ί", "ι")
            .replaceAll("ό", "ο")
            .replaceAll("Ό", "ο")
            .replaceAll("ύ", "υ")
            .replaceAll("Ύ", "υ")
            .replaceAll("ώ", "ω")
            .replaceAll("Ώ", "ω")
            ;
  }

  private static boolean containsLetter(String newPassword) {

    // This pattern accepts only ASCII letters. Any non-Latin letter kept by the loop below, such
    // as Greek, makes the match fail.
    Pattern p = Pattern.compile("^[a-zA-Z]+$", Pattern.CASE_INSENSITIVE);

    String edited = "";
    for (int i=0;i<newPassword.length();i++) {
      char c = newPassword.charAt(i);
      if (Character.isLetter(c))
        edited += c;
    }
    // A string with no letters leaves edited empty, and "+" needs at least one character, so the
    // result is false.
    return p.matcher(edited).matches();
  }

  private static boolean containsNumber(String newPassword) {

    for( int i = 0; i < newPassword.length(); i++ )
    {
      char c = newPassword.charAt(i);
      if( Character.isDigit( c ) )
      {
        return true;
      }
    }

    return false;
  }

  private static boolean containsSpecialCharacter(String newPassword) {
    // Inside the brackets ",-." forms a range from ',' to '.', which still covers ',', '-' and
    // '.'. A backslash is not in the set, so it is checked separately below.
    Pattern p = Pattern.compile("[!?#$%&*()+,-./:;<=>@\\[\\]^_{|}~]");
    Matcher m = p.matcher(newPassword);
    boolean found = m.find();

    boolean extraEscape = newPassword.contains("\\");
    return found || extraEscape;
  }

  public static String convertToMD5(String source) {

    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      md5.update(
          source.getBytes()); //Update the hash with the bytes of the string, using the platform default character set.
      byte[] digest =
          md5.digest(); //Complete the hash computation and return the final byte array digest.
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < digest.length; i++)//Convert the byte array to a hex string
      {
        // Each byte is written as two hex digits, with a leading zero below 0x10, so the result is
        // the standard 32-character MD5 hex.
        sb.append(String.format("%02x", 0xFF & digest[i]));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException nsae) {
      nsae.printStackTrace();
    }
    // This empty string is reached only when MD5 is unavailable.
    return "";
  }

  public static String getCreditCardPan(CreditCard cc) {
    String pan = cc.getPan();
    // Only a PAN of exactly 16 characters is grouped, for example "1234567812345678" becomes "1234
    // 5678 1234 5678". Other lengths are returned unchanged, and a null PAN throws.
    if (cc.getPan().length() == 16) {
      String part1 = pan.substring(0, 4);
      String part2 = pan.substring(4, 8);
      String part3 = pan.substring(8, 12);
      String part4 = pan.substring(12, 16);
      pan = part1.concat(" ").concat(part2).concat(" ").concat(part3).concat(" ").concat(part4);
    }
    return pan;
  }

  /**
   * Keeps the first start and the last end characters and masks the rest. For example, start 2,
   * end 2 on "123456" gives "12••56". If start + end is at least the length, nothing is masked.
   */
  public static String getMaskedNumber(int start, int end, String value) {
    if (isEmpty(value)) {
      return "";
    }
    StringBuilder px = new StringBuilder("");
    for (int i = 0; i < value.length(); i++){
      if (i >= start && i < value.length() - end){
        px.append("•");
      }else {
        px.append(value.charAt(i));
      }
    }
    return px.toString();
  }

  public static PasswordStrengthEnum getPasswordStrength(String password) {

    if (password == null) return PasswordStrengthEnum.Low;

    // Any password that fails validPassword is Low, so the later checks always see a valid
    // password of at least 8 characters.
    if (!validPassword(password))
      return PasswordStrengthEnum.Low;

    // With every passed rule we increase the strength by one.
    int strengthValue = 0;

    // For a valid password this point and the next always add 2, so Medium is the lowest result
    // reached here. Length 10 or 11 gives High, and 12 or more gives SuperHigh.
    if (validPassword(password)) strengthValue++;

    if (validPassword(password) && password.length() >= PASSWORD_MIN_LENGTH) strengthValue++;
    if (validPassword(password) && password.length() >= PASSWORD_MIN_LENGTH+2)//10
      strengthValue++;
    if (validPassword(password) && password.length() > PASSWORD_MIN_LENGTH+3)//11
      strengthValue++;

    PasswordStrengthEnum result = PasswordStrengthEnum.Low;

    if (strengthValue <= 1)
      result = PasswordStrengthEnum.Low;
    else if (strengthValue == 2)
      result = PasswordStrengthEnum.Medium;
    else if (strengthValue == 3)
      result = PasswordStrengthEnum.High;
    else
      result = PasswordStrengthEnum.SuperHigh;

    return result;
  }

  public static String getRandomSpaces(int min, int max ) {

    // The length is in [min, max), so max is never reached. Since nextInt requires max > min,
    // equal values throw.
    int strLen = min + random.nextInt(max - min);

    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < strLen; i++)
      builder.append(" ");
    return builder.toString();

  }

  /**
   * A zero or negative count gives an empty string.
   */
  public static String getSpaces(int i) {

    StringBuilder builder = new StringBuilder();
    for (int j = 0; j < i; j++)
      builder.append(" ");
    return builder.toString();
  }

  public static boolean isEmpty(String s) {
    return !isNotEmpty(s);
  }

  public static boolean isNotEmpty(String s) {
    return s != null && s.length() > 0;
  }

  /**
   * Returns false if <code>val</code> is either <code>null</code> or empty String, otherwise
   * returns true
   * @param val String to test
   */
  public static boolean isNotNullOrEmpty(String val) {
    return !isNullOrEmpty(val);
  }

  /**
   * Returns true if <code>val</code> is either <code>null</code> or empty String, otherwise
   * returns false
   * @param val String to test
   */
  public static boolean isNullOrEmpty(String val) {
    return val == null || val.equals("");
  }

  /**
   * Equality check of 2 strings
   * @param code the first string
   * @param code2 the second string
   * @return true if the first string is not empty and equals the second
   */
  public static boolean match(String code, String code2) {
    // Throws on a null code. An empty code never matches, even when code2 is empty too.
    return code.length() != 0 && code.equals(code2);
  }

  public static boolean onlyDigits(String afm) {

    if ( isEmpty(afm )) return false;

    // Only ASCII digits 0 to 9 are accepted, unlike Character.isDigit in containsNumber.
    return afm.matches("[0-9]+");
  }

  public static String trimToNull(String value) {

    // Null or empty gives null, but an all-blank string trims to "" and not to null.
    if ( isEmpty( value )) return null;

    return value.trim();
  }

  public static boolean validAFM(String afm) {
    return onlyDigits(afm);
  }

  /**
   * Uses the older rule: 6 to 255 characters with no space. The letter check always counts when
   * reached, so one number or one special character is enough to pass.
   */
  public static boolean validOldPassword(String newPassword) {

    if (newPassword == null)
      return false;

    if (newPassword.length() < 6)
      return false;

    if (newPassword.length() > 255)
      return false;

    if (newPassword.contains(" "))
      return false;

    if (!containsLetter(newPassword))
      return false;

    int counter = 0;

    if (containsNumber(newPassword)) counter++;
    if (containsSpecialCharacter(newPassword)) counter++;
    if (containsLetter(newPassword)) counter++;

    return counter >= 2;
  }

  /**
   * Requires 8 to 255 characters, no space, and at least one digit, one special character and one
   * letter. The letters must all be ASCII because of containsLetter.
   */
  public static boolean validPassword(String newPassword) {

    if (newPassword == null)
      return false;

    if (newPassword.length() < 8)
      return false;

    if (newPassword.length() > 255)
      return false;

    if (newPassword.contains(" "))
      return false;

    if (!containsNumber(newPassword))
      return false;

    if (!containsSpecialCharacter(newPassword))
      return false;

    if (!containsLetter(newPassword))
      return false;

    return true;
  }

  public static boolean validateEmail(String email) {

    if (email == null)
      return false;

    if (isEmpty(email))
      return false;

    final String EMAIL_PATTERN =
            "^(\"(\\\"{2})|.+?(?<!\\\\)\")@|(([0-9a-z]((\\.(?!\\.))|[-!#$%&'*+/=?^`{}|~\\w])*)(?<=[0-9a-z])@)(?:\\[(\\d{1,3}\\.){3}\\d{1,3}\\]|([0-9a-z][-0-9a-z]*[0-9a-z]*\\.)+[a-z0-9][-a-z0-9]{0,22}[a-z0-9])$";
    Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
    Matcher matcher = pattern.matcher(email);
    return matcher.matches();
  }

  public static boolean validateOTP(String text, int minDigits, int maxDigits) {
    // Length bounds are inclusive. Null or empty text always fails through onlyDigits.
    return onlyDigits(text) && text.length() >= minDigits && text.length() <= maxDigits;
  }
}

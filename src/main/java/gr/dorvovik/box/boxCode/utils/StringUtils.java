/*
 * Static string helpers cover several jobs: Greek text normalization, Greek/Latin transliteration
 * for search, the Greek vocative form of first names, display formatting of card numbers, phone
 * numbers and numbers, header value validation and Android string resource lookups. Three lookup
 * tables are built once in the static block and shared by the methods. One strips Greek accents
 * and final sigma, and the other two transliterate in each direction. The normalizing and search
 * methods lower-case their input first, then pass each char through filterChar against these
 * tables, building the output one char at a time. The vocative logic relies on private predicates
 * that classify Greek vowels, accented vowels and sigma.
 */
package gr.dorvovik.box.boxCode.utils;

import gr.dorvovik.box.DSQApplication;
import gr.dorvovik.box.boxCode.models.BoxCreditCard;
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights;

import java.io.File;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import timber.log.Timber;

public class StringUtils
{
   /**
    * Maps each accented Greek vowel, in either case, to its plain lowercase form, and final ς to
    * σ; used by cleanString and as the first pass of both search preparers.
    */
   static HashMap<String, String> transformMap = new HashMap<>();
   /**
    * Greek letters and letter pairs to Latin letters, digits or pairs, e.g. θ to "th" and ξ to
    * "ks"; read by prepareGreeklishStringForSearch.
    */
   static HashMap<String, String> transformMapGreekToGreeklish = new HashMap<>();
   /**
    * Latin letters and pairs to Greek, e.g. "ks" to ξ and "j" to τζ; "q" and "Q" map to an empty
    * string, so filterChar drops them rather than passing them through.
    */
   static HashMap<String, String> transformMapGreeklishToGreek = new HashMap<>();

   /**
    * All three tables are filled once when the class is initialized; the methods below only read
    * them.
    */
   static
   {
      // unaccent vowels map
      transformMap.put("έ", "ε");
      transformMap.put("Έ", "ε");
      transformMap.put("ά", "α");
      transformMap.put("Ά", "α");
      transformMap.put("ή", "η");
      transformMap.put("Ή", "η");
      transformMap.put("ί", "ι");
      transformMap.put("Ί", "ι");
      transformMap.put("ό", "ο");
      transformMap.put("Ό", "ο");
      transformMap.put("ύ", "υ");
      transformMap.put("Ύ", "υ");
      transformMap.put("ώ", "ω");
      transformMap.put("Ώ", "ω");
      transformMap.put("ς", "σ");

      // greek to greeklish
      transformMapGreekToGreeklish.put("ΓΧ", "GX");
      transformMapGreekToGreeklish.put("γχ", "gx");
      transformMapGreekToGreeklish.put("ΤΘ", "T8");
      transformMapGreekToGreeklish.put("τθ", "t8");
      transformMapGreekToGreeklish.put("θη", "8h");
      transformMapGreekToGreeklish.put("Θη", "8h");
      transformMapGreekToGreeklish.put("ΘΗ", "8H");
      transformMapGreekToGreeklish.put("αυ", "au");
      transformMapGreekToGreeklish.put("Αυ", "Au");
      transformMapGreekToGreeklish.put("ΑΥ", "AY");
      transformMapGreekToGreeklish.put("ευ", "eu");
      transformMapGreekToGreeklish.put("εύ", "eu");
      transformMapGreekToGreeklish.put("εϋ", "ey");
      transformMapGreekToGreeklish.put("εΰ", "ey");
      transformMapGreekToGreeklish.put("Ευ", "Eu");
      transformMapGreekToGreeklish.put("Εύ", "Eu");
      transformMapGreekToGreeklish.put("Εϋ", "Ey");
      transformMapGreekToGreeklish.put("Εΰ", "Ey");
      transformMapGreekToGreeklish.put("ΕΥ", "EY");
      transformMapGreekToGreeklish.put("ου", "ou");
      transformMapGreekToGreeklish.put("ού", "ou");
      transformMapGreekToGreeklish.put("οϋ", "oy");
      transformMapGreekToGreeklish.put("οΰ", "oy");
      transformMapGreekToGreeklish.put("Ου", "Ou");
      transformMapGreekToGreeklish.put("Ού", "Ou");
      transformMapGreekToGreeklish.put("Οϋ", "Oy");
      transformMapGreekToGreeklish.put("Οΰ", "Oy");
      transformMapGreekToGreeklish.put("ΟΥ", "OY");
      transformMapGreekToGreeklish.put("Α", "A");
      transformMapGreekToGreeklish.put("α", "a");
      transformMapGreekToGreeklish.put("ά", "a");
      transformMapGreekToGreeklish.put("Ά", "A");
      transformMapGreekToGreeklish.put("Β", "V");
      transformMapGreekToGreeklish.put("β", "v");
      transformMapGreekToGreeklish.put("Γ", "G");
      transformMapGreekToGreeklish.put("γ", "g");
      transformMapGreekToGreeklish.put("Δ", "D");
      transformMapGreekToGreeklish.put("δ", "d");
      transformMapGreekToGreeklish.put("Ε", "E");
      transformMapGreekToGreeklish.put("ε", "e");
      transformMapGreekToGreeklish.put("έ", "e");
      transformMapGreekToGreeklish.put("Έ", "E");
      transformMapGreekToGreeklish.put("Ζ", "Z");
      transformMapGreekToGreeklish.put("ζ", "z");
      transformMapGreekToGreeklish.put("Η", "H");
      transformMapGreekToGreeklish.put("η", "h");
      transformMapGreekToGreeklish.put("ή", "h");
      transformMapGreekToGreeklish.put("Ή", "H");
      transformMapGreekToGreeklish.put("Θ", "TH");
      transformMapGreekToGreeklish.put("θ", "th");
      transformMapGreekToGreeklish.put("Ι", "I");
      transformMapGreekToGreeklish.put("Ϊ", "I");
      transformMapGreekToGreeklish.put("ι", "i");
      transformMapGreekToGreeklish.put("ί", "i");
      transformMapGreekToGreeklish.put("ΐ", "i");
      transformMapGreekToGreeklish.put("ϊ", "i");
      transformMapGreekToGreeklish.put("Ί", "I");
      transformMapGreekToGreeklish.put("Κ", "K");
      transformMapGreekToGreeklish.put("κ", "k");
      transformMapGreekToGreeklish.put("Λ", "L");
      transformMapGreekToGreeklish.put("λ", "l");
      transformMapGreekToGreeklish.put("Μ", "M");
      transformMapGreekToGreeklish.put("μ", "m");
      transformMapGreekToGreeklish.put("Ν", "N");
      transformMapGreekToGreeklish.put("ν", "n");
      transformMapGreekToGreeklish.put("Ξ", "KS");
      transformMapGreekToGreeklish.put("ξ", "ks");
      transformMapGreekToGreeklish.put("Ο", "O");
      transformMapGreekToGreeklish.put("ο", "o");
      transformMapGreekToGreeklish.put("Ό", "O");
      transformMapGreekToGreeklish.put("ό", "o");
      transformMapGreekToGreeklish.put("Π", "p");
      transformMapGreekToGreeklish.put("π", "p");
      transformMapGreekToGreeklish.put("Ρ", "R");
      transformMapGreekToGreeklish.put("ρ", "r");
      transformMapGreekToGreeklish.put("Σ", "S");
      transformMapGreekToGreeklish.put("σ", "s");
      transformMapGreekToGreeklish.put("Τ", "T");
      transformMapGreekToGreeklish.put("τ", "t");
      transformMapGreekToGreeklish.put("Υ", "Y");
      transformMapGreekToGreeklish.put("Ύ", "Y");
      transformMapGreekToGreeklish.put("Ϋ", "Y");
      transformMapGreekToGreeklish.put("ΰ", "y");
      transformMapGreekToGreeklish.put("ύ", "y");
      transformMapGreekToGreeklish.put("ϋ", "y");
      transformMapGreekToGreeklish.put("υ", "y");
      transformMapGreekToGreeklish.put("Φ", "F");
      transformMapGreekToGreeklish.put("φ", "f");
      transformMapGreekToGreeklish.put("Χ", "X");
      transformMapGreekToGreeklish.put("χ", "x");
      transformMapGreekToGreeklish.put("Ψ", "Ps");
      transformMapGreekToGreeklish.put("ψ", "ps");
      transformMapGreekToGreeklish.put("Ω", "w");
      transformMapGreekToGreeklish.put("ω", "w");
      transformMapGreekToGreeklish.put("Ώ", "w");
      transformMapGreekToGreeklish.put("ώ", "w");
      transformMapGreekToGreeklish.put("ς", "s");

      // greeklish to greek
      transformMapGreeklishToGreek.put("GX", "ΓΧ");
      transformMapGreeklishToGreek.put("gx", "γχ");
      transformMapGreeklishToGreek.put("T8", "ΤΘ");
      transformMapGreeklishToGreek.put("t8", "τθ");
      transformMapGreeklishToGreek.put("8h", "θη");
      transformMapGreeklishToGreek.put("8H", "ΘΗ");
      transformMapGreeklishToGreek.put("au", "αυ");
      transformMapGreeklishToGreek.put("Au", "Αυ");
      transformMapGreeklishToGreek.put("AY", "ΑΥ");
      transformMapGreeklishToGreek.put("eu", "ευ");
      transformMapGreeklishToGreek.put("ey", "ευ");
      transformMapGreeklishToGreek.put("Eu", "Ευ");
      transformMapGreeklishToGreek.put("Ey", "Ευ");
      transformMapGreeklishToGreek.put("EY", "ΕΥ");
      transformMapGreeklishToGreek.put("ou", "ου");
      transformMapGreeklishToGreek.put("oy", "ου");
      transformMapGreeklishToGreek.put("Ou", "Ου");
      transformMapGreeklishToGreek.put("Oy", "Ου");
      transformMapGreeklishToGreek.put("OY", "ΟΥ");
      transformMapGreeklishToGreek.put("A", "Α");
      transformMapGreeklishToGreek.put("a", "α");
      transformMapGreeklishToGreek.put("b", "β");
      transformMapGreeklishToGreek.put("B", "Β");
      transformMapGreeklishToGreek.put("c", "κ");
      transformMapGreeklishToGreek.put("C", "κ");
      transformMapGreeklishToGreek.put("j", "τζ");
      transformMapGreeklishToGreek.put("J", "Τζ");
      transformMapGreeklishToGreek.put("q", "");
      transformMapGreeklishToGreek.put("Q", "");
      transformMapGreeklishToGreek.put("u", "υ");
      transformMapGreeklishToGreek.put("U", "Υ");
      transformMapGreeklishToGreek.put("V", "Β");
      transformMapGreeklishToGreek.put("v", "β");
      transformMapGreeklishToGreek.put("G", "Γ");
      transformMapGreeklishToGreek.put("g", "γ");
      transformMapGreeklishToGreek.put("D", "Δ");
      transformMapGreeklishToGreek.put("d", "δ");
      transformMapGreeklishToGreek.put("E", "Ε");
      transformMapGreeklishToGreek.put("e", "ε");
      transformMapGreeklishToGreek.put("Z", "Ζ");
      transformMapGreeklishToGreek.put("z", "ζ");
      transformMapGreeklishToGreek.put("H", "Η");
      transformMapGreeklishToGreek.put("h", "η");
      transformMapGreeklishToGreek.put("TH", "Θ");
      transformMapGreeklishToGreek.put("th", "θ");
      transformMapGreeklishToGreek.put("I", "Ι");
      transformMapGreeklishToGreek.put("i", "ι");
      transformMapGreeklishToGreek.put("K", "Κ");
      transformMapGreeklishToGreek.put("k", "κ");
      transformMapGreeklishToGreek.put("L", "Λ");
      transformMapGreeklishToGreek.put("l", "λ");
      transformMapGreeklishToGreek.put("M", "Μ");
      transformMapGreeklishToGreek.put("m", "μ");
      transformMapGreeklishToGreek.put("N", "Ν");
      transformMapGreeklishToGreek.put("n", "ν");
      transformMapGreeklishToGreek.put("KS", "Ξ");
      transformMapGreeklishToGreek.put("ks", "ξ");
      transformMapGreeklishToGreek.put("O", "Ο");
      transformMapGreeklishToGreek.put("o", "ο");
      transformMapGreeklishToGreek.put("P", "Π");
      transformMapGreeklishToGreek.put("p", "π");
      transformMapGreeklishToGreek.put("R", "Ρ");
      transformMapGreeklishToGreek.put("r", "ρ");
      transformMapGreeklishToGreek.put("S", "Σ");
      transformMapGreeklishToGreek.put("s", "σ");
      transformMapGreeklishToGreek.put("T", "Τ");
      transformMapGreeklishToGreek.put("t", "τ");
      transformMapGreeklishToGreek.put("Y", "Υ");
      transformMapGreeklishToGreek.put("y", "υ");
      transformMapGreeklishToGreek.put("F", "Φ");
      transformMapGreeklishToGreek.put("f", "φ");
      transformMapGreeklishToGreek.put("X", "Χ");
      transformMapGreeklishToGreek.put("x", "χ");
      transformMapGreeklishToGreek.put("Ps", "Ψ");
      transformMapGreeklishToGreek.put("ps", "ψ");
      transformMapGreeklishToGreek.put("ph", "φ");
      transformMapGreeklishToGreek.put("Ph", "Φ");
      transformMapGreeklishToGreek.put("W", "Ω");
      transformMapGreeklishToGreek.put("w", "ω");
   }

   /**
    * Compares after lower-casing and stripping accents, so "Νίκος" and "νικος" both become "νικοσ"
    * and match; a null on either side, even both, gives false.
    */
   public static boolean areCleanEqual(String a, String b)
   {
      if (a == null || b == null) return false;
      return cleanString(a.toLowerCase()).equals(cleanString(b.toLowerCase()));
   }

   /**
    * Null-aware equality: false whenever either side is null, including when both are, otherwise
    * plain case-sensitive equals.
    */
   public static boolean areEqual(String a, String b)
   {
      if (a == null || b == null) return false;
      return a.equals(b);
   }

   /**
    * Accepts a value only if every char is printable ASCII or a tab; an empty string passes. On
    * the first bad char it logs the char code, index and header name, passes a message to
    * DSQApplication.LogNonFatalIssue and returns false; a null value also returns false.
    */
   public static boolean checkHeaderValue(String headerValue, String name)
   {
      if (headerValue == null)
      {
         Timber.e("Header value is null!");
         return false;
      }

      int length = headerValue.length();
      for (int i = 0; i < length; i++)
      {
         char c = headerValue.charAt(i);
         // Rejects control chars 0 to 31 except tab (9), then DEL (127) and every non-ASCII char,
         // so a Greek letter or a newline fails; with %#04x a newline (10) is logged as 0x0a.
         if ((c <= 31 && c != 9) || c >= 127)
         {
            // the header value may hold a token, so it is not logged
            Timber.e("Unexpected char %#04x at %d in %s value",
                  (int) c, i, name);
            // Only the first offending char is reported, since the loop ends with this return.
            DSQApplication.LogNonFatalIssue("checkHeaderValue: Box Token has invalid char: " + c, new Error());
            return false;
         }
      }
      return true;
   }

   /**
    * Lower-cases the whole string, then maps each char through transformMap, e.g. "Άλφα" becomes
    * "αλφα"; null and "" are returned as given.
    */
   public static String cleanString(String input)
   {
      if (isNullOrEmpty(input)) return input;
      StringBuilder temp = new StringBuilder();
      for (char ch : input.toLowerCase().toCharArray())
      {
         temp.append(filterChar(transformMap, ch + ""));
      }
      return temp.toString();
   }

   /**
    * Joins two path parts with the platform separator via java.io.File, e.g. "/data" and "img.png"
    * give "/data/img.png"; a null part makes the File constructor throw NullPointerException.
    */
   public static String combine(String path1, String path2)
   {
      File file1 = new File(path1);
      File file2 = new File(file1, path2);
      return file2.getPath();
   }

   /**
    * Substring test that returns false instead of throwing when either argument is null.
    */
   public static boolean contains(String a, String b)
   {
      if (a == null || b == null) return false;
      return a.contains(b);
   }

   /**
    * Formats with one decimal and minimum width 2 in the default locale, so 3.14159 gives "3.1"
    * and the decimal mark follows that locale, a comma in some.
    */
   public static String doubleToString(double data)
   {
      return String.format("%2.1f", data);
   }

   /**
    * Returns the table's replacement for c, or c itself when there is no entry; a mapped empty
    * string is returned as is, which removes the char from the output.
    */
   private static String filterChar(HashMap<String, String> map, String c)
   {
      String value = map.get(c);

      if (value != null)
      {
         return value;
      }
      else
      {
         return c;
      }
   }

   /**
    * Groups digits with the Italian locale's separator, a dot, whatever the device locale: 1234567
    * gives "1.234.567".
    */
   public static String formatIntegerToThousands(int initValue)
   {
      return NumberFormat.getNumberInstance(Locale.ITALY).format(initValue);
   }

   /**
    * Builds iterations lowercase a-z words from a fresh Random; zero gives an empty array and a
    * negative count throws NegativeArraySizeException.
    */
   public static String[] generateRandomWords(int iterations)
   {
      String[] randomStrings = new String[iterations];
      Random random = new Random();
      for (int i = 0; i < iterations; i++)
      {
         char[] word = new char[random.nextInt(8) + 3]; // words of length 3 through 10
         for (int j = 0; j < word.length; j++)
         {
            word[j] = (char) ('a' + random.nextInt(26));
         }
         randomStrings[i] = new String(word);
      }

      return randomStrings;
   }

   /**
    * Formats a card number for display: a 16-char pan is split into four groups of four, e.g.
    * "1234567812345678" becomes "1234 5678 1234 5678", and other lengths come back unchanged. A
    * missing card or pan gives "", but a null creditCardObject throws NullPointerException.
    */
   public static String getCreditCardPan(BoxCreditCard creditCardObject)
   {
      if (creditCardObject.getCreditCard() == null)
      {
         return "";
      }
      String pan = creditCardObject.getCreditCard().getPan();

      if (pan == null)
      {
         return "";
      }

      if (pan.length() == 16)
      {
         String creditCardNumber = pan.substring(0, 4)
               .concat(" ")
               .concat(pan.substring(4, 8))
               .concat(" ")
               .concat(pan.substring(8, 12))
               .concat(" ")
               .concat(pan.substring(12, 16));

         return creditCardNumber;
      }
      return pan;
   }

   /**
    * Delegates to FontUtils.INSTANCE so callers can get a span for a weight through this class.
    */
   public static CustomTypefaceSpan getSpecificSpan(TypographyWeights weight)
   {
      return FontUtils.INSTANCE.getSpecificSpan(weight);
   }

   /**
    * Looks up a string through the context returned by DSQApplication.getContext(); an unknown id
    * makes Android throw Resources.NotFoundException.
    */
   public static String getStringResource(int resourceId)
   {
      return DSQApplication.getContext().getResources().getString(resourceId);
   }

   /**
    * Same lookup, with formatArgs substituted into the resource's format placeholders as
    * String.format does.
    */
   public static String getStringResource(int resourceId, Object... formatArgs)
   {
      return DSQApplication.getContext().getResources().getString(resourceId, formatArgs);
   }

   /**
    * Builds the Greek vocative of a first name. The name is first lower-cased and given a capital
    * initial. A name of three or more chars ending in ος or ός gets "ο" or "ε" in place of its
    * last two chars, depending on where the accent falls. Other sigma endings just drop the sigma,
    * and names not ending in sigma come back normalized. null or "" gives "".
    */
   public static String getVocativeName(String nameNotNullOrEmpty)
   {

      String nameToReturn = "";
      String vocative = "";

      if (isNotNullOrEmpty(nameNotNullOrEmpty))
      {

         String lowstr = nameNotNullOrEmpty.toLowerCase();
         // Normalizes case so the checks below see lowercase letters after the first; the capital
         // initial is never counted as a vowel because isFonien checks lowercase only.
         nameNotNullOrEmpty = lowstr.substring(0, 1).toUpperCase() + lowstr.substring(1);
         int index = 0;
         int fonienCount = 0;

         // Names of two chars or fewer skip every rule, leave index at 0 and come back only
         // case-normalized.
         if (nameNotNullOrEmpty.length() > 2)
         {
            if (isSygma(nameNotNullOrEmpty.charAt(nameNotNullOrEmpty.length() - 1)))
            {

               // Only a final ος or ός enters the accent rule; any other letter before the sigma
               // just drops the sigma.
               if (isRuleEligible(nameNotNullOrEmpty.charAt(nameNotNullOrEmpty.length() - 2)))
               {
                  // Counts lowercase vowels; for "Νίκος" the vowels are ί and ο, so fonienCount
                  // ends at 2 and index at 1.
                  for (int i = 0; i < nameNotNullOrEmpty.length(); i++)
                  {
                     if (isFonien(nameNotNullOrEmpty.charAt(i)))
                     {
                        fonienCount++;
                     }
                     // Checked after the count, so index is the accented vowel's own 1-based vowel
                     // position; a later accented vowel overwrites an earlier one.
                     if (isFonienWithIntonation(nameNotNullOrEmpty.charAt(i)))
                     {
                        index = fonienCount;
                     }
                  }
               }
               else
               {
                  // E.g. "Γιάννης" becomes "Γιάννη".
                  nameToReturn = nameNotNullOrEmpty.substring(0, nameNotNullOrEmpty.length() - 1);
               }
            }
            else
            {
               // No final sigma: the name is kept, e.g. "Μαρία" stays "Μαρία".
               nameToReturn = nameNotNullOrEmpty;
            }
         }

         // index is above 0 only when the ος branch found an accented vowel, which also means the
         // length is at least 3, so charAt(length - 3) below stays in range.
         if (index > 0)
         {
            // Accent on the second-to-last vowel gives "ο" unless the letter before ος is ν or ρ
            // in a name of more than two vowels: "Νίκος" gives "Νίκο" and "Γιώργος" gives
            // "Γιώργο", while "Σταύρος" (ρ before ος, three vowels) falls to the "ε" branch.
            if (index != fonienCount && (fonienCount - index) <= 1 && !isRuleExclution(nameNotNullOrEmpty.charAt(nameNotNullOrEmpty.length() - 3), fonienCount))
            {
               vocative = "ο";
               nameToReturn = nameNotNullOrEmpty.substring(0, nameNotNullOrEmpty.length() - 2);
               nameToReturn = nameToReturn.concat(vocative);

            }
            else
            {
               // Reached when the accent is on the last vowel, on the third-to-last or earlier, or
               // on an excluded ν/ρ name: "Αλέξανδρος" has index 1 of 3 vowels and gives
               // "Αλέξανδρε", and "Σταύρος" gives "Σταύρε".
               vocative = "ε";
               nameToReturn = nameNotNullOrEmpty.substring(0, nameNotNullOrEmpty.length() - 2);
               nameToReturn = nameToReturn.concat(vocative);
            }
         }

         // An empty result means no rule produced a form, e.g. an unaccented name like "Νικος" or
         // a two-char name, so the normalized name is returned instead.
         if ((isNotNullOrEmpty(nameToReturn)))
         {
            return nameToReturn;
         }
         else
         {
            return nameNotNullOrEmpty;
         }
      }
      else
      {
         return "";
      }
   }

   /**
    * True for lowercase Greek vowels, plain or with tonos; uppercase and dialytika forms such as ϊ
    * are not counted.
    */
   private static boolean isFonien(char a)
   {
      return a == 'ο' || a == 'ω' || a == 'ι' || a == 'η' || a == 'υ' || a == 'ε' || a == 'α' || a == 'ό' || a == 'ώ' || a == 'ί' || a == 'ή' || a == 'ύ' || a == 'έ' || a == 'ά';
   }

   /**
    * True only for lowercase vowels with tonos, the marks that set index in getVocativeName.
    */
   private static boolean isFonienWithIntonation(char a)
   {
      return a == 'ό' || a == 'ώ' || a == 'ί' || a == 'ή' || a == 'ύ' || a == 'έ' || a == 'ά';
   }

   /**
    * Negation of isNullOrEmpty, used by getVocativeName to guard both the input and the result.
    */
   public static boolean isNotNullOrEmpty(String string)
   {
      return !isNullOrEmpty(string);
   }

   /**
    * Whitespace counts as content: " " is neither null nor empty here.
    */
   public static boolean isNullOrEmpty(String string)
   {
      return (string == null || string.equals(""));
   }

   /**
    * Second-to-last letter test: only ο or ό lets a sigma-ending name use the accent rule.
    */
   private static boolean isRuleEligible(char a)
   {
      return a == 'ο' || a == 'ό';
   }

   /**
    * Blocks the "ο" ending when the letter before ος is ν or ρ and the name has more than two
    * vowels, as in "Σταύρος".
    */
   private static boolean isRuleExclution(char a, int fonienCount)
   {
      return fonienCount > 2 && (a == 'ν' || a == 'ρ');
   }

   /**
    * Accepts both final ς and medial σ, so a name typed with σ at the end is treated the same.
    */
   private static boolean isSygma(char c)
   {
      return c == 'ς' || c == 'σ';
   }

   /**
    * Turns Latin-typed input into Greek for searching by lower-casing, stripping accents, then
    * transliterating each char, e.g. "Nikos" gives "νικοσ" and "quiz" gives "υιζ" since q maps to
    * nothing. Greek chars have no entry in the second table and pass through unaccented.
    */
   public static String prepareGreekStringForSearch(String input)
   {
      if (isNullOrEmpty(input)) return input;

      StringBuilder temp = new StringBuilder();

      for (char ch : input.toLowerCase().toCharArray())
      {
         String character = filterChar(transformMap, "" + ch);
         // The unaccent pass runs first so an accented Greek letter reaches this table in plain
         // form; Latin chars are untouched by the first pass.
         character = filterChar(transformMapGreeklishToGreek, character);
         temp.append(character);
      }
      return temp.toString();
   }

   /**
    * Turns Greek input into Latin letters for searching: "Θέμα" is lower-cased to "θέμα", έ loses
    * its accent and each char is transliterated, giving "thema". Chars with no entry, such as
    * Latin letters and digits, are kept.
    */
   public static String prepareGreeklishStringForSearch(String input)
   {
      if (isNullOrEmpty(input)) return input;

      StringBuilder temp = new StringBuilder();

      // Lower-casing first means uppercase Greek comes out as lowercase Latin, e.g. "Θ" yields
      // "th", not "TH".
      for (char ch : input.toLowerCase().toCharArray())
      {
         String character = filterChar(transformMap, "" + ch);
         character = filterChar(transformMapGreekToGreeklish, character);
         temp.append(character);
      }
      return temp.toString();
   }

   /**
    * Splits a 10-char number into 3-3-2-2 groups, e.g. "2101234567" gives "210 123 45 67"; other
    * lengths are returned unchanged, and a null number throws NullPointerException.
    */
   public static String pretifyPhoneNumber(String number)
   {
      StringBuilder builder = new StringBuilder();
      if (number.length() == 10)
      {
         builder.append(number.substring(0, 3)).append(" ");
         builder.append(number.substring(3, 6)).append(" ");
         builder.append(number.substring(6, 8)).append(" ");
         builder.append(number.substring(8, 10));
         return builder.toString();
      }
      else
      {
         return number;
      }
   }

}

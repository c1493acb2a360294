package pjb.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *<p>
 * This class is to duplicate the functionality of the PHP ereg_replace
 * and ereg_split methods.
 *</p>
 *
 * @see pjb.utils
 */
public class ireg {
  
  /**
   * Package-private and static, so one setting controls debug output for every caller.
   */
  static boolean debug = false;                 // Controls console debug output.
  
  
  
  /**
   * This method converts an integer into a character.
   * @param targetCode int value to convert.
   * @return char for the given code.
   */
  public static char getASCII(int targetCode) {
    char rc;
    
    // Narrows to 16 bits, so values outside 0 to 65535 wrap; 65601 gives the same char as 65.
    rc = (char)targetCode;
    
    return rc;
  }// end getASCII
  
  
  /**
   * This method implements the compile and find functions for the Java Matcher object.
   * @param patStr String regular expression pattern.
   * @param inputStr String for the regular expression to work against.
   * @return boolean value (true if the pattern matches the input string, false if not).
   */
  public static boolean ereg(String patStr, String inputStr) {
    // The pattern is recompiled on every call; an invalid pattern throws PatternSyntaxException.
    boolean rc;
    
    // Compile regex pattern.
    Pattern p = Pattern.compile(patStr);
    // Start matcher.
    Matcher m = p.matcher(inputStr);
    // Do match.
    rc = m.find();
    
    return rc;
  }// end ereg
  
  
  /**
   * This method to replace a match against a string.
   * @param patStr String regular expression pattern.
   * @param replaceStr String to replace the match.
   * @param inputStr String for the regular expression to work against.
   * @return String the original string with the matching portion replaced with the replacement string.
   */
  public static String ereg_replace(String patStr, String replaceStr, String inputStr) {
    if (debug) System.out.println("EREG_REPLACE RULE:" + patStr);
    
    // Compile regex pattern.
    Pattern p = Pattern.compile(patStr);
    // StringBuffer is used because appendReplacement accepted only that type before Java 9.
    StringBuffer sb = new StringBuffer();
    // Start matcher.
    Matcher m = p.matcher(inputStr);
    // Do match.
    boolean result = m.find();
    
    // Replaces every match, not just the first, like Matcher.replaceAll.
    while (result) {
      // If a match found, replace it.
      m.appendReplacement(sb, replaceStr);
      // Next match.
      result = m.find();
    }
    // No more matches.
    // Append the rest of the input.
    m.appendTail(sb);
    
    return sb.toString();
  }// end ereg_replace
  
  
  /**
   * This method splits apart the input string based on a regex pattern.
   * @param patStr String regular expression pattern.
   * @param inputStr String for the regular expression to work against.
   * @return String[] Array of Strings containing each portion of the string split by each pattern match.
   */
  public static String[] ereg_split(String patStr,String inputStr) {
    String[] result;
    
    // A null pattern throws NullPointerException here rather than falling back to the default.
    if (patStr.equals("")) {
      // Use default comma/whitespace delimiter.
      patStr = "[,\\s]+";
    }// end if
    
    // Compile regex pattern.
    Pattern p = Pattern.compile(patStr);
    // Split the input on each pattern match.
    result = p.split(inputStr);
    
    // Pattern.split drops trailing empty strings, so "a,b," with the default pattern gives two
    // entries; a leading delimiter still gives an empty first entry.
    if (debug) {
      for (int i=0; i<result.length; i++) {
        System.out.println("SPLIT [" + i + "]>'" + result[i] + "'");
      }/* end loop */
    }// end if
    
    // An empty input yields one empty string, not an empty array.
    return result;
  }// end ereg_split
  
}// end ireg

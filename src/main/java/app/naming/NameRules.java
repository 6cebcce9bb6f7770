/*
 * Holds one Regex that matches any character that is neither a letter nor a digit.
 */
package app.naming;

import kotlin.text.Regex;

public abstract class NameRules {
    public static final Regex INVALID_CHARS = new Regex("[^\\p{L}\\p{Digit}]");
}

/*
 * Joins its arguments with Java's + operator, so a null text becomes "null".
 */
package util;

/** String building for messages. */
public final class Strings {
    public static String appendInt(String text, int value) {
        return text + value;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}

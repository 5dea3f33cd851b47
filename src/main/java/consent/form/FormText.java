/*
 * Mutable holder for three strings, each null until a caller assigns it.
 */
package consent.form;

public final class FormText {
    public String title;
    public String body;
    public String buttonText;
}

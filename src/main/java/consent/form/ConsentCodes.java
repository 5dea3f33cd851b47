/*
 * Four nullable Integer status fields, each null until a caller assigns it.
 */
package consent.form;

public final class ConsentCodes {
    public Integer gdprStatus;
    public Integer formStatus;
    public Integer debugStatus;
    public Integer status;
}

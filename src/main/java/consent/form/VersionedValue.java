/*
 * Mutable name and int version, null and 0 until assigned.
 */
package consent.form;

public final class VersionedValue {
    public String name;
    public int version;
}

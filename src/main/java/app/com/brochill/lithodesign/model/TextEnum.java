/*
 * Enumerates one text option, CENTER, as the only constant this type has.
 */
package app.com.brochill.lithodesign.model;

public enum TextEnum {
    CENTER
}

/*
 * Immutable holder of a single language id, fixed at construction.
 */
package app.com.brochill.network.model;

public class UserLanguageUpdate {

    private final String language_id;

    public UserLanguageUpdate(String language_id) {
        this.language_id = language_id;
    }
}

/*
 * Converts between Date and epoch milliseconds, passing null through in both directions.
 */
package app.com.brochill.database;

import java.util.Date;

public class Converters {
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}

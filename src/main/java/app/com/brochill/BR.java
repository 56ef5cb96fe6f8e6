/*
 * Declares only the _all binding id, with the value zero.
 */
package app.com.brochill;

public class BR {
  public static final int _all = 0;
}

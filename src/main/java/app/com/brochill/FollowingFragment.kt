/*
 * Defines two private string constants, visible only inside this file.
 */
package app.com.brochill

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/*
 * Declares four loader kinds; their ordinals follow declaration order.
 */
package app.com.brochill.customlottie.loader;

public enum LoaderType {
    LOADING,
    RENDERING,
    AI_FILTERS,
    LENSES
}

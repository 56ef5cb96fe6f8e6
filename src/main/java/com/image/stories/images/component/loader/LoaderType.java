/*
 * Four constants naming kinds of loader, with no attached fields.
 */
package com.image.stories.images.component.loader;

public enum LoaderType {
    LOADING,RENDERING,AI_FILTERS,LENSES
}

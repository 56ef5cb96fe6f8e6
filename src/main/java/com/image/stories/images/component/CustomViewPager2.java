/*
 * An empty class with no fields, methods or declared supertype.
 */
package com.image.stories.images.component;

public class CustomViewPager2 {

}

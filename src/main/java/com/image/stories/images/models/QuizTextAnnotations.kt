/*
 * Declares an empty class with no properties or methods.
 */
package com.image.stories.images.models

class QuizTextAnnotations {

}

/*
 * Base activity that logs the concrete subclass's simple class name under the "status" tag each
 * time an activity is created.
 */
package com.image.stories.images.photoediting.base

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

open class CustomBaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("status","activity :"+this::class.java.simpleName)

    }

}

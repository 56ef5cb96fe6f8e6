/*
 * Holds a Boolean flag telling observers whether image state should be reset. The mutable LiveData
 * is exposed read-only through resetImageStateAsLiveData.
 */
package com.image.stories.images.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

class QuizViewModel(context: Context) : ViewModel(){
    private val mContext : Context = context
    val resetImageState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    lateinit var disposable: CompositeDisposable

    fun resetImageState(reset: Boolean)
    {
        // postValue may be called from any thread, but delivery is asynchronous and only the
        // latest of rapid posts reaches observers.
        resetImageState.postValue(reset)
    }

    val resetImageStateAsLiveData: LiveData<Boolean>
        get() = resetImageState

    companion object {
        private const val TAG = "QuizViewModel"
    }
}

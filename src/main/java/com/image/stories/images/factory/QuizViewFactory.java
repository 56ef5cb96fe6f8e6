/*
 * Supplies ViewModels by always building a new QuizViewModel from the Context given at
 * construction, whatever class is requested.
 */
package com.image.stories.images.factory;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.image.stories.images.viewmodel.QuizViewModel;

public class QuizViewFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context mContext;

    public QuizViewFactory(Context context) {
        mContext = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is ignored; asking for anything QuizViewModel cannot be cast to
        // fails with ClassCastException where the caller uses the result.
        return (T) new QuizViewModel(mContext);
    }
}

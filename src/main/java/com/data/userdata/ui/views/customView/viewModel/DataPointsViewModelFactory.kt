/*
 * A ViewModelProvider.Factory whose create throws IllegalArgumentException for every modelClass,
 * so no ViewModel is ever produced through it.
 */
package com.data.userdata.ui.views.customView.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.data.userdata.data.local.relational.DataPointsDb
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.remote.dataSource.DataPointsDataSource

class DataPointsViewModelFactory(
    private val parentQuestion: ParentQuestion? = null,
    private val db: DataPointsDb? = null,
    private val repository: DataPointsDataSource? = null,

    ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        throw IllegalArgumentException("viewmodel not initialized properly")
    }
}

/*
 * Koin module that wires the preferences, configs, HTTP clients, Room database, worker manager,
 * data source, repository and view model. The repository is resolved with four positional
 * parameters: Application, base URL, nullable bucket id and nullable authorization. It passes them
 * on to the data source, which in turn resolves the "api_client" factory with the base URL.
 * Because the repository and data source are singles, only the parameters from the first
 * resolution take effect.
 */
package com.data.userdata.di

import android.app.Application
import androidx.room.Room
import com.data.userdata.data.DataPointsRepository
import com.data.userdata.data.DataPointsRepositoryImpl
import com.data.userdata.data.local.config.DataPointsConfigs
import com.data.userdata.data.local.preference.DataPointsPreference
import com.data.userdata.data.local.relational.DataPointsDb
import com.data.userdata.data.remote.api.DataPointsApiClient
import com.data.userdata.data.remote.api.DataPointsImagesClient
import com.data.userdata.data.remote.dataSource.DataPointsDataSource
import com.data.userdata.data.remote.dataSource.DataPointsDataSourceImpl
import com.data.userdata.ui.views.customView.viewModel.DataPointsViewModel
import com.data.userdata.util.Utils.updateSession
import com.data.userdata.worker.WorkerManager
import io.ktor.client.HttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val dataPointsModule  = module {

    // Preferences
    single {
        val preference = DataPointsPreference(androidContext())
        // Runs once, when the preference singleton is first created, before any consumer receives
        // it.
        preference.updateSession()
        preference
    }

    // Configs
    single { DataPointsConfigs() }

    // Client
    factory (named("api_client")){param ->
        val baseUrl = param.values[0] as String
        DataPointsApiClient(get(), get(), baseUrl).getHttpClient()
    }
    // Expects base URL at index 0 and bucket id at index 1; a missing parameter or a non-String
    // value fails at creation.
    factory (named("storage_client")){param ->
        val baseUrl = param.values[0] as String
        val bucketId = param.values[1] as String
        DataPointsImagesClient(baseUrl, bucketId).getHttpStorageClient()
    }

    // data source
    single<DataPointsDataSource> { param ->
        val context = param.values[0] as Application
        val baseUrl = param.values[1] as String
        // Casting to String? lets callers pass null for the bucket id and authorization.
        val bucketId = param.values[2] as String?
        val authorization = param.values[3] as String?

        DataPointsDataSourceImpl(get<HttpClient>(named("api_client")) { parametersOf(baseUrl) }, bucketId, authorization, context)
    }

    // Database
    single {
        // When the schema version changes and no migration exists, Room drops and recreates the
        // tables, so stored rows are lost.
        Room.databaseBuilder(
            androidContext(),
            DataPointsDb::class.java,
            "data_points.db"
        ).fallbackToDestructiveMigration().build()
    }

    //worker
    single {
        WorkerManager(androidContext())
    }


    // Repository
    single<DataPointsRepository> { param ->
        val context = param.values[0] as Application
        val baseUrl = param.values[1] as String
        // These four values are forwarded in the same order the data source definition reads them,
        // so both definitions must change together.
        val bucketId = param.values[2] as String?
        val authorization = param.values[3] as String?
        DataPointsRepositoryImpl(get(), get(), get{parametersOf(context, baseUrl, bucketId, authorization )}, get(), get(), androidContext())
    }


    // ViewModel
    viewModel { DataPointsViewModel(get()) }
}

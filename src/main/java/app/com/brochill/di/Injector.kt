/*
 * Hands out the view model factories the screens need, wiring each to its repository. Every
 * factory gets its API client from retrofitClient, which asks RetrofitCallAPI afresh on each call,
 * and the database-backed ones take their DAOs from the AppDatabase that database resolves,
 * falling back to AppController.mInstance when no context is given. Most repositories come from
 * their getInstance calls; SubTopicsRepo is built new on each call instead. The object keeps no
 * fields, so each call here constructs a new factory.
 */
package app.com.brochill.di

import android.content.Context

import app.com.brochill.database.AppDatabase
import app.com.brochill.network.api.APIClient
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.repository.AnnotationsRepo
import app.com.brochill.repository.CreateVideoAnnotationShareRepo
import app.com.brochill.repository.CustomAdRepo
import app.com.brochill.repository.LanguagesRepo
import app.com.brochill.repository.NotificationsRepo
import app.com.brochill.repository.ProfileRepo
import app.com.brochill.repository.QuizCollectionsRepo
import app.com.brochill.repository.QuizRepo
import app.com.brochill.repository.SearchRepo
import app.com.brochill.repository.SettingRepo
import app.com.brochill.repository.SigninRepo
import app.com.brochill.repository.StoriesRepo
import app.com.brochill.repository.SubTopicsRepo
import app.com.brochill.ui.fragments.dailyQuotes.viewmodel.DailyQuotesViewModelFactory
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.viewmodel.factory.AnnotationViewFactory
import app.com.brochill.viewmodel.factory.CollectionsViewFactory
import app.com.brochill.viewmodel.factory.CreateVideoFactory
import app.com.brochill.viewmodel.factory.CustomAdsFactory
import app.com.brochill.viewmodel.factory.LanguageViewFactory
import app.com.brochill.viewmodel.factory.NotificationsFactory
import app.com.brochill.viewmodel.factory.ProfileViewFactory
import app.com.brochill.viewmodel.factory.QuizViewFactory
import app.com.brochill.viewmodel.factory.SearchViewFactory
import app.com.brochill.viewmodel.factory.SettingViewFactory
import app.com.brochill.viewmodel.factory.SigninViewFactory
import app.com.brochill.viewmodel.factory.StoriesViewFactory
import app.com.brochill.viewmodel.factory.SubTopicFactory

/**
 * Builds the view model factories of the screens, each on its repository over the shared API
 * client and the app database.
 */
object Injector {

    /**
     * Public so Java and Kotlin callers reach the same client lookup every factory below uses; it
     * returns whatever RetrofitCallAPI.getInstanceOfAPIClient gives on each call.
     */
    @JvmStatic
    fun retrofitClient(): APIClient = RetrofitCallAPI.getInstanceOfAPIClient()

    /**
     * A null context resolves the database through AppController.mInstance instead, which is why
     * the context-taking factories accept null.
     */
    private fun database(context: Context?): AppDatabase =
        AppDatabase.getsInstance(context ?: AppController.mInstance)

    /**
     * Shared by quizViewFactory and quizViewFactoryDaily; all four DAOs come from the one database
     * resolved here.
     */
    private fun quizRepo(context: Context?): QuizRepo {
        val db = database(context)
        return QuizRepo.getInstance(
            retrofitClient(), db.quizAnnoDao(), db.quizImageDao(), db.quizTextDao(), db.quizAssetsDao()
        )
    }

    /**
     * The repository gets its database through the null fallback, but the factory receives the raw
     * context, which may still be null.
     */
    @JvmStatic
    fun quizViewFactory(context: Context?): QuizViewFactory = QuizViewFactory(quizRepo(context), context)

    /**
     * Takes a non-null context and passes two retrofitClient results, each from its own call.
     */
    @JvmStatic
    fun quizViewFactoryDaily(context: Context): DailyQuotesViewModelFactory =
        DailyQuotesViewModelFactory(quizRepo(context), context, retrofitClient(), retrofitClient())

    /**
     * Besides the client and two DAOs, the language repository also receives
     * AppExecutors.getsInstance().
     */
    @JvmStatic
    fun languageViewFactory(context: Context?): LanguageViewFactory {
        val db = database(context)
        return LanguageViewFactory(
            LanguagesRepo.getInstance(retrofitClient(), AppExecutors.getsInstance(), db.languageDao(), db.iconDao())
        )
    }

    /**
     * Here the two DAOs go to the factory itself rather than to the repository, which gets only
     * the API client.
     */
    @JvmStatic
    fun createVideoFactory(context: Context?): CreateVideoFactory {
        val db = database(context)
        return CreateVideoFactory(
            CreateVideoAnnotationShareRepo.getInstance(retrofitClient()),
            db.quizVideoTextDao(), db.quizVideoFilesDao(), context
        )
    }

    /**
     * Like signinViewFactory, passes two retrofitClient results; these network-only factories need
     * no context or database.
     */
    @JvmStatic
    fun profileViewFactory(): ProfileViewFactory =
        ProfileViewFactory(ProfileRepo.getInstance(retrofitClient(), retrofitClient()))

    @JvmStatic
    fun searchViewFactory(): SearchViewFactory = SearchViewFactory(SearchRepo.getInstance(retrofitClient()))

    @JvmStatic
    fun signinViewFactory(): SigninViewFactory =
        SigninViewFactory(SigninRepo.getInstance(retrofitClient(), retrofitClient()))

    @JvmStatic
    fun annotationViewFactory(): AnnotationViewFactory =
        AnnotationViewFactory(AnnotationsRepo.getInstance(retrofitClient()))

    @JvmStatic
    // A repository of its own for each topic screen: its events are one-shot, so a shared one let a
    // topic screen still started take the tags and stories meant for the next one.
    fun subTopicFactory(): SubTopicFactory = SubTopicFactory(SubTopicsRepo(retrofitClient()))

    @JvmStatic
    fun storiesViewFactory(): StoriesViewFactory = StoriesViewFactory(StoriesRepo.getInstance(retrofitClient()))

    @JvmStatic
    fun settingViewFactory(): SettingViewFactory = SettingViewFactory(SettingRepo.getInstance(retrofitClient()))

    @JvmStatic
    fun customAdsFactory(): CustomAdsFactory = CustomAdsFactory(CustomAdRepo.getInstance(retrofitClient()))

    @JvmStatic
    fun collectionsViewFactory(): CollectionsViewFactory =
        CollectionsViewFactory(QuizCollectionsRepo.getInstance(retrofitClient()))

    @JvmStatic
    fun notificationsFactory(): NotificationsFactory =
        NotificationsFactory(NotificationsRepo.getInstance(retrofitClient()))
}

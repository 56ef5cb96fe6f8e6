/*
 * A ViewModel for quiz feed screens that passes fetch requests to a QuizRepo and hands out that
 * repo's single-fire events, so whatever the repo posts reaches screens through these getters.
 * Quiz annotations are read from the local database when cached and requested from the network
 * otherwise. downloadAllResources resets shared counters and maps, then starts image and font
 * downloads whose completions all go through one listener; quizAnnoFiles fires with the
 * key-to-path map once the count reaches the total, or with null on a download error. Other feeds
 * come as LiveData from the QuizRepository singleton, and collections arrive through an RxJava
 * subscription that onCleared disposes.
 */
package app.com.brochill.viewmodel.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.com.brochill.database.model.QuizWithAnnotations;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.network.model.QuizByTagsResponse;
import app.com.brochill.network.model.QuizCollectionsResponse;
import app.com.brochill.network.model.QuizImageAnnotationsResponse;
import app.com.brochill.network.model.QuizzesResponse;
import app.com.brochill.network.model.UnCustomiseResponse;
import app.com.brochill.network.model.search.CarouselResponse;
import app.com.brochill.network.model.search.TopCreatorsResponse;
import app.com.brochill.networkcoremodule.baseRepo.QuizRepository;
import app.com.brochill.repository.QuizRepo;
import app.com.brochill.util.AppExecutors;
import app.com.brochill.util.Utils;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Status;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class QuizNewViewModel extends ViewModel {
    private static final String TAG = "QuizViewModel";


    private final QuizRepo mRepo;
    private final Context mContext;
    /**
     * Filled only by getCollecctions, with a Resource of status 200 on success and 400 otherwise.
     */
    public MediatorLiveData<Resource<QuizCollectionsResponse>> observableCollectionResponse;
    public CompositeDisposable disposable;
    private final SingleLiveEvent<Resource<QuizzesResponse>> mTrendingLiveEvent;
    private final SingleLiveEvent<Resource<CustomAdModel>> mCustomAdEvent;
    private final SingleLiveEvent<Resource<QuizzesResponse>> mAllLiveEvent;
    private final SingleLiveEvent<Resource<QuizzesResponse>> mNewLiveEvent;
    private final SingleLiveEvent<Resource<QuizByTagsResponse>> mQuizFeedByTagsLiveEvent;
    private final SingleLiveEvent<Resource<QuizImageAnnotationsResponse>> mQuizAnnoLiveEvent;
    /**
     * Owned here rather than by the repo, and posted only on a database hit in getQuizAnnotations.
     */
    private final SingleLiveEvent<QuizWithAnnotations> mQuizAnnoDbLiveData;
    /**
     * Receives downloadedFilesMap once every requested file and font is counted, or null when any
     * download reports an error.
     */
    private final SingleLiveEvent<HashMap<String, String>> quizAnnoFiles;

    /**
     * Maps a PRDownloader download id to the resource key it was started for, such as "profile" or
     * "frame", so a completed download can be stored under that key.
     */
    private final HashMap<Integer, String> fileTypes;
    /**
     * Resource key to absolute local path, for image files only; fonts are counted but never
     * stored here.
     */
    private final HashMap<String, String> downloadedFilesMap;

    private final SingleLiveEvent<Resource<QuizCollectionsResponse>> quizTrendingCollectionsLiveEvent;
    private final SingleLiveEvent<Resource<QuizCollectionsResponse>> quizNewCollectionsLiveEvent;

    /**
     * Both counters are reset by downloadAllResources and compared after every increment; the
     * completion event fires only when they are equal.
     */
    private int noOfFilesDownloaded = 0;
    private int noOfFilesToDownload = 0;


    /**
     * Plain MutableLiveData, so unlike the SingleLiveEvent fields the last value is kept and
     * replayed to new observers.
     */
    private final MutableLiveData<Boolean> resetState;
    private final MutableLiveData<Boolean> resetImageState;


    public QuizNewViewModel(QuizRepo repo, Context context) {
        mRepo = repo;
        mContext = context;
        observableCollectionResponse = new MediatorLiveData<>();
        disposable = new CompositeDisposable();
        // These events are the repo's own instances, so a screen observing the getter sees values
        // the repo posts after calls such as getTrending.
        mTrendingLiveEvent = repo.getmQuizTrendingLiveEvent();
        mCustomAdEvent = repo.getmCustomBannerAdLiveEvent();
        mAllLiveEvent = repo.getmQuizAllLiveEvent();
        mNewLiveEvent = repo.getmQuizNewLiveEvent();
        mQuizFeedByTagsLiveEvent = repo.getmQuizFeedByTagsLiveEvent();
        mQuizAnnoLiveEvent = repo.getQuizAnnotationsLiveEvent();
        mQuizAnnoDbLiveData = new SingleLiveEvent<>();
        quizAnnoFiles = new SingleLiveEvent<>();
        fileTypes = new HashMap<>();
        downloadedFilesMap = new HashMap<>();
        quizTrendingCollectionsLiveEvent = repo.getQuizTrendingCollectionsLiveEvent();
        quizNewCollectionsLiveEvent = repo.getQuizNewCollectionsLiveEvent();
        resetState = new MutableLiveData<>();
        resetImageState = new MutableLiveData<>();
    }

    public SingleLiveEvent<Resource<QuizCollectionsResponse>> getQuizTrendingCollectionsLiveEvent() {
        return quizTrendingCollectionsLiveEvent;
    }

    public SingleLiveEvent<Resource<QuizCollectionsResponse>> getQuizNewCollectionsLiveEvent() {
        return quizNewCollectionsLiveEvent;
    }

    public SingleLiveEvent<HashMap<String, String>> getQuizAnnoFiles() {
        return quizAnnoFiles;
    }

    public SingleLiveEvent<Resource<QuizImageAnnotationsResponse>> getmQuizAnnoLiveEvent() {
        return mQuizAnnoLiveEvent;
    }


    public SingleLiveEvent<QuizWithAnnotations> getmQuizAnnoDbLiveData() {
        return mQuizAnnoDbLiveData;
    }

    public SingleLiveEvent<Resource<QuizByTagsResponse>> getmQuizFeedByTagsLiveEvent() {
        return mQuizFeedByTagsLiveEvent;
    }

    public SingleLiveEvent<Resource<QuizzesResponse>> getmAllLiveEvent() {
        return mAllLiveEvent;
    }

    public SingleLiveEvent<Resource<QuizzesResponse>> getmNewLiveEvent() {
        return mNewLiveEvent;
    }

    public SingleLiveEvent<Resource<QuizzesResponse>> getmTrendingLiveEvent() {
        return mTrendingLiveEvent;
    }

    public SingleLiveEvent<Resource<CustomAdModel>> getmCustomAdLiveEvent() {
        return mCustomAdEvent;
    }

    public void getTrending(int startFrom) {
        mRepo.getTrending(startFrom);
    }

    public void getCustomBannerAds() {
        mRepo.getCustomBannerAd();
    }

    public void getAll(int startFrom, String sortBy, String sortByColumn) {
        mRepo.getAll(startFrom, sortBy, sortByColumn);
    }

    public void getNew(int startFrom, String sortBy, String sortByColumn) {
        mRepo.getNew(startFrom, sortBy, sortByColumn);
    }

    public void getQuizFeedByTags(int start, String tags) {
        // The repository takes the tags first and the start offset second, the reverse of this
        // method's parameter order.
        mRepo.getQuizFeedByTag(tags, start);
    }

    public void getQuizAnnotations(String quizId, String quizName) {

        // Use the cached annotations if present, otherwise fetch them from the network
        AppExecutors.getsInstance().diskIO().execute(() -> {
            QuizWithAnnotations db = mRepo.getQuizAnnoDb(quizId);
            if (db == null) {
                // On a miss nothing is posted to mQuizAnnoDbLiveData; the network path is left
                // entirely to the repository.
                mRepo.quizAnnoNetwork(quizId, quizName);
            } else mQuizAnnoDbLiveData.postValue(db);
        });

    }

    private boolean isFileExists(String fileName) {
        // Built by string concatenation, so fileName must start with a slash, as every caller's
        // path does.
        File file = new File(mContext.getFilesDir() + fileName);
        return file.exists();
    }

    /**
     * Expects both maps to be non-null, since their sizes form the download total; for example,
     * two files and one font give a total of 3.
     */
    public void downloadAllResources(HashMap<String, String> fileUrls, HashMap<String, String> fontUrls) {
        fileTypes.clear();
        // The listener and counters are shared across calls, so downloads still running from an
        // earlier call are cancelled first, before the counters and maps are reset, to keep their
        // completions from counting toward the new total.
        PRDownloader.cancelAll();
        downloadedFilesMap.clear();
        noOfFilesDownloaded = 0;
        noOfFilesToDownload = fileUrls.size() + fontUrls.size();

        File brochillDir = new File(mContext.getFilesDir() + "/BroChill/.quizzes");
        if (!brochillDir.exists()) {
            // The directory must exist before PRDownloader writes into it; the result of mkdirs is
            // not checked.
            brochillDir.mkdirs();
        }

        // Replaced, not cleared, so ids tracked by an earlier call are dropped along with the old
        // map.
        localFilesHashMap = new HashMap<>();

        for (String key : fileUrls.keySet()) {
            String fileName = "";

            // Only the keys "profile" and "frame" are given a file name here.
            if (key.equals("profile")) {
                fileName = "profile.png";
            } else if (key.equals("frame")) {
                if (fileUrls.get(key) != null) {
                    // A frame URL ending in ".../frames/abc" is saved as "abc.png", so the same
                    // frame URL maps to the same cached file across quizzes.
                    String[] parts = fileUrls.get(key).split("/");
                    fileName = parts[parts.length - 1] + ".png";
                } else fileName = "a.png";
            }

            // A file already on disk is not downloaded again; it counts as done at once and its
            // path is recorded directly.
            if (!isFileExists("/BroChill/.quizzes/" + fileName)) {
                int downloadId = PRDownloader.download(fileUrls.get(key), brochillDir.getAbsolutePath(), fileName)
                        .build()
                        .start(downloadListener);
                fileTypes.put(downloadId, key);
                localFilesHashMap.put(downloadId, brochillDir + "/" + fileName);
            } else {
                downloadedFilesMap.put(key, brochillDir + "/" + fileName);
                noOfFilesDownloaded++;
                // Checked here as well as in the listener, so a call where every resource is
                // already cached still posts the map without any download completing.
                if (noOfFilesDownloaded == noOfFilesToDownload) {
                    quizAnnoFiles.postValue(downloadedFilesMap);
                }
            }
        }
        for (String key : fontUrls.keySet()) {

            // Fonts are handled only when the fonts directory exists or can be created; otherwise
            // the font is neither downloaded nor counted.
            if (checkFontDirExists()) {
                // A font already saved as key plus ".ttf", or one with a null URL, counts as done
                // without downloading.
                if (!checkFontExists(key) && fontUrls.get(key) != null) {
                    int downloadId = PRDownloader.download(fontUrls.get(key),
                            getFontsDir(),
                            key + ".ttf"
                    ).build().start(downloadListener);
                    // Fonts are tracked with the marker "font" instead of a path and have no
                    // fileTypes entry, so the listener counts them but stores nothing for them.
                    localFilesHashMap.put(downloadId, "font");
                } else {
                    noOfFilesDownloaded++;
                }
                Log.e(TAG, "downloadAllResources: " + String.format("%d - %d", noOfFilesDownloaded, noOfFilesToDownload));
                if (noOfFilesDownloaded == noOfFilesToDownload) {
                    quizAnnoFiles.postValue(downloadedFilesMap);
                }
            }
        }

    }

    private boolean checkFontDirExists() {
        return getFontsDir() != null;
    }

    /**
     * Uses "Brochill", while quiz files live under "BroChill"; on a case-sensitive file system
     * these are separate directories.
     */
    private String getFontsDir() {
        // Returns the absolute path when the directory exists or mkdirs succeeds, and null when it
        // cannot be created.
        File file = new File(mContext.getFilesDir() + "/Brochill/fonts/");

        if (file.exists()) {
            return file.getAbsolutePath();
        }

        if (file.mkdirs()) {
            return file.getAbsolutePath();
        }


        return null;
    }

    public void cancelAllDownload() {
        // Stops every PRDownloader download, not just the ones started here; the counters and maps
        // are left as they are.
        PRDownloader.cancelAll();
    }

    private boolean checkFontExists(String fontName) {
        // Resolves to the same directory getFontsDir uses, joined with the font key and ".ttf".
        File file = new File(mContext.getFilesDir(), "/Brochill/fonts/" + fontName + ".ttf");
        return file.exists();
    }

    // Download id -> local file path, or "font" for font downloads
    private HashMap<Integer, String> localFilesHashMap;


    private final OnDownloadListener downloadListener = new OnDownloadListener() {
        @Override
        public void onDownloadComplete() {
            // onDownloadComplete carries no download id, so every tracked id not yet counted is
            // checked by its status instead, and stops being tracked once counted.
            Iterator<Integer> iterator = localFilesHashMap.keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                if (PRDownloader.getStatus(key) == Status.COMPLETED) {
                    noOfFilesDownloaded++;
                    // Only image downloads are added to the posted map, under the resource key
                    // recorded in fileTypes when they started.
                    if (!localFilesHashMap.get(key).equals("font"))
                        downloadedFilesMap.put(fileTypes.get(key), localFilesHashMap.get(key));
                    // Removing through the iterator avoids a ConcurrentModificationException and
                    // keeps one completed download from being counted twice.
                    iterator.remove();
                }
            }
            if (noOfFilesDownloaded == noOfFilesToDownload) {
                quizAnnoFiles.postValue(downloadedFilesMap);
            }
        }

        @Override
        public void onError(com.downloader.Error error) {
            // Any single failed download reports null for the whole set; the counters keep
            // running, so later completions can still reach the total and post the map.
            quizAnnoFiles.postValue(null);
        }
    };

    public void getTrendingQuizCollections(String langId, int page, String sort, String active, String archived, String trending) {
        // The repository receives trending before archived, swapping the order of this method's
        // last two parameters.
        mRepo.getTrendingQuizCollections(langId, page, sort, active, trending, archived);
    }

    public void getNewQuizCollections(String langId, int page, String sort, String active, String archived, String trending) {
        mRepo.getNewQuizCollections(langId, page, sort, active, trending, archived);
    }

    public LiveData<QuizCollectionsResponse> getCollection(Context pContext, String baseUrl, String language, int page) {

        // The ViewModel holds no QuizRepository reference; each call gets the singleton from the
        // caller's application context, which must be an Application.
        return QuizRepository.getInstance((Application) pContext.getApplicationContext()).getCollections(baseUrl, language, page);
    }


    public void resetState(boolean state) {
        resetState.postValue(state);
    }

    public LiveData<Boolean> getResetState() {
        return resetState;
    }

    public void resetImageState(boolean state) {
        resetImageState.postValue(state);
    }

    public LiveData<Boolean> getResetImageState() {
        return resetImageState;

    }

    public void getCollecctions(Context pContext, String baseUrl, String language, int page) {
        // Adding the subscription to the CompositeDisposable lets onCleared dispose it, so a late
        // response is not posted after the ViewModel ends.
        disposable.add(
                QuizRepository.getInstance((Application) pContext.getApplicationContext()).getCollectionAsync2(baseUrl, language, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<QuizCollectionsResponse>() {
                            @Override
                            public void onSuccess(QuizCollectionsResponse quizCollectionsResponse) {
                                Utils.Companion.log("onSuccess collection:" + quizCollectionsResponse.status);
                                // Only the status string "success" counts as success; any other
                                // status becomes an error that carries the response's message, or
                                // the fallback text when the message is null or empty.
                                if (quizCollectionsResponse.status.equals("success")) {
                                    observableCollectionResponse.postValue(
                                            Resource.success(quizCollectionsResponse, 200));
                                } else if (quizCollectionsResponse.message != null && !quizCollectionsResponse.message.isEmpty()) {
                                    observableCollectionResponse.postValue(
                                            Resource.error(quizCollectionsResponse.message, quizCollectionsResponse, 400));
                                } else
                                    observableCollectionResponse.postValue(
                                            Resource.error("Please try again", quizCollectionsResponse, 400));

                            }

                            @Override
                            public void onError(Throwable e) {
                                Utils.Companion.log("onError collection:" + e);
                                // Network and parse failures post an error whose data is null,
                                // unlike server-reported errors, which carry the response body.
                                observableCollectionResponse.postValue(Resource.error(e.getLocalizedMessage(), null, 400));
                            }
                        })
        );
    }


    public LiveData<QuizzesResponse> getQuizFeed(Context pContext, String url, String languageId, int page) {
        // Passes an empty string as the last argument to the repository.
        return QuizRepository.getInstance((Application) pContext.getApplicationContext()).getQuizFeed(url, languageId, page, "");
    }

    public LiveData<TopCreatorsResponse> getTopCreators(Context pContext, String url, String languageId, int page) {
        return QuizRepository.getInstance((Application) pContext.getApplicationContext()).getTopCreators(url, languageId, page);
    }

    public LiveData<CarouselResponse> getCarouselList(Context pContext, String url, String languageId, int page) {
        return QuizRepository.getInstance((Application) pContext.getApplicationContext()).getCarouselList(url, languageId, page);
    }

    public LiveData<UnCustomiseResponse> getUnCustomiseFeed(Context pContext, String url, String languageId, int page) {
        return QuizRepository.getInstance((Application) pContext.getApplicationContext()).getUnCustomiseFeed(url, languageId, page);
    }

    public LiveData<QuizzesResponse> getStudioVideos(String url, Context pContext, String languageId, int page) {
        return QuizRepository.getInstance((Application) pContext.getApplicationContext()).getStudioVideos(url, languageId, page);
    }

    public LiveData<QuizzesResponse> getSavedVideos(String url, Context pContext, String languageId, int page) {
        return QuizRepository.getInstance((Application) pContext.getApplicationContext()).getSavedVideos(url, languageId, page);
    }


    public LiveData<QuizzesResponse> getShortVideobyQuizId(Context pContext, String url, String type, String quizId, String languageId, int page) {
        return QuizRepository.getInstance((Application) pContext.getApplicationContext()).getShortVideosbyQuizid(url, type, quizId, languageId, page);
    }


    private final Runnable slideHandler = () -> {

    };


    @Override
    protected void onCleared() {
        // Disposes pending collection requests; downloads started by downloadAllResources are not
        // cancelled here.
        disposable.clear();
        super.onCleared();
    }
}

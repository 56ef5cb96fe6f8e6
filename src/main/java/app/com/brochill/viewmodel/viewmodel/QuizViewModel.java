/*
 * Presentation-layer state for quiz screens: it hands out live events owned by the quiz
 * repository, forwards feed, collection, ad and quote requests to it, and turns one-shot results
 * into live data that screens observe. Many methods fetch a shared QuizRepository instance through
 * the application context and return its LiveData directly. Several Rx calls post into fields of
 * this class and are tracked in one CompositeDisposable that is cleared in onCleared. A separate
 * flow gathers the files a quiz needs: downloadAllResources starts the downloads, and the shared
 * listener counts completions until quizAnnoFiles can be posted.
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
import app.com.brochill.network.model.CreatorQuizzesResponse;
import app.com.brochill.network.model.CreatorsAction;
import app.com.brochill.network.model.CreatorsActionResponse;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.network.model.QuizByTagsResponse;
import app.com.brochill.network.model.QuizCollectionFeedResponse;
import app.com.brochill.network.model.QuizCollectionsResponse;
import app.com.brochill.network.model.QuizImageAnnotationsResponse;
import app.com.brochill.network.model.QuizzesResponse;
import app.com.brochill.network.model.UnCustomiseResponse;
import app.com.brochill.network.model.search.CarouselResponse;
import app.com.brochill.network.model.search.TopCreatorsResponse;
import app.com.brochill.network.model.shortquizzes.AllQuizResponse;
import app.com.brochill.networkcoremodule.baseRepo.QuizRepository;
import app.com.brochill.notification.PriorityTrigger;
import app.com.brochill.repository.QuizRepo;
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.DailyQuotesX;
import app.com.brochill.util.AppExecutors;
import app.com.brochill.util.Utils;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Status;
import com.image.stories.images.models.ImagesResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * Holds two kinds of observable state: events taken from QuizRepo when the view model is built,
 * and events and live data created here that only this class posts to.
 */
public class QuizViewModel extends ViewModel {

    public int tabPosition = 1;
    private static final String TAG = QuizViewModel.class.getSimpleName();

    /**
     * The context is used only to resolve the app's private files directory for downloads and
     * existence checks.
     */
    private final QuizRepo mRepo;   private final Context mContext;

    /**
     * Posted to only by getCollecctions, always wrapped in a Resource that carries a success or
     * error state and a status code.
     */
    public MediatorLiveData<Resource<QuizCollectionsResponse>> observableCollectionResponse;
    /**
     * Every Rx subscription made here is added to this container, so onCleared can dispose them
     * all at once.
     */
    public CompositeDisposable disposable;

    /**
     * This event and the other repository-sourced events are read from QuizRepo once, in the
     * constructor. The getters hand out exactly those references, so values the repository posts
     * to them reach observers of this view model.
     */
    private final SingleLiveEvent<Resource<QuizzesResponse>> mTrendingLiveEvent;
    private final SingleLiveEvent<Resource<CustomAdModel>> mCustomAdEvent;
    private final SingleLiveEvent<Resource<CustomAdModel>> mCustomAdEvent1;
    private final SingleLiveEvent<Resource<CustomAdModel>> mCustomAdEvent2;
    private final SingleLiveEvent<Resource<QuizzesResponse>> mAllLiveEvent;
    private final SingleLiveEvent<Resource<QuizzesResponse>> mNewLiveEvent;
    private final SingleLiveEvent<Resource<QuizByTagsResponse>> mQuizFeedByTagsLiveEvent;
    private final SingleLiveEvent<Resource<QuizImageAnnotationsResponse>> mQuizAnnoLiveEvent;
    /**
     * Created here rather than taken from the repository, and filled only when getQuizAnnotations
     * finds the quiz already stored locally.
     */
    private final SingleLiveEvent<QuizWithAnnotations> mQuizAnnoDbLiveData;
    /**
     * Receives downloadedFilesMap once the completed count equals the expected count, or null when
     * any download reports an error.
     */
    private final SingleLiveEvent<HashMap<String, String>> quizAnnoFiles;
    /**
     * Maps a download id to the key ("profile" or "frame") it was started for, so a finished id
     * can be stored under its key in downloadedFilesMap.
     */
    private final HashMap<Integer, String> fileTypes;
    /**
     * Maps a resource key to the absolute path of its local file. The same map instance is posted
     * each time and is cleared at the start of the next downloadAllResources.
     */
    private final HashMap<String, String> downloadedFilesMap;
    private final SingleLiveEvent<Resource<QuizCollectionsResponse>> quizTrendingCollectionsLiveEvent;
    private final SingleLiveEvent<Resource<QuizCollectionsResponse>> quizNewCollectionsLiveEvent;

    private final SingleLiveEvent<Resource<DailyQuotesX>> quotes;
    private final SingleLiveEvent<PriorityTrigger> priority;
    /**
     * The two reset flags are plain MutableLiveData, not single events, so a late observer still
     * receives the last value that was posted.
     */
    private final MutableLiveData<Boolean> resetState;
    private final MutableLiveData<Boolean> resetImageState;

    /**
     * Download ids still waiting to be counted, each mapped to the target file path or to the
     * marker "font". The completion listener removes ids as it counts them. The map is replaced by
     * a new one on each downloadAllResources call.
     */
    private HashMap<Integer, String> localFilesHashMap;

    /**
     * noOfFilesToDownload is the number of entries in both input maps. noOfFilesDownloaded grows
     * once for each file found on disk and once for each download counted as complete, and the
     * result is posted when the two are equal.
     */
    private int noOfFilesDownloaded = 0, noOfFilesToDownload = 0;
    /**
     * Carries an image URL from recursiveCall to observers of getRecursive.
     */
    private final MutableLiveData<String> recurse;

    /**
     * The repository must already have created its events, because the constructor stores whatever
     * the getters return at this moment.
     */
    public QuizViewModel(QuizRepo mRepository, Context context) {
        mRepo = mRepository;    this.mContext = context;
        observableCollectionResponse = new MediatorLiveData<>();
        disposable = new CompositeDisposable();
        mTrendingLiveEvent = mRepository.getmQuizTrendingLiveEvent();
        mCustomAdEvent = mRepository.getmCustomBannerAdLiveEvent();
        mCustomAdEvent1 = mRepository.getmCustomBannerAdLiveEvent1();
        mCustomAdEvent2 = mRepository.getmCustomBannerAdLiveEvent2();
        mAllLiveEvent = mRepository.getmQuizAllLiveEvent();
        mNewLiveEvent = mRepository.getmQuizNewLiveEvent();
        mQuizFeedByTagsLiveEvent = mRepository.getmQuizFeedByTagsLiveEvent();

        mQuizAnnoLiveEvent = mRepository.getQuizAnnotationsLiveEvent();
        mQuizAnnoDbLiveData = new SingleLiveEvent<>();

        quizAnnoFiles = new SingleLiveEvent<>();
        fileTypes = new HashMap<>();
        downloadedFilesMap = new HashMap<>();
        quizTrendingCollectionsLiveEvent = mRepository.getQuizTrendingCollectionsLiveEvent();
        quizNewCollectionsLiveEvent = mRepository.getQuizNewCollectionsLiveEvent();
        quotes = mRepository.getQuotes();
        priority = mRepository.getPriority();
        resetState = new MutableLiveData<>();
        resetImageState = new MutableLiveData<>();
        recurse = new MutableLiveData<>();
    }
    public SingleLiveEvent<Resource<QuizCollectionsResponse>> getQuizTrendingCollectionsLiveEvent() {
        return quizTrendingCollectionsLiveEvent;
    }

    public SingleLiveEvent<Resource<QuizCollectionsResponse>> getQuizNewCollectionsLiveEvent() {
        return quizNewCollectionsLiveEvent;
    }

    public SingleLiveEvent<Resource<DailyQuotesX>> getQuotes() {
        return quotes;
    }

    public SingleLiveEvent<PriorityTrigger> getPriorities(){
        return priority;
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

    public SingleLiveEvent<Resource<CustomAdModel>> getmCustomAdLiveEvent1() {
        return mCustomAdEvent1;
    }

    public SingleLiveEvent<Resource<CustomAdModel>> getmCustomAdLiveEvent2() {
        return mCustomAdEvent2;
    }

    /**
     * The request methods from here down to getQuizFeedByTags return nothing. Their results arrive
     * through the matching repository event, such as getmTrendingLiveEvent for getTrending.
     */
    public void getTrending(int page) {
        mRepo.getTrending(page);
    }

    public void getCustomBannerAds() {
        mRepo.getCustomBannerAd();
    }

    /**
     * Every "_unique" in the tag is removed before the lookup, so "home_unique" becomes "home". A
     * tag without that suffix is passed through unchanged.
     */
    public void getCustomBannerAdsById(String tag) {
        String goodBit = tag.replace("_unique", "");
        mRepo.getCustomBannerAdById(goodBit);
    }

    public void getCustomBannerAds1(String tag) {
        String goodBit = tag.replace("_unique", "");
        mRepo.getCustomBannerAdSlot1(goodBit);
    }

    public void getCustomBannerAds2(String tag) {
        String goodBit = tag.replace("_unique", "");
        mRepo.getCustomBannerAdSlot2(goodBit);
    }


    public void getAll(int page, String sortBy, String sortColumn) {
        mRepo.getAll(page, sortBy, sortColumn);
    }

    public void getNew(int page, String sortBy, String sortColumn) {
        mRepo.getNew(page, sortBy, sortColumn);
    }

    public void getQuizFeedByTags(int page, String tags) {
        // The repository method takes the tags first and the page second, the reverse of this
        // method's order.
        mRepo.getQuizFeedByTag(tags, page);
    }

    /**
     * Checks the local store first, on the disk executor because a database read must not run on
     * the main thread. A stored quiz is posted with postValue, which is required from a background
     * thread. When nothing is stored the network request is started instead, and
     * mQuizAnnoDbLiveData is not posted in that case.
     */
    public void getQuizAnnotations(String quizId, String quizName) {
        AppExecutors.getsInstance().diskIO().execute(() -> {
            QuizWithAnnotations quizWithAnnotations = mRepo.getQuizAnnoDb(quizId);
            if (quizWithAnnotations == null) {
                mRepo.quizAnnoNetwork(quizId, quizName);
            } else {
                mQuizAnnoDbLiveData.postValue(quizWithAnnotations);
            }
        });
    }

    /**
     * filePath is appended directly to the files directory's path, so it must begin with "/". For
     * example "/BroChill/.quizzes/profile.png" resolves inside the app's private files directory.
     */
    private boolean isFileExists(String filePath) {
        File directory = new File(mContext.getFilesDir() + filePath);
        return directory.exists();
    }

    /**
     * Resolves every quiz resource either to an existing local file or to a new download, then
     * relies on downloadListener to count the remaining ones. For example, with files {profile,
     * frame} and one font, the expected count is 3. If profile.png and the font are already on
     * disk the count reaches 2 here, and the frame's completion callback raises it to 3 and posts
     * the map.
     */
    public void downloadAllResources(HashMap<String, String> files, HashMap<String, String> fontlist) {
        // Any downloads left over from a previous quiz are cancelled, and the shared maps and
        // counters are reset, so their callbacks cannot be counted toward this quiz.
        fileTypes.clear();
        PRDownloader.cancelAll();
        downloadedFilesMap.clear();
        noOfFilesDownloaded = 0;
        noOfFilesToDownload = files.size() + fontlist.size();

        // mkdirs also creates missing parent folders. Its result is not checked, so a failed
        // creation surfaces only when a download fails.
        File dir = new File(mContext.getFilesDir() + "/BroChill/.quizzes");
        if(!dir.exists())
            dir.mkdirs();

        localFilesHashMap = new HashMap<>();

        for (String key : files.keySet()) {
            String fileName = "";
            // The profile image always has the same local name, so a file saved for an earlier
            // quiz is reused as it stands.
            if (key.equals("profile"))
                fileName =  "profile.png";
            else if (key.equals("frame")){
                if (files.get(key) != null) {
                    String[] arr = files.get(key).split("/");
                    fileName = arr[arr.length-1]+".png";
                }
                else fileName = "a.png";
            }
            // Only a missing file is downloaded. The download id is remembered both for its key
            // and for its target path, so the listener can later match the finished id to both.
            if (!this.isFileExists("/BroChill/.quizzes/" + fileName)) {
                int downloadId =
                        PRDownloader.download(files.get(key), dir.getAbsolutePath(), fileName)
                                .build()
                                .start(downloadListener);
                fileTypes.put(downloadId, key);
                localFilesHashMap.put(downloadId, dir + "/" + fileName);
            } else {
                // A file already on disk counts as done right away, and the map is posted here
                // when it was the last one needed.
                downloadedFilesMap.put(key, dir + "/" + fileName);
                noOfFilesDownloaded++;
                if (noOfFilesDownloaded == noOfFilesToDownload) {
                    quizAnnoFiles.postValue(downloadedFilesMap);
                }
            }
        }
        // Fonts go to their own directory and are named "<key>.ttf". They are counted toward the
        // total, but their paths never enter downloadedFilesMap.
        for (String key :
                fontlist.keySet()) {
            // checkFontDirExists calls getFontsDir, which creates the directory on demand, so this
            // check normally passes even on the first run.
            if (checkFontDirExists()){
                // A font that is already present, or one whose URL is null, is counted as done
                // without a download.
                if (!checkFontExists(key) && fontlist.get(key) != null) {
                    int downloadId = PRDownloader.download(fontlist.get(key), getFontsDir(), key + ".ttf")
                            .build()
                            .start(downloadListener);
                    // The "font" marker tells the listener to count this id but leave
                    // downloadedFilesMap unchanged, and no fileTypes entry is made for it.
                    localFilesHashMap.put(downloadId, "font");
                } else noOfFilesDownloaded++;
                Log.e(TAG, "downloadAllResources: " + String.format("%d - %d", noOfFilesDownloaded, noOfFilesToDownload));
                // Checked after every font, so when all files and fonts were already local the map
                // is posted within this call and no callback is needed.
                if (noOfFilesDownloaded == noOfFilesToDownload) {
                    quizAnnoFiles.postValue(downloadedFilesMap);
                }
            }
        }
    }
    /**
     * Has a side effect: it goes through getFontsDir, so it creates the fonts directory when that
     * directory is missing.
     */
    private boolean checkFontDirExists(){
        return getFontsDir() != null;
    }

    /**
     * Returns the absolute fonts directory path, or null when it is missing and cannot be created.
     */
    private String getFontsDir() {
        File file = new File(mContext .getFilesDir() + "/Brochill/fonts/");
        if (file.exists()) return file.getAbsolutePath();
        boolean successfullyCreated = file.mkdirs();
        return successfullyCreated ? file.getAbsolutePath() : null;
    }

    /**
     * File(parent, child) resolves the child path under the files directory even though it begins
     * with "/". The folder name matches the one getFontsDir creates.
     */
    private boolean checkFontExists(String fontName){
        File file = new File(mContext.getFilesDir(), "/Brochill/fonts/" + fontName + ".ttf");
        return file.exists();
    }

    private final Runnable slideHandler = () -> {
    };

    /**
     * Cancels every PRDownloader download, including ones started by other screens, and does not
     * reset the counters or post to quizAnnoFiles.
     */
    public void cancelAllDownload() {
        PRDownloader.cancelAll();
    }

    /**
     * One listener instance serves every download started by downloadAllResources, so each
     * callback reads the shared maps and counters instead of its own download id.
     */
    private final OnDownloadListener downloadListener =
            new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    // Every completion callback walks the tracked download ids not yet counted,
                    // counts each one whose status is COMPLETED at that moment and stops tracking
                    // it, so no download is counted twice.
                    Iterator<Integer> iterator = localFilesHashMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer downloadId = iterator.next();
                        // An id that is still running stays in the map and is checked again on the
                        // next completion callback.
                        if (PRDownloader.getStatus(downloadId).equals(Status.COMPLETED)) {
                            noOfFilesDownloaded++;
                            // Font ids are counted but not recorded. Every other id stores its
                            // path under the key saved in fileTypes when it started.
                            if (!localFilesHashMap.get(downloadId).equals("font")) {
                                String filePath = localFilesHashMap.get(downloadId);
                                downloadedFilesMap.put(fileTypes.get(downloadId), filePath);
                            }
                            iterator.remove();
                        }
                    }
                    // The equality check means a count that went past the total, or never reached
                    // it, posts nothing.
                    boolean noFilesLeftToDownload = noOfFilesDownloaded == noOfFilesToDownload;
                    if (noFilesLeftToDownload) {
                        quizAnnoFiles.postValue(downloadedFilesMap);
                    }
                }
                @Override
                public void onError(com.downloader.Error error) {
                    // A single failure posts null at once. The pending ids and counters stay as
                    // they are until the next downloadAllResources call resets them.
                    quizAnnoFiles.postValue(null);
                }
            };

    /**
     * The repository takes conf before expand, so those two arguments are passed in that order,
     * not in this method's parameter order.
     */
    public void getTrendingQuizCollections(String category, int pageNo, String limit, String fields, String expand, String conf) {
        mRepo.getTrendingQuizCollections(category, pageNo, limit, fields, conf, expand);
    }

    public void getNewQuizCollections(String category, int pageNo, String limit, String fields, String expand, String conf) {
        mRepo.getNewQuizCollections(category, pageNo, limit, fields, conf, expand);
    }

    public void getDailyQuotes(String order) {
        mRepo.getDailyQuotes(order);
    }

    /**
     * Forwards the trigger to the repository, whose priority event is the one getPriorities
     * returns.
     */
    public void setPriority(PriorityTrigger dailyquotes) {
        mRepo.setPriority(dailyquotes);
    }

    /**
     * The context is cast to Application after getApplicationContext, so
     * QuizRepository.getInstance always receives the application object, never an activity. The
     * returned LiveData comes straight from the repository and is not cached here.
     */
    public LiveData<QuizCollectionsResponse> getCollection(Context context, String url, String language, int page) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getCollections(url, language, page);
    }

    /**
     * Created with the view model, since Kotlin callers read the field itself. The success and
     * error callbacks below post to it.
     */
    public SingleLiveEvent<String> creatorApiResponse = new SingleLiveEvent<>();
    /**
     * Returns the field that the creator action callbacks post "success" or "error" to. The null
     * check creates a new event only when the field has been set to null.
     */
    public SingleLiveEvent<String> getCreatorApiResponse() {
        if(creatorApiResponse == null){
            creatorApiResponse = new SingleLiveEvent<>();
        }
        return creatorApiResponse;
    }


    /**
     * requireNonNull throws at once if the repository returns no Single. Otherwise the request
     * runs on an io thread, the result is delivered on the main thread, and the subscription is
     * added to disposable so onCleared can dispose it.
     */
    public void updateCreatorsActions(Context context, String quizId, CreatorsAction creatorsAction){
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        disposable.add(
            Objects.requireNonNull(mQuizRepository.updateCreatorsAction(quizId, creatorsAction))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<CreatorsActionResponse>() {
                        @Override
                        public void onSuccess(CreatorsActionResponse creatorsActionResponse) {
                            Utils.Companion.log("status: " + creatorsActionResponse.getStatus());
                            Utils.Companion.log("message: " + creatorsActionResponse.getMessage());

                            creatorApiResponse.postValue("success");

                        }

                        @Override
                        public void onError(Throwable e) {
                            Utils.Companion.log("error message: " + e.getMessage());
                            creatorApiResponse.postValue("error");
                        }
                    }));
    }

    /**
     * Shares creatorApiResponse with updateCreatorsActions, so an observer sees "success" or
     * "error" without knowing which of the two requests produced it.
     */
    public void updateCreatorsImageActions(Context context, String imageId, CreatorsAction creatorsAction){
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        disposable.add(
                Objects.requireNonNull(mQuizRepository.updateCreatorsImageAction(imageId, creatorsAction))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<CreatorsActionResponse>() {
                            @Override
                            public void onSuccess(CreatorsActionResponse creatorsActionResponse) {
                                Utils.Companion.log("status: " + creatorsActionResponse.getStatus());
                                Utils.Companion.log("message: " + creatorsActionResponse.getMessage());

                                creatorApiResponse.postValue("success");

                            }

                            @Override
                            public void onError(Throwable e) {
                                Utils.Companion.log("error message: " + e.getMessage());
                                creatorApiResponse.postValue("error");
                            }
                        }));
    }


    /**
     * Unlike getCollection, this method returns nothing. Its result goes to
     * observableCollectionResponse, and the subscription is tracked in disposable.
     */
    public void getCollecctions(Context context, String url, String language, int page) {

        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());

        disposable.add(mQuizRepository.getCollectionAsync2(url, language, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<QuizCollectionsResponse>() {
                    @Override
                    public void onSuccess(QuizCollectionsResponse customerDetailResponse) {

                        Utils.Companion.log("onSuccess collection:" + customerDetailResponse.status);
                        // A reply counts as success only when its status text equals "success".
                        // Any other status is reported as an error, even though the request itself
                        // completed.
                        if (customerDetailResponse.status.equals("success")) {
                            //only set data to livedata when success and response is success
                            observableCollectionResponse.postValue(Resource.success(customerDetailResponse, 200));
                        } else {
                            //send error response here based on condition if any
                            if (customerDetailResponse.message != null && !customerDetailResponse.message.isEmpty()) {
                                // Uses the server's message when it is present and not empty, and
                                // "Please try again" otherwise. Both carry the response body and
                                // code 400.
                                observableCollectionResponse.postValue(Resource.error(customerDetailResponse.message, customerDetailResponse, 400));
                            } else {
                                observableCollectionResponse.postValue(Resource.error("Please try again", customerDetailResponse, 400));
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.Companion.log("onError collection:" + e);
                        // A transport failure is reported with code 400 and no body, in the same
                        // way as a server-side error.
                        observableCollectionResponse.postValue(Resource.error(e.getLocalizedMessage(), null, 400));

                    }
                })
        );
    }

    /**
     * This method and the ones after it up to getShortVideobyQuizId follow one pattern: fetch the
     * QuizRepository singleton through the application context and return its LiveData for the
     * given arguments, without any state in this view model.
     */
    public LiveData<AllQuizResponse> getQuizTabItemData(Context context,
                                                        String url,
                                                        int page,
                                                        String language,
                                                        String queryFilter,
                                                        String sortFilter,
                                                        String fieldFilter,
                                                        String accessLevel) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getQuizTabItemData(url, page, language, queryFilter, sortFilter, fieldFilter, accessLevel);

    }

    public LiveData<ImagesResponse> getCreatorsImages(Context context,
                                                        String url,
                                                        String language,
                                                        int page) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getCreatorImages(url, language, page);

    }

    public LiveData<QuizzesResponse> getQuizFeed(Context context,
                                                        String url,
                                                        String language,
                                                        int page) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getQuizFeed(url, language, page);

    }

    // for short
    public LiveData<QuizzesResponse> getQuizFeedForShort(Context context,
                                                 String url,
                                                 String language,
                                                 int page,
                                                        String quizId) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        // Calls the repository overload that also takes a quiz id, whereas getQuizFeed calls the
        // version without one.
        return mQuizRepository.getQuizFeed(url, language, page, quizId);

    }
    public LiveData<QuizzesResponse> getAllQuizFeed(Context context,
                                                    String url,
                                                    String language,
                                                    int page,
                                                    String timeFrame,
                                                    Boolean random_mode,
                                                    String sortCriteria) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getAllQuizFeed(url, language, page, timeFrame, random_mode, sortCriteria);

    }

    public LiveData<TopCreatorsResponse> getTopCreators(Context context,
                                                        String url,
                                                        String language,
                                                        int page) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getTopCreators(url, language, page);

    }

    public LiveData<CarouselResponse> getCarouselList(Context context,
                                                        String url,
                                                        String language,
                                                        int page) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getCarouselList(url, language, page);

    }
    public LiveData<UnCustomiseResponse> getUnCustomiseFeed(Context context,
                                                            String url,
                                                            String language,
                                                            int page) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getUnCustomiseFeed(url, language, page);

    }

    /**
     * Here, and in the creator and saved video methods below, the url comes before the context,
     * unlike the other fetch methods.
     */
    public LiveData<QuizzesResponse> getStudioVideos(String url,
                                                     Context context,
                                                     String languageId,
                                                     int page) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getStudioVideos(url, languageId, page);

    }

    /**
     * Pages by limit and offset instead of a page number. The limit is passed as a string, exactly
     * as the repository takes it.
     */
    public LiveData<QuizCollectionFeedResponse> quizCollectionFeed_v3_type(Context context,
                                                        String collectionId,
                                                        String limit,
                                                        int offset,
                                                        String language,
                                                        String type) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getquizCollectionFeed_v3_type(collectionId, limit, offset, language, type);

    }
    public LiveData<CreatorQuizzesResponse> getCreatorStudioVideos(String url,
                                                     Context context,
                                                     String languageId,
                                                     int page) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getCreatorStudioVideos(url, languageId, page);

    }

    public LiveData<QuizzesResponse> getSavedVideos(String url,
                                                    Context context,
                                                    String languageId,
                                                    int page) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getSavedVideos(url, languageId, page);

    }

    public LiveData<QuizzesResponse> getShortVideobyQuizId(Context context,
                                                     String url,
                                                     String type,
                                                     String quizId,
                                                     String language,
                                                     int page) {
        QuizRepository mQuizRepository;
        mQuizRepository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return mQuizRepository.getShortVideosbyQuizid(url, type, quizId, language, page);


    }


    /**
     * postValue lets callers set the flag from any thread. Values posted in quick succession
     * before the main thread runs can merge into the last one.
     */
    public void resetState(boolean bool){
        resetState.postValue(bool);
    }

    public LiveData<Boolean> getResetState(){
        return resetState;
    }

    public void resetImageState(boolean bool){
        resetImageState.postValue(bool);
    }

    public LiveData<Boolean> getResetImageState(){
        return resetImageState;
    }

    /**
     * Observers of this LiveData receive whatever image URL recursiveCall most recently posted.
     */
    public LiveData<String> getRecursive(){
        return recurse;
    }
    public void recursiveCall(String imageUrl){
        recurse.postValue(imageUrl);
    }

    /**
     * Clearing the container disposes every pending Rx subscription, so no success or error
     * callback posts into this view model after it is gone.
     */
    @Override
    protected void onCleared() {
        disposable.clear();
        super.onCleared();
    }
}

/*
 * Backs the video-creation screens. It forwards ad, share, draft, annotation and AI-image requests
 * to CreateVideoAnnotationShareRepo and re-exposes that repository's live events. It stores chosen
 * image paths and title texts through two DAOs. It also assembles a shared AEAsset, either in
 * downloadAllResources (which reuses files already on disk and fetches the rest with PRDownloader)
 * or in setOfflineAssets, and publishes it through mAeAsset, with null meaning failure. An
 * observer attached in the constructor keeps annotationResultId current for sendVideoShareInfo,
 * and cancelAllDownload is the only place that detaches it.
 */
package app.com.brochill.viewmodel.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.com.brochill.helpers.AppPreferences;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.com.brochill.ai_features.model.bg_remove.BgRemoveResponse;
import app.com.brochill.ai_features.model.bg_remove.SingleImageDetails;
import app.com.brochill.create_video.AEAsset;
import app.com.brochill.database.dao.QuizVideoFilesDao;
import app.com.brochill.database.dao.QuizVideoTextDao;
import app.com.brochill.database.model.ImagesUri;
import app.com.brochill.database.model.VideoTexts;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AssetsClass;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.AppShareResponse;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.network.model.QuizzesResponse;
import app.com.brochill.network.model.ShareAppModel;
import app.com.brochill.network.model.video_quiz_annotation.VideoQuizAnnotationsResponse;
import app.com.brochill.networkcoremodule.baseRepo.QuizRepository;
import app.com.brochill.repository.CreateVideoAnnotationShareRepo;
import app.com.brochill.util.Utils;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateVideoViewModel extends ViewModel {
    private CreateVideoAnnotationShareRepo mRepository;
    private Context mContext;
    private QuizVideoTextDao quizVideoTextDao;
    private QuizVideoFilesDao quizVideoFilesDao;
    private SingleLiveEvent<List<String>> mFilesLiveEvent;
    private SingleLiveEvent<Resource<CustomAdModel>> mTopCustomAdEvent;
    private SingleLiveEvent<Resource<CustomAdModel>> mBottomCustomAdEvent;
    private SingleLiveEvent<Resource<CustomAdModel>> mInFeedCustomAdEvent;

    private SingleLiveEvent<Resource<CustomAdModel>> mTopQuizCustomAdEvent;

    private SingleLiveEvent<Resource<CustomAdModel>> mTopQuizPreviewCustomAdEvent;
    private SingleLiveEvent<Resource<CustomAdModel>> mBottomQuizPreviewCustomAdEvent;
    private SingleLiveEvent<Resource<CustomAdModel>> mBottomQuizCustomAdEvent;
    /**
     * Stays null until getCustomBannerAds assigns it, unlike the other ad events, which are taken
     * from the repository in the constructor.
     */
    private SingleLiveEvent<Resource<CustomAdModel>> mCustomAdEvent = null;
    private SingleLiveEvent<Resource<AppShareResponse>> appShareLiveEvent;
    private SingleLiveEvent<Resource<BgRemoveResponse>> bgAiImagesResponse;
    private SingleLiveEvent<Resource<SingleImageDetails>> singleImageDetails;

    private static final String TAG = "CreateVideoViewModel";
    /**
     * One instance is shared by the download, offline and audio paths. Each fills some of its
     * fields and the same object is posted again, so fields set by an earlier batch remain unless
     * overwritten.
     */
    private final AEAsset aeAsset = new AEAsset();
    /**
     * The annotation observer replaces this whenever the repository's annotation event carries
     * data; until then this initial value is what sendVideoShareInfo sends.
     */
    private String annotationResultId = "abc";
    /**
     * When true, downloadAllResources downloads every non-font asset again even if its folder and
     * file already exist.
     */
    public Boolean isMultiColor = false;

    public CreateVideoViewModel(CreateVideoAnnotationShareRepo repository, QuizVideoTextDao quizVideoTextDao, QuizVideoFilesDao quizVideoFilesDao, Context mContext) {
        this.mRepository = repository;
        this.mContext = mContext;
        // Field initializers run before this body, so observer is already set here. observeForever
        // keeps it attached regardless of any lifecycle; only cancelAllDownload removes it.
        mRepository.getAnnotationLiveEvent().observeForever(observer);
        this.quizVideoTextDao = quizVideoTextDao;
        this.quizVideoFilesDao = quizVideoFilesDao;
        mFilesLiveEvent = new SingleLiveEvent<>();
        // These events belong to the repository. The request methods below only trigger the
        // repository, and their results arrive on these same objects.
        mTopCustomAdEvent = mRepository.getmTopCustomBannerAdLiveEvent();
        mBottomCustomAdEvent = mRepository.getmBottomCustomBannerAdLiveEvent();
        mInFeedCustomAdEvent = mRepository.getmInFeedCustomBannerAdLiveEvent();

        mTopQuizCustomAdEvent = mRepository.getmTopQuizCustomBannerAdLiveEvent();
        mTopQuizPreviewCustomAdEvent = mRepository.getmTopQuizPreviewCustomBannerAdLiveEvent();
        mBottomQuizPreviewCustomAdEvent = mRepository.getmBottomQuizPreviewCustomBannerAdLiveEvent();
        mBottomQuizCustomAdEvent = mRepository.getmBottomQuizCustomBannerAdLiveEvent();
        appShareLiveEvent = mRepository.getAppShareLiveEvent();
        bgAiImagesResponse = mRepository.getAiImagesLiveEvent();
        singleImageDetails = mRepository.getSingleImageLiveEvent();
    }

    public void deleteVideoFromDraft(String quizId) {
        mRepository.deleteVideAsDraft(quizId);
    }

    /**
     * Plain in-memory flag written by updateAdShown and read by isAdShown; it is not saved
     * anywhere.
     */
    boolean userVisitingCount = false;

    public void updateAdShown(boolean isAdShown) {
        this.userVisitingCount = isAdShown;
    }

    public boolean isAdShown() {
        return this.userVisitingCount;
    }

    public SingleLiveEvent<List<String>> getmFilesLiveEvent() {
        return mFilesLiveEvent;
    }

    public void saveVideoAsDraft(String quizId) {
        mRepository.saveVideAsDraft(quizId);
    }

    public void removeSingleImageBg(String imageServiceUrl, String imagePath) {
        List<MultipartBody.Part> multipartBodyList = new ArrayList<>();
        // A null path sends no request at all.
        if (imagePath != null) {
            File file = new File(imagePath);
            // The part is always labelled image/jpeg under the form field images, whatever the
            // file's real format; OkHttp reads the file only when the body is written.
            RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            String name = "images";
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData(name, file.getName(), fileReqBody);
            multipartBodyList.add(imagePart);
            mRepository.applyFeatureOnImage(imageServiceUrl, multipartBodyList);
        }

    }

    public void getSingleImageDetails(String requestId) {
        mRepository.getSingleImageDetails(requestId);
    }

    public void removeMultipleImageBg(String imageServiceUrl, List<String> imagePaths) {
        List<MultipartBody.Part> multipartBodyList = new ArrayList<>();
        // Null entries are skipped, but the request is still made with whatever parts remain, even
        // none; for example [null, "/a.png"] uploads one part.
        for (String imagePath : imagePaths) {
            if (imagePath != null) {
                File file = new File(imagePath);
                RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                String name = "images";
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData(name, file.getName(), fileReqBody);
                multipartBodyList.add(imagePart);
            }

        }
        mRepository.applyFeatureOnImage(imageServiceUrl, multipartBodyList);
    }

    public List<String> selectedImages = new ArrayList<>();
    /** The images as the adapter holds them, position for position. */
    public List<String> modifiedImages = new ArrayList<>();
    /** Texts for the template's text layers, by index. */
    public final MutableLiveData<List<String>> mImagesDrawable = new MutableLiveData<>();

    /**
     * Copies the list, so later edits to modifiedImages and to the caller's list do not affect
     * each other; a null argument throws.
     */
    public void initModifiedImages(List<String> images) {
        modifiedImages = new ArrayList<>(images);
    }

    /** The custom ad's text, stored under "custom_ad_string". */
    public String getStringFromPref() {
        return AppPreferences.getInstance().getString("custom_ad_string");
    }

    /**
     * Posts the first arraySize stored paths whose files still exist; missing files are skipped
     * without counting. For rows [a (deleted), b, c, d] and arraySize 2 it posts [b, c]. With no
     * rows nothing is posted, an arraySize of 0 posts an empty list, and a negative one never
     * equals i, so every existing path is posted.
     */
    public void getLocalFiles(int arraySize) {
        List<ImagesUri> imagesUris = quizVideoFilesDao.getQuizVideoFiles();
        if (imagesUris.size() > 0) {
            List<String> images = new ArrayList<>();
            int i = 0;
            for (ImagesUri file : imagesUris) {
                if (i == arraySize) break;
                if (new File(file.getPath()).exists()) {
                    images.add(file.getPath());
                    i++;
                }
            }
            // postValue allows calling from a background thread; observers receive the list later
            // on the main thread.
            mFilesLiveEvent.postValue(images);
        }

    }

    /**
     * Same selection as getLocalFiles but returned directly. It returns null when the table has no
     * rows, while rows whose files are all gone give an empty list.
     */
    public List<String> getlocalImages(int arraySize) {
        List<ImagesUri> imagesUris = quizVideoFilesDao.getQuizVideoFiles();
        if (imagesUris.size() > 0) {
            List<String> images = new ArrayList<>();
            int i = 0;
            for (ImagesUri file : imagesUris) {
                if (i == arraySize) break;
                if (new File(file.getPath()).exists()) {
                    images.add(file.getPath());
                    i++;
                }
            }
           return images;
        }
        return null;
    }

    public void deleteImageFromDb(String path) {
        quizVideoFilesDao.deleteImage(path);
    }

    /**
     * Deletes rows one at a time through deleteAllFiles; a null or empty result does nothing.
     */
    public void emptyImagesDb() {
        List<ImagesUri> imagesUris = quizVideoFilesDao.getQuizVideoFiles();
        if (imagesUris != null && !imagesUris.isEmpty()) {
            for (ImagesUri file : imagesUris) {
                quizVideoFilesDao.deleteAllFiles(file);
            }
        }
    }

    public void getTopCustomBannerAds() {
        mRepository.getTopCustomBannerAd();
    }

    public void getBottomCustomBannerAds() {
        mRepository.getBottomCustomBannerAd();
    }

    public void getInFeedCustomBannerAds() {
        mRepository.getInFeedCustomBannerAd();
    }

    public void getInFeedCustomBannerAdsById(String id) {
        mRepository.getInFeedCustomBannerAdById(id);
    }

    public SingleLiveEvent<Resource<CustomAdModel>> getmTopCustomAdLiveEvent() {
        return mTopCustomAdEvent;
    }

    public SingleLiveEvent<Resource<CustomAdModel>> getmBottomCustomAdLiveEvent() {
        return mBottomCustomAdEvent;
    }

    public SingleLiveEvent<Resource<CustomAdModel>> getmInFeedCustomAdLiveEvent() {
        return mInFeedCustomAdEvent;
    }

    public void getTopQuizCustomBannerAds() {
        mRepository.getTopQuizCustomBannerAd();
    }

    public void getTopQuizPreviewCustomBannerAds() {
        mRepository.getTopQuizPreviewCustomBannerAd();
    }

    public void getBottomQuizCustomBannerAds() {
        mRepository.getBottomQuizCustomBannerAd();
    }

    public void getBottomQuizPreviewCustomBannerAds() {
        mRepository.getBottomQuizPreviewCustomBannerAd();
    }

    public SingleLiveEvent<Resource<CustomAdModel>> getmTopQuizCustomAdLiveEvent() {
        return mTopQuizCustomAdEvent;
    }

    public SingleLiveEvent<Resource<CustomAdModel>> getmTopQuizPreviewCustomAdLiveEvent() {
        return mTopQuizPreviewCustomAdEvent;
    }

    public SingleLiveEvent<Resource<BgRemoveResponse>> getAiFeatureImages() {
        return bgAiImagesResponse;
    }
    public SingleLiveEvent<Resource<SingleImageDetails>> getSingleImageDetails() {
        return singleImageDetails;
    }

    public SingleLiveEvent<Resource<CustomAdModel>> getmBottomQuizCustomAdLiveEvent() {
        return mBottomQuizCustomAdEvent;
    }

    public SingleLiveEvent<Resource<CustomAdModel>> getmBottomQuizPreviewCustomAdLiveEvent() {
        return mBottomQuizPreviewCustomAdEvent;
    }

    public SingleLiveEvent<Resource<AppShareResponse>> getAppShareLiveEvent() {
        return appShareLiveEvent;
    }

    public void postAppShare(ShareAppModel shareAppModel) {
        mRepository.shareApp(shareAppModel);
    }

    /**
     * Returns the stored titles' names in the order the DAO gives them; an empty table gives an
     * empty list.
     */
    public List<String> getLocalTitles() {
        List<VideoTexts> titles = quizVideoTextDao.getTitles();
        List<String> savedTexts = new ArrayList<>();
        for (VideoTexts text : titles) {
            savedTexts.add(text.getName());
        }
        return savedTexts;
    }

    public void getAnnotationInfo(String aeVersion, String questionAssetId, String assetDetails) {
        mRepository.getVideoQuizAnnotationDetails(aeVersion, questionAssetId, assetDetails);
    }

    /**
     * Replaces the stored selection: every existing row is deleted first, then each non-null path
     * is inserted with the current time. For [p1, null, p2], two rows are inserted.
     */
    public void saveQuizVideoFiles(List<String> selectedImages) {
        List<ImagesUri> imagesUris = quizVideoFilesDao.getQuizVideoFiles();
        if (imagesUris != null && !imagesUris.isEmpty()) {
            for (ImagesUri file : imagesUris) {
                quizVideoFilesDao.deleteAllFiles(file);
            }
        }
        List<ImagesUri> files = new ArrayList<>();
        for (String selectedImage : selectedImages) {
            if (selectedImage != null) files.add(new ImagesUri(selectedImage, new Date()));
        }
        quizVideoFilesDao.insertFile(files);
    }

    /**
     * Uses the id last delivered by the annotation observer. If that delivery carried a null id,
     * the literal video is sent instead; before any delivery the initial value is sent.
     */
    public void sendVideoShareInfo(String quizUnitId, String sharePlatform) {
        String resultId;
        if (annotationResultId == null) {
            resultId = "video";
        } else {
            resultId = annotationResultId;
        }
        mRepository.setQuizShareInfo(quizUnitId, resultId, sharePlatform);
    }

    /**
     * Sends the caller's id as given, bypassing annotationResultId and its null fallback.
     */
    public void sendVideoShareInfo(String quizUnitId, String sharePlatform, String annotationResultId) {
        mRepository.setQuizShareInfo(quizUnitId, annotationResultId, sharePlatform);
    }

    public void sendVideoShareInfoCameraKit(String quizUnitId, String sharePlatform, String annotationResultId) {
        mRepository.setQuizShareInfoCameraKit(quizUnitId, sharePlatform);
    }

    public void sharedVideoWithoutWatermarl(String quizId, String channel) {
        mRepository.sharedVideoWoWa(quizId, channel);
    }

    public void userTriedRemoveLogo(String quizId) {
        mRepository.userTriedRemoveLogo(quizId);
    }

    public void sendQuizShareInfoUnCustom(String quizVideoId, String sharePlatform) {
        mRepository.sendQuizShareInfoUnCustom(quizVideoId, sharePlatform);
    }

    public void sendQuizShareInfoUnCustomFile(String quizVideoId, String filePath, String sharePlatform) {
        mRepository.sendQuizShareInfoUnCustomFile(quizVideoId, filePath, sharePlatform);
    }

    public void sendQuizViewInfo(String quizId) {
        mRepository.sendQuizViewInfo(quizId);
    }

    //downlaoding file section
    private final Observer<Resource<VideoQuizAnnotationsResponse>> observer = resource -> {
        // Events whose data is null leave annotationResultId unchanged.
        if (resource.data != null) {
            annotationResultId = resource.data.getData().getQuizVideoUserAnnotationsId();
        }
    };

    /**
     * Counts files found on disk plus downloads seen as COMPLETED. mAeAsset is posted once this
     * equals noOfFilesToDownload.
     */
    private int noOfFilesDownloaded = 0;
    private int noOfFilesToDownload = 0;
    /**
     * Maps each pending PRDownloader id to the full path of its target file. Entries are removed
     * once counted, so a later completion scan does not count them twice; downloadAllResources
     * recreates the map for each batch.
     */
    private HashMap<Integer, String> downloadIdFilePathHashMap;

    /**
     * Receives the filled AEAsset, or null when a download fails or downloadAllResources gets no
     * assets.
     */
    private MutableLiveData<AEAsset> mAeAsset = new MutableLiveData<>();

    public MutableLiveData<AEAsset> getmAeAsset() {
        return mAeAsset;
    }

    /**
     * One listener serves every download queued by downloadAllResources, so each callback acts on
     * the current batch's counters and map.
     */
    private final OnDownloadListener downloadListener = new OnDownloadListener() {
        @Override
        public void onDownloadComplete() {
            // Rescans every id queued by the current batch and not yet counted, checks its status in
            // PRDownloader and stops tracking it once counted. The listener is not told which
            // download finished.
            Iterator<Integer> iterator = downloadIdFilePathHashMap.keySet().iterator();
            while (iterator.hasNext()) {
                int id = iterator.next();
                // A download whose status is not yet COMPLETED stays in the map for a later scan
                // to count.
                if (PRDownloader.getStatus(id).equals(Status.COMPLETED)) {
                    noOfFilesDownloaded++;
                    String value = downloadIdFilePathHashMap.get(id);
                    Log.d("DOWNLOAD", value);
                    Utils.Companion.log("from download completed path:" + value);
                    // Matching is by substring in this order, so the file name decides the slot;
                    // .../mask2.mp4 does not contain mask.mp4 and reaches the second branch. A
                    // path matching none is still counted and removed.
                    if (value.contains("mask.mp4")) {
                        aeAsset.mvMaskPath1 = downloadIdFilePathHashMap.get(id);
                    } else if (value.contains("mask2.mp4")) {
                        aeAsset.mvMaskPath2 = downloadIdFilePathHashMap.get(id);
                    } else if (value.contains("color.mp4")) {
                        aeAsset.mvColorPath1 = downloadIdFilePathHashMap.get(id);
                    } else if (value.contains("color2.mp4")) {
                        aeAsset.mvColorPath2 = downloadIdFilePathHashMap.get(id);
                    } else if (value.contains("data.json")) {
                        aeAsset.json1Path = downloadIdFilePathHashMap.get(id);
                        Log.e(TAG, "onDownloadComplete: " + downloadIdFilePathHashMap.get(id));
                    } else if (value.contains(".Fonts")) {
                        aeAsset.fontPath = downloadIdFilePathHashMap.get(id);
                        Log.e(TAG, "onDownloadComplete: " + downloadIdFilePathHashMap.get(id));
                    }
                    iterator.remove();
                } else {
                    Utils.Companion.log("from downloadnot completed");
                }
            }

            // Example: three keys, with the font and data.json already on disk, give a target of 3
            // and a count of 2 after queuing. The mask download's completion raises the count to
            // 3, and the asset is posted here.
            if (noOfFilesDownloaded == noOfFilesToDownload) {
                Utils.Companion.log("from download completed live data.");
                mAeAsset.postValue(aeAsset);
            }
        }

        // Any failing download posts null for the whole batch. A failed download is never counted,
        // so for that batch the completion check cannot reach the total afterwards.
        @Override
        public void onError(com.downloader.Error error) {
            Utils.Companion.log("error while downloading aeAsset: " + error.toString());
            if (error.getConnectionException() != null && error.getConnectionException().getMessage() != null) {
                Utils.Companion.log("asd:" + error.getConnectionException().getMessage());
            } else {
                Utils.Companion.log("error null");
            }
            mAeAsset.postValue(null);
        }
    };

    /**
     * Takes a map from asset key to AssetsClass, where the key font marks the font and other keys
     * serve as file names such as data.json. For each key it either counts the file as present
     * (setting its AEAsset field from disk) or queues one download. A null or empty map posts null
     * at once.
     */
    public void downloadAllResources(HashMap<String, AssetsClass> listHashMap) {
        if (listHashMap != null && !listHashMap.isEmpty()) {
            // Cancels any earlier batch before its counters and id map are replaced.
            PRDownloader.cancelAll();
            noOfFilesDownloaded = 0;
            noOfFilesToDownload = listHashMap.size();
            downloadIdFilePathHashMap = new HashMap<>();

            for (String key : listHashMap.keySet()) {
                if (key.equals("font")) {
                    Utils.Companion.log("font...");
                    // A font lives in a folder named by its id, holding a file of the same name;
                    // the folder's existence alone is taken to mean the file is present.
                    File fontDir = new File(mContext.getFilesDir() + "/BroChill/.Fonts/" + listHashMap.get(key).getId());
                    if (!fontDir.exists()) {
                        Utils.Companion.log("fontDir not exist...");
                        fontDir.mkdirs();
                        String url = listHashMap.get(key).getPath();
                        int download = PRDownloader.download(url, fontDir.getAbsolutePath(), listHashMap.get(key).getId())
                                .build()
                                .start(downloadListener);
                        // The stored path contains /.Fonts/, which is how onDownloadComplete
                        // routes it to fontPath.
                        downloadIdFilePathHashMap.put(download, fontDir.getPath() + "/" + listHashMap.get(key).getId());
                    } else {
                        Utils.Companion.log("font exist.");
                        File fontFile = new File(mContext.getFilesDir() + "/BroChill/.Fonts/" + listHashMap.get(key).getId() + "/" + listHashMap.get(key).getId());
                        aeAsset.fontPath = fontFile.getAbsolutePath();
                        noOfFilesDownloaded++;
                    }
                } else {
                    Utils.Companion.log("Other...mask/color/json");
                    // Non-font assets share one folder per asset id under the base dir, with one
                    // file per key.
                    File folderDir = new File(new AppConstants().getBaseDir(mContext) + listHashMap.get(key).getId());
                    // In multi-color mode every non-font key is downloaded again, even when its
                    // folder and file exist.
                    if (isMultiColor) {
                        folderDir.mkdir();
                        Utils.Companion.log("downlaoding: url:" + listHashMap.get(key).getPath() + " path:" + folderDir.getAbsolutePath() + "key:" + key);
                        int download = PRDownloader.download(listHashMap.get(key).getPath(), folderDir.getAbsolutePath(), key)
                                .build()
                                .start(downloadListener);
                        downloadIdFilePathHashMap.put(download, folderDir + "/" + key);
                    } else if (!folderDir.exists()) {
                        folderDir.mkdir();
                        Utils.Companion.log("downlaoding: url:" + listHashMap.get(key).getPath() + " path:" + folderDir.getAbsolutePath() + "key:" + key);
                        int download = PRDownloader.download(listHashMap.get(key).getPath(), folderDir.getAbsolutePath(), key)
                                .build()
                                .start(downloadListener);
                        downloadIdFilePathHashMap.put(download, folderDir + "/" + key);
                    } else {
                        Utils.Companion.log("foler exist mask/color/json");
                        File maskFile = new File(new AppConstants().getBaseDir(mContext) + listHashMap.get(key).getId());
                        String maskP = maskFile.getAbsolutePath().concat("/").concat(key);
                        File maskFilek = new File(maskP);

                        // An existing file with a recognised name counts as already done. An
                        // existing file under any other key is downloaded again, as is a missing
                        // file.
                        if (maskFilek.exists()) {
                            if (key.contains("mask.mp4")) {
                                aeAsset.mvMaskPath1 = maskP;
                                noOfFilesDownloaded++;
                            } else if (key.contains("mask2.mp4")) {
                                aeAsset.mvMaskPath2 = maskP;
                                noOfFilesDownloaded++;
                            } else if (key.contains("color.mp4")) {
                                aeAsset.mvColorPath1 = maskP;
                                noOfFilesDownloaded++;
                            } else if (key.contains("color2.mp4")) {
                                aeAsset.mvColorPath2 = maskP;
                                noOfFilesDownloaded++;
                            } else if (key.contains("data.json")) {
                                aeAsset.json1Path = maskP;
                                noOfFilesDownloaded++;
                            } else {
                                Utils.Companion.log("else: downlaoding: url:" + listHashMap.get(key).getPath() + " path:" + folderDir.getAbsolutePath() + "key:" + key);
                                int download = PRDownloader.download(listHashMap.get(key).getPath(), folderDir.getAbsolutePath(), key)
                                        .build()
                                        .start(downloadListener);
                                downloadIdFilePathHashMap.put(download, folderDir + "/" + key);
                            }
                        } else {
                            Utils.Companion.log("else: downlaoding: url:" + listHashMap.get(key).getPath() + " path:" + folderDir.getAbsolutePath() + "key:" + key);
                            int download = PRDownloader.download(listHashMap.get(key).getPath(), folderDir.getAbsolutePath(), key)
                                    .build()
                                    .start(downloadListener);
                            downloadIdFilePathHashMap.put(download, folderDir + "/" + key);
                        }
                    }
                }
            }

            // Covers batches where every file was already on disk, since then no download will
            // call the listener; for example, two keys both present give 2 == 2 and post at once.
            if (noOfFilesDownloaded == noOfFilesToDownload) {
                Utils.Companion.log("total files to download is already exist.");
                mAeAsset.postValue(aeAsset);
            }
        } else {
            mAeAsset.postValue(null);
        }
    }

    /**
     * Cancels downloads and detaches the annotation observer; annotationResultId no longer updates
     * afterwards.
     */
    public void cancelAllDownload() {
        PRDownloader.cancelAll();
        mRepository.getAnnotationLiveEvent().removeObserver(observer);
    }

    /**
     * Appends one path with the current time, without clearing earlier rows as saveQuizVideoFiles
     * does.
     */
    public void saveQuizVideoFile(String filePath) {
        List<ImagesUri> files = new ArrayList<>();
        files.add(new ImagesUri(filePath, new Date()));
        quizVideoFilesDao.insertFile(files);
    }

    /**
     * Fills the AEAsset from paths already on the device and posts it without downloading. The
     * watermark flag picks the second mask and color slots, otherwise the first. The json path is
     * always replaced, while a null fontPath keeps the previous font.
     */
    public void setOfflineAssets(String colorPath, String maskPath, String jsonPath, String fontPath, boolean isRemoveWatermarkActive) {
        if (isRemoveWatermarkActive) {
            aeAsset.mvMaskPath2 = maskPath;
            aeAsset.mvColorPath2 = colorPath;
        } else {
            aeAsset.mvMaskPath1 = maskPath;
            aeAsset.mvColorPath1 = colorPath;
        }
        aeAsset.json1Path = jsonPath;
        if (fontPath != null) {
            aeAsset.fontPath = fontPath;
        }
        mAeAsset.postValue(aeAsset);
    }

    /**
     * Replaces all stored titles with the given texts, each stamped with the current time.
     */
    public void saveVideoTitle(List<String> texts) {
        quizVideoTextDao.clear();
        List<VideoTexts> textList = new ArrayList<>();
        for (String text : texts) {
            textList.add(new VideoTexts(text, new Date()));
        }
        quizVideoTextDao.insertTitle(textList);
    }

    /**
     * Copies the music file byte for byte into a fixed temp_audio.wav under the app's files dir,
     * replacing any previous copy, and points the AEAsset at it; the file name does not convert
     * the format. Any IOException, such as a missing source or a missing audio folder, is only
     * printed, and the audio path is left as it was.
     */
    public void setAEAudio(String musicPath) {
        try (InputStream in = new FileInputStream(musicPath)) {
            try (OutputStream out = new FileOutputStream(mContext.getFilesDir() + "/BroChill/.audio/music/temp_audio" + ".wav")) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // With a non-empty buffer, read never returns 0; it returns -1 at end of stream,
                // so the loop stops only there.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                // Set only after the whole copy has succeeded.
                aeAsset.setAudioPath(mContext.getFilesDir() + "/BroChill/.audio/music/temp_audio" + ".wav");
                out.flush();
                out.close();
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the audio from the shared AEAsset; the copied file on disk stays.
     */
    public void resetAEAudio() {
        aeAsset.audioAsset = null;
    }

    public boolean clearImageEnable = false;


    /**
     * Fetches through the application-wide QuizRepository rather than mRepository, passing an
     * empty final argument; the LiveData comes straight from that repository.
     */
    public LiveData<QuizzesResponse> getQuizFeed(Context context, String url, String languageId, int page) {
        QuizRepository repository = QuizRepository.getInstance((Application) context.getApplicationContext());
        return repository.getQuizFeed(url, languageId, page, "");
    }

    /**
     * Triggers the request and then takes the event from the factory's quiz repository;
     * getmCustomAdLiveEvent returns null until this has run.
     */
    public void getCustomBannerAds(Context context) {
        Injector.quizViewFactory(context).getQuizRepo().getCustomBannerAd();
        this.mCustomAdEvent = Injector.quizViewFactory(context).getQuizRepo().getmCustomBannerAdLiveEvent();
    }

    public SingleLiveEvent<Resource<CustomAdModel>> getmCustomAdLiveEvent() {
        return mCustomAdEvent;
    }
}

/*
 * Keeps one process-wide DataFactory that callers reach through getDataInstance, and stores the
 * create-video inputs on it; each setCreateVideoData call replaces all four fields together, and
 * any of them may be null.
 */
package app.com.brochill.create_video

import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.Data

class DataFactory {
    private var mQuizId:String?=null;
    private var videoQuizdetails: Data? = null;
    private var studioDetail: StudioInfo?=null;
    private var isFromNotification: String? = null

    companion object  {
        lateinit var instance: DataFactory

        public fun getDataInstance(): DataFactory {
            // The first call builds the instance; later calls return that same object, so values
            // set earlier stay in place.
            if (!Companion::instance.isInitialized)
                instance = DataFactory()
            return instance
        }
    }

    fun setCreateVideoData(mQuizId: String?, videoQuizdetails: Data?, studioDetail: StudioInfo?, isFromNotification: String?){
        this.mQuizId=mQuizId;
        this.videoQuizdetails =videoQuizdetails;
        this.studioDetail=studioDetail;
        this.isFromNotification=isFromNotification
    }
}

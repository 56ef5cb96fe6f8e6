/*
 * Declares the suspend remote operations the data layer offers: fetching questions, helper data,
 * metadata, old answers and the force-to-login flag, and posting answers, over-shown question
 * lists, images and error messages. Every operation returns its result wrapped in Resource.
 */
package com.data.userdata.data.remote.dataSource

import com.data.userdata.data.model.ForceToLoginScreen
import com.data.userdata.data.model.ImageUploadResponse
import com.data.userdata.data.model.IndividualHelperData
import com.data.userdata.data.model.KtorResponse
import com.data.userdata.data.model.MetaData
import com.data.userdata.data.model.OldAnswers
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.model.Questions
import com.data.userdata.data.model.Resource
import com.data.userdata.data.model.ShownCountExceededList
import com.data.userdata.data.model.UserDataAnswer

interface DataPointsDataSource {
    suspend fun getParentQuestionFromRemote(id: String): Resource<ParentQuestion>
    suspend fun getAvailableQuestions(): Resource<Questions>
    /**
     * Helper data is looked up by metaKey, and the answer map may be null.
     */
    suspend fun getHelperData(metaKey:String,answer: Map<String, Any>?):Resource<List<IndividualHelperData>>
    suspend fun getMetaData():Resource<MetaData>
    /**
     * Answers are grouped under String keys, with each key holding a list of UserDataAnswer.
     */
    suspend fun postUserAnswer(answers:Map<String,List<UserDataAnswer>>): Resource<KtorResponse>
    suspend fun postQuestionsExceededShowCount(shownCountExceededList: ShownCountExceededList): Resource<KtorResponse>
    suspend fun getForceToLoginScreen(): Resource<ForceToLoginScreen>
    suspend fun addImagesToStorage(imageUri:String):Resource<ImageUploadResponse>
    suspend fun postError(message:String):Resource<KtorResponse>
    /**
     * Earlier answers are requested for the given child question ids together.
     */
    suspend fun getOldAnswers(childQuestionIds: List<String>): Resource<OldAnswers>
}

package com.data.userdata.worker

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.data.userdata.util.Utils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WorkerManager(context: Context) {

    private var oldTimeInMillis: Long ?= null
    private val postAnswerTag: String = "data_points_post_answer_worker"
    private var workManager = WorkManager.getInstance(context)
    /**
     * 60000 * 2 = 120000 ms, used both as the duplicate window and as the initial delay.
     */
    private val exceedTime = (60000 * 2).toLong()


    // checks and returns whether a worker with this tag
    // is already enqueued or running
    private fun workerAlreadyPresent(): Boolean {
        // get() blocks until WorkManager answers, which is why callers run this on Dispatchers.IO.
        val workInfos = workManager.getWorkInfosByTag(postAnswerTag).get()
        return workInfos.any {
            it.state == WorkInfo.State.ENQUEUED
                    || it.state == WorkInfo.State.RUNNING
        }
    }

    // record at which time a worker is enqueued
    // every worker to be triggered after two minutes,
    // we have to make sure the worker is not initiated twice
    fun updateWorkerTime() {
        MainScope().launch(Dispatchers.IO) {
            synchronized(this@WorkerManager) {
            val now = System.currentTimeMillis()
            // enqueue anew once the delay has passed since the last update
            val isTimeExceed = now - (oldTimeInMillis ?: 0L) > exceedTime
            if (isTimeExceed) oldTimeInMillis = now
            // The timestamp moves on every call, so the window counts from the latest call.
            oldTimeInMillis = now

            if (isTimeExceed || !workerAlreadyPresent()) {
                enqueueWorker()
            } else {
                Utils.vlog("tried to enqueue a worker but a old worker is already in stack, it will take care of posting the answer",Log.ERROR)
            }
            }
        }
    }

    // enqueue a worker to post the answer
    private fun enqueueWorker() {
        Utils.vlog("enqueued a worker for posting answer to remote")
        // Cancelling by tag first leaves at most one pending request, and its two-minute delay
        // starts again from now.
        workManager.cancelAllWorkByTag(postAnswerTag)
        initializeWorker()
    }

    // initializing the answer posting worker
    private fun initializeWorker() {
        val postAnswer = OneTimeWorkRequest
            .Builder(
                DataPointsWorker::class.java
            )   // work to be done two minutes after enqueueing
            .setInitialDelay(exceedTime,TimeUnit.MILLISECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR,10000, TimeUnit.MILLISECONDS)
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag(postAnswerTag)
            .build()

        workManager.enqueue(postAnswer)
    }
}

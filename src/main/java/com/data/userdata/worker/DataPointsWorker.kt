/*
 * A WorkManager background job that sends the user's saved answers to the server through a
 * repository taken from Koin. If no user is logged in, it ends. After repeated failed runs, it
 * reports the error and gives up. Otherwise it posts once and asks WorkManager to retry if the
 * post fails.
 */
package com.data.userdata.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.data.userdata.data.DataPointsRepository
import com.data.userdata.util.Utils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DataPointsWorker(
    context: Context,
    params: WorkerParameters
) : KoinComponent, CoroutineWorker(context, params) {

    /**
     * Resolved lazily from Koin on first use inside doWork.
     */
    private val repository by inject<DataPointsRepository>()

    override suspend fun doWork(): Result {

        // check if the user is logged in
        if (!repository.isUserLoggedIn()){
            Utils.vlog("Worker started but user not logged in , so stopping the worker",Log.ERROR)
            // Returning success rather than retry stops WorkManager from rescheduling while no one
            // is logged in.
            return  Result.success()
        }

        // give up once the attempt count exceeds two
        if (runAttemptCount > 2) {
            Utils.vlog("tried work two times but both failed",Log.ERROR)
            repository.postErrorToRemote("couldn't post answer to remote")
            // runAttemptCount starts at 0, so posting runs on attempts 0, 1 and 2, and attempt 3
            // ends here.
            return Result.failure()
        }

        Utils.vlog("Start work in AnswerPostingWorker, attempt number $runAttemptCount")
        // check what happened locally and post remote based on that then
        val isApiSuccess = repository.postUserAnswersToRemote()

        return if (!isApiSuccess) {
            Utils.vlog("post answer work failed",Log.ERROR)
            // WorkManager reruns the job after the request's backoff delay and raises
            // runAttemptCount.
            Result.retry()
        } else {
            Utils.vlog("post answer work success")
            Result.success()
        }

    }
}

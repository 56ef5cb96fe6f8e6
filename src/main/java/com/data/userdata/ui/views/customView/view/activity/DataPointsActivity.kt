/*
 * Shows one ParentQuestion, received as JSON in the "dataPointsData" extra, through a
 * DataPointsView in ACTIVITY mode. onCreate decodes the question, picks its ACTIVITY UI settings
 * and starts the view. The view's completion callback sets close and then goes back. onBackPressed
 * ignores presses while the UI is non-cancellable until close is set. onDestroy reports the
 * dismissal to the view.
 */
package com.data.userdata.ui.views.customView.view.activity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.model.ParentUi
import com.data.userdata.databinding.DataPointsViewBinding
import com.data.userdata.ui.views.customView.view.ContainerType
import com.data.userdata.ui.views.customView.view.DataPointsView
import com.data.userdata.util.Utils
import kotlinx.serialization.serializer

class DataPointsActivity : AppCompatActivity() {

    private var dataPointsView: DataPointsView? = null
    private var parentUi: ParentUi? = null
    /**
     * Assigned in onCreate, which throws before this point if the data is missing or undecodable.
     */
    private lateinit var parentQuestion: ParentQuestion
    lateinit var binding: DataPointsViewBinding

     /**
      * Set only by the view's completion callback, so onBackPressed can finish even a
      * non-cancellable screen.
      */
     var close:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.vlog("opened DataPointsActivity to ask question")
        binding = DataPointsViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        val questionString = intent.getStringExtra("dataPointsData")
        questionString?.let {
            // A malformed string becomes null instead of an exception, so missing and undecodable
            // data both end in the same IllegalArgumentException.
            val decoded: ParentQuestion? = try {
                Utils.json.decodeFromString(Utils.json.serializersModule.serializer<ParentQuestion>(), it)
            } catch (e: Exception) {
                Utils.vlog("string failed to decode $it", Log.ERROR)
                null
            }
            parentQuestion = decoded
                ?: run {
                    Utils.vlog("question data not found inside DataPointsActivity",Log.ERROR)
                    throw IllegalArgumentException("question data not found")
                }
            // Kept so onBackPressed can read its cancellable flag.
            parentUi = Utils.getProperParentUi(parentQuestion.ui, ContainerType.ACTIVITY)
            dataPointsView =
                DataPointsView(ContainerType.ACTIVITY, parentQuestion, this, binding,lifecycleScope)
            dataPointsView?.initViews {
                close = true
                onBackPressed()
            }
        } ?: run {
            Utils.vlog("question data not found inside DataPointsActivity",Log.ERROR)
            throw IllegalArgumentException("question data not found")
        }
    }

    override fun onBackPressed() {
        // Only an explicit false blocks back presses. A null parentUi or a true flag takes the
        // else branch and closes normally.
        if(parentUi?.cancellable == false){
            if(close){
                super.onBackPressed()
            }
        }else{
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Reports the dismissal with the question id whether the screen closed by back press or by
        // completion.
        dataPointsView?.containerDismissed(parentQuestion.parentQuestionId)
        super.onDestroy()
    }
}

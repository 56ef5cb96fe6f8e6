/*
 * Shows a titleless report dialog that lists the given reason strings in a RecyclerView through
 * DialogAdapter. Report starts disabled and greyed. Tapping a reason stores its text and index,
 * enables Report, turns it green, and shows the free-text field only for the reason "others".
 * Pressing Report hands the stored index and the quiz id to the listener registered with
 * setOnclick, then dismisses. Cancel only dismisses.
 */
package app.com.brochill.ui.dialogFragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.ui.adapter.DialogAdapter

class CustomDialogListView(
    activity: FragmentActivity,
    reasons: ArrayList<String>,
    quizId: String
) : Dialog(activity),
    View.OnClickListener {
    var context: FragmentActivity = activity
    var list: ArrayList<String> = reasons
    var quiz: String = quizId
    internal var recyclerView: RecyclerView? = null
    var dialog: Dialog? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    lateinit var adapter: DialogAdapter
    lateinit var cancel: TextView
    lateinit var report: TextView
    lateinit var others: EditText
    /**
     * Set only in the item callback, so reading it before any reason is tapped throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reports: String
    /**
     * Stays 0 until a reason is tapped; Report is disabled until then, so the listener only ever
     * receives an index chosen by the user.
     */
    var position:Int = 0
    var onClickItem: ((position: Int, quiz:String?) -> Unit)? = null

    /**
     * Register this before the user can press Report. If no listener is set, Report just
     * dismisses.
     */
    fun setOnclick(listener: (position: Int, quiz:String?) -> Unit) {
        onClickItem = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fragment_report_dialog)

        val recycler = findViewById<RecyclerView>(R.id.recycler_dialog)
        report = findViewById(R.id.report)
        cancel = findViewById(R.id.cancel_dialog)
        others = findViewById(R.id.others_reason)
        report.isEnabled = false
        report.setTextColor(context.resources.getColor(R.color.normalHigh))

        val mLayoutManager = LinearLayoutManager(context)
        recycler.layoutManager = mLayoutManager

        report.setOnClickListener {
            onClickItem?.invoke( position,quiz)
            dismiss()
        }
        cancel.setOnClickListener { dismiss() }

        adapter = DialogAdapter(list, object : DialogAdapter.RecyclerDialogClickListener {
            override fun clickOnItem(data: String, pos: Int) {
                reports = data
                position = pos


                report.isEnabled = true

                // Exact, case-sensitive match: only the reason "others" reveals the text field,
                // and any other choice hides it again.
                if (data == "others") {
                    others.visibility = View.VISIBLE
                } else {
                    others.visibility = View.GONE
                }

                report.setTextColor(context.resources.getColor(R.color.green_high))
                // Posting defers the full rebind until after this click callback returns, so every
                // row redraws after the new choice.
                recycler!!.post { adapter.notifyDataSetChanged() }

            }
        })

        recycler?.adapter = adapter
    }

    override fun onClick(p0: View?) {
        TODO("Not yet implemented")
    }

}

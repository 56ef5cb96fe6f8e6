/*
 * Shows a dialog that lists report reasons in a RecyclerView and passes the chosen reason back to
 * the caller. Tapping a row in DialogAdapter stores its index and text, enables the report button,
 * and shows a free-text field only for "others". The report button then calls onClickItemOthers
 * with the typed text if that field is visible, and otherwise calls onClickItem with the stored
 * position, passing quiz in both cases, and then closes. If a callback is unset, it is skipped.
 */
package app.com.brochill

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.viewmodel.DialogAdapter

class CustomDialogListView(activity: FragmentActivity, var list: ArrayList<String>, var quiz: String, val onDismiss: OnDismiss? = null)
    : Dialog(activity), View.OnClickListener {
    // Getter renamed so it does not clash with Dialog.getContext()
    @get:JvmName("getContext_2")
    var context: FragmentActivity = activity
    internal var recyclerView: RecyclerView? = null
    lateinit var adapter: DialogAdapter
    var dialog: Dialog? = null
    /**
     * Index of the last tapped row. It stays 0 until a tap, but report is disabled until then.
     */
    var position = 0
    /**
     * Text of the last tapped row. Reading it before any tap throws.
     */
    lateinit var reports: String
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    lateinit var report: TextView
    lateinit var others: EditText
    lateinit var cancel: TextView
    var onClickItem: ((pos: Int, quiz_id: String) -> Unit)? = null
    var onClickItemOthers: ((reason: String, quiz_id: String) -> Unit)? = null

    /**
     * The back key or an outside touch closes the dialog through dismiss, which notifies onDismiss.
     */
    override fun cancel() {
        super.cancel()
    }

    override fun dismiss() {
        super.dismiss()
        // The report and cancel buttons and the overridden cancel all close the dialog here, so
        // cancelPopup runs after each of them.
        onDismiss?.cancelPopup()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fragment_report_dialog)

        // This local shadows the recyclerView field, so the field stays null and the lines below
        // use the local.
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_dialog)
        report = findViewById(R.id.report)
        cancel = findViewById(R.id.cancel_dialog)
        others = findViewById(R.id.others_reason)

        // The report button starts disabled and gray, so a reason must be picked first.
        report.isEnabled = false
        report.setTextColor(context.resources.getColor(R.color.gray))

        recyclerView.setLayoutManager(LinearLayoutManager(context))

        report.setOnClickListener {
            when (others.visibility) {
                View.VISIBLE -> {
                    // An empty field shows a toast and keeps the dialog open.
                    when(others.text.isNotEmpty()) {
                        true -> {
                            onClickItemOthers?.invoke(others.text.toString(), quiz)
                            dismiss()
                        }
                        false -> Toast.makeText(getContext(), "Enter a Reason", Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {
                    onClickItem?.invoke(position, quiz)
                    dismiss()
                }
            }
        }
        cancel.setOnClickListener {
            dismiss()
        }

        adapter = DialogAdapter(list, object : DialogAdapter.RecyclerDialogClickListener {
            override fun clickOnItem(data: String, pos: Int) {
                reports = data
                position = pos
                report.isEnabled = true
                // Only the exact string "others" shows the field. Tapping any other row hides it,
                // so report then sends the position instead of the text.
                when(data == "others") {
                    true -> {
                        others.visibility = View.VISIBLE
                    } else -> {
                    others.visibility = View.GONE
                    }
                }
                report.setTextColor(context.resources.getColor(R.color.color_primary))
                // Posting delays the refresh until the current click has been handled.
                recyclerView!!.post { adapter.notifyDataSetChanged() }
            }
        })
        recyclerView?.adapter = adapter
    }

    fun setOnclick(listener: (pos: Int, quiz_id: String) -> Unit) {
        onClickItem = listener
    }

    fun setOnclickOthers(listener: (reason: String, quiz_id: String) -> Unit) {
        onClickItemOthers = listener
    }


    override fun onClick(v: View) {
        TODO("Not yet implemented")
    }

    interface OnDismiss {
        fun cancelPopup()
    }
}

/*
 * Shows a list of UserDataInputs form items in a RecyclerView, with one layout and view holder for
 * each of the eleven item subtypes. getItemViewType turns an item's subtype into a
 * UserDataConstants id. onCreateViewHolder inflates the matching binding for that id and wraps it
 * in a holder. onBindViewHolder casts the item to its subtype and hands it to the holder with the
 * callbacks it needs: getAnswer and setAnswer read and write the current answer list,
 * getBitmapFromDB and getOldAnswers return Deferred results for asynchronous loads, and
 * startActivity and exportData leave the list. New lists go through ListAdapter, which runs
 * DiffCallback to choose which rows to rebind.
 */
package com.data.userdata.ui.views.recycler.adapter

import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.data.userdata.data.model.AnswerRemote
import com.data.userdata.data.model.ExportData
import com.data.userdata.databinding.AnimationItemViewBinding
import com.data.userdata.databinding.ButtonItemViewBinding
import com.data.userdata.databinding.CheckBoxItemViewBinding
import com.data.userdata.databinding.DropDownItemViewBinding
import com.data.userdata.databinding.ImageItemViewBinding
import com.data.userdata.databinding.ImageListItemViewBinding
import com.data.userdata.databinding.ImageTextListItemViewBinding
import com.data.userdata.databinding.RadioItemViewBinding
import com.data.userdata.databinding.TextInputItemViewBinding
import com.data.userdata.databinding.TextListItemViewBinding
import com.data.userdata.databinding.TextViewItemViewBinding
import com.data.userdata.ui.views.recycler.model.UserDataConstants
import com.data.userdata.ui.views.recycler.model.UserDataInputs
import com.data.userdata.ui.views.recycler.viewHolder.UserDataViewHolder
import com.data.userdata.util.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Holds no form state of its own: answers, bitmaps, earlier answers, media picking and navigation
 * all come through the constructor callbacks, so the host controls where data is stored and read.
 */
class DataPointsAdapter(
    private val context: FragmentActivity,
    private val getAnswer: () -> List<String>?,
    private val getBitmapFromDB: (helperId: String) -> Deferred<Bitmap?>,
    private val pickMedia: ActivityResultLauncher<PickVisualMediaRequest>,
    private val scope: CoroutineScope,
    private val startActivity: (Intent) -> Unit,
    private val exportData: (ExportData) -> Unit,
    private val submitKeypadData: () -> Unit,
    private val getOldAnswers: (helperId: String) -> Deferred<AnswerRemote?>,
    private val setAnswer: (answer: List<String>?) -> Unit,
) : ListAdapter<UserDataInputs, UserDataViewHolder>(
    DiffCallback() // diffutil to specify which list/items have been modified
) {
    // view type ids, mapped back to holders in onCreateViewHolder
    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so adding a UserDataInputs subtype stops compilation here
        // until it is given an id, which onCreateViewHolder and onBindViewHolder must then also
        // handle.
        return when(getItem(position)) {
            is UserDataInputs.Animation -> UserDataConstants.ANIMATION
            is UserDataInputs.DropDown -> UserDataConstants.DROP_DOWN
            is UserDataInputs.Image -> UserDataConstants.IMAGE
            is UserDataInputs.ImageList -> UserDataConstants.IMAGE_LIST
            is UserDataInputs.ImageTextList -> UserDataConstants.IMAGE_TEXT_LIST
            is UserDataInputs.TextInput -> UserDataConstants.TEXT_INPUT
            is UserDataInputs.TextList -> UserDataConstants.TEXT_LIST
            is UserDataInputs.TextView -> UserDataConstants.TEXT_VIEW
            is UserDataInputs.Button -> UserDataConstants.BUTTON
            is UserDataInputs.Radio -> UserDataConstants.RADIO
            is UserDataInputs.CheckBox -> UserDataConstants.CHECK_BOX
        }
    }

    /**
     * Each binding is inflated with attachToParent false because RecyclerView attaches the row
     * itself. The image, image list, image-text list, text list, text view and button holders get
     * the adapter's coroutine scope. The animation, drop-down, text input, radio and check box
     * holders do not.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserDataViewHolder {
        return when(viewType) {
            UserDataConstants.ANIMATION -> {
                val view = AnimationItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDataViewHolder.AnimationViewHolder(view)
            }

            UserDataConstants.DROP_DOWN -> {
                val view = DropDownItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDataViewHolder.DropDownViewHolder(view)
            }

            UserDataConstants.IMAGE -> {
                val view = ImageItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDataViewHolder.ImageViewHolder(view, scope)
            }

            UserDataConstants.IMAGE_LIST -> {
                val view = ImageListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDataViewHolder.ImageListViewHolder(view, scope)
            }

            UserDataConstants.IMAGE_TEXT_LIST -> {
                val view = ImageTextListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDataViewHolder.ImageTextListViewHolder(view, scope)
            }

            UserDataConstants.TEXT_INPUT -> {
                val view = TextInputItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDataViewHolder.TextInputViewHolder(view)
            }

            UserDataConstants.TEXT_LIST -> {
                val view = TextListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDataViewHolder.TextListViewHolder(view, scope)
            }

            UserDataConstants.TEXT_VIEW -> {
                val view = TextViewItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDataViewHolder.TextViewViewHolder(view, scope)
            }

            UserDataConstants.BUTTON -> {
                val view = ButtonItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDataViewHolder.ButtonViewHolder(view, scope)
            }

            UserDataConstants.RADIO -> {
                val view = RadioItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDataViewHolder.RadioViewHolder(view)
            }

            UserDataConstants.CHECK_BOX -> {
                val view = CheckBoxItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDataViewHolder.CheckBoxViewHolder(view)
            }

            else -> {
                // Reached only for a view type id that getItemViewType never returns; such a row
                // gets the image layout and holder.
                val view = ImageItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDataViewHolder.ImageViewHolder(view, scope)
            }
        }
    }

    /**
     * Each cast of getItem(position) relies on the pairing between getItemViewType and
     * onCreateViewHolder. A holder is only reused for the same view type, so its item has the
     * matching subtype. If one mapping is changed without the other, the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: UserDataViewHolder, position: Int) {
        if(holder is UserDataViewHolder.ImageViewHolder) {
            // Logs the position and item for image rows only.
            Utils.vlog("position $position ${getItem(position)}")
            // Image rows get no answer callbacks. They can only start activities, look up earlier
            // answers by helper id and export data.
            holder.initImageView(getItem(position) as UserDataInputs.Image,
                startActivity, getOldAnswers, exportData
            )
        }
        else if(holder is UserDataViewHolder.TextInputViewHolder) {
            // Only text input receives the pickMedia launcher and submitKeypadData. Its trailing
            // lambda forwards each edited answer list to setAnswer.
            holder.initTextInput(
                context,
                getItem(position) as UserDataInputs.TextInput,
                getAnswer,
                pickMedia,
                submitKeypadData
            ) { list ->
                setAnswer(list)
            }
        }
        else if(holder is UserDataViewHolder.DropDownViewHolder) {
            // The drop-down reads the current answer through getAnswer to restore its selection
            // source, and its trailing lambda reports changes through setAnswer.
            holder.initDropDown(
                context, getItem(position) as UserDataInputs.DropDown, getAnswer
            ) { list ->
                setAnswer(list)
            }
        }
        else if(holder is UserDataViewHolder.TextViewViewHolder) {
            // Text view rows get setAnswer itself rather than a wrapping lambda, along with the
            // navigation, earlier-answer and export callbacks.
            holder.initTextView(
                getItem(position) as UserDataInputs.TextView,
                startActivity, getOldAnswers, setAnswer, exportData
            )
        }
        else if(holder is UserDataViewHolder.ButtonViewHolder) {
            // Buttons get no answer reader or writer, so any answer they affect must go through
            // startActivity, getOldAnswers or exportData.
            holder.initButton(
                getItem(position) as UserDataInputs.Button,
                startActivity, getOldAnswers, exportData
            )
        }
        else if(holder is UserDataViewHolder.AnimationViewHolder) {
            // Animation rows get only startActivity and exportData; they neither read nor write
            // answers.
            holder.initAnimation(
                getItem(position) as UserDataInputs.Animation,
                startActivity, exportData
            )
        }
        else if(holder is UserDataViewHolder.ImageListViewHolder) {
            // getBitmapFromDB is wrapped in a lambda that returns its Deferred unchanged, so the
            // image list holder decides when to await it.
            holder.initImageList(
                getItem(position) as UserDataInputs.ImageList,
                { helperId -> getBitmapFromDB(helperId) },
                getAnswer
            ) { list ->
                setAnswer(list)
            }
        }
        else if(holder is UserDataViewHolder.ImageTextListViewHolder) {
            // Same wiring as the image list: Deferred bitmap lookups by helper id, getAnswer to
            // read and setAnswer through the trailing lambda to write.
            holder.initImageTextList(
                getItem(position) as UserDataInputs.ImageTextList,
                { helperId -> getBitmapFromDB(helperId) },
                getAnswer
            ) { list ->
                setAnswer(list)
            }
        }
        else if(holder is UserDataViewHolder.TextListViewHolder) {
            // The text list also receives the bitmap lookup alongside getAnswer, with answer
            // changes forwarded to setAnswer.
            holder.initTextList(
                getItem(position) as UserDataInputs.TextList,
                { helperId -> getBitmapFromDB(helperId) },
                getAnswer
            ) { list ->
                setAnswer(list)
            }
        }
        else if(holder is UserDataViewHolder.RadioViewHolder) {
            // Radio rows take the activity as context, read the current answer through getAnswer
            // and report the chosen list through setAnswer.
            holder.initRadio(
                context,
                getItem(position) as UserDataInputs.Radio,
                getAnswer
            ) { list ->
                setAnswer(list)
            }
        }
        else if(holder is UserDataViewHolder.CheckBoxViewHolder) {
            // Check box rows are wired like radio rows. The whole selected list goes to setAnswer
            // each time it changes.
            holder.initCheckBox(
                context,
                getItem(position) as UserDataInputs.CheckBox,
                getAnswer
            ) { list ->
                setAnswer(list)
            }
        }
        else if(holder is UserDataViewHolder.SwitchViewHolder) {
            TODO()
        }
        else if(holder is UserDataViewHolder.ChipViewHolder) {
            TODO()
        }
        else if(holder is UserDataViewHolder.RatingBarViewHolder) {
            TODO()
        }
        else if(holder is UserDataViewHolder.RangeSliderViewHolder) {
            TODO()
        }
        else if(holder is UserDataViewHolder.SpinnerViewHolder) {
            TODO()
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<UserDataInputs>() {
        /**
         * Item identity is only the subtype, so two different Image items at the same position
         * count as the same item. DiffUtil then asks areContentsTheSame instead of treating the
         * change as a remove and an insert. For example, going from [TextView, Image] to [Image,
         * TextView] is matched by type alone, not by any id.
         */
        override fun areItemsTheSame(oldItem: UserDataInputs, newItem: UserDataInputs): Boolean {
            return when(oldItem) {
                is UserDataInputs.Animation -> newItem is UserDataInputs.Animation
                is UserDataInputs.DropDown -> newItem is UserDataInputs.DropDown
                is UserDataInputs.Image -> newItem is UserDataInputs.Image
                is UserDataInputs.ImageList -> newItem is UserDataInputs.ImageList
                is UserDataInputs.ImageTextList -> newItem is UserDataInputs.ImageTextList
                is UserDataInputs.TextInput -> newItem is UserDataInputs.TextInput
                is UserDataInputs.TextList -> newItem is UserDataInputs.TextList
                is UserDataInputs.TextView -> newItem is UserDataInputs.TextView
                is UserDataInputs.Button -> newItem is UserDataInputs.Button
                is UserDataInputs.Radio -> newItem is UserDataInputs.Radio
                is UserDataInputs.CheckBox -> newItem is UserDataInputs.CheckBox
            }
        }

        override fun areContentsTheSame(oldItem: UserDataInputs, newItem: UserDataInputs): Boolean {
            // DiffUtil calls this only after areItemsTheSame returned true, so newItem has the
            // same subtype as oldItem and the cast holds. Rows whose helperData hash codes are
            // equal are treated as unchanged and are not rebound; a different hash code makes
            // onBindViewHolder run again for that row.
            return when(oldItem) {
                is UserDataInputs.Animation -> (newItem as UserDataInputs.Animation).helperData.hashCode() == oldItem.helperData.hashCode()
                is UserDataInputs.DropDown -> (newItem as UserDataInputs.DropDown).helperData.hashCode() == oldItem.helperData.hashCode()
                is UserDataInputs.Image -> (newItem as UserDataInputs.Image).helperData.hashCode() == oldItem.helperData.hashCode()
                is UserDataInputs.ImageList -> (newItem as UserDataInputs.ImageList).helperData.hashCode() == oldItem.helperData.hashCode()
                is UserDataInputs.ImageTextList -> (newItem as UserDataInputs.ImageTextList).helperData.hashCode() == oldItem.helperData.hashCode()
                is UserDataInputs.TextInput -> (newItem as UserDataInputs.TextInput).helperData.hashCode() == oldItem.helperData.hashCode()
                is UserDataInputs.TextList -> (newItem as UserDataInputs.TextList).helperData.hashCode() == oldItem.helperData.hashCode()
                is UserDataInputs.TextView -> (newItem as UserDataInputs.TextView).helperData.hashCode() == oldItem.helperData.hashCode()
                is UserDataInputs.Button -> (newItem as UserDataInputs.Button).helperData.hashCode() == oldItem.helperData.hashCode()
                is UserDataInputs.Radio -> (newItem as UserDataInputs.Radio).helperData.hashCode() == oldItem.helperData.hashCode()
                is UserDataInputs.CheckBox -> (newItem as UserDataInputs.CheckBox).helperData.hashCode() == oldItem.helperData.hashCode()
            }
        }

    }
}

/*
 * Shows a vertical list of image categories that the user toggles, then hands the list back
 * through a close listener. The host builds the fragment with newInstance, which sets the
 * listener, layout and preference bridge on the instance and puts the categories into arguments.
 * onCreate reads the categories back, and onCreateView passes them to CategoriesAdapter, which
 * reads and writes preferences through the parent interface. Pressing the button or tapping the
 * empty area runs the same check on the "all" entry, then either shows a warning and stays open or
 * removes the fragment and calls onClose. Back press only pops the activity's back stack.
 */
package com.image.stories.images

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.image.stories.R
import com.image.stories.databinding.FragmentImagesCategoryBinding
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.helpers.InterfaceForParent
import com.image.stories.images.helpers.Utils
import com.image.stories.images.helpers.onCloseFragmentListener
import com.image.stories.images.models.CollectionLayout
import com.image.stories.images.models.ImagesCategoryModel
import java.io.Serializable

/**
 * Bundle key under which newInstance stores the categories list and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ImagesCategoryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ImagesCategoryFragment : Fragment() {
    /**
     * Only newInstance sets these four fields. They are not kept in arguments, so a fragment the
     * system recreates has them uninitialized, and removes itself in onCreate.
     */
    private lateinit var interfaceForParent: InterfaceForParent
    /**
     * Filled from arguments in onCreate and copied into the adapter's list in onCreateView; after
     * that the fragment reads only the adapter's list.
     */
    private var categories: MutableList<ImagesCategoryModel>? = null

    private lateinit var listener: onCloseFragmentListener
    private lateinit var collectionLayout: CollectionLayout


    /**
     * Created in initViews. Its listOfSelectedCategories holds every category with its isSelected
     * flag, and both click handlers read it.
     */
    private lateinit var adapter: CategoriesAdapter
    private lateinit var binding: FragmentImagesCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Unchecked cast. Without arguments categories stays null, and the non-null assertion in
            // onCreateView then throws.
            categories = it.getSerializable(ARG_PARAM1) as MutableList<ImagesCategoryModel>
        }
        // listener serves as the sign that newInstance ran; without it the close handlers below
        // would have nothing to report the result to.
        if (!::listener.isInitialized) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * Must run after binding is inflated and after newInstance has set collectionLayout and
     * interfaceForParent, since the adapter and its callbacks use both.
     */
    private fun initViews() {
        adapter = CategoriesAdapter(
            collectionLayout, requireContext(),
            object : CategoriesAdapter.imageCategoryListener {
                // Preference reads and writes from the adapter go to the parent interface, so the
                // fragment keeps no storage of its own.
                override fun saveToPreference(key: String, value: Any) {
                    interfaceForParent.setToPreference(key, value)
                }

                override fun getFromPreference(key: String): String? {
                    return interfaceForParent.fetchFromPreference(key)
                }

                override fun tabClicked(imagesCategoryModel: ImagesCategoryModel, pos: Int) {
                }

            }
        )
        binding.imagecategoryRv.layoutManager = LinearLayoutManager(context).apply {
            this.orientation = LinearLayoutManager.VERTICAL
        }
        binding.imagecategoryRv.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_images_category, container, false
        );

        initViews()
        // Adds the model objects held in categories, so toggling them in the adapter changes
        // isSelected on those same objects.
        adapter.listOfSelectedCategories.addAll(categories!!)
        adapter.notifyDataSetChanged()
        // The callback is tied to viewLifecycleOwner, so it is dropped when this view is
        // destroyed. It pops the activity's back stack and does not call listener.onClose.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true ) {
                override fun handleOnBackPressed() {
                    Utils.log("physical back press Category fragment.")
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        )

        binding.appCompatButton.setOnClickListener {
            // The list must hold at least one entry, since index 0 is read. Only an 'all' entry at
            // index 0 counts as the all choice.
            val firstCategory = adapter.listOfSelectedCategories[0]
            var isAllSelected = false;
            var isOtherSelected = false

            if (firstCategory.edge_category_id.equals("all", ignoreCase = true) &&
                firstCategory.isSelected
            ) {
                isAllSelected = true
            }
            for (category in adapter.listOfSelectedCategories) {
                if (category.isSelected && !category.edge_category_id.equals("all", ignoreCase = true)) {
                    isOtherSelected = true
                }
            }

            // Example: 'all' and 'nature' both selected makes both flags true, so a toast appears
            // and the fragment stays open.
            if (isAllSelected && isOtherSelected) {
                Utils.showShortToast(
                    requireContext(),
                    "Other categories will be ignored as 'All' is seleccted"
                )

            } else if (!isAllSelected && !isOtherSelected) {
                // Example: nothing is selected and 'all' is first, so 'all' is selected before
                // closing. If index 0 is another category, the list closes with nothing selected.
                if (firstCategory.edge_category_id.equals("all", ignoreCase = true)) {
                    firstCategory.isSelected = true
                    adapter.notifyItemChanged(0)
                }
                parentFragmentManager.beginTransaction().remove(this@ImagesCategoryFragment)
                    .commit()

                // Passes the whole list, unselected entries included; the receiver decides by
                // isSelected.
                listener.onClose(adapter.listOfSelectedCategories)
                Utils.log("nothing selected so making all as default category.")

            } else {
                // Reached when only 'all' or only other categories are selected.
                parentFragmentManager.beginTransaction().remove(this@ImagesCategoryFragment)
                    .commit()
                listener.onClose(adapter.listOfSelectedCategories)
            }
        }

        // Tapping outside the list repeats the button's check, so the two handlers must be kept in
        // step. Here context?.let skips the toast when the fragment has no context.
        binding.emptySpace.setOnClickListener {
            val firstCategory = adapter.listOfSelectedCategories[0]
            var isAllSelected = false;
            var isOtherSelected = false

            if (firstCategory.edge_category_id.equals("all", ignoreCase = true) &&
                firstCategory.isSelected
            ) {
                isAllSelected = true
            }
            for (category in adapter.listOfSelectedCategories) {
                if (category.isSelected && !category.edge_category_id.equals("all", ignoreCase = true)) {
                    isOtherSelected = true
                }
            }

            if (isAllSelected && isOtherSelected) {
                context?.let { context ->
                    Utils.showShortToast(
                        context, "Other categories will be ignored as 'All' is seleccted"
                    )
                }

            } else if (!isAllSelected && !isOtherSelected) {
                if (firstCategory.edge_category_id.equals("all", ignoreCase = true)) {
                    firstCategory.isSelected = true
                    adapter.notifyItemChanged(0)
                }
                parentFragmentManager.beginTransaction().remove(this@ImagesCategoryFragment)
                    .commit()

                listener.onClose(adapter.listOfSelectedCategories)
                Utils.log("nothing selected so making all as default category.")

            } else {
                parentFragmentManager.beginTransaction().remove(this@ImagesCategoryFragment)
                    .commit()
                listener.onClose(adapter.listOfSelectedCategories)
            }
        }

        return binding.root
    }

    companion object {
        /**
         * Sets the lateinit fields on the new instance before it is attached, which is why
         * onCreate finds listener initialized and keeps the fragment.
         */
        @JvmStatic
        fun newInstance(
            interfaceForParent: InterfaceForParent,
            categories: List<ImagesCategoryModel>?,
            listener: onCloseFragmentListener,
            collectionLayout: CollectionLayout,
        ) = ImagesCategoryFragment().apply {
            this.listener = listener
            this.collectionLayout = collectionLayout
            this.interfaceForParent = interfaceForParent
            arguments = Bundle().apply {
                // Casting null to Serializable throws, so categories must be a non-null, serializable
                // list.
                putSerializable(ARG_PARAM1, categories as Serializable)

            }
        }
    }
}

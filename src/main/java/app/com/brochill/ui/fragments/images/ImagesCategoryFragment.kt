/*
 * Shows a vertical list of image categories the user can select and hands the chosen list back
 * through a close listener. A caller builds the fragment with newInstance, which stores the
 * category list in the arguments bundle and sets the listener on the instance. onCreate reads the
 * list back, onCreateView copies it into the adapter, and two click handlers decide whether to
 * close. Closing removes the fragment through the parent fragment manager and then passes the
 * adapter's selection list to the listener. The physical back button pops the activity's back
 * stack instead and does not call the listener.
 */
package app.com.brochill.ui.fragments.images

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.databinding.FragmentImagesCategoryBinding
import app.com.brochill.helpers.onCloseFragmentListener
import app.com.brochill.ui.fragments.images.adapters.CategoriesAdapter
import com.image.stories.images.models.ImagesCategoryModel
import app.com.brochill.util.Utils
import java.io.Serializable

/**
 * Bundle key under which newInstance stores the category list and onCreate reads it back.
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
     * Null until onCreate reads the arguments; onCreateView unwraps it with !!, so a fragment
     * built without the list throws there.
     */
    private var param1: MutableList<ImagesCategoryModel>? = null
    private lateinit var binding: FragmentImagesCategoryBinding
    private lateinit var adapter: CategoriesAdapter
    /**
     * Only newInstance sets this, and it is not kept in arguments, so create the fragment through
     * newInstance before any close handler runs. A fragment the system recreates without it
     * removes itself in onCreate.
     */
    private lateinit var listener: onCloseFragmentListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The unchecked cast relies on newInstance having stored a serializable list of
            // ImagesCategoryModel under this key.
            param1 = it.getSerializable(ARG_PARAM1) as MutableList<ImagesCategoryModel>
        }
        if (!::listener.isInitialized) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * Must run after the binding is inflated, because it sets the RecyclerView's layout manager
     * and adapter, and the handlers below read that adapter.
     */
    private fun initViews() {
        adapter = CategoriesAdapter(requireContext())
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.imagecategoryRv.layoutManager = linearLayoutManager
        binding.imagecategoryRv.adapter = adapter
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_images_category,
            container,
            false
        )
        initViews()
        // The same category list fills both the displayed data and the selection list, so the
        // selection checks below see every shown category.
        adapter.data.addAll(param1!!)
        adapter.listOfSelectedCategories.addAll(param1!!)
        adapter.notifyDataSetChanged()


        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // is not added twice.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Utils.log("physical back press Category fragment.")
                requireActivity().supportFragmentManager.popBackStack()
            }
        })

        // Confirm button; the emptySpace handler below applies the same rule, so the two must be
        // changed together.
        binding.appCompatButton.setOnClickListener {
            // Treats only index 0 as the possible "all" entry and compares it ignoring case; an
            // empty selection list makes this index throw.
            val allSelected =
                adapter.listOfSelectedCategories[0].edge_category_id.equals(
                    "all",
                    true
                ) && adapter.listOfSelectedCategories[0].isSelected
            // True if any category other than "all" is selected, for example [all off, sports on]
            // gives allSelected false and this true.
            var isOthersSelected = false
            adapter.listOfSelectedCategories.forEach {
                if (it.isSelected && !it.edge_category_id.equals("all", true)) {
                    isOthersSelected = true
                }
            }
            //checking both are not selected.
            if (allSelected && isOthersSelected) {
                // Both "all" and others are selected, so the fragment stays open and nothing is
                // returned.
                Utils.showShortToast(context, "Other categories will be ignored as 'All' is seleccted")
            } else if (!allSelected && !isOthersSelected) {
                // Nothing is selected: when the first entry is "all" it is selected as the default
                // before the list is returned.
                if (adapter.listOfSelectedCategories[0].edge_category_id.equals(
                        "all",
                        true
                    )
                ) {
                    adapter.listOfSelectedCategories[0].isSelected = true
                    adapter.notifyItemChanged(0)
                }
                // The fragment is removed before the listener runs, so the listener receives the
                // list after the removal is committed.
                parentFragmentManager.beginTransaction().remove(
                    this@ImagesCategoryFragment
                ).commit()
                listener.onClose(adapter.listOfSelectedCategories)
                Utils.log("nothing selected so making all as default category.")
            } else {
                parentFragmentManager.beginTransaction().remove(
                    this@ImagesCategoryFragment
                ).commit()
                listener.onClose(adapter.listOfSelectedCategories)
            }
        }
        // Tapping outside the list is handled like the confirm button: the same checks, toast and
        // close.
        binding.emptySpace.setOnClickListener {
            val allSelected =
                adapter.listOfSelectedCategories[0].edge_category_id.equals(
                    "all",
                    true
                ) && adapter.listOfSelectedCategories[0].isSelected
            var isOthersSelected = false
            adapter.listOfSelectedCategories.forEach {
                if (it.isSelected && !it.edge_category_id.equals("all", true)) {
                    isOthersSelected = true
                }
            }
            //checking both are not selected.
            if (allSelected && isOthersSelected) {
                Utils.showShortToast(context, "Other categories will be ignored as 'All' is seleccted")
            } else if (!allSelected && !isOthersSelected) {
                if (adapter.listOfSelectedCategories[0].edge_category_id.equals(
                        "all",
                        true
                    )
                ) {
                    adapter.listOfSelectedCategories[0].isSelected = true
                    adapter.notifyItemChanged(0)
                }
                parentFragmentManager.beginTransaction().remove(
                    this@ImagesCategoryFragment
                ).commit()
                listener.onClose(adapter.listOfSelectedCategories)
                Utils.log("nothing selected so making all as default category.")
            } else {
                parentFragmentManager.beginTransaction().remove(
                    this@ImagesCategoryFragment
                ).commit()
                listener.onClose(adapter.listOfSelectedCategories)
            }
        }


        return binding.root
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ImagesCategoryFragment.
         */
        @JvmStatic
        fun newInstance(
            param1: List<ImagesCategoryModel>?,
            param2: onCloseFragmentListener,
        ) =
            ImagesCategoryFragment().apply {
                // The listener is set only on this instance and is not saved in the bundle.
                this.listener = param2
                arguments = Bundle().apply {
                    // The cast throws if param1 is null or is a list type that is not
                    // Serializable.
                    putSerializable(ARG_PARAM1, param1 as Serializable)
                }
            }
    }
}

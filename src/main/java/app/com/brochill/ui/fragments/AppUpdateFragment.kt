/*
 * Builds the view for an app-update screen and, through ForceUpdate, switches it to an
 * install-ready state when the update callback fires. onCreate reads the two string arguments that
 * newInstance packs into the bundle. onCreateView inflates the binding and registers the callback
 * before it returns the root view, so the callback can rely on bindingUtil already being set.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.com.brochill.ForceUpdate
import app.com.brochill.R
import app.com.brochill.databinding.FragmentAppUpdateBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AppUpdateFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var bindingUtil: FragmentAppUpdateBinding? = null
    /**
     * Non-null accessor that throws if it is read before onCreateView assigns bindingUtil.
     */
    private val binding get() = bindingUtil!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment has no arguments bundle, both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingUtil = FragmentAppUpdateBinding.inflate(inflater, container, false)

        // Once the update has been downloaded, let the user install it from the CTA
        ForceUpdate(requireActivity()).checkForUpdate(124) { _, appUpdateManager ->
            binding.ctaLayout.isFocusable = true
            binding.ctaLayout.isClickable = true

            binding.icLogo.visibility = View.VISIBLE
            binding.icLogoLottie.visibility = View.INVISIBLE
            binding.ctaLayout.setBackgroundResource(R.drawable.primary_btn_bg)
            binding.txtDesc.visibility = View.INVISIBLE

            binding.txtTitle.text = "Download Successfully!"

            // Tapping the CTA calls completeUpdate on the manager handed to the callback, not on
            // one created here.
            binding.ctaLayout.setOnClickListener {
                appUpdateManager.completeUpdate()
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
         * @return A new instance of fragment AppUpdateFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AppUpdateFragment().apply {
                // These keys match the ones onCreate reads, so the values reach the new fragment
                // through its arguments.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}

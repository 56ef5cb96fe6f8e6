/*
 * Shows a loading screen by inflating fragment_loader, and holds no state or logic of its own.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.com.brochill.R

class LoaderFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves the container supplying only layout parameters, because the
        // fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_loader, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            LoaderFragment()
    }
}

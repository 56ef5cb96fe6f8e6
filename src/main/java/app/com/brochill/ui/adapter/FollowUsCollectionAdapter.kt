/*
 * Shows a row of platform icons, each loaded with Glide from the platform's icon URL, and opens
 * that platform's follow target when its row is tapped. onBindViewHolder picks what NavMenuUtils
 * receives: for the package name com.facebook.katana it passes page_id when isPackageInstalled
 * finds that package on the device and link when it does not, and every other platform gets link.
 * After the intent call, the listener's followPlatformClicked runs with no arguments, so the host
 * learns only that some platform was tapped, not which one.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.network.model.navigation_menu.native_feature.Platform
import app.com.brochill.util.NavMenuUtils

import com.bumptech.glide.Glide

class FollowUsCollectionAdapter(
    var context: Context,
    var platforms:List<Platform>,
    var listener: FollowUsClickListener
):RecyclerView.Adapter<FollowUsCollectionAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        var image:ImageView = itemView.findViewById(R.id.platformImageView)
    }

    interface FollowUsClickListener{
        fun followPlatformClicked()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =LayoutInflater.from(parent.context).inflate(R.layout.follow_us_collection_item_layout,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val platform = platforms[position]
        Glide.with(context).load(platform.icon).into(holder.image)
        holder.itemView.setOnClickListener{
            if (platform.package_name == "com.facebook.katana") {
                // facebook
               if (isPackageInstalled(platform.package_name, context)){
                   // The app is present, so its page id is handed over together with the package
                   // name.
                   NavMenuUtils().openFollowUsIntent(context, platform.page_id,platform.package_name)

               }else {
                   NavMenuUtils().openFollowUsIntent(context, platform.link, platform.package_name)

               }
            } else {
                // other
                NavMenuUtils().openFollowUsIntent(context, platform.link, platform.package_name)
            }
            listener.followPlatformClicked()
        }
    }

    /**
     * Asks the PackageManager for the package's info with flags 0. Success returns true, and a
     * NameNotFoundException means the package is absent and returns false. Both outcomes are
     * logged.
     */
    fun isPackageInstalled(packageName: String, context:Context): Boolean {
        val packageManager = context.packageManager
        return try {
            packageManager.getPackageInfo(packageName, 0)
            Log.e("TAG", "onBindViewHolder: install", )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("TAG", "onBindViewHolder: not found"+e.localizedMessage )
            false
        }
    }

    override fun getItemCount(): Int = platforms.size
}

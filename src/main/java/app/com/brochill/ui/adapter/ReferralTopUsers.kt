/*
 * Renders a leaderboard as rows. Each row shows the user's name, rank, current points and a
 * circular profile picture loaded by Glide. The list is a read-only constructor value with no
 * update method, so a new ranking needs a new adapter.
 */
package app.com.brochill.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.network.model.referral.LeaderBoard

import com.bumptech.glide.Glide
import com.mikhaellopez.circularimageview.CircularImageView

class ReferralTopUsers (val context: Context, val listOfLeaderboard: List<LeaderBoard> ) :
    RecyclerView.Adapter<ReferralTopUsers.ReferralTopUsersViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralTopUsersViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_referral_person_rank, parent, false)
        return ReferralTopUsersViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOfLeaderboard.size
    }

    override fun onBindViewHolder(holder: ReferralTopUsersViewHolder, position: Int) {
        val curr = listOfLeaderboard.get(position)
        holder.userName.setText(curr.name)
        holder.userRank.setText(curr.rank)
        // Null points show an empty field rather than the text "null".
        holder.userShares.setText(curr.currentFirstOpenPoints?.toString() ?: "")
        // When the picture fails to load, ic_mann is shown in its place.
        Glide.with(context).load(curr.profilePic).error(R.drawable.ic_mann).into(holder.userDp)
    }
    class ReferralTopUsersViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val userName = view.findViewById<TextView>(R.id.nameOfRank)
        val userDp = view.findViewById<CircularImageView>(R.id.image)
        val userRank = view.findViewById<TextView>(R.id.rank)
        val userShares = view.findViewById<TextView>(R.id.shares)
    }
}

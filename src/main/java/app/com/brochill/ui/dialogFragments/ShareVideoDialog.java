/*
 * Bottom sheet of share targets whose buttons all pass the tapped view to the parent fragment's
 * sharefromdialog, which decides what each one does. A banner ad is loaded only when both ad
 * preference flags are "true".
 */
package app.com.brochill.ui.dialogFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.com.brochill.R;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.fragments.CreateAIVideoFragment;
import app.com.brochill.ui.fragments.CreateVideoFragment;
import app.com.brochill.ui.fragments.PreviewVideoFragment;
import app.com.brochill.util.Utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ShareVideoDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private AdView mFullAdview, mSmallerAdView;
    CreateVideoActivity activity;
    private LinearLayout mFullAdViewBlock, mSmallAdViewBlock;


    public static ShareVideoDialog newInstance() {
        return new ShareVideoDialog();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dialog, container, false);

        // Both stored flags must be exactly the string "true"; otherwise the ad block keeps the
        // layout's visibility and no ad request is made.
        if (AppPreferences.getInstance().getString("displayAd").equals("true")
                && AppPreferences.getInstance().getString("show_ad_on_share_btn_ui_2").equals("true")) {
            mFullAdViewBlock = view.findViewById(R.id.ad_block);
            mFullAdViewBlock.setVisibility(View.VISIBLE);
            mFullAdview = view.findViewById(R.id.add_banner);

            AdRequest adRequest = new AdRequest.Builder().build();
            mFullAdview.loadAd(adRequest);
        }
        // All seven buttons share this one handler; onClick tells them apart only by passing the
        // view on.
        view.findViewById(R.id.share).setOnClickListener(this);
        view.findViewById(R.id.whatsapp).setOnClickListener(this);
        view.findViewById(R.id.facebook).setOnClickListener(this);
        view.findViewById(R.id.sharechat).setOnClickListener(this);
        view.findViewById(R.id.helo).setOnClickListener(this);
        view.findViewById(R.id.instagram).setOnClickListener(this);
        view.findViewById(R.id.download).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        Utils.Companion.log("shareFromDialog CreatevideoFragment");
        if (getParentFragment() instanceof CreateVideoFragment)
            ((CreateVideoFragment) getParentFragment()).sharefromdialog(view);
        else if (getParentFragment() instanceof CreateAIVideoFragment)
            ((CreateAIVideoFragment) getParentFragment()).sharefromdialog(view);
        else if (getParentFragment() instanceof PreviewVideoFragment)
            ((PreviewVideoFragment) getParentFragment()).sharefromdialog(view);
    }
}

/*
 * Lets a screen request an ad by id through CustomAdRepo. The outcome is observed on the
 * repository's custom-ad event, which is cached once in the constructor.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.ViewModel;

import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.repository.CustomAdRepo;

public class CustomAdsViewModel extends ViewModel {

    private final SingleLiveEvent<Resource<CustomAdModel>>  mCustomadsEvent;

    private final CustomAdRepo mRepo;

    public CustomAdsViewModel(CustomAdRepo mRepo) {
        this.mRepo = mRepo;
        mCustomadsEvent = this.mRepo.getmCustomLiveEvent();
    }


    /**
     * The id is forwarded to callingInterstitialAd, and nothing is returned.
     */
    public void loadCustomAds(String id){
        this.mRepo.callingInterstitialAd(id);
    }

    public SingleLiveEvent<Resource<CustomAdModel>> getCustomAdsEvent() {
        return mCustomadsEvent;
    }
}

/*
 * Forwards block-list paging and block/unblock requests to SettingRepo; results come back through
 * three repository SingleLiveEvents that the getters expose. The request methods return nothing,
 * so callers observe the event first and then trigger the call. The events sit in static fields,
 * so every construction replaces them for all instances.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.ViewModel;

import app.com.brochill.block_user.BlockedUserList;
import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.DefaultResponse;
import app.com.brochill.repository.SettingRepo;

public class SettingViewModel extends ViewModel {
    SettingRepo settingRepo;

    /**
     * Static: a new SettingViewModel overwrites this, and the getters of older instances then
     * return the newer repository's events.
     */
    private static SingleLiveEvent<Resource<BlockedUserList>> mBlockedUserList;

    private static SingleLiveEvent<Resource<DefaultResponse>> blockCreatorResponse;
    private static SingleLiveEvent<Resource<DefaultResponse>> unblockCreatorResponse;



    public SettingViewModel(SettingRepo settingRepo) {
        this.settingRepo = settingRepo;
        mBlockedUserList = settingRepo.getBlockedUserListLiveEvent();
        blockCreatorResponse = settingRepo.getBlockStudioResponseLiveEvent();
        unblockCreatorResponse = settingRepo.getUnBlockStudioResponseLiveEvent();

    }

    public SingleLiveEvent<Resource<BlockedUserList>> getBlockedUserList() {
        return mBlockedUserList;
    }

    /**
     * The page goes through as a String, just as the repository takes it; the list arrives later
     * on getBlockedUserList.
     */
    public void getBlockList(String page){
        settingRepo.getBlockedUserList(  page);
    }

    /**
     * The outcome is read from getBlockCreatorResponseEvent; unblockCreator reports on
     * getUnBlockCreatorResponseEvent.
     */
    public void blockCreator(String StudioId)
    {
        settingRepo.blockCreator(StudioId);
    }
    public void unblockCreator(String StudioId)
    {
        settingRepo.unblockCreator(StudioId);
    }

    public SingleLiveEvent<Resource<DefaultResponse>> getBlockCreatorResponseEvent() {
        return blockCreatorResponse;
    }
    public SingleLiveEvent<Resource<DefaultResponse>> getUnBlockCreatorResponseEvent() {
        return unblockCreatorResponse;
    }

}

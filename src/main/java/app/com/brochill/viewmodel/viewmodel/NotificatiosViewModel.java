/*
 * Pages through notifications. getNotifications passes a page number and a language id to
 * NotificationsRepo, and results are read from the repository's notifications event cached in the
 * constructor.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.ViewModel;

import app.com.brochill.helpers.Resource;
import app.com.brochill.helpers.SingleLiveEvent;
import app.com.brochill.network.model.NotificationResponse;
import app.com.brochill.repository.NotificationsRepo;

public class NotificatiosViewModel extends ViewModel {

    private final SingleLiveEvent<Resource<NotificationResponse>> mNotificationsLiveEvent;


    private final NotificationsRepo mRepository;

    public NotificatiosViewModel(NotificationsRepo mRepository) {
        this.mRepository = mRepository;
        this.mNotificationsLiveEvent = this.mRepository.getmNotificationsLiveEvent();
    }


    public SingleLiveEvent<Resource<NotificationResponse>> getmNotificationsLiveEvent() {
        return mNotificationsLiveEvent;
    }

    /**
     * The page and language id are forwarded unchanged. Nothing here checks the page range, so
     * paging rules rest with the repository.
     */
    public void getNotifications(int page, String langId){
        this.mRepository.getNotifications(page,langId);
    }
}

/*
 * Gives the main screen a single action: asking MainRepo to fetch the share platforms. It also
 * keeps the AppExecutors and ShareDao passed to its constructor.
 */
package app.com.brochill.viewmodel.viewmodel;

import androidx.lifecycle.ViewModel;

import app.com.brochill.database.dao.ShareDao;
import app.com.brochill.repository.MainRepo;
import app.com.brochill.util.AppExecutors;

public class MainViewModel extends ViewModel {




    private final MainRepo mRepository;
    private final AppExecutors executors;
    private final ShareDao dao;


    public MainViewModel(MainRepo mRepository, AppExecutors mExecutors, ShareDao mDao) {
        this.mRepository = mRepository;
        this.dao = mDao;
        this.executors = mExecutors;
    }

    /**
     * This returns nothing; the fetch and its outcome are handled entirely inside MainRepo.
     */
    public void getSharePlatforms(){
        this.mRepository.getSharePlatforms();
    }
}

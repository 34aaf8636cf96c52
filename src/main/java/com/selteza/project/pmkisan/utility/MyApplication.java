package com.selteza.project.pmkisan.utility;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The app's Application: screens report request failures here, and the screen in front shows them
 * through the LiveData it observes.
 */
public class MyApplication extends Application {
    private final MutableLiveData<String> messageData = new MutableLiveData<>();

    public LiveData<String> getMessageData() {
        return messageData;
    }

    public void showError(String message) {
        messageData.postValue(message);
    }
}

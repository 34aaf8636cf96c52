/*
 * Keeps one shared message stream and gives each observing screen its own view of it, which passes
 * on only the messages that arrive after that view is created.
 */
package com.selteza.project.pmkisan.utility;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The app's Application: screens report request failures here, and the screen in front shows them
 * through the LiveData it observes.
 */
public class MyApplication extends Application {
    private final MutableLiveData<String> messageData = new MutableLiveData<>();

    /** The messages reported from now on: a screen opened later does not show an earlier one again. */
    public LiveData<String> getMessageData() {
        MediatorLiveData<String> screenMessages = new MediatorLiveData<>();
        // A one-element array lets the lambda change the flag; it starts true only when nothing
        // has been reported yet, so there is no stale message to drop.
        boolean[] earlierSkipped = {messageData.getValue() == null};
        // When the view becomes active, the source replays its current value once; if messageData
        // holds "timeout", that first call only flips the flag, and a later "no network" is shown.
        screenMessages.addSource(messageData, message -> {
            if (earlierSkipped[0]) {
                screenMessages.setValue(message);
            }
            earlierSkipped[0] = true;
        });
        return screenMessages;
    }

    public void showError(String message) {
        // postValue lets any thread report; the value reaches observers on the main thread, and
        // several posts made before it runs keep only the last.
        messageData.postValue(message);
    }
}

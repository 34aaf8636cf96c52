/*
 * Checks, before an intent is launched, that some installed activity can take it.
 */
package rdservice;

import android.content.Intent;
import android.content.pm.PackageManager;

/** Whether an installed app answers an intent (here: the face RD service's capture action). */
public class IntentChecker {

    /**
     * True when at least one activity in the default category matches. Launching an intent with no
     * match would throw ActivityNotFoundException.
     */
    public static boolean isResolvable(Intent intent, PackageManager packageManager) {
        return !packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}

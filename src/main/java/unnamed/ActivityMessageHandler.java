/*
 * Routes two message codes to a support-library activity. Code 1 finishes a deferred stop, but
 * only while the activity is still stopped. Code 2 resumes its fragments and then runs pending
 * fragment actions. Any other code goes to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class ActivityMessageHandler extends Handler {

    final FragmentActivity activity;

    public ActivityMessageHandler(FragmentActivity fragmentActivity) {
        super();
        activity = fragmentActivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (activity.mStopped) {
                    activity.doReallyStop(false);
                }
                return;
            case 2:
                activity.mFragments.dispatchResume();
                activity.mFragments.execPendingActions();
                return;
        }
        super.handleMessage(message);
    }
}

/*
 * On message code 1 it refreshes the clock view's error text, but only while the view is in its
 * error state. Every message, code 1 included, then also goes to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import net.renrira.launcher.widget.clock.R;
import net.renrira.launcher.widget.clock.base.AbstractClockView;

public class ClockMessageHandler extends Handler {

    final AbstractClockView clockView;

    public ClockMessageHandler(AbstractClockView view) {
        super();
        clockView = view;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The error view is looked up only in the error state, so outside it a code 1
                // message changes nothing here.
                if (AbstractClockView.isInErrorState(clockView)) {
                    TextView errorTextView = (TextView) AbstractClockView.getErrorView(clockView).findViewById(R.id.appwidget_error_text);
                    errorTextView.setText(R.string.widget_error_text);
                }
                break;
        }
        super.handleMessage(message);
    }
}

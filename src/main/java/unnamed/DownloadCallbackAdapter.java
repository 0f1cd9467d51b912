package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the messages of a skin selection and tells the store's handler, with message 100 and
 * the item, that the skin is applied.
 */
public class DownloadCallbackAdapter extends Handler {

    private final OnlineThemeItem item;
    private final Handler handler;

    public DownloadCallbackAdapter(OnlineThemeItem item, Handler handler) {
        super(handler.getLooper());
        this.item = item;
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            handler.sendMessage(Message.obtain(handler, 100, item));
        }
    }
}

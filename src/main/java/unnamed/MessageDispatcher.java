package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Code 0 shows the bar held in obj, and code 1 dismisses it, passing arg1 through. Other codes
 * return false, so the Handler's own handleMessage runs.
 */
final class MessageDispatcher implements Handler.Callback {
 
    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 0:
                ((BaseTransientBar) msg.obj).show();
                break;
 
            case 1:
                ((BaseTransientBar) msg.obj).dismiss(msg.arg1);
                break;
 
            default:
                handled = false;
                break;
        }
 
        return handled;
    }
}

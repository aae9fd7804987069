package event;

import android.content.Context;
import android.content.Intent;

/**
 * A received broadcast as handed to the observers of app.broadcast.BroadcastObservable.
 */
public class BroadcastEvent {

    public final Context context;
    public final Intent intent;
    public final String actionName;

    public BroadcastEvent(Context context, Intent intent, String actionName) {
        this.context = context;
        this.intent = intent;
        this.actionName = actionName;
    }
}

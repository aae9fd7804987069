package app.broadcast;

import admost.sdk.base.p_2;

import android.content.Context;
import android.content.Intent;

import java.util.Observable;

import event.BroadcastEvent;

public class BroadcastObservable extends Observable {

    /**
     * Created once when the class loads; the field is not final, so it can be reassigned.
     */
    private static	BroadcastObservable instance = new BroadcastObservable();

    /**
     * Get the BroadcastObservable instance
     * @return BroadcastObservable
     */
    public static BroadcastObservable getInstance() {
        return instance;
    }

    /**
     * Notify registered observers
     * @param context the context handed to the observers
     * @param intent the received intent
     * @param actionName the action name handed to the observers
     */
    public void dispatchBroadcast(Context context, Intent intent, String actionName) {
        // setChanged, the observer count and notifyObservers share one lock, so the count reflects
        // the same observer set. Without setChanged, nothing is sent.
        synchronized (this) {
            setChanged();
            p_2.l( BroadcastObservable.class.getSimpleName() + " : [" + countObservers() + "] observers will be notified now");
            notifyObservers( new BroadcastEvent(context, intent,actionName));
        }
    }
}

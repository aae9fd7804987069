// Stand-in for the Facebook SDK's internal initialisation (com.facebook.e_2 and its callback e_2.b_2); no registry
// serves those names. Initialising does no work beyond telling the callback it is done.
package com.facebook;

public final class e_2 {

    private e_2() {
    }

    /** Told when initialisation is done. */
    public interface b_2 {
        void a();
    }

    /** Completes initialisation, tells the callback (if any) and answers no result. */
    public static Object e(b_2 callback) {
        if (callback != null) {
            callback.a();
        }
        return null;
    }
}

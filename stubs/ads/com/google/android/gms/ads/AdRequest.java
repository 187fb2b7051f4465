/*
 * Stand-in for the ads SDK's request (the SDK is not served): it carries nothing.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /** The error that every load of this stand-in reports: no ad to show. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Every load's answer: no fill, posted to the main thread as the SDK's callbacks are. */
    static void answerNoFill(final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(ERROR_CODE_NO_FILL));
        }
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

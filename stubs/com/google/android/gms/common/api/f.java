// Stand-in for the Play services GoogleApiClient (obfuscated common.api.f): connecting reports
// onConnected later on the main looper, as the real client does once it reaches the service. The
// device's own LocationManager is the service here, so connecting never fails.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class f {
    private final Context context;
    private final List<b_2> callbacks;
    private boolean connected;

    f(Context context, List<b_2> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    /** connect. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            for (b_2 callback : callbacks) {
                callback.a((Bundle) null);
            }
        });
    }

    /** isConnected. */
    public boolean c() {
        return connected;
    }

    /** ConnectionCallbacks: a(Bundle) is onConnected, a(int) onConnectionSuspended. */
    public interface b_2 {
        void a(Bundle connectionHint);

        void a(int cause);
    }

    /** OnConnectionFailedListener. */
    public interface c_2 {
        void a(c.b.a.a.b.a_2 result);
    }

    /** Builder. */
    public static class a_2 {
        private final Context context;
        private final List<b_2> callbacks = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        /** addConnectionCallbacks. */
        public a_2 a(b_2 callback) {
            callbacks.add(callback);
            return this;
        }

        /** addOnConnectionFailedListener: this client never fails, so the listener is never called. */
        public a_2 a(c_2 listener) {
            return this;
        }

        /** addApi. */
        public a_2 a(com.google.android.gms.common.api.a_2 api) {
            return this;
        }

        /** build. */
        public f a() {
            return new f(context, callbacks);
        }
    }
}

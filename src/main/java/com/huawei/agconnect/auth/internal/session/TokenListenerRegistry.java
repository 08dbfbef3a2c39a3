/*
 * Singleton that keeps token listeners and tells them about token changes on the main thread.
 * notifyChanged compares each value with the last one it reported and, when they differ, posts a
 * task. The task builds one TokenImpl and passes it to every listener. Listeners can be added or
 * removed at any time, and null listeners are ignored.
 */
package com.huawei.agconnect.auth.internal.session;

import android.os.Handler;
import android.os.Looper;

import com.huawei.agconnect.auth.internal.TokenImpl;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TokenListenerRegistry {
    private static final TokenListenerRegistry INSTANCE = new TokenListenerRegistry();
    /**
     * Copy-on-write lets the main-thread loop in run iterate a snapshot while other threads add or
     * remove listeners, without a ConcurrentModificationException.
     */
    private final List<OnTokenListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starting at DEFAULT means a first call with DEFAULT posts nothing, while a first call with
     * null or any other value posts.
     */
    private String lastUserId = "DEFAULT";

    /**
     * Captures state and value at the moment of the call, so a later notifyChanged cannot change
     * what this task reports.
     */
    private class TokenNotifyTask implements Runnable {
        final TokenSnapshot.State state;
        final String userId;

        public TokenNotifyTask(TokenSnapshot.State state, String userId) {
            this.state = state;
            this.userId = userId;
        }

        @Override
        public void run() {
            // One TokenImpl is built per task and the same object goes to every listener.
            TokenImpl tokenImpl = new TokenImpl(this.state, this.userId);
            for (OnTokenListener listener : TokenListenerRegistry.this.listeners) {
                listener.onChanged(tokenImpl);
            }
        }
    }

    private TokenListenerRegistry() {
    }

    public static TokenListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(OnTokenListener onTokenListener) {
        if (onTokenListener != null) {
            this.listeners.add(onTokenListener);
        }
    }

    // Posts to the main thread only when the value differs from the last one notified.
    void notifyChanged(TokenSnapshot.State state, String userId) {
        // Together with the next check, two nulls count as equal: after abc, abc posts nothing;
        // null posts; then null again posts nothing.
        if (userId == null || !userId.equals(this.lastUserId)) {
            if (userId != null || this.lastUserId != null) {
                this.lastUserId = userId;
                // The last value is recorded before the post, so a repeat call made before the
                // task runs is already suppressed.
                new Handler(Looper.getMainLooper()).post(new TokenNotifyTask(state, userId));
            }
        }
    }

    public void removeListener(OnTokenListener onTokenListener) {
        if (onTokenListener != null) {
            this.listeners.remove(onTokenListener);
        }
    }
}

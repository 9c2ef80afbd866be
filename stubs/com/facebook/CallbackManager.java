// Stand-in for the Facebook SDK's CallbackManager: turns a dialog's activity result into its
// callback's onSuccess (RESULT_OK), onError (RESULT_OK with an "error" extra) or onCancel.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** Keeps the callback each dialog registers, by the dialog's request code. */
    class Impl implements CallbackManager {
        public final Map<Integer, FacebookCallback<Sharer.Result>> callbacks = new HashMap<>();

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            FacebookCallback<Sharer.Result> callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (data != null && data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("postId")));
            }
            return true;
        }
    }
}

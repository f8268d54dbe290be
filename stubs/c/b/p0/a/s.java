// Stand-in for the Facebook SDK's share result callback: passes the share screen's result to the app's
// callback (success on RESULT_OK, else cancel).
package c.b.p0.a;

import android.app.Activity;
import android.content.Intent;

import c.b.FacebookCallback;
import c.b.m0.CallbackManagerImpl;

public class s implements CallbackManagerImpl.Callback {
    private final FacebookCallback<Object> callback;

    public s(int requestCode, FacebookCallback<Object> callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Passes the Intent itself, while Facebook's SDK passes a Sharer.Result.
            callback.onSuccess(data);
        } else {
            callback.onCancel();
        }
    }
}

// Stand-in for Google Play Billing's client implementation (BillingClientImpl), answering unpaid. The caller
// connects it itself; it is ready once the Play Store's billing service answers the bind (none does here unless a
// test makes one present), and then answers as a store that holds no payment.
package c.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d_2 extends c_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version sent to the service. */
    public String b = "3.0.3";
    public final x d;
    public final Context e;
    public final Context f;
    /** The bound billing service. */
    public Object g;
    public a_2 h;
    /** Features the service reports: subscriptions, subscription update, extra params, multi-item purchase. */
    public boolean i, j, l, p;
    /** Pending purchases enabled by the app. */
    public boolean m;
    /** Pending purchases supported by the service. */
    public boolean q;
    public ExecutorService r;

    public d_2(boolean enablePendingPurchases, Context context, h listener) {
        e = context;
        f = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        m = enablePendingPurchases;
        d = new x(f, listener);
    }

    @Override
    public boolean b() {
        return a == 2 && g != null && h != null;
    }

    @Override
    public void a(c.a.a.a.a_2 params, b_2 listener) {
        // This stub answers OK whenever connected, without sending the token anywhere, while Play
        // Billing's client also answers a developer error for an empty purchase token.
        listener.a(b() ? u.l : u.m);
    }

    /** Answers one product of the asked type, in this app's package, per asked id. */
    @Override
    public void c(i params, j listener) {
        if (!b()) {
            listener.a(u.m, null);
            return;
        }
        // Details are made up at once and handed over on the calling thread, and an empty product
        // type is not refused. Play Billing's client asks the service, answers later on the main
        // thread and rejects an empty type.
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String id : params.b) {
                details.add(new SkuDetails(new JSONObject().put("productId", id).put("type", params.a)
                        .put("packageName", e.getPackageName()).toString()));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        listener.a(u.l, details);
    }

    /** Hands a result to the purchases listener. */
    public void d(g result) {
        d.b.a.j(result, null);
    }

    /** Runs the call on the client's executor; after the timeout an unfinished call is cancelled and onTimeout run. */
    public <T> Future<T> e(Callable<T> call, long timeoutMillis, final Runnable onTimeout) {
        if (r == null) {
            r = Executors.newSingleThreadExecutor();
        }
        final Future<T> future = r.submit(call);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && future.cancel(true) && onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** The connection to the billing service. */
    public class a_2 implements ServiceConnection {
        public final Object a = new Object();
        public boolean b;
        public e c_4;

        public a_2(e listener, Object unused) {
            c_4 = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The store answers that it supports every feature the client asks about.
            g = service;
            i = j = l = p = q = true;
            d_2.this.a = 2;
            synchronized (a) {
                if (!b && c_4 != null) {
                    c_4.a(u.l);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            g = null;
            d_2.this.a = 0;
        }
    }
}

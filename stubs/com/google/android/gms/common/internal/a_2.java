// Stand-in for Play services' service client base (GmsClient), known here only by an obfuscated name (no
// registry serves it under this name): a subclass names the service (r), the action that starts it (s), the
// lowest Play services version it needs (m), its features (o) and how to wrap its binder (n); q() is the
// connected service. Nothing here connects to Play services, so q() has no service to give.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.appcompat.widget.q1_2;

import api.ConnectionFailureListener;
import api.ConnectionListener;

import com.google.android.gms.common.Feature;

public abstract class a_2 {
    public final Context context;
    public final Looper looper;
    public IInterface service;

    public a_2(Context context, Looper looper, int apiId, q1_2 settings, ConnectionListener connectionListener,
               ConnectionFailureListener failureListener) {
        this.context = context;
        this.looper = looper;
    }

    public abstract int m();

    public abstract IInterface n(IBinder binder);

    public abstract Feature[] o();

    public abstract String r();

    public abstract String s();

    public abstract boolean t();

    public final IInterface q() {
        if (service == null) {
            throw new IllegalStateException("Not connected to " + r());
        }
        return service;
    }
}

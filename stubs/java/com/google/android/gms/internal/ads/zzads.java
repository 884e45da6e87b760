// Stand-in for the ads request configuration parcel.
package com.google.android.gms.internal.ads;

public class zzads {
    public final d.f.b.a.a.o a;

    public zzads(d.f.b.a.a.o config) {
        a = config;
    }
}

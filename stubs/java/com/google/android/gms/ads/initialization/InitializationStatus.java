// Stand-in for the mobile-ads initialization status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

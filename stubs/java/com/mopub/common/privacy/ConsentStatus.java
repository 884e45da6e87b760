// Stand-in for the MoPub consent status.
package com.mopub.common.privacy;

public enum ConsentStatus {
    UNKNOWN, EXPLICIT_YES, EXPLICIT_NO
}

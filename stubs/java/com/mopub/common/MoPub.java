// Stand-in for the MoPub SDK.
package com.mopub.common;

import android.content.Context;
import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    private static final PersonalInfoManager MANAGER = new PersonalInfoManager();

    public static void initializeSdk(Context ctx, SdkConfiguration cfg, SdkInitializationListener l) {
        // Calls back at once, ignoring context and configuration; the real SDK initializes
        // asynchronously.
        l.onInitializationFinished();
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return MANAGER;
    }
}

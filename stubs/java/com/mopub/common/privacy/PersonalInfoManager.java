// Stand-in for the MoPub personal info manager.
package com.mopub.common.privacy;

import java.util.ArrayList;

public class PersonalInfoManager {
    private final ArrayList<ConsentStatusChangeListener> listeners = new ArrayList<>();

    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener l) {
        listeners.add(l);
    }

    public void unsubscribeConsentStatusChangeListener(ConsentStatusChangeListener l) {
        listeners.remove(l);
    }

    public boolean shouldShowConsentDialog() {
        // Always false; the real manager decides from its synced consent state.
        return false;
    }
}

/*
 * Called when the ad consent choice is known, from the dialog or from the stored status.
 */
package app.core.config;

public interface ConsentFormListener {
    void onComplete();
}

/*
 * Receives a request's start, then its Boolean outcome, as ConsentTask reports them.
 */
package app.callback;

public interface ConsentCallback {
    void onConsentStart();

    void onConsentResult(Boolean ok);
}

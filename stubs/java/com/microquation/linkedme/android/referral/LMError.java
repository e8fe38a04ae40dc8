// Stand-in of the LinkedME deep-link service (com.microquation.linkedme.android) for this app: an error report.
package com.microquation.linkedme.android.referral;

public class LMError {
    private final String message;

    public LMError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

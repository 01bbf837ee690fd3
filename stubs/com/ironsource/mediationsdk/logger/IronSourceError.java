package com.ironsource.mediationsdk.logger;

/** Stand-in for the ironSource ads SDK (not served): an ad error and its message. */
public class IronSourceError {
    private final String message;

    public IronSourceError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}

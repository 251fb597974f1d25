package com.smaato.soma;

/** Stand-in for the ad SDK's settings (no registry serves the SDK): it only holds the ids. */
public class AdSettings {
    private long publisherId;
    private long adspaceId;

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdspaceId(long adspaceId) {
        this.adspaceId = adspaceId;
    }
}

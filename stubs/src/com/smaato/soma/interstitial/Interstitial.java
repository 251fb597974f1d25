package com.smaato.soma.interstitial;

import android.content.Context;

import com.smaato.soma.AdSettings;

/**
 * Stand-in for the ad SDK's interstitial (no registry serves the SDK): it serves no ad, tells the
 * listener that none loaded, and show() shows nothing.
 */
public class Interstitial {
    private final AdSettings adSettings = new AdSettings();
    private InterstitialAdListener listener;

    public Interstitial(Context context) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void asyncLoadNewBanner() {
        if (listener != null) {
            listener.onFailedToLoadAd();
        }
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}

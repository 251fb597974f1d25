package com.smaato.soma.interstitial;

/** Stand-in for the ad SDK's interstitial listener (no registry serves the SDK). */
public interface InterstitialAdListener {
    void onReadyToShow();

    void onWillOpenLandingPage();

    void onWillShow();

    void onWillClose();

    void onFailedToLoadAd();
}

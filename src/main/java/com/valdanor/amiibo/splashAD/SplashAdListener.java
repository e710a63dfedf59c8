/*
 * Callbacks that the splash ad view raises to its host: shown, exposed, clicked, dismissed with a
 * close type, and load or render failure.
 */
package com.valdanor.amiibo.splashAD;

import androidx.annotation.NonNull;

import com.valdanor.amiibo.CloseType;
import com.valdanor.amiibo.view.AdCallback;

public interface SplashAdListener extends AdCallback {
    void onADPresent();
    void onADClicked();
    void onADDismissed(@NonNull CloseType closeType);
    void onADExposure();
    void onADLoadSuccessWaterFall();
    void onADLoadSuccessBidding(int bidPrice);
    void onADLoadFailure(@NonNull Exception e);
    void onRenderFailed();
}

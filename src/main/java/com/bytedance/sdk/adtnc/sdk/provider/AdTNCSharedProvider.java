package com.bytedance.sdk.adtnc.sdk.provider;

import com.bytedance.sdk.adtnc.provider.MultiProcessAdTncProvider;

/**
 * The name under which the cross-process TNC settings store is declared in the manifest:
 * MultiProcessAdTncProvider finds its authority by looking for a provider of this class name.
 */
public class AdTNCSharedProvider extends MultiProcessAdTncProvider {
}

// Stand-in for the GroMore (msdk) mediation SDK (not served here): only the members this app calls.
package com.bytedance.msdk.api.reward;

/**
 * Reward info handed to onRewardVerify; the app only receives it.
 */
public interface RewardItem {
}

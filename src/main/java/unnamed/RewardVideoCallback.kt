package unnamed

/**
 * What to run when a rewarded video was watched to the end ([onReward]) or gave no reward
 * ([onFail]: closed early, no ad).
 */
class RewardVideoCallback(val onReward: () -> Unit, val onFail: () -> Unit)

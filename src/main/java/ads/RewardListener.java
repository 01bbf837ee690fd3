/*
 * Two callbacks with no arguments; implementers react to a rewarded ad closing or paying out.
 */
package ads;

/** Told when a rewarded ad closes and when it earns its reward. */
public interface RewardListener {
    void onAdClosed();

    void onAdReward();
}

package ads;

/**
 * Stand-in for the video ad network, which cannot be had here: it shows no ad and at once reports
 * to its caller that the video was watched, so the caller can grant its reward.
 */
public class RewardedVideoAd {

    public interface RewardListener {
        void onRewarded();
    }

    public void show(RewardListener listener) {
        listener.onRewarded();
    }
}

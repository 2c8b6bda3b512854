// Stand-in for Google Mobile Ads: there is no ad network here, so no ad is served; the reward of a watched video.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}

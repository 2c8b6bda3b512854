// Stand-in for Google Mobile Ads: there is no ad network here, so no ad is served; what a rewarded video ad tells.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
	
	void onRewardedVideoAdLoaded();
	
	void onRewardedVideoAdOpened();
	
	void onRewardedVideoStarted();
	
	void onRewardedVideoAdClosed();
	
	void onRewarded(RewardItem _reward);
	
	void onRewardedVideoAdLeftApplication();
	
	void onRewardedVideoAdFailedToLoad(int _errorCode);
	
	void onRewardedVideoCompleted();
}

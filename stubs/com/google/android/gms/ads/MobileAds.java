// Stand-in for Google Mobile Ads: there is no ad network here, so no ad is served; the entry point.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	
	public static void initialize(Context _context, String _appId) {
	}
	
	public static RewardedVideoAd getRewardedVideoAdInstance(Context _context) {
		return new RewardedVideoAd();
	}
}

// Stand-in for Google Mobile Ads: there is no ad network here, so no ad is served; every load fails, later, on the main thread.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	
	private RewardedVideoAdListener listener;
	
	public void setRewardedVideoAdListener(RewardedVideoAdListener _listener) {
		listener = _listener;
	}
	
	public void loadAd(String _adUnitId, AdRequest _request) {
		// Never loads here; the real one requests an ad.
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onRewardedVideoAdFailedToLoad(3); // no fill
				}
			});
		}
	}
	
	public void show() {
	}
}

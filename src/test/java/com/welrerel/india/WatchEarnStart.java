/*
 * Runs the whole flow once as a demonstration and prints each step to standard output. It puts
 * eight links and a signed-in user with wallet 120 and two videos watched today, opens Watch &
 * Earn, finds the enabled tile, taps it and starts the player from the resulting intent. It uses
 * the helpers of WatchEarnActivityTest, so it shares their database and preferences.
 */
package com.welrerel.india;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: launches Watch & Earn for a signed-in user, as a phone launches the app, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class WatchEarnStart {
	
	@Test
	public void start() {
		WatchEarnActivityTest.links("https://videos.invalid/video");
		WatchEarnActivity _activity = WatchEarnActivityTest.open("9876543210", "120", WatchEarnActivityTest.DATE + "2");
		// With two videos watched today this is 3, so the tap opens link3; a 0 here would make tap
		// read TILES[-1] and throw.
		int _tile = WatchEarnActivityTest.enabledTile(_activity);
		System.out.println("Signed in: 9876543210 on " + WatchEarnActivityTest.DATE + ", wallet 120, watched today: 2");
		System.out.println("Screen: " + ((Toolbar) _activity.findViewById(R.id._toolbar)).getTitle());
		System.out.println("Loading dialog up: " + ShadowDialog.getLatestDialog().isShowing());
		System.out.println("Enabled tile: " + _tile + " of 8");
		Intent _intent = WatchEarnActivityTest.tap(_activity, _tile);
		VideoviewActivity _video = Robolectric.buildActivity(VideoviewActivity.class, _intent).setup().get();
		System.out.println("Tapped tile " + _tile + ", opened: " + _video.getClass().getSimpleName());
		System.out.println("Extras: url=" + _intent.getStringExtra("url") + " wallet=" + _intent.getStringExtra("wallet") + " videos=" + _intent.getStringExtra("videos"));
		System.out.println("Playing: " + shadowOf((VideoView) _video.findViewById(R.id.videoview1)).getVideoURIString());
	}
}

/*
 * Robolectric tests of the Watch & Earn screen against the process-wide database. Each test saves
 * a user's number and the date as sign-in does, writes the user's record and the video links,
 * opens the screen, and checks which of the eight tiles is enabled, what a tap starts and what a
 * finished video writes back. Database events and the screen's timer run only when the main looper
 * is drained, so each write is followed by settle or an idle before asserting. Each test uses its
 * own user number.
 */
package com.welrerel.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class WatchEarnActivityTest {
	
	/**
	 * A record's watchvideo is this date followed by the count watched that day, e.g. DATE + "2"
	 * means two videos.
	 */
	static final String DATE = "12-12-2026";
	/**
	 * Tile n on screen is TILES[n - 1]; enabledTile and tap both rely on this 1-based mapping.
	 */
	static final int[] TILES = {R.id.linear_1, R.id.linear_2, R.id.linear_3, R.id.linear_4, R.id.linear_5, R.id.linear_6, R.id.linear_7, R.id.linear_8};
	
	// The database is one for the whole process: each test signs in its own user
	static final DatabaseReference userlists = FirebaseDatabase.getInstance().getReference("userlists");
	static final DatabaseReference appdata = FirebaseDatabase.getInstance().getReference("appdata");
	
	/** Stores what the sign-in screen stores. */
	static void signIn(String _number) {
		// Same file and keys that VideoviewActivity reads: number and date.
		RuntimeEnvironment.getApplication().getSharedPreferences("sp", Activity.MODE_PRIVATE).edit().putString("number", _number).putString("date", DATE).commit();
	}
	
	/** Signs the user in, puts the user's record, and opens Watch & Earn as the launcher does. */
	static WatchEarnActivity open(String _number, String _wallet, String _watchvideo) {
		signIn(_number);
		HashMap<String, Object> _record = new HashMap<>();
		_record.put("wallet", _wallet);
		// A null watchvideo leaves the key out, as for a user who has never watched a video.
		if (_watchvideo != null) {
			_record.put("watchvideo", _watchvideo);
		}
		// Written before the activity is built, so the record is already there when the screen
		// starts.
		userlists.child(_number).updateChildren(_record);
		WatchEarnActivity _activity = Robolectric.buildActivity(WatchEarnActivity.class).setup().get();
		settle();
		return _activity;
	}
	
	static void links(String _prefix) {
		HashMap<String, Object> _links = new HashMap<>();
		// Keys link1 to link8, one per tile, e.g. prefix ".../a" gives link1 = ".../a1".
		for (int _i = 1; _i <= TILES.length; _i++) {
			_links.put("link" + _i, _prefix + _i);
		}
		appdata.child("videolink").updateChildren(_links);
	}
	
	/** Delivers the database's events, lets the activity's 200 ms timer run, then runs what it posted. */
	static void settle() {
		// The first idle delivers pending database events, the sleep outlasts the 200 ms timer,
		// and the second idle runs what that timer posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(500);
		} catch (InterruptedException _e) {
			throw new RuntimeException(_e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** The number of the one enabled tile, 0 when none is. */
	static int enabledTile(Activity _activity) {
		int _enabled = 0;
		for (int _i = 0; _i < TILES.length; _i++) {
			if (_activity.findViewById(TILES[_i]).isEnabled()) {
				// Fails if a second enabled tile is found, so a return of n also proves that only
				// tile n is enabled.
				assertEquals("one tile enabled", 0, _enabled);
				_enabled = _i + 1;
			}
		}
		return _enabled;
	}
	
	static Intent tap(Activity _activity, int _tile) {
		// checkedPerformClick fails the test on a disabled tile; the intent returned is what the
		// click started, or null if nothing was started.
		shadowOf((View) _activity.findViewById(TILES[_tile - 1])).checkedPerformClick();
		return shadowOf(_activity).getNextStartedActivity();
	}
	
	private static HashMap<String, Object> record(final String _number) {
		final HashMap<String, Object> _record = new HashMap<>();
		// The listener is told of every existing child on the next idle, and only the child with
		// this number is copied.
		userlists.addChildEventListener(new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				if (_param1.getKey().equals(_number)) {
					_record.putAll(_param1.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {}));
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {}
			
			@Override
			public void onCancelled(DatabaseError _param1) {}
		});
		// Without this idle the added-child events are still queued and the map comes back empty.
		shadowOf(Looper.getMainLooper()).idle();
		return _record;
	}
	
	@Test
	public void opensWithTheLoadingDialogUntilTheUsersRecordArrives() {
		signIn("9100000001");
		WatchEarnActivity _activity = Robolectric.buildActivity(WatchEarnActivity.class).setup().get();
		settle();
		assertEquals("Watch & Earn", ((Toolbar) _activity.findViewById(R.id._toolbar)).getTitle());
		Dialog _dialog = ShadowDialog.getLatestDialog();
		assertTrue(_dialog.isShowing());
		HashMap<String, Object> _record = new HashMap<>();
		_record.put("wallet", "70");
		_record.put("watchvideo", DATE + "0");
		// The record arrives only after the screen has opened, so the dialog must close on this
		// later event.
		userlists.child("9100000001").updateChildren(_record);
		settle();
		assertFalse(_dialog.isShowing());
		// A refused read closes the dialog and says why
		FirebaseDatabase.getInstance().setReadable("userlists", false);
		try {
			Robolectric.buildActivity(WatchEarnActivity.class).setup();
			settle();
		} finally {
			// Restored in finally because the rule lives in the shared database and would break
			// later tests.
			FirebaseDatabase.getInstance().setReadable("userlists", true);
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void todaysProgressEnablesTheNextTileAndOtherUsersChangeNothing() {
		WatchEarnActivity _activity = open("9100000002", "0", DATE + "0");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, enabledTile(_activity));
		for (int _n = 1; _n <= 4; _n++) {
			HashMap<String, Object> _change = new HashMap<>();
			_change.put("watchvideo", DATE + _n);
			userlists.child("9100000002").updateChildren(_change);
			settle();
			// After n videos watched today, tile n + 1 is enabled: 1 gives 2, 3 gives 4, and 4
			// leaves no tile enabled.
			assertEquals(_n < 4 ? _n + 1 : 0, enabledTile(_activity));
		}
		HashMap<String, Object> _other = new HashMap<>();
		_other.put("wallet", "0");
		_other.put("watchvideo", DATE + "1");
		// Another user's record with one video watched would enable tile 2 if the screen followed
		// it, so the count must stay 0.
		userlists.child("9100000012").updateChildren(_other);
		settle();
		assertEquals(0, enabledTile(_activity));
	}
	
	@Test
	public void aNewDayOrANewUserStartsFromTheFirstVideo() {
		// The stored date is the day before DATE, so the screen rewrites watchvideo to DATE + "0"
		// and enables tile 1.
		WatchEarnActivity _activity = open("9100000003", "20", "11-12-20263");
		assertEquals(DATE + "0", record("9100000003").get("watchvideo"));
		assertEquals(1, enabledTile(_activity));
		_activity = open("9100000013", "20", null);
		assertEquals(1, enabledTile(_activity));
		// The user's first video watched moves on to the second
		HashMap<String, Object> _change = new HashMap<>();
		_change.put("watchvideo", DATE + "1");
		userlists.child("9100000013").updateChildren(_change);
		settle();
		assertEquals(2, enabledTile(_activity));
	}
	
	@Test
	public void theVideoLinksComeFromAppdataVideolink() {
		HashMap<String, Object> _notice = new HashMap<>();
		_notice.put("text", "hello");
		// A sibling of videolink under appdata, showing that the links are read from videolink
		// only.
		appdata.child("notice").updateChildren(_notice);
		links("https://videos.invalid/a");
		WatchEarnActivity _activity = open("9100000004", "0", DATE + "0");
		assertEquals("https://videos.invalid/a1", tap(_activity, 1).getStringExtra("url"));
		links("https://videos.invalid/b");
		// A plain idle is enough: the new links reach the tile without waiting for the timer.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://videos.invalid/b1", tap(_activity, 1).getStringExtra("url"));
	}
	
	@Test
	public void tappingTheEnabledTileOpensItsVideo() {
		links("https://videos.invalid/v");
		// Two watched today enables tile 3, whose link ends in 3; the wallet and the watched count
		// pass through as extras.
		Intent _intent = tap(open("9100000005", "50", DATE + "2"), 3);
		assertEquals(VideoviewActivity.class.getName(), _intent.getComponent().getClassName());
		assertEquals("https://videos.invalid/v3", _intent.getStringExtra("url"));
		assertEquals("50", _intent.getStringExtra("wallet"));
		assertEquals("2", _intent.getStringExtra("videos"));
	}
	
	@Test
	public void watchingToTheEndCreditsTheUserAndEnablesTheNextTile() {
		links("https://videos.invalid/v");
		WatchEarnActivity _activity = open("9100000006", "50", DATE + "1");
		VideoviewActivity _video = Robolectric.buildActivity(VideoviewActivity.class, tap(_activity, 2)).setup().get();
		VideoView _videoView = _video.findViewById(R.id.videoview1);
		assertEquals("https://videos.invalid/v2", shadowOf(_videoView).getVideoURIString());
		// Ends playback by calling the listener directly; it ignores its MediaPlayer, so null is
		// accepted.
		shadowOf(_videoView).getOnCompletionListener().onCompletion(null);
		assertEquals("10 Coins added to your wallet !", ShadowToast.getTextOfLatestToast());
		assertTrue(_video.isFinishing());
		settle();
		HashMap<String, Object> _record = record("9100000006");
		// 50 plus the 10 coins, and the watched count 1 plus one.
		assertEquals("60", _record.get("wallet"));
		assertEquals(DATE + "2", _record.get("watchvideo"));
		// The settle above let the screen see its own record change, so the next tile is now
		// enabled.
		assertEquals(3, enabledTile(_activity));
	}
	
	@Test
	public void backKeyAndUpArrowCloseTheScreen() {
		WatchEarnActivity _activity = open("9100000007", "0", DATE + "0");
		_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(_activity.isFinishing());
		_activity = open("9100000007", "0", DATE + "0");
		Toolbar _toolbar = _activity.findViewById(R.id._toolbar);
		for (int _i = 0; _i < _toolbar.getChildCount(); _i++) {
			View _child = _toolbar.getChildAt(_i);
			// The toolbar's up arrow is an ImageButton child, so clicking each such child presses
			// it.
			if (_child instanceof ImageButton) {
				_child.performClick();
			}
		}
		assertTrue(_activity.isFinishing());
		// A closed screen runs no pending timer and follows the record no more
		ActivityController<WatchEarnActivity> _closed = Robolectric.buildActivity(WatchEarnActivity.class).setup();
		settle();
		HashMap<String, Object> _change = new HashMap<>();
		_change.put("watchvideo", DATE + "1");
		userlists.child("9100000007").updateChildren(_change);
		// Only an idle, not settle: the change is delivered, but the 200 ms timer has not fired
		// before the destroy below.
		shadowOf(Looper.getMainLooper()).idle();
		_closed.pause().stop().destroy();
		_change.put("watchvideo", DATE + "2");
		userlists.child("9100000007").updateChildren(_change);
		settle();
		// Tile 1 still enabled shows that neither the pending timer nor the later change reached
		// the destroyed screen.
		assertEquals(1, enabledTile(_closed.get()));
	}
}

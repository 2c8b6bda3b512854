/*
 * Runs a daily "watch and earn" screen where each user can watch up to eight videos, one at a time
 * and in order, and earn 10 coins per ad. The user's record under "userlists", found by the
 * "number" key in shared preferences, supplies the wallet and a "watchvideo" value made of the
 * stored date plus a count. That record is pushed into two hidden EditTexts, and their text
 * watchers turn it into the `videos` count and the tile layout. Each tile opens VideoviewActivity
 * with a link taken from "appdata". Rewarded or fallback interstitial ads credit the wallet, write
 * the next count back, and start a 30-second cooldown that blocks leaving the screen and loading
 * another ad.
 */
package com.welrerel.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity holding all state for one visit: the wallet and count mirrored from the database, the
 * eight video links, the ad objects, and a shared Timer that runs both the tile-refresh task and
 * the cooldown countdown.
 */
public class WatchEarnActivity extends AppCompatActivity {
	
	/**
	 * Single background Timer used for every scheduled task here; it is cancelled in onDestroy,
	 * after which it cannot schedule again.
	 */
	private Timer _timer = new Timer();
	
	private Toolbar _toolbar;
	
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private TextView textview1;
	private LinearLayout linear2;
	private AdView adview4;
	private LinearLayout linear3;
	private AdView adview3;
	private LinearLayout linear4;
	private AdView adview2;
	private LinearLayout linear11;
	private AdView adview1;
	private LinearLayout linear_1;
	private LinearLayout linear_2;
	private ImageView imageview1;
	private ImageView imageview2;
	private LinearLayout linear_3;
	private LinearLayout linear_4;
	private ImageView imageview3;
	private ImageView imageview4;
	private LinearLayout linear_5;
	/**
	 * Hidden field that receives the wallet value from the database; its watcher uses the first
	 * non-empty text as the signal to close the loading dialog.
	 */
	private EditText edittext2;
	private LinearLayout linear_6;
	private ImageView imageview5;
	private ImageView imageview7;
	private LinearLayout linear_7;
	/**
	 * Hidden field that receives the "watchvideo" value; its watcher parses the count out of it
	 * and picks which tile is active.
	 */
	private EditText edittext1;
	private LinearLayout linear_8;
	private ImageView imageview6;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	/**
	 * Coin balance last read from the user's record; rewards write wallet+10 from this value, so
	 * it must be current before a reward fires.
	 */
	private double wallet = 0;
	/**
	 * Scratch map for a reward update; filled with "wallet" and "watchvideo", sent with
	 * updateChildren, then cleared so the next reward starts empty.
	 */
	private HashMap<String, Object> data1 = new HashMap<>();
	/**
	 * Seconds left in the post-ad cooldown; any value below 1 means no cooldown is running.
	 */
	private double time = 0;
	/**
	 * Number of videos already watched on the stored date, parsed from "watchvideo"; 0 to 3 select
	 * a single tile, and the value is passed on to VideoviewActivity.
	 */
	private double videos = 0;
	/**
	 * Scratch map used only to reset "watchvideo" to the stored date plus "0" when the saved value
	 * belongs to another date.
	 */
	private HashMap<String, Object> newDay = new HashMap<>();
	/**
	 * The eight video URLs, filled from the "videolink" child of "appdata" as link1 through link8;
	 * they stay empty until that child arrives.
	 */
	private String firstlink = "";
	private String secondlink = "";
	private String thirdlink = "";
	private String fourthlink = "";
	private String fifthlink = "";
	private String sixthlink = "";
	private String seventhlink = "";
	private String eightlink = "";
	private double videotime = 0;
	
	private TimerTask timer;
	private TimerTask ttt;
	private TimerTask videotimer;
	private ImageView imageview8;
	
	/**
	 * Receives the keys of the user's record so the listeners can check whether "watchvideo"
	 * exists before reading it.
	 */
	private ArrayList<String> list = new ArrayList<>();
	private AlertDialog.Builder dialog;
	/**
	 * Private preferences supplying "number", the key of this user's record, and "date", the
	 * prefix that "watchvideo" must contain to count as today's progress.
	 */
	private SharedPreferences sp;
	
	/**
	 * The listener on this reference receives every child of "userlists" and ignores all but the
	 * one whose key equals the stored number.
	 */
	private DatabaseReference userlists = _firebase.getReference("userlists");
	private ChildEventListener _userlists_child_listener;
	/**
	 * Only the "videolink" child of this node is used, as the source of the eight links.
	 */
	private DatabaseReference appdata = _firebase.getReference("appdata");
	private ChildEventListener _appdata_child_listener;
	private Calendar cal = Calendar.getInstance();
	/**
	 * One Intent reused for every tile tap; each call overwrites the same three extras before
	 * starting the activity.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.watch_earn);
		FirebaseApp.initializeApp(this);
		// Views must be bound and listeners registered in initialize before initializeLogic hides
		// fields and styles the tiles.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		adview4 = (AdView) findViewById(R.id.adview4);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		adview3 = (AdView) findViewById(R.id.adview3);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		adview2 = (AdView) findViewById(R.id.adview2);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		adview1 = (AdView) findViewById(R.id.adview1);
		linear_1 = (LinearLayout) findViewById(R.id.linear_1);
		linear_2 = (LinearLayout) findViewById(R.id.linear_2);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		linear_3 = (LinearLayout) findViewById(R.id.linear_3);
		linear_4 = (LinearLayout) findViewById(R.id.linear_4);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		linear_5 = (LinearLayout) findViewById(R.id.linear_5);
		edittext2 = (EditText) findViewById(R.id.edittext2);
		linear_6 = (LinearLayout) findViewById(R.id.linear_6);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		linear_7 = (LinearLayout) findViewById(R.id.linear_7);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		linear_8 = (LinearLayout) findViewById(R.id.linear_8);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		
		// All eight tiles call the same handler, and _WatchVideos picks the link from `videos`,
		// not from which tile was tapped; the per-tile setEnabled calls decide which tile can be
		// clicked at all.
		linear_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_WatchVideos();
			}
		});
		
		linear_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_WatchVideos();
			}
		});
		
		linear_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_WatchVideos();
			}
		});
		
		linear_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_WatchVideos();
			}
		});
		
		linear_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_WatchVideos();
			}
		});
		
		// Any non-empty wallet text closes the loading dialog opened in initializeLogic, so the
		// spinner stays up until the user's record has arrived.
		edittext2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				if (!_charSeq.equals("")) {
					_loadingdialog(false, "");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		linear_6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_WatchVideos();
			}
		});
		
		linear_7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_WatchVideos();
			}
		});
		
		// Decides whether the saved progress is from the stored date; if it is, it parses the
		// count, and if it is not, it resets the count in the database, which comes back through
		// onChildChanged as a new value here.
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				if (!edittext1.getText().toString().equals("")) {
					// A value counts as current only if it contains the stored date string;
					// anything else is treated as a different day.
					if (edittext1.getText().toString().contains(sp.getString("date", ""))) {
						// Removes the date prefix and parses what is left, so a field holding the
						// date followed by "2" gives videos = 2.0; a remainder that is not a
						// number throws NumberFormatException here.
						videos = Double.parseDouble(edittext1.getText().toString().replace(sp.getString("date", ""), ""));
						// The tile update runs about 200 ms later on the Timer thread and is sent
						// back to the UI thread with runOnUiThread, because views may only be
						// changed on the main thread.
						timer = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Count 0 enables tile 1, 1 enables tile 2, 2 enables tile
										// 3, 3 enables tile 4, and any other count goes to
										// _AllVideos, which disables every tile.
										if (videos == 0) {
											_firstVideoOnly();
										} else {
											if (videos == 1) {
												_secondVideoOnly();
											} else {
												if (videos == 2) {
													_thirdVideoOnly();
												} else {
													if (videos == 3) {
														_fourthVideoOnly();
													} else {
														_AllVideos();
													}
												}
											}
										}
									}
								});
							}
						};
						_timer.schedule(timer, 200);
					} else {
						// Writes the stored date followed by "0" as the new progress and sets the
						// local count to 0; the database echo then sets edittext1 again, and this
						// time it passes the date check.
						newDay.put("watchvideo", sp.getString("date", "").concat("0"));
						userlists.child(sp.getString("number", "")).updateChildren(newDay);
						videos = 0;
						newDay.clear();
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		linear_8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_WatchVideos();
			}
		});
		
		// Keeps the screen in sync with this user's record: the first delivery fills both hidden
		// fields, and later changes update the wallet and progress.
		_userlists_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Every child of "userlists" comes through this callback, so everything but the
				// record keyed by the stored number is skipped.
				if (_childKey.equals(sp.getString("number", ""))) {
					SketchwareUtil.getAllKeysFromMap(_childValue, list);
					// The wallet is stored as text (rewards write it with String.valueOf), so it
					// is parsed here; a missing "wallet" key would throw before either field is
					// set.
					wallet = Double.parseDouble(_childValue.get("wallet").toString());
					edittext2.setText(_childValue.get("wallet").toString());
					// A record without "watchvideo" is treated as no progress on the stored date,
					// giving the date plus "0", and the watcher then parses that as count 0.
					if (list.contains("watchvideo")) {
						edittext1.setText(_childValue.get("watchvideo").toString());
					} else {
						edittext1.setText(sp.getString("date", "").concat("0"));
					}
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals(sp.getString("number", ""))) {
					SketchwareUtil.getAllKeysFromMap(_childValue, list);
					wallet = Double.parseDouble(_childValue.get("wallet").toString());
					if (list.contains("watchvideo")) {
						edittext1.setText(_childValue.get("watchvideo").toString());
					}
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				
			}
			
			// A cancelled or denied read closes the loading dialog so the screen is not left
			// stuck, then shows the database error message.
			@Override
			public void onCancelled(DatabaseError _param1) {
				final String _errorMessage = _param1.getMessage();
				_loadingdialog(false, "");
				SketchwareUtil.showMessage(getApplicationContext(), _errorMessage);
			}
		};
		userlists.addChildEventListener(_userlists_child_listener);
		
		// Loads the eight video links; both added and changed events rewrite all eight, so an edit
		// on the server reaches an open screen.
		_appdata_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Expects the "videolink" record to hold string values under link1 through link8;
				// other children of "appdata" are ignored.
				if (_childKey.equals("videolink")) {
					firstlink = _childValue.get("link1").toString();
					secondlink = _childValue.get("link2").toString();
					thirdlink = _childValue.get("link3").toString();
					fourthlink = _childValue.get("link4").toString();
					fifthlink = _childValue.get("link5").toString();
					sixthlink = _childValue.get("link6").toString();
					seventhlink = _childValue.get("link7").toString();
					eightlink = _childValue.get("link8").toString();
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("videolink")) {
					firstlink = _childValue.get("link1").toString();
					secondlink = _childValue.get("link2").toString();
					thirdlink = _childValue.get("link3").toString();
					fourthlink = _childValue.get("link4").toString();
					fifthlink = _childValue.get("link5").toString();
					sixthlink = _childValue.get("link6").toString();
					seventhlink = _childValue.get("link7").toString();
					eightlink = _childValue.get("link8").toString();
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final String _errorMessage = _param1.getMessage();
				SketchwareUtil.showMessage(getApplicationContext(), _errorMessage);
			}
		};
		appdata.addChildEventListener(_appdata_child_listener);
	}
	
	/**
	 * Sets up the screen before any data arrives: it registers the rewarded-ad listener, hides the
	 * helper views, opens the loading dialog, and shows the first-tile-only layout as the default.
	 */
	private void initializeLogic() {
		setTitle("Watch & Earn");
		// Must run before any rewarded load, because it creates mRewardedVideoAd and attaches the
		// listener that shows the ad and pays the reward.
		_Video_Ads();
		edittext1.setVisibility(View.GONE);
		edittext2.setVisibility(View.GONE);
		textview1.setVisibility(View.GONE);
		adview1.setVisibility(View.GONE);
		// Stays open until the wallet text arrives in edittext2, an ad loads, or a database read
		// is cancelled.
		_loadingdialog(true, "       Loading...");
		_firstVideoOnly();
		// Show ads
			adview4.loadAd(new AdRequest.Builder().build());
			adview3.loadAd(new AdRequest.Builder().build());
			adview2.loadAd(new AdRequest.Builder().build());
			adview1.loadAd(new AdRequest.Builder().build());
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		userlists.removeEventListener(_userlists_child_listener);
		appdata.removeEventListener(_appdata_child_listener);
		_timer.cancel();
	}
	
	@Override
	public void onBackPressed() {
		if (time < 1 || time == 0) {
			finish();
		} else {
			SketchwareUtil.showMessage(getApplicationContext(), textview1.getText().toString());
		}
	}
	private InterstitialAd ads;
	
	private AdListener _ads_ad_listener = new AdListener() {
		@Override
		public void onAdLoaded(){}
		@Override
		public void onAdFailedToLoad(int _param1) {}
		@Override
		public void onAdOpened(){}
		@Override
		public void onAdClosed(){}
	};
	
	/**
	 * Builds a tile background: a GradientDrawable fill with 12 px corners and a 6 px stroke,
	 * wrapped in a RippleDrawable whose single-state colour list gives the pressed ripple colour,
	 * plus elevation 7 on Lollipop and later.
	 */
	private void _multi_colour_effect (final View _v, final String _backgroundColor, final String _strokeColor, final String _pressColor) {
		android.graphics.drawable.GradientDrawable _shape=new android.graphics.drawable.GradientDrawable();
		_shape.setColor(Color.parseColor(_backgroundColor));
		_shape.setCornerRadii(new float[]{12, 12, 12, 12, 12, 12, 12, 12});
		_shape.setStroke(6, Color.parseColor(_strokeColor));
		android.graphics.drawable.RippleDrawable _ripple = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList
				(new int[][]{new int[]{}},new int[]{Color.parseColor(_pressColor)}),_shape,null);
		_v.setBackground(_ripple);
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) { _v.setElevation(7); }
	}
	
	
	private void _extra () {
	}
	
	RewardedVideoAd mRewardedVideoAd;
	/**
	 * Starts an asynchronous load; what happens next is decided by the listener attached in
	 * _Video_Ads, which shows the ad on success or falls back to an interstitial on failure.
	 */
	private void loadRewardedVideoAd() {
		mRewardedVideoAd.loadAd("ca-app-pub-3940256099942544/5224354917",
				new AdRequest.Builder().build());
	}
	
	
	/**
	 * Initializes the Mobile Ads SDK, gets the shared rewarded-video instance, and wires its
	 * callbacks into the wallet, progress and cooldown logic of this screen.
	 */
	private void _Video_Ads () {
		MobileAds.initialize(this,
         "ca-app-pub-3940256099942544~3347511713");
         mRewardedVideoAd =MobileAds.getRewardedVideoAdInstance(this);
		RewardedVideoAdListener listener = new RewardedVideoAdListener() {
      @Override
      public void onRewardedVideoAdLoaded() {
				// The loading dialog opened by _LoadRewardVideoAd is closed just before the ad is
				// shown over it.
				_loadingdialog(false, "");
		mRewardedVideoAd.show();
      }

      @Override
      public void onRewardedVideoAdOpened() {
		
      }

      @Override
      public void onRewardedVideoStarted() {
        
      }

      @Override
      public void onRewardedVideoAdClosed() {
        // Starts the cooldown when the ad closes: text shows 30, the first tick runs at once and
        // shows 29, the text reaches 0 after about 29 seconds, and the next tick hides it and
        // stops the task.
        time = 30;
		textview1.setText("Please wait for ".concat(String.valueOf((long)(time)).concat(" sec.")));
					textview1.setVisibility(View.VISIBLE);
		timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Once time drops below 1, the label is hidden and the task cancels itself
						// through the shared `timer` field; the countdown never goes below 0.
						if (time < 1) {
							textview1.setVisibility(View.GONE);
							timer.cancel();
						} else {
							time--;
							textview1.setText("Please wait for ".concat(String.valueOf((long)(time)).concat(" sec.")));
						}
					}
				});
			}
		};
		// Fixed-rate scheduling at 1000 ms makes each tick one second of the displayed countdown.
		_timer.scheduleAtFixedRate(timer, 0, 1000);
      }

      @Override
      public void onRewarded(RewardItem reward) {
        // Adds 10 to the wallet as last read and stores it as a whole-number string; for example,
        // wallet 40.0 is written as "50".
        data1.put("wallet", String.valueOf((long)(wallet+10)));
		// Advances progress by one under the stored date; for example, with videos at 2 this
		// writes the date followed by "3", and the userlists listener then feeds that back through
		// edittext1.
		data1.put("watchvideo", sp.getString("date", "").concat(String.valueOf((long)(videos+1))));
		userlists.child(sp.getString("number", "")).updateChildren(data1);
		SketchwareUtil.showMessage(getApplicationContext(), "10 Coins added to your wallet !");
		data1.clear();
      }

      @Override
      public void onRewardedVideoAdLeftApplication() {
       
      }

      @Override
      public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Fall back to an interstitial ad
        fallbackAds = new InterstitialAd(getApplicationContext());
		fallbackAds.setAdListener(_fallbackAds_ad_listener);
		fallbackAds.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
		fallbackAds.loadAd(new AdRequest.Builder().build());
      }
			@Override
      public void onRewardedVideoCompleted() {}
    };
    // Without this listener the loaded ad is never shown and no reward is written.
    mRewardedVideoAd.setRewardedVideoAdListener(listener);
		
	}
	
	
	/**
	 * Enables only tile 1 and paints it white, with every other tile greyed with #cfd8dc; the
	 * other single-tile methods follow the same pattern, using #ffcdd2 for tiles before the active
	 * one.
	 */
	private void _firstVideoOnly () {
		linear_1.setEnabled(true);
		linear_2.setEnabled(false);
		linear_3.setEnabled(false);
		linear_4.setEnabled(false);
		linear_5.setEnabled(false);
		linear_6.setEnabled(false);
		linear_7.setEnabled(false);
		linear_8.setEnabled(false);
		_multi_colour_effect(linear_1, "#ffffff", "#e20000", "#6200ee");
		_multi_colour_effect(linear_2, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_3, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_4, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_5, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_6, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_7, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_8, "#cfd8dc", "#e20000", "#6200ee");
	}
	
	
	private void _secondVideoOnly () {
		linear_1.setEnabled(false);
		linear_2.setEnabled(true);
		linear_3.setEnabled(false);
		linear_4.setEnabled(false);
		linear_5.setEnabled(false);
		linear_6.setEnabled(false);
		linear_7.setEnabled(false);
		linear_8.setEnabled(false);
		_multi_colour_effect(linear_1, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_2, "#ffffff", "#e20000", "#6200ee");
		_multi_colour_effect(linear_3, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_4, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_5, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_6, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_7, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_8, "#cfd8dc", "#e20000", "#6200ee");
	}
	
	
	private void _thirdVideoOnly () {
		linear_1.setEnabled(false);
		linear_2.setEnabled(false);
		linear_3.setEnabled(true);
		linear_4.setEnabled(false);
		linear_5.setEnabled(false);
		linear_6.setEnabled(false);
		linear_7.setEnabled(false);
		linear_8.setEnabled(false);
		_multi_colour_effect(linear_1, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_2, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_3, "#ffffff", "#e20000", "#6200ee");
		_multi_colour_effect(linear_4, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_5, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_6, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_7, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_8, "#cfd8dc", "#e20000", "#6200ee");
	}
	
	
	private void _fourthVideoOnly () {
		linear_1.setEnabled(false);
		linear_2.setEnabled(false);
		linear_3.setEnabled(false);
		linear_4.setEnabled(true);
		linear_5.setEnabled(false);
		linear_6.setEnabled(false);
		linear_7.setEnabled(false);
		linear_8.setEnabled(false);
		_multi_colour_effect(linear_1, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_2, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_3, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_4, "#ffffff", "#e20000", "#6200ee");
		_multi_colour_effect(linear_5, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_6, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_7, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_8, "#cfd8dc", "#e20000", "#6200ee");
	}
	
	
	private void _fifthVideoOnly () {
		linear_1.setEnabled(false);
		linear_2.setEnabled(false);
		linear_3.setEnabled(false);
		linear_4.setEnabled(false);
		linear_5.setEnabled(true);
		linear_6.setEnabled(false);
		linear_7.setEnabled(false);
		linear_8.setEnabled(false);
		_multi_colour_effect(linear_1, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_2, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_3, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_4, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_5, "#ffffff", "#e20000", "#6200ee");
		_multi_colour_effect(linear_6, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_7, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_8, "#cfd8dc", "#e20000", "#6200ee");
	}
	
	
	private void _sixthVideoOnly () {
		linear_1.setEnabled(false);
		linear_2.setEnabled(false);
		linear_3.setEnabled(false);
		linear_4.setEnabled(false);
		linear_5.setEnabled(false);
		linear_6.setEnabled(true);
		linear_7.setEnabled(false);
		linear_8.setEnabled(false);
		_multi_colour_effect(linear_1, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_2, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_3, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_4, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_5, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_6, "#ffffff", "#e20000", "#6200ee");
		_multi_colour_effect(linear_7, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_8, "#cfd8dc", "#e20000", "#6200ee");
	}
	
	
	private void _seventhVideoOnly () {
		linear_1.setEnabled(false);
		linear_2.setEnabled(false);
		linear_3.setEnabled(false);
		linear_4.setEnabled(false);
		linear_5.setEnabled(false);
		linear_6.setEnabled(false);
		linear_7.setEnabled(true);
		linear_8.setEnabled(false);
		_multi_colour_effect(linear_1, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_2, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_3, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_4, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_5, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_6, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_7, "#ffffff", "#e20000", "#6200ee");
		_multi_colour_effect(linear_8, "#cfd8dc", "#e20000", "#6200ee");
	}
	
	
	private void _eightVideoOnly () {
		linear_1.setEnabled(false);
		linear_2.setEnabled(false);
		linear_3.setEnabled(false);
		linear_4.setEnabled(false);
		linear_5.setEnabled(false);
		linear_6.setEnabled(false);
		linear_7.setEnabled(false);
		linear_8.setEnabled(true);
		_multi_colour_effect(linear_1, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_2, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_3, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_4, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_5, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_6, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_7, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_8, "#ffffff", "#e20000", "#6200ee");
	}
	
	
	/**
	 * Disables every tile and paints all eight with #ffcdd2, the colour the single-tile methods
	 * use for earlier tiles.
	 */
	private void _completedAllVideo () {
		linear_1.setEnabled(false);
		linear_2.setEnabled(false);
		linear_3.setEnabled(false);
		linear_4.setEnabled(false);
		linear_5.setEnabled(false);
		linear_6.setEnabled(false);
		linear_7.setEnabled(false);
		linear_8.setEnabled(false);
		_multi_colour_effect(linear_1, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_2, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_3, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_4, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_5, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_6, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_7, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_8, "#ffcdd2", "#e20000", "#6200ee");
	}
	private ProgressDialog prog;
	
	
	/**
	 * Creates the ProgressDialog on the first show and reuses it afterwards, non-cancellable by
	 * back or outside touch; a hide request before any show does nothing because prog is still
	 * null.
	 */
	private void _loadingdialog (final boolean _show, final String _msg) {
		if (_show) {
			if (prog == null) {
				prog  = new ProgressDialog(this);
				prog.setMax(100);
				prog.setIndeterminate(true);
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
			}
			prog.setMessage(_msg);
			prog.show();
		} else {
			if (prog != null) {
				prog.dismiss();
			}
		}
	}
	
	
	/**
	 * Only loads an ad when no cooldown runs (time below 1), showing the loading dialog until a
	 * load callback closes it; otherwise it repeats the countdown text as a toast.
	 */
	private void _LoadRewardVideoAd () {
		if (time < 1 || time == 0) {
			loadRewardedVideoAd();
			_loadingdialog(true, "       Loading...");
		} else {
			SketchwareUtil.showMessage(getApplicationContext(), textview1.getText().toString());
		}
	}
	
	
	/**
	 * Used when the parsed count is 4 or more: every tile is disabled, tiles 1 to 4 get #ffcdd2
	 * and tiles 5 to 8 keep #cfd8dc.
	 */
	private void _AllVideos () {
		linear_1.setEnabled(false);
		linear_2.setEnabled(false);
		linear_3.setEnabled(false);
		linear_4.setEnabled(false);
		linear_5.setEnabled(false);
		linear_6.setEnabled(false);
		linear_7.setEnabled(false);
		linear_8.setEnabled(false);
		_multi_colour_effect(linear_1, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_2, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_3, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_4, "#ffcdd2", "#e20000", "#6200ee");
		_multi_colour_effect(linear_5, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_6, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_7, "#cfd8dc", "#e20000", "#6200ee");
		_multi_colour_effect(linear_8, "#cfd8dc", "#e20000", "#6200ee");
	}
	
	
	/**
	 * Maps the count to a link: 0 to 6 choose links one through seven, and any other value,
	 * including 7 or more, chooses the eighth; for example, videos = 4 opens fifthlink.
	 */
	private void _WatchVideos () {
		if (videos == 0) {
			_VisitOnLink(firstlink);
		} else {
			if (videos == 1) {
				_VisitOnLink(secondlink);
			} else {
				if (videos == 2) {
					_VisitOnLink(thirdlink);
				} else {
					if (videos == 3) {
						_VisitOnLink(fourthlink);
					} else {
						if (videos == 4) {
							_VisitOnLink(fifthlink);
						} else {
							if (videos == 5) {
								_VisitOnLink(sixthlink);
							} else {
								if (videos == 6) {
									_VisitOnLink(seventhlink);
								} else {
									_VisitOnLink(eightlink);
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Passes the URL plus the wallet and count as whole-number strings; for example, videos 2.0 is
	 * sent as "2". The result of the started activity is not read here.
	 */
	private void _VisitOnLink (final String _link) {
		intent.putExtra("url", _link);
		intent.putExtra("wallet", String.valueOf((long)(wallet)));
		intent.putExtra("videos", String.valueOf((long)(videos)));
		intent.setClass(getApplicationContext(), VideoviewActivity.class);
		startActivity(intent);
	}
	private InterstitialAd fallbackAds;
	
	/**
	 * Fallback interstitial flow: it shows the ad as soon as it loads, reports a failure after
	 * closing the spinner, and pays the reward and starts the cooldown when the ad is closed.
	 */
	private AdListener _fallbackAds_ad_listener = new AdListener() {
		@Override
		public void onAdLoaded(){
			// Closes the spinner before showing, since the interstitial opens over this screen.
			_loadingdialog(false, "");
			fallbackAds.show();
		}
		@Override
		public void onAdFailedToLoad(int _param1) {
			// Both ad types failed to load, so the spinner is closed and the user is asked to
			// retry; nothing is written to the database.
			_loadingdialog(false, "");
			SketchwareUtil.showMessage(getApplicationContext(), "please try again after sometime !");
		}
		@Override
		public void onAdOpened(){}
		@Override
		public void onAdClosed(){
			// Credits on close, with no separate reward callback: 10 coins are added and the count
			// is advanced, the same way the rewarded path does it, for example wallet 40 becomes
			// "50".
			data1.put("wallet", String.valueOf((long)(wallet+10)));
			data1.put("watchvideo", sp.getString("date", "").concat(String.valueOf((long)(videos+1))));
			userlists.child(sp.getString("number", "")).updateChildren(data1);
			SketchwareUtil.showMessage(getApplicationContext(), "10 Coins added to your wallet !");
			data1.clear();
			// Same 30-second countdown as the rewarded path, shared through `time`, so both back
			// navigation and new loads wait for it.
			time = 30;
			textview1.setText("Please wait for ".concat(String.valueOf((long)(time)).concat(" sec.")));
					textview1.setVisibility(View.VISIBLE);
			timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (time < 1) {
								textview1.setVisibility(View.GONE);
								timer.cancel();
							} else {
								time--;
								textview1.setText("Please wait for ".concat(String.valueOf((long)(time)).concat(" sec.")));
							}
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(timer, 0, 1000);
		}
	};
	
	@Deprecated
	public void showMessage(String _s) {
		// Short toast using the application context, so it does not depend on this activity still
		// being shown.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Window-relative coordinates from getLocationInWindow: index 0 is x, and getLocationY
		// reads index 1.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Inclusive on both ends: for min 3 and max 5, nextInt(3) yields 0 to 2, and adding 3
		// gives 3 to 5; max below min makes the bound non-positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold positions that were unchecked, so only entries whose value is
		// true are added, each as a double.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts a dp value to pixels with the current display density; for example, 10 dp at
		// density 2.0 gives 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}

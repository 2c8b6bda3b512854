/*
 * Plays the video whose address arrives in the intent and, when playback ends, credits the
 * signed-in user's record under userlists with 10 coins and one more watched video, then closes.
 * initializeLogic reads the wallet and videos counts from the intent extras, and the completion
 * listener set in initialize writes the record from them under the number saved in preferences.
 */
package com.welrerel.india;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

public class VideoviewActivity extends AppCompatActivity {
	
	private VideoView videoview1;
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private double wallet = 0;
	private double videos = 0;
	private HashMap<String, Object> data1 = new HashMap<>();
	private SharedPreferences sp;
	
	private DatabaseReference userlists = _firebase.getReference("userlists");
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.videoview);
		FirebaseApp.initializeApp(this);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		videoview1 = (VideoView) findViewById(R.id.videoview1);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		
		videoview1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer _mediaPlayer) {
				// The cast to long drops the fraction of the double, so a wallet extra of "50" is
				// stored as the string "60".
				data1.put("wallet", String.valueOf((long)(wallet+10)));
				// The saved date followed by the new count, e.g. date "12-12-2026" with videos 1
				// gives "12-12-20262".
				data1.put("watchvideo", sp.getString("date", "").concat(String.valueOf((long)(videos+1))));
				userlists.child(sp.getString("number", "")).updateChildren(data1);
				SketchwareUtil.showMessage(getApplicationContext(), "10 Coins added to your wallet !");
				data1.clear();
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		// Both count extras must be numeric strings, because Double.parseDouble throws on null or
		// on text that is not a number.
		wallet = Double.parseDouble(getIntent().getStringExtra("wallet"));
		videos = Double.parseDouble(getIntent().getStringExtra("videos"));
		videoview1.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
		videoview1.start();
	}
}

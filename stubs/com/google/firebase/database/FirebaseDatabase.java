// Stand-in for the Firebase Realtime Database client and its server: one in-memory database for the whole process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class FirebaseDatabase {
	
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	
	private final HashMap<String, Object> root = new HashMap<>();
	private final HashMap<String, ArrayList<ChildEventListener>> listeners = new HashMap<>();
	private final HashSet<String> unreadable = new HashSet<>();
	
	public static FirebaseDatabase getInstance() {
		// Works with no app set up here; the real one throws without a default FirebaseApp.
		return instance;
	}
	
	public DatabaseReference getReference(String _path) {
		return new DatabaseReference(this, _path);
	}
	
	/** The server's rules: whether listeners on the path may read it. */
	public void setReadable(String _path, boolean _readable) {
		if (_readable) {
			unreadable.remove(_path);
		} else {
			unreadable.add(_path);
		}
	}
	
	boolean readable(String _path) {
		return !unreadable.contains(_path);
	}
	
	/** The node at the path, made (with those above it) where absent. */
	@SuppressWarnings("unchecked")
	HashMap<String, Object> node(String _path) {
		HashMap<String, Object> _node = root;
		for (String _key : _path.split("/")) {
			if (!_key.isEmpty()) {
				if (!(_node.get(_key) instanceof HashMap)) {
					_node.put(_key, new HashMap<String, Object>());
				}
				_node = (HashMap<String, Object>) _node.get(_key);
			}
		}
		return _node;
	}
	
	ArrayList<ChildEventListener> listeners(String _path) {
		if (!listeners.containsKey(_path)) {
			listeners.put(_path, new ArrayList<ChildEventListener>());
		}
		return listeners.get(_path);
	}
	
	/** Events come later, on the main thread, as the real client sends them, and none to a listener removed meanwhile. */
	void post(final String _path, final ChildEventListener _listener, final Runnable _event) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listeners(_path).contains(_listener)) {
					_event.run();
				}
			}
		});
	}
}

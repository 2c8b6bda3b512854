// Stand-in for the Firebase Realtime Database client and its server: one in-memory database for the whole process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public class FirebaseDatabase {
	
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	
	private final HashMap<String, Object> root = new HashMap<>();
	private final HashMap<String, ArrayList<ChildEventListener>> listeners = new HashMap<>();
	
	public static FirebaseDatabase getInstance() {
		return instance;
	}
	
	public DatabaseReference getReference(String _path) {
		return new DatabaseReference(this, _path);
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
	
	/** Events come later, on the main thread, as the real client sends them. */
	void post(Runnable _event) {
		new Handler(Looper.getMainLooper()).post(_event);
	}
}

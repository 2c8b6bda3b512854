// Stand-in for the Firebase Realtime Database client and its server: a path in the in-memory database.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
	
	private final FirebaseDatabase database;
	private final String path;
	
	DatabaseReference(FirebaseDatabase _database, String _path) {
		database = _database;
		path = _path;
	}
	
	public DatabaseReference child(String _key) {
		return new DatabaseReference(database, path + "/" + _key);
	}
	
	/** Merges the keys into this node and tells the child listeners on its parent. */
	public void updateChildren(Map<String, Object> _update) {
		final int _slash = path.lastIndexOf('/');
		final String _parent = _slash < 0 ? "" : path.substring(0, _slash);
		final String _key = path.substring(_slash + 1);
		final HashMap<String, Object> _node = database.node(path);
		// The database keeps no empty nodes: one that is empty here is new
		final boolean _added = _node.isEmpty();
		// A null value is kept here; the real client deletes that child.
		_node.putAll(_update);
		final DataSnapshot _snapshot = new DataSnapshot(_key, new HashMap<>(_node));
		for (final ChildEventListener _listener : database.listeners(_parent)) {
			database.post(_parent, _listener, new Runnable() {
				@Override
				public void run() {
					if (_added) {
						_listener.onChildAdded(_snapshot, null);
					} else {
						_listener.onChildChanged(_snapshot, null);
					}
				}
			});
		}
	}
	
	/** Tells the listener of each child already here, then of each later change; where the rules refuse the read, cancels it. */
	public ChildEventListener addChildEventListener(final ChildEventListener _listener) {
		database.listeners(path).add(_listener);
		if (!database.readable(path)) {
			database.post(path, _listener, new Runnable() {
				@Override
				public void run() {
					database.listeners(path).remove(_listener);
					_listener.onCancelled(new DatabaseError("Permission denied"));
				}
			});
			return _listener;
		}
		for (Map.Entry<String, Object> _child : database.node(path).entrySet()) {
			Object _value = _child.getValue();
			final DataSnapshot _snapshot = new DataSnapshot(_child.getKey(), _value instanceof HashMap ? new HashMap<>((HashMap<?, ?>) _value) : _value);
			database.post(path, _listener, new Runnable() {
				@Override
				public void run() {
					_listener.onChildAdded(_snapshot, null);
				}
			});
		}
		return _listener;
	}
	
	public void removeEventListener(ChildEventListener _listener) {
		database.listeners(path).remove(_listener);
	}
}

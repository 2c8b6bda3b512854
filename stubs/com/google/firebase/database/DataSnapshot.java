// Stand-in for the Firebase Realtime Database client and its server: a child's key and value at the time of an event.
package com.google.firebase.database;

public class DataSnapshot {
	
	private final String key;
	private final Object value;
	
	DataSnapshot(String _key, Object _value) {
		key = _key;
		value = _value;
	}
	
	public String getKey() {
		return key;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> _type) {
		// Type ignored here; the real client converts the value.
		return (T) value;
	}
}

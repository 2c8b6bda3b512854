// Stand-in for the Firebase Realtime Database client and its server: an error that cancels a listener, raised where the server's rules refuse a read.
package com.google.firebase.database;

public class DatabaseError {
	
	private final String message;
	
	DatabaseError(String _message) {
		message = _message;
	}
	
	public String getMessage() {
		return message;
	}
}

// Stand-in for the Firebase Realtime Database client and its server: the app object, which the in-memory database needs no setup for.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	
	private static final FirebaseApp instance = new FirebaseApp();
	
	public static FirebaseApp initializeApp(Context _context) {
		return instance;
	}
}

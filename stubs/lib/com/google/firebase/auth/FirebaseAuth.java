// Stand-in for Firebase Auth's FirebaseAuth (not served here): every sign-in is refused; there is no current user unless a test sets one.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

	private static final FirebaseAuth INSTANCE = new FirebaseAuth();

	private static FirebaseUser currentUser;

	private FirebaseAuth() {
	}

	public static FirebaseAuth getInstance() {
		return INSTANCE;
	}

	public FirebaseUser getCurrentUser() {
		return currentUser;
	}

	public void signOut() {
		currentUser = null;
	}

	public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
		// The task comes back already failed, whatever the credentials, so completion listeners
		// get this exception; a library sign-in that succeeds also sets the current user.
		return Tasks.forException(new Exception("Sign-in is not available."));
	}

	/** For tests: the user getCurrentUser() returns until signOut() or the next call. */
	public static void setCurrentUserForTest(FirebaseUser user) {
		currentUser = user;
	}
}

// Stand-in for Firebase Auth's FirebaseUser (not served here).
package com.google.firebase.auth;

/**
 * Only getEmail() is declared, while the library's FirebaseUser has many more members, such as
 * getUid().
 */
public abstract class FirebaseUser {

	public abstract String getEmail();
}

// Stand-in for Firebase Auth's AuthResult (not served here); a sign-in never yields one.
package com.google.firebase.auth;

/**
 * No members here, unlike the library's getUser().
 */
public interface AuthResult {
}

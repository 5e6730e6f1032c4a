/*
 * Handles the login button. It reads the email and password fields, trimmed, and rejects an empty
 * email, an empty password or a password under six characters by setting an error on that field.
 * Otherwise it shows progress and starts a Firebase sign-in whose result goes to LoginCallback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.android.morpheus.Login;

public class LoginClickListener
implements View.OnClickListener {
    private final Login loginActivity;

    @Override
    public void onClick(View view) {
        // Trimming first means a field holding only spaces counts as empty.
        String email = this.loginActivity.emailInput.getText().toString().trim();
        String password = this.loginActivity.passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            this.loginActivity.emailInput.setError("Email is Required.");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            this.loginActivity.passwordInput.setError("Password is Required.");
            return;
        }
        // Length is checked after trimming, so "12345 " (five characters and a space) fails this
        // check.
        if (password.length() < 6) {
            this.loginActivity.passwordInput.setError("Password Must be >= 6 Characters");
            return;
        }
        this.loginActivity.progressBar.setVisibility(0);
        this.loginActivity.firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(new LoginCallback(this));
    }

    public LoginClickListener(Login login) {
        this.loginActivity = login;
    }

    /**
     * Static accessor that LoginCallback uses to reach the Login activity held here.
     */
    static Login getLoginActivity(LoginClickListener loginClickListener) {
        return loginClickListener.loginActivity;
    }
}

/*
 * Completion handler for the Firebase email sign-in started by LoginClickListener. It reaches the
 * Login activity through that listener's static accessor. On success it shows a toast, starts
 * MainActivity and finishes Login. On failure it toasts the exception message and changes back the
 * progress bar visibility that the listener set before signing in.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.morpheus.Login;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class LoginCallback
implements OnCompleteListener<AuthResult> {
    private final LoginClickListener clickListener;

    @Override
    public void onComplete(Task<AuthResult> result) {
        if (result.isSuccessful()) {
            Toast.makeText(LoginClickListener.getLoginActivity(this.clickListener), "Logged in Successfully", 0).show();
            Login login = LoginClickListener.getLoginActivity(this.clickListener);
            Context context = LoginClickListener.getLoginActivity(this.clickListener).getApplicationContext();
            Class<?> clazz;
            try {
                clazz = Class.forName("com.android.morpheus.MainActivity");
            } catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
            // Login is finished after MainActivity is started, so it leaves the back stack and
            // Back from MainActivity does not return to the login screen.
            login.startActivity(new Intent(context, clazz));
            LoginClickListener.getLoginActivity(this.clickListener).finish();
        } else {
            // On failure the toast text is "Error ! " followed by the message of the exception
            // that the task reports.
            Toast.makeText(LoginClickListener.getLoginActivity(this.clickListener), new StringBuffer().append("Error ! ").append(result.getException().getMessage()).toString(), 0).show();
            LoginClickListener.getLoginActivity(this.clickListener).progressBar.setVisibility(8);
        }
    }

    LoginCallback(LoginClickListener loginClickListener) {
        this.clickListener = loginClickListener;
    }
}

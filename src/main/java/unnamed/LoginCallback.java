package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.morpheus.Login;

class LoginCallback
implements ResultCallback {
    private final LoginClickListener clickListener;

    @Override
    public void onComplete(LoginResult result) {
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
            login.startActivity(new Intent(context, clazz));
            LoginClickListener.getLoginActivity(this.clickListener).finish();
        } else {
            Toast.makeText(LoginClickListener.getLoginActivity(this.clickListener), new StringBuffer().append("Error ! ").append(result.getException().getMessage()).toString(), 0).show();
            LoginClickListener.getLoginActivity(this.clickListener).progressBar.setVisibility(8);
        }
    }

    LoginCallback(LoginClickListener loginClickListener) {
        this.clickListener = loginClickListener;
    }
}

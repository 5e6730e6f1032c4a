/*
 * Shows the debrid downloads screen with a loading icon that spins until ClearAnimationRunnable,
 * posted to run three seconds later, takes its turn. onCreate sets the layout first, because
 * startLoadingAnimation looks the icon up itself and finds nothing without a layout. It then keeps
 * references to the icon and the two status texts.
 */
package com.android.morpheus.content;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.R;

import java.util.ArrayList;

import adrt.ADRTLogCatReader;
import unnamed.ClearAnimationRunnable;

public class Downloads extends AppCompatActivity {
	
	private final String imageBaseUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face";
	
	private int pageSize = 2;
	
	private int pageIndex = 1;
	
	private int offset = 0;
	
	private String sortOrder = "";
	
	private String searchTerm = "";
	

	
	ArrayList items = new ArrayList<>();
	
	private TextView statusText;
	
	private TextView progressText;
	
	private ImageView loadingIcon;
	
	@Override public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_debrid_main);
		startLoadingAnimation();
		loadingIcon = (ImageView)this.findViewById(R.id.my_debrid_loading_icon);
		statusText = (TextView)this.findViewById(R.id.debrid_loading_status_text);
		progressText = (TextView)this.findViewById(R.id.debrid_download_loading_progress_text);
		
		
	}
	
	public void startLoadingAnimation() {
        // The icon turns from 0 to 360 degrees around its own centre (0.5 of its width and
        // height), one turn every 2000 ms. The linear interpolator keeps the speed even.
        Animation an = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        an.setDuration(2000);
        // -1 is Animation.INFINITE, so the spin keeps going until something clears it.
        an.setRepeatCount(-1);
        an.setRepeatMode(-1);
        an.setInterpolator(new LinearInterpolator());
        View view = this.findViewById(R.id.my_debrid_loading_icon);
        view.startAnimation(an);
        Handler handler = new Handler();
        // The Handler is bound to the calling thread's looper, and the runnable runs 3000 ms
        // later.
        handler.postDelayed(new ClearAnimationRunnable(this), 3 * 1000);
	}
	
}

// Stand-in for the RevMob ad SDK, which is not served here: it shows and fetches nothing and only
// logs what a real fullscreen ad would do.
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {
	private final String appId;

	private RevMob(String appId) {
		this.appId = appId;
	}

	public static RevMob start(Activity activity, String appId) {
		Log.i("RevMob", "start session for " + appId);
		return new RevMob(appId);
	}

	public void showFullscreen(Activity activity) {
		Log.i("RevMob", "show fullscreen ad of " + appId + " over " + activity.getLocalClassName());
	}
}

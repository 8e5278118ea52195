// Stand-in for the IAppAd ad SDK, which is not served here: it shows and fetches nothing and only
// logs what a real ad would do.
package com.pad.android.iappad;

import android.content.Context;
import android.util.Log;

public class AdController {
	private final String appId;

	public AdController(Context context, String appId) {
		this.appId = appId;
	}

	public void loadAd() {
		Log.i("AdController", "load ad of " + appId);
	}

	public void destroyAd() {
		Log.i("AdController", "release ad of " + appId);
	}
}

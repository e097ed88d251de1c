/*
 * Startup listener whose markReady switches on AdManager.adsEnabled and AudioFileUtils.isLoading;
 * the constructor and onPrepare do nothing.
 */
package app.ui.handlers;

import app.ads.AdManager;
import com.download.freevideotomp3.audioconvert.MainActivity;

public class StartupCallback implements StartupListener   {


	public StartupCallback(MainActivity mainActivity) {
		
		
	}
	public void onPrepare() {
		
	}
	@Override
	public void markReady() {
		
		AdManager.adsEnabled = true;
		AudioFileUtils.isLoading = true;
		
	}
	
	
	

}

/*
 * Keeps one shared progress dialog that callers show, relabel or hide by posting to a static
 * Handler, so the UI calls run on the Handler's thread. getInstance must run before any other
 * method, because every other method uses the dialog it creates.
 */
package ralleria.asianbeauty.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

public class AlertView {
	private static Handler mHandler = new Handler();
	private static ProgressDialog loadingDialog;
	
	public static void getInstance(Context alertContent)	{		
		loadingDialog = ProgressDialog.show(alertContent, "",
	            "", true);		
		// The dialog is created and then cancelled straight away, so it exists but stays hidden
		// until showLoading or showAlertQuit shows it.
		loadingDialog.cancel();
	}
	
	public static void showLoading()	{
		mHandler.post(new Runnable() {
			@Override
			public void run() {				
				loadingDialog.setMessage("Đang lấy dữ liệu...");
				loadingDialog.show();
			}
		});
	}
	
	public static void showAlertQuit(final String text) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {				
				loadingDialog.setMessage(text);
				loadingDialog.show();
				// After the message is shown, the whole process is killed 4000 ms later.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}, 4000);
			}
		});		
	}
	
	public static void cancelLoading()	{
		mHandler.post(new Runnable() {
			@Override
			public void run() {	
				loadingDialog.cancel();
			}
		});
	}		
}

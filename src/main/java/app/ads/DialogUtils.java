/*
 * Static helpers that show toasts and confirmation dialogs for the theme list, settings and info
 * screens, and that compose a feedback email. Each dialog method creates its own
 * AlertDialog.Builder, chains title, message and buttons, and shows the result immediately.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.bralavel.it.lib.activity.InfoMain;

import java.util.Locale;

public final class DialogUtils {

	public static void showToast(SettingsActivity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
	
	
	/**
	 * The negative button has no listener, so tapping it only dismisses the dialog; the install
	 * action runs only through installClickListener.
	 */
	public static void showInstallDialog(ThemeListActivity themeListActivity, String message, DialogInterface.OnClickListener installClickListener) {
		new AlertDialog.Builder(themeListActivity)
		.setTitle(message)
		.setMessage(R.string.question_theme_install)
		.setPositiveButton("Install", installClickListener)
		.setNegativeButton("Not yet",null)
		.show();
	}
	
	public static void showActivateDialog(ThemeListActivity themeListActivity, String message, DialogInterface.OnClickListener activateClickListener) {
		new AlertDialog.Builder(themeListActivity)
		.setTitle(message)
		.setMessage(R.string.question_theme_activate)
		.setPositiveButton("Activate", activateClickListener)
		.setNegativeButton("Not yet",null)
		.show();
	}

	static AlertDialog.Builder builder = null;
	
	/**
	 * current selects one of five title and text pairs; values outside 0 to 4 leave both resource
	 * ids at 0. The empty negative listener does nothing beyond the default dismissal.
	 */
	public static void showHowToDisableAds(int current, InfoMain context, DialogInterface.OnClickListener howtoClickListener) {
		
		int titleID = 0; 
		int textID = 0;
		
		
		switch(current) {
		case 0:
			 titleID = R.string.how_to_disable_ads0;
			 textID = R.string.how_to_disable_ads_text0;
			break;
		case 1:
			 titleID = R.string.how_to_disable_ads1;
			 textID = R.string.how_to_disable_ads_text1;
			break;
		case 2:
			titleID = R.string.how_to_disable_ads2;
			 textID = R.string.how_to_disable_ads_text2;
			break;
		case 3:
			titleID = R.string.how_to_disable_ads3;
			 textID = R.string.how_to_disable_ads_text3;
			break;
		case 4:
			titleID = R.string.how_to_disable_ads4;
			 textID = R.string.how_to_disable_ads_text4;
			break;
		
		}
		
		new AlertDialog.Builder(context)
		.setTitle(titleID)
		.setMessage(textID)
		.setPositiveButton(R.string.lets_go, howtoClickListener)
		.setNegativeButton(R.string.not_yet,new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.show();
	}
	
	
	/**
	 * Builds an ACTION_SEND plain-text intent to the fixed support recipient, with the subject
	 * made of feedbackSubject, " v" and the package version code.
	 */
	public static void sendFeedbackEmail(Activity a) {

			int versionCode = 0;
			String[] TO = {"support@feedback.example"};
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			try {
				// If the lookup fails, versionCode stays 0, so a subject reads like "<feedbackSubject>
				// v0".
				versionCode = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, AdManager.feedbackSubject + " v"+ (versionCode));
			emailIntent.setType("text/plain");
			// The body is filled in this order, e.g. "My device is a: d(m) \nrunning on android
			// sdk 19\n display (720 x 1280 orientation:0) sending from US speaking en", and ends
			// with a prompt line for the user's wishes.
			try {
				String value = "";
				value += "My device is a: ";
				value +=android.os.Build.DEVICE;
				value += "(";
				value +=android.os.Build.MODEL;
				value +=") ";
				value += "\n";
				value += "running on android sdk ";
				value += android.os.Build.VERSION.SDK_INT;
				
				WindowManager windowManager = (WindowManager) a.getSystemService(Context.WINDOW_SERVICE);
				Display display = windowManager.getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				
				value += "\n display (";
				value += display.getWidth();
				value += " x ";
				value += display.getHeight();
				value += " orientation:"; value +=display.getOrientation();
				value +=")"; 
				value +=" sending from ";
				value +=Locale.getDefault().getCountry();
				value += " speaking ";
				value += Locale.getDefault().getLanguage();
				value += " \n\n My wishes for future development are:\n"; 
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, value);
				// Any exception while reading the display or starting the activity, such as no app
				// handling ACTION_SEND, is caught, and the email screen simply does not open.
				a.startActivity(emailIntent);
			} catch (Exception e) {
				e.getMessage();
			}

		}
}

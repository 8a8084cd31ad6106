/*
 * Shows an overlay menu of shortcut buttons that start the app's calendar or clock screen, an
 * installed clock app, a custom component, settings or an info screen, or refresh the clock
 * rendering. Static fields set elsewhere decide which buttons appear and what refresh does. Nearly
 * every button closes the menu after acting. The info button either promotes another app or shows
 * ad-disabling progress taken from AdManager.showAd.
 */
package app.ads;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavel.it.lib.activity.InfoMain;

import java.util.Random;

public class LauncherActivity extends Activity {
	/**
	 * Each row holds a display name, a package and an activity class; launchClockApp reads only
	 * columns 1 and 2 and tries the rows in order.
	 */
	static final String[][] clockApps = {
			{"Froyo Nexus Alarm Clock", "com.google.android.deskclock", "com.android.deskclock.DeskClock" }, 	
			{"Android Alarm Clock", "com.android.alarmclock", "com.android.alarmclock.AlarmClock" },
			{"Standard Alarm Clock", "com.android.deskclock", "com.android.deskclock.AlarmClock"},
			{"HTC Alarm Clock", "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl" }, 	
			{"Moto Blur Alarm Clock", "com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock"}, 
			{"Samsung Galaxy Clock", "com.sec.android.app.clockpackage","com.sec.android.app.clockpackage.ClockPackage" }
		};
	
	/**
	 * The custom button is shown only when both customPackage and customClass are non-empty;
	 * otherwise it is hidden.
	 */
	public static String customPackage = "";
	public static String customClass = "";
	
	/**
	 * When true, the settings button is removed and refresh only resets the clock engine; when
	 * false, settings is reachable and refresh reloads theme resources and frames.
	 */
	public static boolean settingsHidden = true;
	static BackgroundTask adHandler;

	/**
	 * A widget tap can start the menu in a fresh process, so it sets up the configuration itself.
	 */
	public LauncherActivity() {
		FlipClockSetup.init();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.styledlauncher);
		
		adCount = AdManager.showAd(this, R.id.launcher_ad_view);

		// Tapping outside the buttons closes the menu.
		findViewById(R.id.launcher_bg_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.btn_launcher_calendar).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(View v) {
				Intent intent = null;
				// If building the calendar intent throws, the clock screen is used instead; if
				// both fail nothing starts, but the menu still closes. NO_HISTORY keeps the
				// started screen out of the back stack once the user leaves it.
				try {
					intent = new Intent(LauncherActivity.this, AdManager.calendarActivityClass);
				} catch (Exception e) {
					// fail silently
					try {
						intent = new Intent(LauncherActivity.this, AdManager.clockActivityClass);
					} catch (Exception e2) {
						// fail silently
					}
				}			
				if(intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				finish();
			}
		});
		findViewById(R.id.btn_launcher_fullscreen).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(View v) {
				Intent intent = null;
				// Mirrors the calendar button with the order reversed: clock screen first,
				// calendar as the fallback.
				try {
					intent = new Intent(LauncherActivity.this, AdManager.clockActivityClass);
				} catch (Exception e) {
					// fail silently
					try {
						intent = new Intent(LauncherActivity.this, AdManager.calendarActivityClass);
					} catch (Exception e2) {
						// fail silently
					}
				}
				if(intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				finish();
			}
		});
		
		findViewById(R.id.btn_launcher_clock).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(View v) {
				launchClockApp();
			}
		});
		
		if(settingsHidden) {

			findViewById(R.id.btn_launcher_settings).setVisibility(View.GONE);
		}
		else {

			findViewById(R.id.btn_launcher_settings).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public final void onClick(View v) {
					// settingsHidden is a mutable static, so it is checked again at tap time in
					// case it changed after the listener was attached.
					if(!settingsHidden) {
						Intent i = new Intent(LauncherActivity.this, AdManager.settingsActivityClass);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
						finish();
					}
				}
			});
		}
		
		if(!TextUtils.isEmpty(customClass) && !TextUtils.isEmpty(customPackage)) {
		
			findViewById(R.id.btn_launcher_custom).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public final void onClick(View v) {
					try {
						// The explicit component sends the intent straight to
						// customPackage/customClass; if that component does not exist, the
						// exception is swallowed and the menu closes anyway.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						ComponentName cn = new ComponentName(customPackage, customClass);
						intent.setComponent(cn);
						startActivity(intent);
					} catch (Exception e) {
						// fail silently
					}
					finish();
				}
			});
		} else {
			findViewById(R.id.btn_launcher_custom).setVisibility(View.GONE);
		}
		

		findViewById(R.id.btn_launcher_refresh).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public final void onClick(View v) {

				// With settingsHidden set, only the clock is refreshed. Otherwise theme resources
				// are reloaded, and if the theme package cannot be found, skin.overrideResources is null
				// before the renderer reloads.
				if(settingsHidden) {
					TimeEngine.getInstance().reset();
					WidgetProviderBase.needsRefresh = false;
				} else {
					FlipFrameCache.getInstance().resetFrames();
					// reload the resources of the selected theme package
					KnownApps skin = ResourceManager.getInstance();
					String themePackage = AppSettings.themePackage;
					PackageManager pm = getPackageManager();
					try {
						AppSettings.themePackage = themePackage;
						skin.overrideResources = pm.getResourcesForApplication(themePackage);
						KnownApps.fullOptions.inScaled = false;
					} catch (Exception e) {
						skin.overrideResources = null;
					}
					// Frames are reloaded immediately and needsReload is also raised for code that
					// checks it later.
					FlipFrameCache.getInstance().reloadFrames();
					FlipFrameCache.getInstance().needsReload = true;
				}
				finish();

			}
		});
		
		
		// On API 14 and above, a random coin flip decides on each launch whether the info button
		// advertises another app instead of opening the info screen.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && new Random().nextBoolean()) {
		
			((TextView) findViewById(R.id.btn_launcher_info)).setText("Retro Alarm FlipClock (FREE)");
			((TextView) findViewById(R.id.btn_launcher_info)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.x_launcher_retro,0,0,0);
			findViewById(R.id.btn_launcher_info).setOnClickListener(new View.OnClickListener() {
			
				@Override
				public final void onClick(View v) {
					Uri uri = Uri.parse("market://details?id=com.bralavel.it.clocksuite.retroflip");
					Intent it = new Intent(Intent.ACTION_VIEW,uri);
					// Falls back from the app's store page to a publisher search, then to the
					// publisher's web page, and shows a toast only if all three starts fail.
					try {
						startActivity(it);
					} catch (Exception e) {
						// publisher search in the market app
						uri = Uri.parse("market://search?q=pub%3AKuse.iT");
						it = new Intent(Intent.ACTION_VIEW,uri);
						try {
							startActivity(it);
						} catch (Exception e1) {
							// publisher page on the web
							uri = Uri.parse("http://play.google.com/store/apps/developer?id=Kuse.iT");
							it = new Intent(Intent.ACTION_VIEW,uri);
							try {
								startActivity(it);
							} catch (Exception e2) {
								Toast.makeText(LauncherActivity.this, "Couldn't launch the market", Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			});
				
			} else if(adCount>0){
				// Counts 1 to 5 get a progress label; a count above 5 matches no case and keeps
				// the layout's text.
				switch(adCount) {
					case 1: ((TextView) findViewById(R.id.btn_launcher_info)).setText("1/5 apps to disable ads");
					break;
					case 2: ((TextView) findViewById(R.id.btn_launcher_info)).setText("2/5 apps. Wanna get more"); 
					break;
					case 3: ((TextView) findViewById(R.id.btn_launcher_info)).setText("3/5 apps. Get 2 more.");
					break;
					case 4: ((TextView) findViewById(R.id.btn_launcher_info)).setText("4/5 apps. Need 1 more.");
					break;
					case 5: ((TextView) findViewById(R.id.btn_launcher_info)).setText("5/5 apps. Ads disabled!");
					break;
				}
				
				((TextView) findViewById(R.id.btn_launcher_info)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.x_launcher_info,0,0,0);
				findViewById(R.id.btn_launcher_info).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public final void onClick(View v) {
					Intent intent = new Intent (LauncherActivity.this, 
					InfoMain.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					startActivity(intent);
					finish();
				}
			});
			} else {
				
				((TextView) findViewById(R.id.btn_launcher_info)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.x_launcher_info,0,0,0);
				findViewById(R.id.btn_launcher_info).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public final void onClick(View v) {
						Intent intent = new Intent (LauncherActivity.this, 
						InfoMain.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						startActivity(intent);
						finish();
					}
				});
			}
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	
	@Override
	public void onDestroy() {
		// Cancels the shared static background task, if one is set, when the menu is destroyed.
		if(adHandler != null) { adHandler.cancel(); }
		super.onDestroy();
	}
	
	
	/**
	 * Each row whose component is found overwrites the intent's component, so the last installed
	 * entry in array order wins: with rows 0 and 2 installed, row 2 launches. Returns true after
	 * starting it and closing the menu, or false if none is installed, leaving the menu open.
	 */
	final boolean launchClockApp() {
		
		// check which of the known clock apps are installed
		// and launch the last one found
		PackageManager pm = getApplicationContext().getPackageManager();
		
		Intent intent = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		
		boolean start=false;
		for(int i=0;i<clockApps.length;i++) {
			String pakkage = clockApps[i][1];
			String clazz = clockApps[i][2];
			try {
				ComponentName ci = new ComponentName(pakkage,clazz);
				// getActivityInfo throws NameNotFoundException for an absent component, which
				// skips that row.
				pm.getActivityInfo(ci,PackageManager.GET_META_DATA );
				intent.setComponent(ci);
				start = true;
			} catch (PackageManager.NameNotFoundException e) {
				// continue 
			}
		}
		if(start) {
			startActivity(intent);
			finish();
			return true;
		    
		}

		return false;
	}
	
	
	
	/**
	 * Stays 0 until onCreate assigns it; 0 leads to the plain info button when the promotion
	 * branch is not taken.
	 */
	int adCount = 0;
}

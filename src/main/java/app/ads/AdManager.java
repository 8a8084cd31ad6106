/*
 * Holds one app-wide set of public static settings and decides whether an Activity gets a banner
 * ad. showAd asks isProInstalled, which answers true when proVersion is set or when the package
 * manager finds proPackage. Otherwise countInstalledApps counts the entries of KnownApps.apps that
 * are installed, stopping at 5. Only a count below 5 leads to an AdView for adUnitId being added
 * to the given LinearLayout. All fields are static and mutable, so every caller shares and can
 * change the same values.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Random;

/**
 * 
 * Main class for Ad-Management.
 * Each app is responsible to modify the following parameters. Afterwards, the creation of banner
 * and appropriate behaviour is done automatically.
 * 
 */
public final class AdManager {
    
	//
	// Variables - to be customized for each app!
	//
	
	public static boolean adsDisabledFlag = false;
	public static boolean adsShown    	  = false;
	public static String adUnitId     	  = "YOUR_AD_UNIT_ID";
	/**
	 * While this is true, isProInstalled and countInstalledApps skip the package manager and
	 * showAd hides the container. With the default of true, no banner is ever built.
	 */
	public static boolean proVersion  	  = true;
	public static boolean showAds     	  = true;
	public static String appPackage   	  = "com.example.animated.flip"; 
	/**
	 * isProInstalled looks up this package name. Left equal to appPackage, the lookup finds the
	 * running app itself and so returns true.
	 */
	public static String proPackage   	  = "com.example.animated.flip"; // = alias for previous package if this app has no pro-versions
	public static String themePackage 	  = null;    
	public static String prefsName		  = null;
	public static String feedbackAddress  = null;
	public static String ratingUrl  	  = null;
	public static String changelogUrl   	  = null;
	public static String feedbackSubject  = null;
	public static String standardThemePackage = null;
	public static String additionalInfo   = null;
	public static String tipsUrl          = null;
	public static Class<?> clockActivityClass  = null;
	public static Class<?> calendarActivityClass  = null;
    public static Class<?> settingsActivityClass  = null;

	/**
	 * Every id in this group and the next two starts at -22. Being negative, that value matches
	 * none of the positive literals in ResourceIds.
	 */
	public static int changelogId  =-22;     
	public static int hourBackgroundId  =-22;
	public static int minuteBackgroundId  =-22;
	public static int secondBackgroundId  =-22;
	public static int smallSecondBackgroundId  =-22;
	public static int smallEmptyBackgroundId  =-22;
	public static int weekdayMonthBackgroundId  =-22;
    
	public static int dateBackgroundId  =-22;     
	public static int secondCardBackgroundId  =-22;
	public static int smallWeekdayBackgroundId  =-22;
	public static int smallDayBackgroundId  =-22;
	public static int smallMonthBackgroundId  =-22;
	public static int separatorOnId  =-22;
	public static int separatorOffId  =-22;
	
	public static int logoId  =-22;     
	public static int backdropId  =-22;
	public static int pendingCode17  =-22;
	public static int defaultImageId  =-22;
	public static int appLogoId  =-22;

	
    public static int      baseDelay  = 6;
    public static int      multiplierA= 3;
    public static int      multiplierB= 2;
    /**
     * Computed once, when the class initialises: 6*3 gives 18 and 6*2 gives 12. Later assignments
     * to baseDelay or the multipliers leave these two fields unchanged.
     */
    public static int      maxRandomA = baseDelay*multiplierA;
    public static int      maxRandomB = baseDelay*multiplierB;
    public static int      percentMax = 100;  
    public static int      percentHigh= 90;
    public static int      secondsLimit = 60;
    
    public static int 		millisLong 		= 1000;
    public static int 		millisShort 		= 500;
    /**
     * The widget layouts show a seconds slot; frameDuration is the time of one flip frame in ms.
     */
    public static boolean 	showSeconds 		= true;
    public static int 		frameDuration 		= 30;

	static final Random random = new Random(); // static Random-Object

	public static int adViewId  = -1;

	public static boolean adShown=false;
    	
	/**
	 * nextInt(n)+1 lies in 1..n, so with the defaults true draws from 1..12 and false from 1..18.
	 * The boolean parameter shadows the int field percentHigh, so that field is not read here.
	 */
	public static final int randomDelay(boolean percentHigh) {
		return (random.nextInt(percentHigh?maxRandomB:maxRandomA)+1); // in [1; maxRandomB] or [1; maxRandomA]
	}
	
	
	/**
	 * A missing package makes getApplicationInfo throw. The catch sets ai to null, and the last
	 * line then returns false.
	 */
	public static boolean isProInstalled(final Context context) {
		if (AdManager.proVersion) return true;
		ApplicationInfo ai;
        try{
        	ai = context.getPackageManager().getApplicationInfo(AdManager.proPackage, 0);
        	if (ai != null) return true;
        }catch(Exception e){ ai=null; }
        
        return (ai != null);
	}
	
	public static int countInstalledApps(final Activity act) {
		if (AdManager.proVersion) return 5;
		int installedAppCount = 0;
		for(AppEntry entry: KnownApps.apps) {
			// Capping at 5 keeps the result in 0..5 and ends the loop early. A lookup that throws
			// is skipped and not counted.
			if (installedAppCount==5) break;
			try{
				if (act.getPackageManager().getApplicationInfo(entry.packageName, 0)!=null) installedAppCount++;
			}catch(Exception e){}
		}
		return installedAppCount;
	}

	
	/**
	 * Locks on the AdManager class, so calls run one at a time. It returns 0 when the container is
	 * hidden for a pro install, otherwise the installed count. Only counts 0..4 add a banner: two
	 * known apps installed returns 2 and shows a new AdView. An exception, such as an id that is
	 * missing or not a LinearLayout, ends the method with the result reached so far.
	 */
	public synchronized static int showAd(final Activity act, final int statictextview )  {
		int result=0;
		try {
			if (AdManager.proVersion || isProInstalled(act)) {
				((LinearLayout)act.findViewById(statictextview)).setVisibility(View.GONE);
				return result;
			}
    			    			
		    // count	
			result = countInstalledApps(act);
			
			// With five known apps found, it returns without building an AdView and without
			// changing the container's visibility.
			if (result == 5) return result;
		
			final AdView adView = new AdView(act, AdConfig.BANNER, adUnitId);
			adView.setDrawingCacheBackgroundColor(Color.BLACK);
			adView.setDrawingCacheEnabled(true);
			adView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
			
			((LinearLayout)act.findViewById(statictextview)).setVisibility(View.VISIBLE);
			((LinearLayout)act.findViewById(statictextview)).addView(adView);
			
			adView.setAdListener(new BannerAdListener());
			
        } catch(Exception e) {
        	e.getMessage();
        }
        return result;
	}
	
	
}

/*
 * Draws a clock widget's images into RemoteViews and schedules the widget's next update. A views
 * array maps slot indices to view ids. Each update method compares a TimeEngine value with its
 * stored previous value, picks a frame through nextFrame, draws that frame's bitmap from
 * ThemeBitmapCache and stores the frame back as the new previous value. refreshAllViews redraws
 * every present slot from those stored previous values without moving them forward.
 * loadWidgetPrefs copies one widget's saved choices into ClockRenderState, and scheduleUpdate,
 * once appContext is known, sets an alarm that broadcasts ACTION_APPWIDGET_UPDATE for that widget.
 * Settings live in shared singletons, so the widget whose preferences were loaded last decides how
 * the next draw looks.
 */
package app.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.RemoteViews;

public final class WidgetRenderer   
{  


	/**
	 * Taken from AdManager.secondsLimit when the class is loaded.
	 */
	public static int defaultInterval = AdManager.secondsLimit;  
    
	/**
	 * Created lazily by getInstance; loadWidgetPrefs and scheduleUpdate also create it directly.
	 */
	static WidgetRenderer instance = null;  
	
	static long lastRefreshTime = 0; 
	
	boolean refreshing = false; 
	
	// while set, updates draw nothing
	public boolean suspended = false;
	
	public boolean showClock = false;  
	
	public boolean useAlternateFrame = false; 
	
	public boolean animate = true; 

	
	public boolean forceRedraw = false;
	
	public boolean instantRefresh = false; 
	
	public long lastSecond = 0; 
	
	public long lastTick = 0; 
	
	public ImageView appImage = null; 
	
	/**
	 * scheduleUpdate sets no alarm while this is null; the configuration screen fills it before it
	 * schedules.
	 */
	public Context appContext = null;
	
 
    
    /**
     * Creating the renderer also makes sure the TimeEngine singleton exists.
     */
    private WidgetRenderer()
    {
    	
    	TimeEngine engine = TimeEngine.getInstance();  
         
    }
    
 
    
    /**
     * Creates the instance on the first call, so the result is never null.
     */
    public static WidgetRenderer getInstance()
    {
    	if(instance == null)
    	{
    		instance = new WidgetRenderer();
    	}
    	return instance;
    }
     
    
    /**
     * Slot 0 equal to -1 is the case in which refreshAllViews also calls updateAllDigits; an empty
     * array throws here.
     */
    public static final boolean isUnset(int[] views)
    {
    	return views[0] == -1;
    }
    
    /**
     * These update methods share one pattern. Each one redraws a single slot only when its slot id
     * is non-zero and the engine value differs from the previous one. It returns true when it
     * drew, and otherwise passes the incoming flag through, so calls can be chained. Slot indices
     * are 6 for monthFrame, 5 for dayFrame, 4 for weekdayFrame, 3 for secondFrame, 9 for dayPart, 1
     * for hourFrame, 7 for secondUnits, 2 for minuteFrame and 8 for secondTens.
     */
    static boolean updateMonth(RemoteViews rv, int views[], boolean justUpdated)
    {
    	if( views[6] != 0)
	    {
    		
    		if(TimeEngine.getInstance().monthFrame != TimeEngine.getInstance().prevMonthFrame)
    		{
    			// monthFrameCount is the wrap bound that nextFrame uses for the month slot.
    			int next = KnownApps.monthFrameCount;
    			int frame = nextFrame(TimeEngine.getInstance().monthFrame, TimeEngine.getInstance().prevMonthFrame, next);
	    		try
				{
	    			ThemeBitmapCache skin = ThemeBitmapCache.getInstance();
	    			// Resources come from the skin when it has them and from resources
	    			// otherwise.
	    			rv.setImageViewBitmap(views[6], BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, ThemeBitmapCache.monthImageIds[frame], ThemeBitmapCache.fullOptions));
				}
				catch(Exception e)
				{
				}
    			// A failed decode is swallowed, yet justUpdated is still set and prevMonthFrame
    			// still moves to the new frame.
    			justUpdated = true;
	    		// Storing the chosen frame, rather than monthFrame itself, is what lets later
	    		// calls keep sliding toward monthFrame until the two match.
	    		TimeEngine.getInstance().prevMonthFrame = frame;
    		}
    			 
	    }
    	return justUpdated;
    }
    
 
	// методика "скольжения"
    private static int  nextFrame(int current, int previous, int numFrames)
    {
    	// With noAnimation the frame jumps straight to the current value. Otherwise, with d =
    	// baseDelay * 2, the result is current - d when current is more than d ahead, or when it
    	// has wrapped below previous and is at least d. In every other case it steps previous by
    	// one and wraps to 0 at numFrames. With d = 2, previous 3 and current 7 give 5, and
    	// previous 3 and current 4 give 4. Callers store the result as the new previous value, so
    	// repeated calls slide the shown frame toward current.
    	if(ClockRenderState.getInstance().noAnimation)
    		return current;
    	else
    		if(((current - previous) > AdManager.baseDelay * 2))
    			return current - (AdManager.baseDelay * 2);
    		else if((current < previous) && (current >= AdManager.baseDelay * 2))
    			return current - (AdManager.baseDelay * 2);
    		else
	    	{
	        	int next = previous;
	        	next++;
	        	if(next >= numFrames)
	        		next = 0; 
	        	return next;
	    	}
    }

    static boolean updateDay(RemoteViews rv, int views[], boolean justUpdated)
    {
    	if( views[5] != 0)
	    {
	    	
    		if(TimeEngine.getInstance().dayFrame != TimeEngine.getInstance().prevDayFrame)
    		{
    			int next = KnownApps.frameCount;
    			int frame = nextFrame(TimeEngine.getInstance().dayFrame, TimeEngine.getInstance().prevDayFrame, next);
	    		try
				{
	    			int viewId = views[5];
	    			ThemeBitmapCache skin = ThemeBitmapCache.getInstance();
					// getFlatImageId turns the frame into a resource id, which is decoded from the
					// override resources when they exist.
					rv.setImageViewBitmap(viewId, BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getFlatImageId(frame), ThemeBitmapCache.fullOptions));
				}
				catch(Exception e)
				{
				}
	    		
	    		justUpdated = true;
    			 
	    		TimeEngine.getInstance().prevDayFrame = frame; 
    		}
    		 
	    }
    	return justUpdated;
    }
    
    static boolean updateWeekday(RemoteViews rv, int views[], boolean justUpdated)
    {
    	if( views[4] != 0)
	    {
    		 
    		if(TimeEngine.getInstance().weekdayFrame != TimeEngine.getInstance().prevWeekdayFrame)
    		{
    			int next = KnownApps.weekdayFrameCount;
    			int frame = nextFrame(TimeEngine.getInstance().weekdayFrame, TimeEngine.getInstance().prevWeekdayFrame, next);
	    		try
				{
	    			ThemeBitmapCache skin = ThemeBitmapCache.getInstance();
	    			rv.setImageViewBitmap(views[4], BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, ThemeBitmapCache.weekdayImageIds[frame], ThemeBitmapCache.fullOptions));
				}
				catch(Exception e)
				{
				}
    			justUpdated = true;
	    		TimeEngine.getInstance().prevWeekdayFrame = frame;
    		}
    			 
	    }
    	return justUpdated;
    }

    static boolean updateSecond(RemoteViews rv, int views[], boolean refresh, boolean justUpdated)
    {
    	if( views[3] != 0)
	    {
    		
    		if(TimeEngine.getInstance().secondFrame != TimeEngine.getInstance().prevSecondFrame)
    		{
    			 
    			int frame = 0; 
    			
    			// With AdManager.showAds, the frame wraps at frameCount and comes from
    			// getThirdBitmap with the refresh flag; otherwise it wraps at pageCount and comes
    			// from getFirstBitmap.
    			if(AdManager.showAds)
    			{
    				int next = KnownApps.frameCount;
    				frame = nextFrame(TimeEngine.getInstance().secondFrame, TimeEngine.getInstance().prevSecondFrame, next);
    				try
					{
    					rv.setImageViewBitmap(views[3], ThemeBitmapCache.getInstance().getThirdBitmap(frame, refresh));
					}
					catch(Exception e)
					{
					}
    			}
    			else
    			{
    				int next = KnownApps.pageCount;
    				frame = nextFrame(TimeEngine.getInstance().secondFrame, TimeEngine.getInstance().prevSecondFrame, next);
    				try
					{
    					rv.setImageViewBitmap(views[3], ThemeBitmapCache.getInstance().getFirstBitmap(frame));
					}
					catch(Exception e)
					{
					}
    			}
    			justUpdated = true;
	    		TimeEngine.getInstance().prevSecondFrame = frame;
    		} 
    		
    		
	    }
    	return justUpdated;
    }

    static boolean updateDayPart(RemoteViews rv, int views[], boolean justUpdated)
    {
    	if( views[9] != 0)
	    {
    		
    		if(TimeEngine.getInstance().dayPart != TimeEngine.getInstance().prevDayPart)
    		{
    			int next = KnownApps.frameCount;
    			int frame = nextFrame(TimeEngine.getInstance().dayPart, TimeEngine.getInstance().prevDayPart, next);
	    		try
				{
					rv.setImageViewBitmap(views[9], ThemeBitmapCache.getInstance().getFourthBitmap(frame));
				}
				catch(Exception e)
				{
				}
    			justUpdated = true;
	    		TimeEngine.getInstance().prevDayPart = frame;
    		}
    			 
	    }
    	return justUpdated;
    }
    
    static boolean updateHour(RemoteViews rv, int views[], boolean refresh, boolean justUpdated)
    {
    	if( views[1] != 0)
	    {
    		
    		if(TimeEngine.getInstance().hourFrame != TimeEngine.getInstance().prevHourFrame)
    		{
    			int frame;
    			// The frame count depends only on showAds; the twelveHour setting then chooses
    			// between the large and big image ids, and without showAds getFifthBitmap is used.
    			if(AdManager.showAds)
    				frame = nextFrame(TimeEngine.getInstance().hourFrame, TimeEngine.getInstance().prevHourFrame, KnownApps.hour12FrameCount);
    			else
    				frame = nextFrame(TimeEngine.getInstance().hourFrame, TimeEngine.getInstance().prevHourFrame, KnownApps.pageCount);
	    		try
				{
	    			if(AdManager.showAds)
	    			{
	    				if(ClockRenderState.getInstance().twelveHour)
	    				{
	    					int viewId = views[1];
	    					ThemeBitmapCache skin = ThemeBitmapCache.getInstance();
	    					rv.setImageViewBitmap(viewId, BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getLargeImageId(frame, refresh), ThemeBitmapCache.fullOptions));
	    				}
	    				else
	    				{
	    					int viewId = views[1];
	    					ThemeBitmapCache skin = ThemeBitmapCache.getInstance();
	    					rv.setImageViewBitmap(viewId, BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getBigImageId(frame, refresh), ThemeBitmapCache.fullOptions));
	    				}
	    			}
	    			else
						rv.setImageViewBitmap(views[1], ThemeBitmapCache.getInstance().getFifthBitmap(frame));
					
				}
				catch(Exception e)
				{
				}
    			justUpdated = true;
	    		TimeEngine.getInstance().prevHourFrame = frame;
    		}
    			 
	    }
    	return justUpdated;
    }

    static boolean updateSecondUnits(RemoteViews rv, int views[], boolean justUpdated)
    {
    	if( views[7] != 0)
	    {
	    	 
    		if( TimeEngine.getInstance().secondUnits != TimeEngine.getInstance().prevSecondUnits)
    		{
    			int next = KnownApps.frameCount;
    			int frame = nextFrame(TimeEngine.getInstance().secondUnits, TimeEngine.getInstance().prevSecondUnits, next);
	    		try
				{
					rv.setImageViewBitmap(views[7], ThemeBitmapCache.getInstance().getSixthBitmap(frame));
				}
			 
				catch(Exception e)
				{
				}
	    		justUpdated = true;
	    		TimeEngine.getInstance().prevSecondUnits = frame;
    		}
	    	 
	    }
    	return justUpdated;
    }
    
    static boolean updateMinute(RemoteViews rv, int views[], boolean refresh, boolean justUpdated)
    {
    	if( views[2] != 0)
	    {
    		
    		if(TimeEngine.getInstance().minuteFrame != TimeEngine.getInstance().prevMinuteFrame)
    		{
    			int frame = 0; 
    			
    			// Both branches draw through getThirdBitmap; only the wrap bound differs
    			// (frameCount or pageCount), and so does whether the refresh flag is passed.
    			if(AdManager.showAds)
    			{
    				int next = KnownApps.frameCount;
    				frame = nextFrame(TimeEngine.getInstance().minuteFrame, TimeEngine.getInstance().prevMinuteFrame, next);
    				try
					{
    					rv.setImageViewBitmap(views[2], ThemeBitmapCache.getInstance().getThirdBitmap(frame, refresh));
					}
					catch(Exception e)
					{
					}
    			}
    			else
    			{
    				int next = KnownApps.pageCount;
    				frame = nextFrame(TimeEngine.getInstance().minuteFrame, TimeEngine.getInstance().prevMinuteFrame, next);
    				try
					{
    					rv.setImageViewBitmap(views[2], ThemeBitmapCache.getInstance().getThirdBitmap(frame));
					}
					catch(Exception e)
					{
					}
    			}
	    		
	    		
	    		justUpdated = true;
	    		TimeEngine.getInstance().prevMinuteFrame= frame;
    		}
    		 
	    }
    	return justUpdated;
    }

    static boolean updateSecondTens(RemoteViews rv, int views[], boolean justUpdated)
    {
    	if( views[8] != 0)
	    {
	    	if( TimeEngine.getInstance().secondTens != TimeEngine.getInstance().prevSecondTens)
    		{
	    		int next = KnownApps.frameCount;
    			// The seconds-tens slot wraps at frameCount and uses getSecondBitmap.
    			int frame =  nextFrame(TimeEngine.getInstance().secondTens, TimeEngine.getInstance().prevSecondTens, next);
	    		try
				{
					rv.setImageViewBitmap(views[8], ThemeBitmapCache.getInstance().getSecondBitmap(frame));
				}
				catch(Exception e)
				{
				}
	    		justUpdated = true;
	    		TimeEngine.getInstance().prevSecondTens = frame;
    		}
	    	
	    }
    	return justUpdated;
    }
    
	/**
	 * Draws slots 1 to 8 straight from the engine's digitA to digitH values through getThirdBitmap
	 * with refresh false, skipping nextFrame and leaving every previous-value field untouched.
	 */
	static void updateAllDigits(RemoteViews rv, int[] views)
	{
		// monthFirst, which is loaded from the MDY choice, swaps the pairs placed in slots 1-2 and
		// 3-4: it gives C, B, D, F instead of D, F, C, B. Unlike the per-digit methods, this method
		// checks no slot for zero.
		if(ClockRenderState.getInstance().monthFirst)
		{
			rv.setImageViewBitmap(views[1], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().digitC, false));
			rv.setImageViewBitmap(views[2], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().digitB, false));
			rv.setImageViewBitmap(views[3], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().digitD, false));
			rv.setImageViewBitmap(views[4], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().digitF, false));
		  
		}
		else
		{
			rv.setImageViewBitmap(views[1], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().digitD, false));
			rv.setImageViewBitmap(views[2], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().digitF, false));
			rv.setImageViewBitmap(views[3], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().digitC, false));
			rv.setImageViewBitmap(views[4], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().digitB, false));
		}
		
		// Slots 5 to 8 always get E, A, G and H, whatever monthFirst says.
		rv.setImageViewBitmap(views[5], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().digitE, false));
		rv.setImageViewBitmap(views[6], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().digitA, false));
		rv.setImageViewBitmap(views[7], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().digitG, false));
		rv.setImageViewBitmap(views[8], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().digitH, false));
	}
    
    /**
     * Redraws each present slot from the stored previous frames, so a new RemoteViews shows the
     * same picture as the last update; each slot group has its own try, so one failed slot does
     * not stop the others.
     */
    public static void refreshAllViews(final RemoteViews rv, int[] views, boolean refresh)
    {
		try
		{
			if(views[1] != 0)
			{
				if(AdManager.showAds)
				{
					if(ClockRenderState.getInstance().twelveHour)
					{
						int viewId = views[1];
						ThemeBitmapCache skin = ThemeBitmapCache.getInstance();
						int frame = TimeEngine.getInstance().prevHourFrame;
						rv.setImageViewBitmap(viewId, BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getLargeImageId(frame, refresh), ThemeBitmapCache.fullOptions));
					}
					else
					{
						int viewId = views[1];
						ThemeBitmapCache skin = ThemeBitmapCache.getInstance();
						int frame = TimeEngine.getInstance().prevHourFrame;
						rv.setImageViewBitmap(viewId, BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getBigImageId(frame, refresh), ThemeBitmapCache.fullOptions));
					}
				}
				else
	    		{
					rv.setImageViewBitmap(views[1], ThemeBitmapCache.getInstance().getFifthBitmap(TimeEngine.getInstance().prevHourFrame));
	    		}
			}
		}
		catch(Exception e)
		{
		}
		
		try
		{
			// Seconds units use getSixthBitmap here, the same source updateSecondUnits uses.
			if(views[7] != 0)
				rv.setImageViewBitmap(views[7], ThemeBitmapCache.getInstance().getSixthBitmap(TimeEngine.getInstance().prevSecondUnits));
		}
		catch(Exception e)
		{
		}
		
		try
		{
			if(views[2] != 0)
			{       
					if(AdManager.showAds)
					{
						rv.setImageViewBitmap(views[2], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().prevMinuteFrame, refresh));
					}
					else
					{
						rv.setImageViewBitmap(views[2], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().prevMinuteFrame));
					}
					 
			}
		}
		catch(Exception e)
		{
		}
		
		try
		{
			if(views[8] != 0)
				rv.setImageViewBitmap(views[8], ThemeBitmapCache.getInstance().getSecondBitmap(TimeEngine.getInstance().prevSecondTens));
		}
		catch(Exception e)
		{
		}
		
		try
		{
			if(views[3] != 0)
			{
	    			if(AdManager.showAds)
					{
						rv.setImageViewBitmap(views[3], ThemeBitmapCache.getInstance().getThirdBitmap(TimeEngine.getInstance().prevSecondFrame, refresh));
					}
					else
					{
						rv.setImageViewBitmap(views[3], ThemeBitmapCache.getInstance().getFirstBitmap(TimeEngine.getInstance().prevSecondFrame));
					}				 
			}
		}
		catch(Exception e)
		{
		}
		
		try
		{
			if(views[9] != 0)
				rv.setImageViewBitmap(views[9], ThemeBitmapCache.getInstance().getFourthBitmap(TimeEngine.getInstance().prevDayPart));
		}
		catch(Exception e)
		{
		}
		 
		try
		{
			// The weekday, day and month slots are redrawn only with showAds, and they share one
			// try, so an exception in the weekday slot also skips day and month.
			if(AdManager.showAds)
			{
				if(views[4] != 0)
				{
					int viewId = views[4];
					ThemeBitmapCache skin = ThemeBitmapCache.getInstance();
					int frame = TimeEngine.getInstance().prevWeekdayFrame;
	    			rv.setImageViewBitmap(viewId, BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, ThemeBitmapCache.weekdayImageIds[frame], ThemeBitmapCache.fullOptions));
				}
				if(views[5] != 0)
				{
					int viewId = views[5];
					ThemeBitmapCache skin = ThemeBitmapCache.getInstance();
					int frame = TimeEngine.getInstance().prevDayFrame;
					rv.setImageViewBitmap(viewId, BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, skin.getFlatImageId(frame), ThemeBitmapCache.fullOptions));
				}
				if(views[6] != 0)
				{
					int viewId = views[6];
					ThemeBitmapCache skin = ThemeBitmapCache.getInstance();
					int frame = TimeEngine.getInstance().prevMonthFrame;
					rv.setImageViewBitmap(viewId, BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, ThemeBitmapCache.monthImageIds[frame], ThemeBitmapCache.fullOptions));
				}
			}
		}
		catch(Exception e)
		{
		}
		 
		// Without showAds, slot 0 gets a backdrop: with twelveHour it is the logo or the backdrop
		// bitmap, chosen by TimeEngine.altFrame; otherwise it is the default image.
		if(!AdManager.showAds)
		{
			 
			try
			{
				if(ClockRenderState.getInstance().twelveHour)
    			{
					if(TimeEngine.getInstance().altFrame)
					    rv.setImageViewBitmap(views[0], ThemeBitmapCache.getInstance().getLogoBitmap());
    				else
    					rv.setImageViewBitmap(views[0], ThemeBitmapCache.getInstance().getBackdropBitmap());
    			}
    			else
    			{
    				int viewId = views[0];
    				ThemeBitmapCache skin = ThemeBitmapCache.getInstance();
    				// the default bitmap is decoded once and then reused
    				if(skin.defaultBitmap == null)
    					skin.defaultBitmap = BitmapFactory.decodeResource(skin.overrideResources != null ? skin.overrideResources : skin.resources, AdManager.defaultImageId, ThemeBitmapCache.unscaledOptions);
    				rv.setImageViewBitmap(viewId, skin.defaultBitmap);
				}
				
			}
			catch(Exception e)
			{
			}
			
			if(isUnset(views))
			{
				try
				{
					updateAllDigits(rv, views);
				}
				catch(Exception e)
				{
				}
			}
			
		}
    }
	 
	
	/**
	 * reason is the widget id used in the key suffixes. Any exception ends loading silently, so
	 * the settings read up to that point stay applied.
	 */
	public static void loadWidgetPrefs(Context context, String fName, final int reason)
	{
		try
		{
		
		SharedPreferences uiState = context.getSharedPreferences(fName, Context.MODE_PRIVATE);
		 
		// For widget 42 this reads "Reconfigured-42"; when the key is missing or not 1, the method
		// returns before it touches ClockRenderState or configuredWidgetIds.
		int reconfigured = uiState.getInt(String.format("Reconfigured-%d", reason),0);  
		
		if(1 != reconfigured)
			return;
		
		WidgetProviderBase.configuredWidgetIds.add(reason);
		
		ButtonBinder.restoreState(reason, uiState);
		
		// A missing key reads as 0, so twelveHour, noAnimation and monthFirst each default to
		// false.
		int twelve = uiState.getInt(String.format("Twelve-%d", reason),0);  
		
		if(1 == twelve)
			ClockRenderState.getInstance().twelveHour = true;
		else
			ClockRenderState.getInstance().twelveHour = false;
		
		 int stateAni = uiState.getInt(String.format("Ani-%d", reason),0);
		
		 if(1 == stateAni)
			 ClockRenderState.getInstance().noAnimation = true;
		 else
			 ClockRenderState.getInstance().noAnimation = false;
		
		int stateMDY = uiState.getInt(String.format("MDY-%d", reason),0); 
		
		if(1 == stateMDY )
			ClockRenderState.getInstance().monthFirst = true;
		else
			ClockRenderState.getInstance().monthFirst = false;
		
		// instantRefresh is set on the singleton from "InstRefresh-<id>", and a missing key clears
		// it.
		int insRefresh = uiState.getInt(String.format("InstRefresh-%d", reason),0); 
		
		if(1 == insRefresh )
		{
			if(WidgetRenderer.getInstance() == null)
				WidgetRenderer.instance = new WidgetRenderer();
			WidgetRenderer.getInstance().instantRefresh = true; 
		}
		else 
		{
			if(WidgetRenderer.getInstance() == null)
				WidgetRenderer.instance = new WidgetRenderer();
			WidgetRenderer.getInstance().instantRefresh = false; 
		}
		
		if(AdManager.adsDisabledFlag)
		 { 
			ClockRenderState.getInstance();
			
			ClockRenderState.getInstance();
		 }
		
		}
		catch(Exception e)
		{
		}
	}
    
	/**
	 * The alarm broadcasts ACTION_APPWIDGET_UPDATE with EXTRA_APPWIDGET_IDS holding only this
	 * widget's id.
	 */
	public static void scheduleUpdate(String scheme, final int appWidgetId, final int seconds)
	{
		Intent updateIntent = new Intent();
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        
        updateIntent.setData(Uri.withAppendedPath(Uri.parse(scheme + "://widget/id/"), String.valueOf(appWidgetId)));
        
		
		if(instance == null)
			instance = new WidgetRenderer();
		
		// While appContext is null, the intent is built but no alarm is set.
		if(instance.appContext != null)
			{ 
				
				if(instance == null)
					instance = new WidgetRenderer();
				PendingIntent pendingUpdate = PendingIntent.getBroadcast(instance.appContext, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			 
				
				if(instance == null)
					instance = new WidgetRenderer();
				AlarmManager alarmManager = (AlarmManager)instance.appContext.getSystemService(Context.ALARM_SERVICE);

				
				// Setting an alarm again with the same PendingIntent replaces the earlier one.
				// ELAPSED_REALTIME and RTC are non-waking types, so a sleeping device delivers the
				// alarm only when it next wakes.
				if(seconds == AdManager.secondsLimit)
				{
					alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + seconds, pendingUpdate);
				}
				else
				{
					// fires shortly after the start of the next full period
					long timeMsL = (1 + (System.currentTimeMillis()  / AdManager.millisLong)) * AdManager.millisLong + 100L; 
					// If millisLong were 60000 and the clock read 125000 ms, the integer division
					// gives 2, so timeMsL = (1 + 2) * 60000 + 100 = 180100.
					alarmManager.set(AlarmManager.RTC, timeMsL, pendingUpdate);
				}
			 
			}
	}  
    
}

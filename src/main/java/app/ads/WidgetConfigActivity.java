/*
 * Runs the configuration screen for a clock widget. Each subclass supplies a preferences file
 * name, a URI scheme and its own saveConfig step. onCreate reads the widget id from the launching
 * intent and sets a cancelled result up front. It shows the day/month order choice only for some
 * subclasses, then wires the touch and save buttons. Saving writes the widget's choices into
 * ClockRenderState and into keys suffixed with the widget id, marks the widget as reconfigured,
 * resets TimeEngine and asks WidgetRenderer to schedule the widget's first update.
 */
package app.ads;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import java.util.Random;

public abstract class WidgetConfigActivity extends Activity 
{

/**
 * override this method to store your widget specific configuration
 */
 public abstract void saveConfig();
 
 /**
  * Retrieves the URI scheme used by the widget 
  * @return the scheme of the URI
  */
 public abstract String getUriScheme();
 

 
 
    /**
     * Back does nothing here, so the screen closes only through the save button, whose handler
     * calls finish on every click.
     */
    @Override
	public void onBackPressed() 
    {
    }

    
    private ClockHelper dialogHelper = null;
    BackgroundTask worker = null;
    /**
     * Stays INVALID_APPWIDGET_ID when the launching intent has no extras, and the save handler
     * then stores nothing and just finishes.
     */
    private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    Random random = new Random();
    
    public abstract String getPrefsName();
        
        /** Called when the activity is first created. */
        @Override
        public void onCreate(Bundle savedInstanceState) 
        {

            super.onCreate(savedInstanceState);
        	
            // requestWindowFeature has to run before setContentView, because the platform throws
            // if a window feature is requested after content is added.
            requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
            setContentView(R.layout.widget_configuration);
            
            
            // Only subclasses whose preferences file name contains "Date" get the day/month order
            // radio buttons; for all others the group is hidden and both buttons are disabled.
            if(getPrefsName().contains("Date"))
            {
            	((RadioButton)findViewById(R.id.r_dmy)).setEnabled(true);
            	((RadioButton)findViewById(R.id.r_mdy)).setEnabled(true);
            }
            else
            {
            	findViewById(R.id.radiobuttons_dateformat).setVisibility(View.GONE);
            	((RadioButton)findViewById(R.id.r_dmy)).setEnabled(false);
            	((RadioButton)findViewById(R.id.r_mdy)).setEnabled(false);
            }
            
            
            dialogHelper = new ClockHelper(this);
        	
        	WidgetProviderBase.unit = 1;
            
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) 
            {
                // Falls back to INVALID_APPWIDGET_ID when the extras lack the widget id.
                widgetId = extras.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID);
                
            	Intent resultValue = new Intent();

            	resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            	// The cancelled result is set first, so if the screen ends any way other than a
            	// successful save, the host gets RESULT_CANCELED for this widget and does not add
            	// it.
            	setResult(RESULT_CANCELED, resultValue);
            }
            
            // The renderer singleton keeps a reference to this screen's preview image view.
            WidgetRenderer.getInstance().appImage = (ImageView)findViewById(R.id.app_image);

            

            Button touch = (Button)findViewById(R.id.touch_button);
            ButtonBinder.bind(this, touch, widgetId, getApplicationContext());

           

            AdManager.showAd(this, AdManager.adViewId);
            
        	
            Button btn = (Button)findViewById(R.id.save_button);
            if(btn != null)
            {
            	 btn.setOnClickListener(new View.OnClickListener()
    	 	    	{
    	 	    	    @Override
						public void onClick(View view)
    	 	    	    {
    	 	    	        // Only ids above INVALID_APPWIDGET_ID (0) are saved; otherwise the
    	 	    	        // click just finishes with the cancelled result from onCreate.
    	 	    	        if(WidgetConfigActivity.this.widgetId > AppWidgetManager.INVALID_APPWIDGET_ID  && 
    	 	    	        		WidgetConfigActivity.this.widgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
    	 	    	        {
    	 	    	        	
    	 	    	        	saveConfig();
    	 	    	        	
    	 	    	        	if(AdManager.adsDisabledFlag)
    	 	    	        		getUriScheme();

							WidgetProviderBase.addWidgetId(getApplicationContext(), widgetId);


    	 	    	        	Intent resultValue = new Intent();
    	 	    	        	resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
    	 	    	        	// RESULT_OK with the same id replaces the cancelled result from
    	 	    	        	// onCreate and tells the host that configuration succeeded.
    	 	    	        	setResult(RESULT_OK, resultValue);
    	 	    	        	
    	 	    	        	// appContext has to be set before scheduleUpdate below, because
    	 	    	        	// that method sets no alarm while appContext is null.
    	 	    	        	WidgetRenderer.getInstance().appContext = getApplicationContext(); 
    	 	    	        	
    	 	    	        	final SharedPreferences prefs = getSharedPreferences(
    	 	    	        			getPrefsName(), 0);
    	 	    	        	SharedPreferences.Editor editor = prefs.edit();
    	 	    	        	
    	 	    	        	
    	 	    	        	CheckBox use12 = (CheckBox)findViewById(R.id.check_12);
    	 	    	        	
    	 	    	        	// Each choice is stored as 1 or 0 because loadWidgetPrefs compares
    	 	    	        	// the stored int with 1 and reads a missing key as 0.
    	 	    	        	int state12 = use12.isChecked() == true ? 1 : 0;  
    	 	    	        	
    	 	    	        	CheckBox cbAni = (CheckBox)findViewById(R.id.check_no_animation);

    	 	    	        	int stateAni = cbAni.isChecked() == true ? 1 : 0; 
    	 	    	        	
    	 	    	        	RadioButton cbMDY = (RadioButton)findViewById(R.id.r_mdy);
    	 	    	        	
    	 	    	        	int stateMDY = cbMDY.isChecked() == true ? 1 : 0; 
    	 	    	        	
    	 	    	        	if(AdManager.adsDisabledFlag)
							{
								getPrefsName();
								getPrefsName();
							}
    	 	    	        	
    	 	    	        	
    	 	    	        	// The three choices are stored in the shared ClockRenderState;
    	 	    	        	// loadWidgetPrefs reads the same keys.
    	 	    	        	if(1 == state12)
    	 	    	        		ClockRenderState.getInstance().twelveHour = true;
    	 	    	        	else
    	 	    	        		ClockRenderState.getInstance().twelveHour = false;
    	 	    	        	if(1 == stateAni)
    	 	    	        		ClockRenderState.getInstance().noAnimation = true;
    	 	    	        	else
    	 	    	        		ClockRenderState.getInstance().noAnimation = false;
    	 	    	        	if(1 == stateMDY)
    	 	    	        		ClockRenderState.getInstance().monthFirst = true;
    	 	    	        	else
    	 	    	        		ClockRenderState.getInstance().monthFirst = false;   
    	 	    	        	
    	 	    	           ButtonBinder.saveState(editor, widgetId);

    	 	    	        	
   	 	    	        	   // Keys carry the widget id, so widget 42 gets "MDY-42", "Twelve-42"
   	 	    	        	   // and "Ani-42", and several widgets keep separate settings in one
   	 	    	        	   // preferences file.
   	 	    	        	   editor.putInt(String.format("MDY-%d", widgetId), stateMDY);
    	 	    	        	
    	 	    	        	
    	 	    	        	editor.putInt(String.format("Twelve-%d", widgetId), state12);  
    	 	    	        	editor.putInt(String.format("Ani-%d", widgetId), stateAni);
    	 	    	        	
    	 	    	        	// loadWidgetPrefs checks "Reconfigured-<id>" first and reads none
    	 	    	        	// of the other keys unless it equals 1.
    	 	    	        	editor.putInt(String.format("Reconfigured-%d", widgetId), 1);  
    	 	    	        	// commit writes synchronously, so the values are stored before the
    	 	    	        	// update is scheduled.
    	 	    	        	editor.commit();
    	 	    	        	// TimeEngine is reset and marked dirty before the alarm is set, so
    	 	    	        	// the first update after saving starts from that state.
    	 	    	        	TimeEngine.getInstance().reset();
    	 	    	        	TimeEngine.getInstance().setDirty(true);
    	 	    	        	WidgetProviderBase.needsRefresh = false;
    	 	    	        	if(WidgetRenderer.getInstance() != null)
    	 	    	        	{
    	 	    	        		// Passing AdManager.secondsLimit makes scheduleUpdate take its
    	 	    	        		// elapsed-realtime branch instead of aligning to the next
    	 	    	        		// period.
    	 	    	        		WidgetRenderer.scheduleUpdate(getUriScheme(), widgetId, AdManager.secondsLimit);
								}
    	 	    	        	
    	 	    	        	LauncherActivity.settingsHidden = true;
    	 	    	        	
    	 	    	        }
    	 	    	        WidgetConfigActivity.this.finish();
    	 	    	    }
    	 	    	});
            }
            
        }
        
        
        
        @Override
        public void onDestroy()
        {
        	// Cancels the background task if one was started, before the activity is torn down.
        	if(worker != null)
        		worker.cancel();
            super.onDestroy();
        }

		@Override
		public void onResume()
		{
			super.onResume();
		
			if(dialogHelper != null)
			{
				ClockHelper helper = dialogHelper;
				// the dialog is shown only while it is not dismissed and the stored value differs
				if(!ClockHelper.alreadyShown && !helper.currentVersion.equals(helper.lastVersion))
				{
					dialogHelper.createDialog(false).show();
				}
			}
	    	
		}

}

package app.ads;

import android.app.Activity;

/**
 * Adapter interface for loading an ad.
 */
public interface MediationAdLoader<ADDITIONAL_PARAMETERS extends AdditionalParameters,
                                   SERVER_PARAMETERS extends ServerParameters>
                          extends MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS>
{
    /**
     * Loads an ad.
     *
     * @param listener          The listener for the ad network.
     * @param context           The current activity.
     * @param serverParameters  The server parameters.
     * @param adSize            The ad request parameters.
     * @param additionalParameters  Any additional parameters for the ad network.
     */
    public void loadAd(AdMobListener listener, Activity context, ServerParameters serverParameters,
            AdRequestParams adSize, AdditionalParameters additionalParameters);
}

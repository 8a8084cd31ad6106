package app.ads;

import android.app.Activity;
import android.view.View;

/**
 * An adapter that serves banner ads.
 */
public interface MediationBannerAdapter<ADDITIONAL_PARAMETERS extends AdditionalParameters, SERVER_PARAMETERS extends ServerParameters>
        extends
        MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {

    // Returns the view that holds the banner.
    public View getBannerView();

    // Loads the banner ad.
    public void requestBannerAd(AdRequestContext context,
                                Activity activity,
                                ServerParameters serverParameters,
                                AdConfig adSize,
                                AdRequestParams publisherAdRequest,
                                AdditionalParameters additionalParameters);

}

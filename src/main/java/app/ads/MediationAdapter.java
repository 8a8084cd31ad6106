package app.ads;

/**
 * Binds each adapter to its own parameter classes, which the getters below report.
 */
public interface MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends ServerParameters> {

    void destroy();

    // Class of the server parameters this adapter uses.
    Class<SERVER_PARAMETERS> getServerParametersClass();

    // Class of the additional parameters this adapter uses.
    Class<ADDITIONAL_PARAMETERS> getAdditionalParametersClass();
}

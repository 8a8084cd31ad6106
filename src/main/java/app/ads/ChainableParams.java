package app.ads;

/**
 * Subclass of ParameterSet whose methods return this instance so that calls can be chained.
 */
public class ChainableParams extends ParameterSet
{
    /** Label of this parameter set. */
    public String label;
    
    /** {@inheritDoc} */
    @Override
    public final ParameterSet reset()
    {
        super.reset();
        
        // Returning this lets calls chain, typed as ParameterSet.
        return this;
    }
    
    
    /** {@inheritDoc} */
    @Override
    public final ParameterSet set(String key, Object value)
    {
        super.set(key, value);
        
        return this;
    }
}

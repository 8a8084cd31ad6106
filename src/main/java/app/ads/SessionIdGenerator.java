package app.ads;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Generates unique session identifiers.
 */
public final class SessionIdGenerator
{
    /**
     * Instance of the singleton.
     */
    private static SessionIdGenerator instance;
    
    /**
     * Current counter value.
     */
    private BigInteger counter;
    
    /**
     * Random generated seed.
     */
    private final BigInteger seed;
    
    /**
     * Cannot be instantiated directly.
     */
    private SessionIdGenerator()
    {
        // Starting at one means the first value nextId returns is 1.
        counter = BigInteger.ONE;
        seed = generateSeed();
    }
    
    /**
     * Returns the instance of the SessionIdGenerator.
     * 
     * @return The instance of the SessionIdGenerator.
     */
    public static synchronized SessionIdGenerator getInstance()
    {
        // The method is synchronized, so concurrent first calls still create exactly one instance
        // and one seed.
        if(instance == null)
        {
            instance = new SessionIdGenerator();
        }
        
        return instance;
    }
    
    /**
     * Retrieves the random-generated seed.
     * 
     * @return The random-generated seed.
     */
    public final synchronized BigInteger getSeed()
    {
        return seed;
    }
    
    /**
     * Returns the next available unique identifier.
     * 
     * @return The next available unique identifier.
     */
    public final synchronized BigInteger nextId()
    {
        // Returns the value before the increment. Synchronization keeps two callers from ever
        // getting the same value, and BigInteger never overflows.
        BigInteger toReturn = counter;
        
        counter = counter.add(BigInteger.ONE);
        
        return toReturn;
    }
    
    /**
     * Generates a new seed to use for this instance.
     * 
     * @return A new seed to use for this instance.
     */
    private static BigInteger generateSeed()
    {
        BigInteger toReturn;
        MessageDigest digester;
        UUID uuid;
        byte[] bytes;
        
        try
        {
            digester = MessageDigest.getInstance("MD5");
            uuid = UUID.randomUUID();
            
            // toByteArray gives the shortest two's-complement form, so how many bytes each half
            // adds to the digest depends on its value.
            digester.update(BigInteger.valueOf(uuid.getLeastSignificantBits()).toByteArray());
            digester.update(BigInteger.valueOf(uuid.getMostSignificantBits()).toByteArray());
            
            // Leading zero byte keeps the resulting value positive.
            bytes = new byte[9];
            bytes[0] = (byte)0;
            
            // Only the first 8 of the 16 MD5 bytes are kept, so the seed lies in [0, 2^64).
            System.arraycopy(digester.digest(), 0, bytes, 1, 8);
            
            toReturn = new BigInteger(bytes);
        }
        catch(NoSuchAlgorithmException e)
        {
            // Rethrown as an unchecked exception so callers of getInstance need not handle it.
            throw new RuntimeException("Cannot find MD5 message digest algorithm.");
        }
        
        return toReturn;
    }
}

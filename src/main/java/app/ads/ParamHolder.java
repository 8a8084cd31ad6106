/*
 * Carries extra ad parameters as a mutable name-to-value map in the public values field.
 */
package app.ads;

import java.util.HashMap;

public class ParamHolder implements AdditionalParameters {
	public final HashMap<String, Object> values = new HashMap();
}

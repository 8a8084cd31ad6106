/*
 * Immutable holder for a request's name, id, items, children and attributes.
 */
package app.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RequestConfig {
	final String name;
	final String id;
	final List<String> items;
	final HashMap<String, String> attributes;
	final List<String> children;

	/**
	 * The id is always validated, and the name only when non-null. The collections are stored by
	 * reference, not copied.
	 */
	public RequestConfig(String name, String id, ArrayList<String> items, ArrayList<String> children, HashMap<String, String> attributes) {
		Checks.validate(id);
		if (null != name)
			Checks.validate(name);
		this.name = name;
		this.id = id;
		this.items = items;
		this.attributes = attributes;
		this.children = children;
	}
}

/*
 * Immutable record of a page's group, title, summary, tags, links and notes.
 */
package app.ads;

import java.util.List;

public final class PageDescriptor {
	public final List<String> links;
	public final String group;
	public final String title;
	public final String summary;
	public final List<String> tags;

	private final List<String> notes;
	/**
	 * Title and summary are always checked with Checks.validate. Group may be null and is checked
	 * only when present. The three lists are kept as the given references, so later changes to
	 * them show through.
	 */
	public PageDescriptor(String group, String title, String summary, List<String> tags, List<String> links, List<String> notes) {
		Checks.validate(title);
		if (null != group)
			Checks.validate(group);
		Checks.validate(summary);
		this.group = group;
		this.title = title;
		this.summary = summary;
		this.tags = tags;
		this.links = links;
		this.notes = notes;
	}
}

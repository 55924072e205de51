package com.ibm.xtools.reqpro.ui.internal.sync;

/**
 * What happens to a link when the element it refers to changes.
 */
public final class LinkableRefChangePolicy
{
	/** The link is kept as it is. */
	public static final LinkableRefChangePolicy LEAVE = new LinkableRefChangePolicy("Leave"); //$NON-NLS-1$

	private final String name;

	/**
	 * Private, so the constants declared here are the only instances and compare with ==.
	 */
	private LinkableRefChangePolicy(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
}

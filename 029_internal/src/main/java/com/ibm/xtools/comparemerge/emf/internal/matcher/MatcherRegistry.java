package com.ibm.xtools.comparemerge.emf.internal.matcher;

import com.ibm.xtools.comparemerge.emf.internal.util.registry.ClassRegistry;

/**
 * Registry of matchers, read from the "matchers" extension point, with {@link MatcherImpl} as the
 * default matcher class.
 */
public class MatcherRegistry
{
	private static String MATCHERS_EXTENSION_POINT_ID = "matchers"; //$NON-NLS-1$
	public static Class DEFAULT_MATCHER_CLASS = MatcherImpl.class;

	private ClassRegistry instanceRegistry;

	private static MatcherRegistry matcherRegistry;


	/**
	 * Returns the singleton.
	 * 
	 * @return The MatcherRegistry singleton.
	 */
	public static MatcherRegistry getDefault()
	{
		if (matcherRegistry == null)
		{
			matcherRegistry = new MatcherRegistry();
		}
		return matcherRegistry;
	}


	public MatcherRegistry()
	{
		super();
		instanceRegistry = new ClassRegistry(MATCHERS_EXTENSION_POINT_ID, DEFAULT_MATCHER_CLASS);
	}


	/**
	 * Matchers are looked up by package namespace URI. Unregistered URIs presumably fall back to
	 * DEFAULT_MATCHER_CLASS through ClassRegistry.
	 */
	public Matcher getMatcher(
		String nsURI)
	{
		return (Matcher) instanceRegistry.getInstance(nsURI);
	}


	public Matcher register(
		String nsURI,
		Class clazz)
	{
		return (Matcher) instanceRegistry.register(nsURI, clazz);
	}
}

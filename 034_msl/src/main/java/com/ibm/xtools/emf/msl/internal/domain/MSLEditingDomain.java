package com.ibm.xtools.emf.msl.internal.domain;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;

/**
 * The editing domain of the model services layer; {@link #INSTANCE} is the
 * one shared by the modeling tools.
 */
public class MSLEditingDomain
	extends MEditingDomain {

	/**
	 * The shared domain, set by {@link MEditingDomain} when it creates it, so
	 * that it is the same whichever of the two classes is initialized first.
	 */
	public static MSLEditingDomain INSTANCE;

	/**
	 * Creates a domain with a resource set of its own.
	 */
	public MSLEditingDomain() {
		super();
	}
}

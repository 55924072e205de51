package com.ibm.xtools.uml.core.internal;

import com.ibm.xtools.emf.msl.EditingDomain;
import com.ibm.xtools.emf.query.IQueryHelper;
import com.ibm.xtools.uml.core.IUMLHelper;

/**
 * The UML helper of the modeling facade, working in one editing domain with
 * one query helper.
 */
public class UMLHelper
	implements IUMLHelper {

	/**
	 * Neither argument is checked for null; both fields are final and set once, for the helper's
	 * whole lifetime.
	 */
	private final EditingDomain domain;

	private final IQueryHelper queryHelper;

	/**
	 * @param domain the editing domain the helper works in
	 * @param queryHelper the query helper it uses
	 */
	public UMLHelper(EditingDomain domain, IQueryHelper queryHelper) {
		this.domain = domain;
		this.queryHelper = queryHelper;
	}
}

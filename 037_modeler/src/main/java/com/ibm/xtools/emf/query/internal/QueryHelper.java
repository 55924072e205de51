package com.ibm.xtools.emf.query.internal;

import com.ibm.xtools.emf.query.IQueryHelper;

/**
 * The query helper of the modeling facade.
 */
public class QueryHelper
	implements IQueryHelper {

	/**
	 * Creates the query helper.
	 */
	public QueryHelper() {
		// Nothing to set up: the interface declares no services.
		super();
	}
}

/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.Query;
import com.ibm.etools.ejb.QueryMethod;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * The implementation of {@link Query}.
 */
public class QueryImpl extends J2EEEObjectImpl implements Query {

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	public String getEjbQL() {
		return string("ejbQL"); //$NON-NLS-1$
	}

	public void setEjbQL(String value) {
		set("ejbQL", value); //$NON-NLS-1$
	}

	public QueryMethod getQueryMethod() {
		return (QueryMethod) get("queryMethod"); //$NON-NLS-1$
	}

	public void setQueryMethod(QueryMethod value) {
		set("queryMethod", value); //$NON-NLS-1$
	}
}

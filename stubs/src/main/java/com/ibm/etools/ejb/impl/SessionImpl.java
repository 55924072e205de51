/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.SessionType;
import com.ibm.etools.ejb.TransactionType;

/**
 * The implementation of {@link Session}.
 */
public class SessionImpl extends EnterpriseBeanImpl implements Session {

	public SessionType getSessionType() {
		return (SessionType) get("sessionType"); //$NON-NLS-1$
	}

	public void setSessionType(SessionType value) {
		set("sessionType", value); //$NON-NLS-1$
	}

	public TransactionType getTransactionType() {
		return (TransactionType) get("transactionType"); //$NON-NLS-1$
	}

	public void setTransactionType(TransactionType value) {
		set("transactionType", value); //$NON-NLS-1$
	}

	public boolean isSession() {
		return true;
	}
}

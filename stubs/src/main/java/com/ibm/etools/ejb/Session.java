/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

/**
 * A session bean.
 */
public interface Session extends EnterpriseBean {

	SessionType getSessionType();

	void setSessionType(SessionType value);

	TransactionType getTransactionType();

	void setTransactionType(TransactionType value);
}

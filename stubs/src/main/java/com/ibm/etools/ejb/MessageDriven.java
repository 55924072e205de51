/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

/**
 * A message-driven bean.
 */
public interface MessageDriven extends EnterpriseBean {

	String getMessageSelector();

	void setMessageSelector(String value);

	TransactionType getTransactionType();

	void setTransactionType(TransactionType value);

	MessageDrivenDestination getDestination();

	void setDestination(MessageDrivenDestination value);
}

/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.MessageDriven;
import com.ibm.etools.ejb.MessageDrivenDestination;
import com.ibm.etools.ejb.TransactionType;

/**
 * The implementation of {@link MessageDriven}.
 */
public class MessageDrivenImpl extends EnterpriseBeanImpl implements MessageDriven {

	public String getMessageSelector() {
		return string("messageSelector"); //$NON-NLS-1$
	}

	public void setMessageSelector(String value) {
		set("messageSelector", value); //$NON-NLS-1$
	}

	public TransactionType getTransactionType() {
		return (TransactionType) get("transactionType"); //$NON-NLS-1$
	}

	public void setTransactionType(TransactionType value) {
		set("transactionType", value); //$NON-NLS-1$
	}

	public MessageDrivenDestination getDestination() {
		return (MessageDrivenDestination) get("destination"); //$NON-NLS-1$
	}

	public void setDestination(MessageDrivenDestination value) {
		set("destination", value); //$NON-NLS-1$
	}

	public boolean isMessageDriven() {
		return true;
	}
}

/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.ecore.EObject;

/**
 * The destination a message-driven bean listens to.
 */
public interface MessageDrivenDestination extends EObject {

	String getType();

	void setType(String value);

	String getSubscriptionDurability();

	void setSubscriptionDurability(String value);

	boolean isSetSubscriptionDurability();
}

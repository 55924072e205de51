/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.MessageDrivenDestination;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;

/**
 * The implementation of {@link MessageDrivenDestination}.
 */
public class MessageDrivenDestinationImpl extends J2EEEObjectImpl implements MessageDrivenDestination {

	public String getType() {
		return string("type"); //$NON-NLS-1$
	}

	public void setType(String value) {
		set("type", value); //$NON-NLS-1$
	}

	public String getSubscriptionDurability() {
		return string("subscriptionDurability"); //$NON-NLS-1$
	}

	public void setSubscriptionDurability(String value) {
		set("subscriptionDurability", value); //$NON-NLS-1$
	}

	public boolean isSetSubscriptionDurability() {
		return isSet("subscriptionDurability"); //$NON-NLS-1$
	}
}

/*
 * Stands in for the outside J2EE tooling's item provider of the message-driven beans group,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.j2ee.ejb.provider;

import org.eclipse.emf.edit.provider.ItemProvider;

/**
 * The tree node that groups the message-driven beans of an EJB module in the J2EE views.
 */
public class GroupedMessageItemProvider extends ItemProvider {
}

package com.ibm.xtools.linkage.core.internal.service;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;

/**
 * A kind of element of a domain (class, package, requirement type ...).
 */
public interface ILinkableKind {

	/**
	 * @return the id of the kind, unique within its domain
	 */
	String getId();

	/**
	 * @return the display name of the kind
	 */
	String getDescription();

	/**
	 * @return the domain of the kind
	 */
	ILinkableDomain getDomain();

	/**
	 * @return whether elements of this kind can be the targets of links
	 */
	boolean isLinkable();

	/**
	 * @param container the element to create the new element in
	 * @param source the linkable (a requirement, for instance) the new
	 *            element is made for
	 * @return the command that creates an element of this kind, or
	 *         <code>null</code> if none can be created there
	 */
	ICommand getCreateCommand(Object container, ILinkable source);
}

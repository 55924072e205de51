package com.ibm.xtools.linkage.core.internal.service;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;

/**
 * An element of a domain (a model element, a requirement, ...) that links can
 * be made to and from. A linkable is known by its reference, which stays valid
 * when the element itself is not loaded or is gone.
 */
public interface ILinkable {

	/**
	 * @return the reference of the element
	 */
	LinkableRef getRef();

	/**
	 * @return the serialized form of the reference
	 */
	String getUri();

	/**
	 * @return the id of the provider (domain) the element belongs to
	 */
	String getProviderId();

	/**
	 * @return the domain of the element
	 */
	ILinkableDomain getDomain();

	/**
	 * @return the kind of the element
	 */
	ILinkableKind getLinkableKind();

	/**
	 * @return the element itself, or <code>null</code> if it is not available
	 */
	Object getTarget();

	/**
	 * @return the name of the element
	 */
	String getName();

	/**
	 * @return the description (documentation) of the element
	 */
	String getDescription();

	/**
	 * @return the names of the containers of the element, outermost first,
	 *         ending with the element's own name
	 */
	String[] getPath();

	/**
	 * @return whether the element could be found and loaded
	 */
	boolean isTargetAvailable();

	/**
	 * @return whether the element is known to be gone
	 */
	boolean isTargetMissing();

	/**
	 * @return whether it could not be told if the element exists (its
	 *         resource is not reachable, for instance)
	 */
	boolean isTargetUnknown();

	/**
	 * @return why the element is not available, or <code>null</code>
	 */
	String getTargetUnavailabilityMessage();

	/**
	 * @param name a name
	 * @return whether the element's name is the given name
	 */
	boolean isNameInSyncWith(String name);

	/**
	 * @param description a description
	 * @return whether the element's description is the given one
	 */
	boolean isDescriptionInSyncWith(String description);

	/**
	 * @param name the new name
	 * @return the command that renames the element, or <code>null</code>
	 */
	ICommand getSetNameCommand(String name);

	/**
	 * @param description the new description
	 * @return the command that sets the element's description, or
	 *         <code>null</code>
	 */
	ICommand getSetDescriptionCommand(String description);

	/**
	 * @param qualifiedStereotypeName the qualified name of a stereotype
	 * @return the command that applies the stereotype to the element, or
	 *         <code>null</code>
	 */
	ICommand getApplyStereotypeCommand(String qualifiedStereotypeName);
}

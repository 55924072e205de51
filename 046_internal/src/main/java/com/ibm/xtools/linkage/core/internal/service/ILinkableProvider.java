package com.ibm.xtools.linkage.core.internal.service;

import org.eclipse.jface.action.IAction;

import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.linkage.core.internal.service.linkable.LinkableActionCategory;

/**
 * A provider of the linkage service: it serves one domain of linkable
 * elements. Its <code>provides</code> answers the operations of
 * {@link LinkageService} that concern its domain.
 */
public interface ILinkableProvider
	extends IProvider {

	/**
	 * @return the domain the provider serves
	 */
	ILinkableDomain getDomain();

	/**
	 * @param element an element of the domain
	 * @return the element as a linkable, or <code>null</code>
	 */
	ILinkable wrap(Object element);

	/**
	 * @param ref a reference of the domain
	 * @return the linkable it names (whose target may be unavailable), or
	 *         <code>null</code> if the reference is not valid
	 */
	ILinkable resolve(LinkableRef ref);

	/**
	 * @param linkable a linkable of the domain
	 * @return whether the element could be selected in its explorer
	 */
	boolean select(ILinkable linkable);

	/**
	 * @param category a category of actions
	 * @param linkables linkables of the domain
	 * @return the actions of the category on them (none if there are none)
	 */
	IAction[] getLinkableActions(LinkableActionCategory category,
			ILinkable[] linkables);
}

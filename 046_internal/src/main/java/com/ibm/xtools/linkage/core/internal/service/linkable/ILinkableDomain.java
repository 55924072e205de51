package com.ibm.xtools.linkage.core.internal.service.linkable;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.dnd.DropTargetEvent;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.linkage.core.internal.service.ILinkableKind;

/**
 * A domain of linkable elements (models, requirements ...), served by one
 * provider of the linkage service.
 */
public interface ILinkableDomain {

	/**
	 * @return the id of the provider serving the domain; the references of
	 *         the domain start with it
	 */
	String getProviderId();

	/**
	 * @return the display name of the domain
	 */
	String getName();

	/**
	 * @return the label of the description of the domain's elements
	 *         (documentation, text ...)
	 */
	String getLinkableDescriptionLabel();

	/**
	 * @return the image of the domain, or <code>null</code>
	 */
	ImageDescriptor getImageDescriptor();

	/**
	 * @return the kinds of elements of the domain
	 */
	ILinkableKind[] getLinkableKinds();

	/**
	 * @return the kinds of elements that can be created in the domain
	 */
	ILinkableKind[] getCreatableLinkableKinds();

	/**
	 * Opens the views that show the domain's elements.
	 */
	void showViews();

	/**
	 * @param createCommands the commands that created elements on a drop
	 * @param event the drop
	 * @param dropTarget the element dropped on
	 * @return the command to run after them (arranging the new elements, for
	 *         instance), or <code>null</code>
	 */
	ICommand getPostCreateCommand(List createCommands, DropTargetEvent event,
			Object dropTarget);
}

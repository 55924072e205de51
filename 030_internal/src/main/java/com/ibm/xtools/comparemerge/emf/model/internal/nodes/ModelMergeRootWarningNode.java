package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * The node used to represent all the warnings generated from a 
 * model merge.
 */
public class ModelMergeRootWarningNode extends ModelMergeStructureNode {
	
	/**
	 * Create the node.
	 * @param manager	The merge manager on which the node is being created.
	 * @param registry	The image registry for the node.
	 */
	public ModelMergeRootWarningNode (ModelMergeManager manager, ImageRegistry registry) {
		super(manager, registry);
	}
	
	/**
	 * Determine if we are showing all the supported children in model merge. In our case,
	 * everything is shown only when this node has no children.
	 */
	public boolean isShowAll() {
		// An empty root means no warnings were produced, so nothing was filtered out of the merge
		// view.
		if (hasChildren()) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the presentation icon for this node.
	 */
	protected Image prepareImage() {
		return findNodeIcon("warning.gif"); //$NON-NLS-1$
	}

	/**
	 * Returns the name displayed for this node.
	 */	
	protected String prepareShortName() {
		return ResourceManager.getI18NString("ModelMergeRootWarningNode.name"); //$NON-NLS-1$
	}
	
	/**
	 * Returns the description displayed for this node.
	 */	
	protected String prepareDescription() {
		// The text is always the no-warnings description, whether or not children are present.
		return ResourceManager.getI18NString("ModelMergeRootWarningNode.description.nowarnings"); //$NON-NLS-1$
	}
	
	/**
	 * Returns the contributor role for this node.
	 */	
	protected int prepareEventType() {
		// Role values are compared as ints by getEventType callers; this node reports role 8 as
		// its minimum contributor role.
		return 8;
	}
}

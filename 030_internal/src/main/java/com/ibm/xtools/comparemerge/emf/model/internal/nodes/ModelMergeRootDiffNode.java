/*
 * Top-level category node that groups one contributor's differences. It names itself with the left
 * or right tab label. Its description counts its children and how many of their deltas are still
 * unresolved.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.ui.internal.l10n.ResourceManager;

import org.eclipse.compare.structuremergeviewer.IDiffElement;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class ModelMergeRootDiffNode
	 extends ModelMergeStructureNode
{
	/**
	 * Chooses the label in prepareShortName; only LEFT is tested explicitly.
	 */
	private ContributorType _contributor;

	public ModelMergeRootDiffNode(
		 ModelMergeManager mergeManager,
		 ImageRegistry imageRegistry,
		 ContributorType contributor)
	{
		super(mergeManager, imageRegistry);
		_contributor = contributor;
	}

	public boolean isShowAll()
	{
		// Shows everything only when this category has no children.
		if (hasChildren()) return false;
		return true;
	}

	// Abstract Overrides

	protected Image prepareImage()
	{
		return findNodeIcon("deltaGeneric.gif"); //$NON-NLS-1$
	}

	protected String prepareShortName()
	{
		String key;

		// Any contributor other than LEFT, including null, gets the right-side label; this key is
		// looked up in the ui resource bundle, unlike the description keys.
		if (_contributor == ContributorType.LEFT) {
			key = "AbstractStructureViewer.DiffsLeftTab"; //$NON-NLS-1$
		}
		else {
			key = "AbstractStructureViewer.DiffsRightTab"; //$NON-NLS-1$
		}

		return ResourceManager.getI18NString(key);
	}

	protected String prepareDescription()
	{
		IDiffElement[] children = getChildren();

		// A null or empty child array gives the no-differences text before any counting.
		if (children == null || children.length == 0) {
			return com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager.getI18NString(
				"ModelMergeRootDiffNode.description.nodiffs"); //$NON-NLS-1$
		}

		int diffsTotal = children.length;
		int diffsUnresolved = 0;

		for (int i = 0; i < children.length; i++) {
			// Every child must be a ModelMergeDiffNode; any other child type throws
			// ClassCastException here.
			ModelMergeDiffNode diffNode = (ModelMergeDiffNode)children[i];
			if (!diffNode.getDelta().isResolved()) {
				diffsUnresolved++;
			}
		}

		// E.g. 3 children of which 1 delta is resolved format as (3, 2).
		return com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager.getInstance().formatMessage(
			"ModelMergeRootDiffNode.description.diffs", //$NON-NLS-1$
			new Object[] {
				new Integer(diffsTotal), new Integer(diffsUnresolved)
			});
	}

	protected int prepareEventType()
	{
		// category event priority
		return 8;
	}

}

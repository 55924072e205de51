/*
 * Tree node that stands for a group of conflicts. Its fixed icon and name come from resources, and
 * its description reports how many conflicts it holds. When asked for a Conflict it offers the
 * first one in the group.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.internal.Conflict;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;

import java.util.List;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class ModelMergeGroupedConflictNode
	extends ModelMergeStructureNode
{
	/**
	 * The list is kept as passed in, so the count and first-conflict lookup reflect whatever that
	 * list holds at call time.
	 */
	private List _conflicts;

	public ModelMergeGroupedConflictNode(ModelMergeManager mergeManager, ImageRegistry imageRegistry, List conflicts)
	{
		super(mergeManager, imageRegistry);
		_conflicts = conflicts;
	}

	public List getConflicts()
	{
		return _conflicts;
	}

	// Abstract Overrides

	protected Image prepareImage()
	{
		return findNodeIcon("conflictGrouped.gif"); //$NON-NLS-1$
	}

	protected String prepareShortName()
	{
		return ResourceManager.getI18NString("ModelMergeGroupedConflictNode.name"); //$NON-NLS-1$
	}

	protected String prepareDescription()
	{
		// Formats the description with the group's current size, e.g. a list of 3 conflicts passes
		// 3 as the only argument.
		return com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager.getInstance().formatMessage(
			"ModelMergeGroupedConflictNode.description", //$NON-NLS-1$
			new Object[] {
				new Integer(_conflicts.size())
			});
	}

	protected int prepareEventType()
	{
		// conflict event priority
		return 4;
	}

	public boolean isShowAll()
	{
		return false;
	}

	public Object getAdapter(Class adapter)
	{
		Object object = super.getAdapter(adapter);
		if (object != null) return object;

		// An empty group yields null for Conflict.class rather than failing on get(0).
		if (adapter == Conflict.class) {
			if (!getConflicts().isEmpty()) {
				return getConflicts().get(0);
			}
		}

		return null;
	}

}

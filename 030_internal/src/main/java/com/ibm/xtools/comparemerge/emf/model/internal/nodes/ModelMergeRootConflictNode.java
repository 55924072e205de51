/*
 * Top-level category node for conflicts. It shows the full view only while it has no children. Its
 * description reports the session's conflict totals. Version-picker mode, a missing session, or a
 * null or empty conflict list all give the no-conflicts text. Otherwise it shows the total and the
 * unresolved count.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.internal.MergeSession;
import com.ibm.xtools.comparemerge.emf.internal.Session;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;

import java.util.List;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class ModelMergeRootConflictNode
	extends ModelMergeStructureNode
{
	public ModelMergeRootConflictNode(ModelMergeManager mergeManager, ImageRegistry imageRegistry)
	{
		super(mergeManager, imageRegistry);
	}

	public boolean isShowAll()
	{
		// Returns true only for an empty category.
		if (hasChildren()) return false;
		return true;
	}

	// Abstract Overrides

	protected Image prepareImage()
	{
		return findNodeIcon("conflictGeneric.gif"); //$NON-NLS-1$
	}

	protected String prepareShortName()
	{
		return ResourceManager.getI18NString("ModelMergeRootConflictNode.name"); //$NON-NLS-1$
	}

	protected int prepareEventType()
	{
		// category event priority
		return 8;
	}

	protected String prepareDescription()
	{
		Session session = _mergeManager.getSession();

		// In version-picker mode the session is not consulted at all.
		if (_mergeManager.isVersionPickerMode() || session == null) {
			
			return ResourceManager.getI18NString("ModelMergeRootConflictNode.description.noconflicts");//$NON-NLS-1$
	
		}
		else {

			List conflicts = session.getConflicts();
			if (conflicts == null || conflicts.size() == 0) {
				return ResourceManager.getI18NString("ModelMergeRootConflictNode.description.noconflicts");//$NON-NLS-1$
			}

			// Unresolved count is only asked of merge sessions; other sessions report 0, e.g. 5
			// conflicts in a non-merge session format as (5, 0).
			int conflictsTotal = conflicts.size();
			int conflictsUnresolved = 0;

			if (_mergeManager.getSessionInfo().isMergeSession()) {
				// Cast relies on getSessionInfo().isMergeSession() agreeing with the actual
				// session class.
				MergeSession mergeSession = (MergeSession)session;
				conflictsUnresolved = mergeSession.getUnresolvedConflictCount();
			}

			return com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager.getInstance().formatMessage(
				"ModelMergeRootConflictNode.description.conflicts", //$NON-NLS-1$
				new Object[] {
					new Integer(conflictsTotal), new Integer(conflictsUnresolved)
				});
		}
	}

}

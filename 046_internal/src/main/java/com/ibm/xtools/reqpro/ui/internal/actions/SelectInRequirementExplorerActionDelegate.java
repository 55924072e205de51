/*
 * Resolves selected linkable elements into ReqPro requirements and, when run, selects them in the
 * Requirement Explorer. doSelectionChanged is reached through the base class's ReqPro availability
 * check. It wraps the selection into ILinkables, gathers every requirement found for each URI and
 * caches them in requirementsToSelect. run only acts on that cache, so it depends on an earlier
 * selection change.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.views.explorer.RequirementExplorer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * An extension point implementation executed when right-clicking over a selected linkage.
 *  
 */
public class SelectInRequirementExplorerActionDelegate extends
		ReqProActionDelegate {

	/**
	 * Non-null only when the latest selection change found at least one requirement.
	 */
	private IStructuredSelection requirementsToSelect;

	/**
	 * selects the one or more of corresponding requirements in the RequirementExplorer
	 * 
	 * @see SelectInRequirementExplorerActionDelegate#doSelectionChanged(IAction,
	 *      ISelection).
	 */
	public void run(IAction action) {
		if (requirementsToSelect != null) {
			RequirementExplorer.selectRequirements(requirementsToSelect);
		}
	}

	public void doSelectionChanged(IAction action, ISelection newSelection) {

		// Reset first, so a selection that resolves to nothing cannot leave an earlier result for
		// run to use.
		requirementsToSelect = null;

		if (newSelection instanceof IStructuredSelection) {

			IStructuredSelection elements = LinkUtil
				.wrap((IStructuredSelection) newSelection);
			if (elements.size() > 0) {
				List requirements = new ArrayList();
				// A single try around the whole loop means an RpException stops lookups for the
				// remaining elements. Requirements found before the failure are kept and can still
				// enable the action. For example, with three linkables where the second lookup
				// fails, only the first one's requirements are selected.
				try {
					for (Iterator i = elements.iterator(); i.hasNext();) {
						ILinkable irl = (ILinkable) i.next();
						// Null entries from the wrapped selection are skipped rather than failing
						// the lookup.
						if (irl != null) {
							String uri = irl.getUri();
							List foundRequirements = RpApplicationUtil
								.findRequirements(uri);
							if (foundRequirements.size() > 0) {
								requirements.addAll(foundRequirements);
							}
						}
					}
				} catch (RpException e) {
					ErrorUtil.openError(ResourceManager
						.getI18NString("_ERROR_ReqPro.Error.text"), e); //$NON-NLS-1$
				}

				if (!requirements.isEmpty()) {
					requirementsToSelect = new StructuredSelection(
						requirements);
					action.setEnabled(true);
					return;
				}
			}
		}
		// Reached for a non-structured selection, an empty wrap result, or when no requirement was
		// found for any URI.
		action.setEnabled(false);
	}
}

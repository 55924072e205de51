package com.ibm.xtools.common.ui.internal.services.contributionitem;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The contribution item service: every provider of the
 * <code>contributionItemProviders</code> extension point adds its actions
 * and menus to parts.
 */
public class ContributionItemService extends Service implements IContributionItemProvider {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "contributionItemProviders"; //$NON-NLS-1$

	/** The shared instance. */
	private static final ContributionItemService instance = new ContributionItemService();

	/**
	 * The operation adding contributions to a part.
	 */
	static class ContributeOperation implements IOperation {

		private final IActionBars actionBars;

		private final IWorkbenchPartDescriptor partDescriptor;

		private final IMenuManager popupMenu;

		private final IWorkbenchPart workbenchPart;

		ContributeOperation(IActionBars actionBars, IWorkbenchPartDescriptor partDescriptor, IMenuManager popupMenu,
				IWorkbenchPart workbenchPart) {
			this.actionBars = actionBars;
			this.partDescriptor = partDescriptor;
			this.popupMenu = popupMenu;
			this.workbenchPart = workbenchPart;
		}

		public Object execute(IProvider provider) {
			// Only pop-up menu requests set popupMenu, so a non-null menu selects the pop-up
			// branch and a null one selects the action bars. Which fields are set depends on which
			// service method built the operation.
			if (popupMenu != null) {
				((IContributionItemProvider) provider).contributeToPopupMenu(popupMenu, workbenchPart);
			} else {
				((IContributionItemProvider) provider).contributeToActionBars(actionBars, partDescriptor);
			}
			// Providers add to the managers they were given, so there is no result to collect.
			return null;
		}
	}

	/**
	 * Creates the service.
	 */
	protected ContributionItemService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static ContributionItemService getInstance() {
		return instance;
	}

	/**
	 * @see IContributionItemProvider#contributeToActionBars(org.eclipse.ui.IActionBars, IWorkbenchPartDescriptor)
	 */
	public void contributeToActionBars(IActionBars actionBars, IWorkbenchPartDescriptor partDescriptor) {
		// Every provider that provides is asked, in FORWARD order rather than the REVERSE order
		// the pop-up menu uses.
		execute(ExecutionStrategy.FORWARD, new ContributeOperation(actionBars, partDescriptor, null, null));
		// The bars are refreshed once, after every provider has added to them, not once per
		// provider.
		actionBars.updateActionBars();
	}

	/**
	 * Asks the providers from the lowest priority to the highest, so that the
	 * submenus of the general providers are there for the items that the
	 * more specific ones put in them.
	 * 
	 * @see IContributionItemProvider#contributeToPopupMenu(org.eclipse.jface.action.IMenuManager, org.eclipse.ui.IWorkbenchPart)
	 */
	public void contributeToPopupMenu(IMenuManager popupMenu, IWorkbenchPart workbenchPart) {
		// Null action bars and descriptor send every provider down the pop-up branch. No update
		// call follows here.
		execute(ExecutionStrategy.REVERSE, new ContributeOperation(null, null, popupMenu, workbenchPart));
	}
}

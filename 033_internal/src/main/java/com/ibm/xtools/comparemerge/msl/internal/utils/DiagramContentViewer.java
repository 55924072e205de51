/*
 * Adds a show/hide overlay toggle to the toolbar of each diagram content viewer pane except the
 * merged one. The constructor picks which other contributor the overlay will show, wraps a
 * ShowHideAction in a hidden contribution item, puts it in its own toolbar group and registers
 * this object as a pane listener. Each time a viewer is activated, viewerActivated decides whether
 * the item is shown and then relays out the toolbar. When the toolbar widget is disposed, the
 * action is disposed and the toolbar manager is emptied.
 */
package com.ibm.xtools.comparemerge.msl.internal.utils;

import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.msl.internal.actions.ShowHideAction;
import com.ibm.xtools.comparemerge.msl.internal.viewers.DiagramViewer;
import com.ibm.xtools.comparemerge.ui.internal.listeners.IContentViewerListener;
import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.services.DefaultContentViewer;
import com.ibm.xtools.comparemerge.ui.internal.services.IContentViewer;
import com.ibm.xtools.comparemerge.ui.internal.utils.IViewerData;

import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Implementation of DefaultContentViewer specifically for diagram content
 * 
 */
public class DiagramContentViewer
	extends DefaultContentViewer
	implements IContentViewerListener {
	
	/**
	 * Group id shared by the separator and the appended item in contributeItems.
	 */
	private static final String DIAGRAM_GROUP = "DiagramGroup"; //$NON-NLS-1$

	/**
	 * Stays null for the merged pane, where no toggle is built.
	 */
	private final ActionContributionItem showHideAction;

	/**
	 * Constructor
	 * 
	 * @param viewerData
	 *            The actual viewer and its control with the pane
	 * @param contentViewerPane
	 *            The parent pane that content viewers are placed in
	 */
	public DiagramContentViewer(IViewerData viewerData,
			IContentViewerPane contentViewerPane) {
		super(viewerData, contentViewerPane);
		if (!getContentViewerPane().getPrimaryContributor().equals(ContributorType.MERGED)) {
			
			/*
			 * Based on the number of contributors, decide on what type of overlay
			 * the user will be able to switch to
			 */
			String secondaryContributorLabel = null;
			// In three-way sessions, the ancestor pane overlays its associated contributor and
			// every other pane overlays the ancestor. For example, a LEFT pane gets the ANCESTOR
			// label.
			if (getContentViewerPane().getCompareMergeController().getMergeManager().getSessionInfo()
					.isThreeWay()) {
				secondaryContributorLabel = getContentViewerPane().getPrimaryContributor()
						.equals(ContributorType.ANCESTOR) ? getContentViewerPane().getAssociatedContributor()
						.toString()
						: ContributorType.ANCESTOR.toString();
			}
			else {
				// In two-way sessions, a LEFT pane overlays RIGHT and any other pane overlays
				// LEFT.
				secondaryContributorLabel = getContentViewerPane().getPrimaryContributor()
						.equals(
								ContributorType.LEFT) ? ContributorType.RIGHT
						.toString()
						: ContributorType.LEFT.toString();
			}
			
			final ShowHideAction action = new ShowHideAction(getContentViewerPane(),
					(DiagramViewer) getViewerData().getViewer(), secondaryContributorLabel);
			showHideAction = new ActionContributionItem(action);
			// Hidden until viewerActivated decides that an overlay applies.
			showHideAction.setVisible(false);
			// The item field must be assigned first, because contributeItems appends it to the
			// group.
			contributeItems(getContentViewerPane().getToolbarManager());
			// The constructor registers this listener only in this branch, where the item exists.
			getContentViewerPane().addContentViewerListener(this);
			final IToolBarManager manager = getContentViewerPane().getToolbarManager();
			if(manager instanceof ToolBarManager) {
				final ToolBar toolBar = ((ToolBarManager)manager).getControl();
				if(toolBar != null)
					toolBar.addDisposeListener(new DisposeListener(){
						public void widgetDisposed(DisposeEvent e) {
							// Ties the action's lifetime to the toolbar widget and clears the
							// manager's items with it.
							action.dispose();
							manager.removeAll();						
						}});
			}
		}
		else
			showHideAction = null;
	}
	
	/**
	 * @see com.ibm.xtools.comparemerge.ui.internal.listeners.IContentViewerListener#viewerActivated(com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane,
	 *      com.ibm.xtools.comparemerge.ui.internal.services.IContentViewer)
	 */
	public void viewerActivated(IContentViewerPane source,
			IContentViewer contentViewer) {
			Object input = getViewerData().getViewer().getInput();
			// An overlay needs at least two inputs. A List input of two diagrams gives true, while
			// a single non-List input gives false.
			boolean isOverlayRequired = input instanceof List && ((List)input).size() > 1;
			// Shows the toggle only for this viewer in this pane, and only when browsing is off.
			if(source.equals(getContentViewerPane()) && contentViewer.equals(this) 
					&& !getContentViewerPane().isBrowseEnabled() && isOverlayRequired)
				showHideAction.setVisible(true);
			else
				showHideAction.setVisible(false);
			// Forces the toolbar to reflect the visibility change. The parent is then laid out
			// again and redrawn so the toolbar's size can change.
			getContentViewerPane().getToolbarManager().update(true);
			final IToolBarManager manager = getContentViewerPane().getToolbarManager();
			if(manager instanceof ToolBarManager) {
				final ToolBar toolBar = ((ToolBarManager)manager).getControl();
				if(toolBar != null) {
					toolBar.getParent().layout(true);
					toolBar.getParent().redraw();
				}
			}
	}

	/**
	 * @see com.ibm.xtools.comparemerge.ui.internal.listeners.IContentViewerListener#viewerCreated(com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane,
	 *      com.ibm.xtools.comparemerge.ui.internal.services.IContentViewer)
	 */
	public void viewerCreated(IContentViewerPane source,
			IContentViewer contentViewer) {
		// NO OP
	}

	/**
	 * Create the {@link ActionContributionItem}s for the toolbar
	 * 
	 * @param manager
	 *            The {@link IContributionManager}
	 */
	protected void contributeItems(IContributionManager manager) {
		// The named separator creates the group that appendToGroup needs, so it must be added
		// first.
		Separator groupSeparator = new Separator(DIAGRAM_GROUP);
		manager.add(groupSeparator);
		manager.appendToGroup(DIAGRAM_GROUP, showHideAction);
		manager.update(true);
	}
}

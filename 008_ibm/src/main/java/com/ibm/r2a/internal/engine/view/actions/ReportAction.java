/*
 * Provides a drop-down toolbar or menu entry with three report actions: save the view's results,
 * load a saved report, and export through a wizard. The three actions are created once in the
 * constructor and shared by every menu built later. The class registers itself as its own menu
 * creator, so JFace asks it for a menu through one of the two getMenu overloads. Each call builds
 * a fresh menu and stores it in the menu field for dispose.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.RuleEngineView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

public class ReportAction extends org.eclipse.jface.action.Action implements
		IMenuCreator {

	private Menu menu;

	private IAction saveAction;

	private IAction loadAction;

	private IAction exportAction;

	public ReportAction(RuleEngineView view) {
		super(R2ARuleEnginePlugin.getDefault().getString(ReportAction.class,
				"TEXT"), IAction.AS_DROP_DOWN_MENU); //$NON-NLS-1$
		setToolTipText(R2ARuleEnginePlugin.getDefault().getString(
				ReportAction.class, "TOOLTIP_TEXT")); //$NON-NLS-1$
		setImageDescriptor(R2ARuleEnginePlugin.getDefault()
				.getImageDescriptor("elcl16/save_tsk.gif")); //$NON-NLS-1$

		saveAction = new ReportSaveAction(view);
		loadAction = new ReportLoadAction(view);
		exportAction = new ReportExportAction();

		// Without a menu creator, the AS_DROP_DOWN_MENU style would have no items to show.
		this.setMenuCreator(this);
	}

	public void dispose() {
		// The menu field stays null until a getMenu call has built a menu.
		if (menu != null)
			menu.dispose();
	}

	public Menu getMenu(Control parent) {

		// Used when the drop-down hangs off a control such as a toolbar. The MenuManager turns the
		// actions into contribution items and builds a popup menu on that parent.
		MenuManager mgr = new MenuManager(getText());
		mgr.add(saveAction);
		mgr.add(loadAction);
		mgr.add(exportAction);

		this.menu = mgr.createContextMenu(parent);
		return menu;
	}

	public Menu getMenu(Menu parent) {

		// Used when the entry cascades from an existing menu. Filling at index -1 appends each
		// item, so the order is save, load, export.
		this.menu = new Menu(parent);

		(new ActionContributionItem(saveAction)).fill(menu, -1);
		(new ActionContributionItem(loadAction)).fill(menu, -1);
		(new ActionContributionItem(exportAction)).fill(menu, -1);
		return menu;
	}

}

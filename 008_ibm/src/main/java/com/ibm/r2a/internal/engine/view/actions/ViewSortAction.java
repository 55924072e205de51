/*
 * Drop-down action offering two sort actions over the results tree, one by category and one by
 * file. Both are built once in the constructor and shared by the two getMenu methods, which create
 * a new menu on each request. The category sort runs right away, so the tree starts sorted by
 * category.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.RuleEngineResults;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

public class ViewSortAction extends Action implements IMenuCreator {

	/**
	 * Latest menu created by either getMenu method; only this one is disposed in dispose().
	 */
	private Menu menu;
	private IAction aSortByCategory;
	private IAction aSortByFile;
	
	public ViewSortAction( IRuleEngine engine, RuleEngineResults results, TreeViewer viewer ) {
		super( R2ARuleEnginePlugin.getDefault().getString( ViewSortAction.class, "TEXT" ), AS_DROP_DOWN_MENU );
		setToolTipText( R2ARuleEnginePlugin.getDefault().getString( ViewSortAction.class, "TOOLTIP_TEXT" ) );
		setImageDescriptor( R2ARuleEnginePlugin.getDefault().getImageDescriptor( "clcl16/sort.gif" ) );
		aSortByCategory = new CategorySortAction( engine, results, viewer );
		aSortByFile = new FileSortAction( engine, results, viewer );
		// Applies category order as the initial sort.
		aSortByCategory.run();
		setMenuCreator( this );
	}

	public Menu getMenu( Menu menu ) {
		this.menu = new Menu( menu );
		// Index -1 appends each item at the end of the menu.
		new ActionContributionItem( aSortByCategory ).fill( this.menu, -1 );
		new ActionContributionItem( aSortByFile ).fill( this.menu, -1 );
		return this.menu;
	}

	public void dispose() {
		if ( menu != null )
			menu.dispose();
	}

	public Menu getMenu( Control control ) {
		MenuManager manager = new MenuManager( getText() );
		manager.add( aSortByCategory );
		manager.add( aSortByFile );
		menu = manager.createContextMenu( control );
		return menu;
	}

}

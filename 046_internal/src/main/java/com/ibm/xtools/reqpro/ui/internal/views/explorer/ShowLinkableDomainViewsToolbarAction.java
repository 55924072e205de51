package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 * This action is used to allow the user to open linkable domain explorers
 * for the "linkable" domains installed.  This is done from the explorer itself
 * and therefore is a toolbar action with a dropdown menu.
 */
public class ShowLinkableDomainViewsToolbarAction
	extends Action
	implements IMenuCreator
{

	/**
	 * The menu which will do the dropdown
	 */
	private Menu _menu;

	/**
	 * Constructor.
	 */
	public ShowLinkableDomainViewsToolbarAction(){
		super();
		
		setMenuCreator(this);
		setText(ResourceManager.getI18NString("RequirementExplorer.ShowDomainSpecificViewsToolbar.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager.getI18NString("RequirementExplorer.ShowDomainSpecificViewsToolbar.toolTip")); //$NON-NLS-1$
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("etool16/Linkability.gif")); //$NON-NLS-1$
	}
	
	/**
	 * Called to create the menu.
	 */
	public Menu getMenu(Control parent){
		// The menu is built once on first request and reused on later dropdowns, so domains
		// installed after that point are not listed until the action is disposed and recreated.
		if(_menu == null){
			_menu = new Menu(parent);
			
			// One menu entry is added per linkable domain; with no domains the dropdown is an
			// empty menu rather than null.
			ILinkableDomain[] domains = LinkUtil.getDomains();
			for(int i = 0; i < domains.length; ++ i){
				
				ILinkableDomain domain = domains[i];
			
				Action action = new ShowLinkableDomainViewsAction(domain);
				ActionContributionItem item = new ActionContributionItem(action);
				// An index of -1 appends each item at the end, so entries keep the order returned
				// by getDomains.
				item.fill(_menu, -1);
			}		
		}
		
		return _menu;		
	}

	/**
	 * No menu is provided for a parent menu; only the control
	 * variant creates one.
	 */
	public Menu getMenu (Menu parent) {
		// Returning null means this action cannot be placed as a cascading submenu inside another
		// menu.
		return null;
	}
	
	/**
	 * Called when the action is disposed.
	 */
	public void dispose(){
		// The menu exists only if getMenu(Control) was called, so dispose must tolerate the
		// never-opened case.
		if(_menu != null){
			_menu.dispose();
		}
	}	
}

package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.extensions.util.PopupEvent;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TreeItem;

/**
 * An item shown in the page's tree, with a popup menu to delete it. The tree node is attached
 * later through setNode, so treeItem is null until the page has added the item.
 */
public abstract class ContentItem
{
	TreeItem	treeItem = null;
	ContentUI	ui;
	Image	 	icon;
	public boolean newlyAdded = false;

public ContentItem(ContentUI ui, Image icon)
	{
	this.icon = icon;
	this.ui   = ui;
	}

//*******************************************************************************************
//	Add another popup menu item: subclasses should override for specific behaviour, null if disabled
//*******************************************************************************************

public PopupEvent addAnother()
	{
	return null;
	}

//*******************************************************************************************
//	Add factories for child items; subclasses override as needed.
//*******************************************************************************************

public void addFactories()
	{
	}

//*******************************************************************************************
//	Add the factory as a child of this item.
//*******************************************************************************************

public void addFactory(ContentFactory factory)
	{
	ui.getPage().addItem(factory, this);
	}

//*******************************************************************************************
//	Add delete menu item. If the user chooses it, we send it to executePopup
//*******************************************************************************************

public void addToPopup(Menu menu)
	{
	MenuItem delete = new MenuItem(menu, SWT.PUSH);
	delete.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_DELETEITEM_STR_UI_")); //$NON-NLS-1$
	}

//*******************************************************************************************
//	Apply any changes in the underlying widgets to the item.
//*******************************************************************************************

public boolean applyChanges()
	{
	// The name is refreshed only after the UI has saved successfully, so a failed save leaves the
	// tree label unchanged.
	boolean ok = getUI().saveToItem(this);
	if (ok) 
		updateName();
	return ok;
	}

//*******************************************************************************************
//	Can this item be explicitly ordered?
//*******************************************************************************************

public boolean canBeOrdered()
	{
	return false;
	}

//*******************************************************************************************
//	Called before the item is removed from the page. If false is returned, leave the item.
//*******************************************************************************************

public boolean deleteItem()
	{
	return true;
	}

//*******************************************************************************************
//	Discard changes to the item by displaying it again.
//*******************************************************************************************

public boolean discardChanges()
	{
	// Displays the item again, which overwrites any unsaved edits in the widgets.
	getUI().displayItem(this);
	return true;
	}

//*******************************************************************************************
//	Is adding enabled for this item?
//*******************************************************************************************

public boolean enableAdd()
	{
	return false;
	}

//*******************************************************************************************
//	Is deleting enabled for this item?
//*******************************************************************************************

public boolean enableDelete()
	{
	return false;
	}

//*******************************************************************************************
//	Perform 'delete': sent when a popup item is chosen. 
//*******************************************************************************************

public void executePopup(PopupEvent event)
	{
	if (event.getType().equals("delete")) 
		{
		// A subclass can veto removal by returning false from deleteItem().
		if (deleteItem()) 
			{
			// Remove from the page only if deleteItem() allowed it.
			ui.getPage().removeItem(this);
			}
		}
	}

public Image getIcon()
	{
	return icon;
	}

//*******************************************************************************************
//	Return the name of this item: may be arbitrarily descriptive, but has to be something. 
//*******************************************************************************************  

public abstract String getName();

//*******************************************************************************************
//	Return our tree item   
//*******************************************************************************************  

public TreeItem getNode()
	{
	return treeItem;
	}

/**
 * The parent is looked up from the page tree each time and is not stored on the item.
 */
public ContentItem getParent()
	{
	NewTableWizard_ColsPage page = getUI().getPage();
	return page.getParentOf(this);
	}

public ContentUI getUI()
	{
	return ui;
	}

//	Does this item need to know when it has moved?
//*******************************************************************************************  

public void hasMoved()
	{
	}

public boolean isEditable()
	{
	return true;
	}

/**
 * Returns false if any other child of the same parent has a name the database vendor's identifier
 * rules treat as equal to the given name. Only the vendor's isEqualIdentifiers decides that
 * equality, for example whether letter case matters.
 */
public boolean isNameUniqueAmongPeers(String name)
	{
	Vector result = getUI().getPage().getChildrenOf(getParent());
	SQLVendor domain = getUI().getPage().getDatabase().getDomain();
	
	for (int i=0; i<result.size(); i++)
		{
		// Every sibling's data is cast to RSCContentItem, so a sibling of any other type throws
		// ClassCastException. Nodes with no data and this item itself are skipped.
		RSCContentItem item = (RSCContentItem)((TreeItem)result.elementAt(i)).getData();
		if (item != null && item != this)
			if (domain.isEqualIdentifiers(item.getName(), name)) 
				return false;
		}
	return true;
	}

public boolean saveData()
	{
	return true;
	}

//*******************************************************************************************
//	Indicate if change made in user interface - should be set by various UIs
//*******************************************************************************************  

public void setChanged(boolean changed) 
	{
	}

/**
 * Does nothing until the page has attached a tree node.
 */
public void setExpanded(boolean state)
	{
	if (treeItem != null)
		treeItem.setExpanded(state);
	}

//*******************************************************************************************
//	Set our node once added: called by the page when adding a ContentItem
//*******************************************************************************************  

public void setNode(TreeItem item)
	{
	treeItem = item;
	}

//*******************************************************************************************
//	Update the (expanded) name when this item is applied 
//*******************************************************************************************  

public void updateName()
	{
	// Does nothing before the item has a node. Otherwise the tree label is set from getName().
	if (treeItem != null)
		treeItem.setText(getName());
	}
}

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

//*******************************************************************************************
//	Class: FKContentItemBase
//
//	Description:
//
//		An item shown in the page's tree, with a popup menu to delete it.
//
//*******************************************************************************************

public abstract class FKContentItemBase
{
	/**
	 * Stays null until the page calls setNode, and every method that uses the node checks for null
	 * first.
	 */
	TreeItem		treeItem = null;
	FKContentUIBase	ui;
	Image			icon;
	public boolean  newlyAdded = false;
//*******************************************************************************************
//	Construct the FKContentItemBase with an icon. 
//*******************************************************************************************

public FKContentItemBase(FKContentUIBase ui, Image icon)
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

public void addFactory(FKContentFactoryBase factory)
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
	// The tree label is updated only when the UI reports that the save succeeded.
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
	// Redisplaying the item drops any unsaved widget edits, and the method always reports success.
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
	// Only "delete" is handled; removal happens only if deleteItem() allows it.
	if (event.getType().equals("delete")) //$NON-NLS-1$
		{
		if (deleteItem()) 
			{
			// Remove from the page only if deleteItem() allowed it.
			this.ui.getPage().removeItem(this);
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
 * The parent is looked up from the page tree each time rather than stored on the item.
 */
public FKContentItemBase getParent()
	{
	NewTableWizard_FKPage page = getUI().getPage();
	return page.getParentOf(this);
	}

public FKContentUIBase getUI()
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
 * Returns false if another child of the same parent has a name equal under the database vendor's
 * identifier comparison. Nodes with no data and this item itself are not compared.
 */
public boolean isNameUniqueAmongPeers(String name)
	{
	NewTableWizard_FKPage page = getUI().getPage();			
	SQLVendor domain = page.getDatabase().getDomain();
	
	Vector result = getUI().getPage().getChildrenOf(getParent());
	for (int i=0; i<result.size(); i++)
		{
		// Every sibling's data is cast to FKContentItem, so a sibling of another type, such as a
		// factory, throws ClassCastException.
		FKContentItem item = (FKContentItem)((TreeItem)result.elementAt(i)).getData();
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
 * Does nothing until a tree node has been attached.
 */
public void setExpanded(boolean state)
	{
	if (treeItem != null)
		treeItem.setExpanded(state);
	}

//*******************************************************************************************
//	Set our node once added: called by the page when adding a FKContentItemBase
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
	// Sets the tree label from getName() once a node exists.
	if (treeItem != null)
		treeItem.setText(getName());
	}
}

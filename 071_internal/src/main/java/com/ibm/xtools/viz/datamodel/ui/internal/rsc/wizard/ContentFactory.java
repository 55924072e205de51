package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.extensions.util.PopupEvent;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TreeItem;

/**
 * A tree item whose popup adds new children of its own kind; subclasses supply create() to build a
 * blank child.
 */
public abstract class ContentFactory extends ContentItem
{
public ContentFactory (ContentUI ui)
	{
	this(ui, null);
	}

//*******************************************************************************************
//	Construct the ContentFactory with an icon. 
//*******************************************************************************************

public ContentFactory (ContentUI ui, Image icon)
	{
	super(ui, icon);
	}

//*******************************************************************************************
//	Add another child item and display it. 
//*******************************************************************************************

public void addChildItem(ContentItem item)
	{
	// Adds the item under this factory on the page without the show-and-select flags that
	// executePopup passes.
	getUI().getPage().addItem(item, this);
	}

//*******************************************************************************************
//	Add another popup menu item: creates a subordinate item.
//*******************************************************************************************

public void addToPopup(Menu menu)
	{
	MenuItem add = new MenuItem(menu, SWT.PUSH);
	add.setText(RSCCoreUIExtensionsPlugin.getString("CUI_WIZUTILS_ADDITEM_STR_UI_")); //$NON-NLS-1$
	}

//*******************************************************************************************
//	create() creates an initially blank item of the right type 
//*******************************************************************************************

public abstract ContentItem create(NewTableWizard_ColsPage page);

//*******************************************************************************************
//	Perform 'add': sent when a popup item is chosen. 
//*******************************************************************************************

public void executePopup(PopupEvent event)
	{
	// Only the "add" event is handled here; any other event type is ignored.
	if (event.getType().equals("add"))
		{
		NewTableWizard_ColsPage page = getUI().getPage();
		ContentItem item = create(page);
		// The item is added to the tree before showItem so that it already has a node to reveal.
		page.addItem(item, this, true, true);	// show and select
		page.showItem(item);
		}
	}

//*******************************************************************************************
// Return the base name for the next item by adding a numeric suffix to the supplied base
//*******************************************************************************************  

public String getNumericSuffixName(String baseName) 
	{
	return getNumericSuffixName(baseName, false);
	}

/**
 * Without ensure_unique_name the suffix comes from the child count, e.g. three children and base
 * "COL" give "COL4". A count-based name can repeat an existing name once a child has been deleted.
 */
public String getNumericSuffixName(String baseName, boolean ensure_unique_name) 
	{
	int childrenCount = getUI().getPage().getChildrenOf(this).size();
	String name = null;

	// Tries the bare name first, then suffixes from 2 upward, e.g. "COL", "COL2", "COL3". The loop
	// ends only when isNameUniqueAmongChildren accepts a name, so an override that never does so
	// never returns.
	if (ensure_unique_name) 
		{
		if (isNameUniqueAmongChildren(baseName))
			name = baseName;
		else 
			{
			// iterate through candidate names until unique name found
			for (int i = 2; true; i++) 
				{
				name = baseName + Integer.toString(i);
				if (isNameUniqueAmongChildren(name))
					break;      
				}
			}
		} 
	else if (childrenCount == 0)
		{
		name = baseName;
		} 
	else
		{
		name = baseName + Integer.toString(childrenCount+1);
		}

	return name;	
	}

/**
 * The default accepts every name, so with ensure_unique_name set the base name is always returned
 * unless a subclass overrides this.
 */
public boolean isNameUniqueAmongChildren (String name)
	{
    return true;	// default: every name counts as unique	
	}

//*******************************************************************************************
// Collect the content items of this factory's children
//*******************************************************************************************  

public Vector queryChildren()
	{
	// The page returns TreeItem nodes; each node's data holds the ContentItem, which is what
	// callers get back.
	Vector children = getUI().getPage().getChildrenOf(this);
	Vector itemData = new Vector(children.size());
	
	for (int i=0; i< children.size(); i++)
		{
		TreeItem item = (TreeItem)children.elementAt(i);
		itemData.addElement((ContentItem)item.getData());
		}
	return itemData;
	}

public void removeChildren()
	{
	// Collects the items before removing any, so that removing them does not change the list being
	// walked.
	Vector itemData = queryChildren();
	NewTableWizard_ColsPage page = getUI().getPage();
	for (int i=0; i<itemData.size(); i++)
		{
		page.removeItem((ContentItem)itemData.elementAt(i));
		}
	}
}

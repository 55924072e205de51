package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rsc.core.ui.extensions.RSCCoreUIExtensionsPlugin;
import com.ibm.etools.rsc.core.ui.extensions.util.PopupEvent;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TreeItem;

//*******************************************************************************************
//	Class: FKContentFactoryBase
//
//	Description:
//
//		Factory item whose popup menu adds new child items.
//
//*******************************************************************************************

public abstract class FKContentFactoryBase extends FKContentItemBase
{
//*******************************************************************************************
//	Construct the FKContentFactoryBase without an icon. 
//*******************************************************************************************

public FKContentFactoryBase (FKContentUIBase ui)
	{
	this(ui, null);
	}

//*******************************************************************************************
//	Construct the FKContentFactoryBase with an icon. 
//*******************************************************************************************

public FKContentFactoryBase (FKContentUIBase ui, Image icon)
	{
	super(ui, icon);
	}

//*******************************************************************************************
//	Add another child item and display it. 
//*******************************************************************************************

public void addChildItem(FKContentItemBase item)
	{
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

public abstract FKContentItemBase create(NewTableWizard_FKPage page);

//*******************************************************************************************
//	Perform 'add': sent when a popup item is chosen. 
//*******************************************************************************************

public void executePopup(PopupEvent event)
	{
	// Events other than "add" are ignored. The new item is added and selected before it is
	// revealed.
	if (event.getType().equals("add"))
		{
		NewTableWizard_FKPage page = getUI().getPage();
		FKContentItemBase item = create(page);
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
 * Without ensure_unique_name the suffix is the child count plus 1, e.g. two children and base "FK"
 * give "FK3"; no children give the bare base.
 */
public String getNumericSuffixName(String baseName, boolean ensure_unique_name) 
	{
	int childrenCount = getUI().getPage().getChildrenOf(this).size();
	String name = null;

	if (ensure_unique_name) 
		{
		// Tries the bare name, then suffixes 2, 3 and so on. The loop never ends if
		// isNameUniqueAmongChildren rejects every candidate.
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
 * The default treats every name as unique, so the bare base name is returned unless a subclass
 * overrides this.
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
	// Child nodes are TreeItems whose data holds the FKContentItemBase.
	Vector children = getUI().getPage().getChildrenOf(this);
	Vector itemData = new Vector(children.size());
	
	for (int i=0; i< children.size(); i++)
		{
		TreeItem item = (TreeItem)children.elementAt(i);
		itemData.addElement((FKContentItemBase)item.getData());
		}
	return itemData;
	}

public void removeChildren()
	{
	// The items are snapshotted first so that removing them does not disturb the iteration.
	Vector itemData = queryChildren();
	NewTableWizard_FKPage page = getUI().getPage();
	for (int i=0; i<itemData.size(); i++)
		{
		page.removeItem((FKContentItemBase)itemData.elementAt(i));
		}
	}
}

/*
 * Abstract editor panel for foreign-key items, mirroring ContentUI for the FK page.
 * FKContentItemBase.applyChanges calls saveToItem and discardChanges calls displayItem.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import org.eclipse.swt.widgets.Composite;

public abstract  class FKContentUIBase
{
	public static final String copyright = "(c) Copyright Example Vendor Inc. 2000, 2001, 2002."; //$NON-NLS-1$
	
	protected Composite			container;
	FKContentItemBase					item;
	boolean						added = false;
	int							id;
	NewTableWizard_FKPage		page;

/**
 * This counter is separate from ContentUI's, so the first instance of each class both report
 * "UI0".
 */
private static int UIcount=0;

public FKContentUIBase(NewTableWizard_FKPage page)
	{
	this.page = page;
	this.item = null;
	this.id = UIcount++;
	}

public abstract void displayItem(FKContentItemBase item);

public FKContentItemBase getCurrentItem()
	{
	return item;
	}

public String getId()
	{
	return "UI" + id; //$NON-NLS-1$
	}

public NewTableWizard_FKPage getPage()
	{
	return page;
	}

public boolean isAdded()
	{
	return added;
	}

public void prepareToHide()
	{
	}

public void prepareToShow()
	{
	// The container stays null until a subclass assigns it, and showing is skipped until then.
	if (this.container != null)
		{
		container.setVisible(true);
		}
	}

public abstract boolean saveToItem(FKContentItemBase item);

public void setAdded(boolean added)
	{
	this.added = added;
	}

public void setItem(FKContentItemBase item)
	{
	this.item = item;
	}
}

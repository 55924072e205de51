/*
 * Abstract editor panel for items on the columns page. ContentItem.applyChanges calls saveToItem,
 * and discardChanges calls displayItem, to move data between widgets and item. It also keeps the
 * current item, an added flag and an instance id.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import org.eclipse.swt.widgets.Composite;

public abstract class ContentUI
{
protected Composite			container;
	ContentItem					item;
	boolean						added = false;
	int							id;
	NewTableWizard_ColsPage		page;

private static int UIcount=0;

public ContentUI(NewTableWizard_ColsPage page)
	{
	this.page = page;
	this.item = null;
	// Each new instance takes the next value of the class-wide counter, so the first gets getId()
	// "UI0" and the second "UI1".
	this.id = UIcount++;
	}

public abstract void displayItem(ContentItem item);

public ContentItem getCurrentItem()
	{
	return item;
	}

public String getId()
	{
	return "UI" + id; //$NON-NLS-1$
	}

public NewTableWizard_ColsPage getPage()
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
	// Only shows the container once a subclass has set it.
	if (this.container != null)
		{
		container.setVisible(true);
		}
	}

public abstract boolean saveToItem(ContentItem item);

public void setAdded(boolean added)
	{
	this.added = added;
	}

public void setItem(ContentItem item)
	{
	this.item = item;
	}
}

/*
 * Columns page for a wizard that edits an existing table. When its control is created, it lists
 * the table's current columns in the tree. addNewColumn appends a new column with a unique name,
 * and addColumns copies the tree's columns back into the table at finish. The primary key page is
 * reached through the wizard only when that wizard is a VizNewColumnWizard, and no foreign key
 * page is linked.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_ColsPage;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_FKPage;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_PKPage;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.RSCContentFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.RSCContentItem;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.RSCContentUI;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

public class VizNewWizard_ColsPage extends NewTableWizard_ColsPage {
	protected RDBSchemaFactory iFactory;
	private RDBTable table = null;
	private RDBColumn column = null;

	public VizNewWizard_ColsPage(String pageName, RDBSchemaFactory f, RDBTable t) {
		super(pageName, f);
		iFactory = f;
		table = t;
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		setVisible(true);
		// After super builds the tree, the table's existing columns are loaded into it.
		addAllColumn();	
	}
	

	public void addNewColumn() {
		RSCContentUI fContent = getContentUI();
		column = iFactory.createRDBColumn();
		Vector cols = getTableCols();
		// The tree root picks a name that differs from those in the vector returned by
		// getTableCols.
		column.setName(treeRoot.getUniqueColName(cols));
		
		RSCContentItem colItem = new RSCContentItem(
			fContent,
			RSCPlugin.getRSCPlugin().getImage("RDBColumn"), //$NON-NLS-1$
			column);
		
		addItem(colItem, treeRoot, true, true);		
		showItem(colItem);
				   	
	}
	
	public void addAllColumn() {
		RSCContentUI fContent = getContentUI();
		column = iFactory.createRDBColumn();
		Vector cols = getTableCols();
		// Each of the table's columns is appended to the getTableCols vector and shown as a tree
		// item built from that column.
		for (Iterator it = table.getColumns().iterator(); it.hasNext();) {
			RDBColumn col = (RDBColumn)it.next();
			cols.add(col);
			
			
			RSCContentItem colItem = new RSCContentItem(
				fContent,
				RSCPlugin.getRSCPlugin().getImage("RDBColumn"), //$NON-NLS-1$
				col);
			
			addItem(colItem, treeRoot, true, true);		
			showItem(colItem);
		}
	}

	protected boolean addColumns() {
		//Hide this page
		setVisible(false);

		EList columns = table.getColumns();
		Vector children = getChildrenOf(getTreeRoot());
		List cols = (List)new ArrayList();

		try {
			// move over changed/added columns
				for (int i = 0; i < children.size(); i++) {
					TreeItem item = (TreeItem)children.elementAt(i);
					RSCContentItem curChld = (RSCContentItem)item.getData();
					RDBColumn col = curChld.getColumn();
					cols.add(col);
					// First pass: every tree column the table lacks is appended, in tree order,
					// while cols records all the tree's columns.
					if (!columns.contains(col)) {
						columns.add(col);
					}
				}

			//Remove any columns that no longer exist in the page
			for (int i = columns.size() - 1; i >= 0; i--) {
				RDBColumn col = (RDBColumn)columns.get(i);
				if (!cols.contains(col)) {
					columns.remove(col);
				}
			}
			return true;						
			
		} catch (Exception e) {
			// On an exception, the message with %1 replaced by the exception text goes to standard
			// output and false is returned. In VizNewPrKeyWizard this skips the key step and keeps
			// the wizard open.
			String errMsg = RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_ADDCOL_EXC_"); //$NON-NLS-1$
			String err = TString.change(errMsg, "%1", e.toString()); //$NON-NLS-1$
			System.out.println(err);
		}
		return false;
	}
	
	
	public RSCCoreUIWidgetFactory getWidgetFactory() {
		// Returns the shared factory from Util rather than one held by the wizard.
		return Util.getWidgetFactory();
	}
	

	public RDBColumn getColumn() {
		return column;
	}

	/**
	 * @return Returns the table.
	 */
	public RDBTable getTable() {
		return table;
	}
	
	public RDBDatabase getDatabase() {
		return getTable().getDatabase();
	}

	public NewTableWizard_FKPage getFKPage() {
			// null means no foreign key page is tied to this columns page.
			return null;
	}

	public NewTableWizard_PKPage getPKPage() {
		if (getWizard() instanceof VizNewColumnWizard) {
			return ((VizNewColumnWizard)getWizard()).getPKPage();
		} else
			return null;
	}

	public RSCContentFactory getTreeRoot() {
		return super.getTreeRoot();
	}
}

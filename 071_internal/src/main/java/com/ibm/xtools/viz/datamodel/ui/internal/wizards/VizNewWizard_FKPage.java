/*
 * Drives a foreign-key wizard page for a fixed source table and an optional target table.
 * createControl builds the inherited page, adds one foreign-key item, points its reference at the
 * target table's primary key, and splits the source table's column names between the page's source
 * and target lists. disableChangeableBtn locks the reference-table controls when a target table
 * was given and hides the add and remove buttons, so the page edits only that single item. The
 * remaining accessors give the inherited page the source table, its database, its name and its
 * columns.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.FKContentItem;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_FKPage;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Composite;

/**
 * Customize the FKPage to have some items pre-filled and disabled.
 * 
 */
public class VizNewWizard_FKPage
		extends NewTableWizard_FKPage
{
	/**
	 * Must not be null: createControl, getDatabase, getTable and getTableName read it without a
	 * check, while every use of targetTable first tests it for null.
	 */
	private RDBTable sourceTable;
	private RDBTable targetTable;
	
	private RSCCoreUIWidgetFactory iWidgetFactory;
	
	
	public VizNewWizard_FKPage (RDBTable sourceTable, RDBTable targetTable, RDBSchemaFactory iFactory){
		super ("com.ibm.etools.rsc.ui.wizards.NewTableWizard_FKPage", iFactory);
		
		this.iWidgetFactory = new RSCCoreUIWidgetFactory();
		
		this.sourceTable = sourceTable;
		this.targetTable = targetTable;
	}
	
	
	public void createControl (Composite parent){
		super.createControl (parent);
		
		// pre-fill some of the values
		setVisible(true);

		// The new item is added under treeRoot before its constraint is edited, so the edits below
		// apply to the item the tree already holds.
		FKContentItem createdItem = (FKContentItem) treeRoot.create (this);
		addItem (createdItem, treeRoot, true, true);
		
		// set the primary key from the target table to be the key holder item
		if (targetTable != null){
			createdItem.getFKConstraint().getReferenceByKey().setTarget(targetTable.getPrimaryKey());
			
			// select the same ref table
			getContentUI().setRefTable(targetTable);
		}
		
		EList columns = sourceTable.getColumns();
		// A name already in the target list is skipped, so no column name appears in both lists.
		for (int g = 0;g < columns.size();g++){
			RDBColumn temp = (RDBColumn)columns.get(g);
			// add columns to the source list if not already in the target list
			if (! getContentUI().targetList.contains(temp.getName()))
				getContentUI().sourceList.add(temp.getName()); 
		}
		
		// show this item
		showItem(createdItem);
		
		// put the first source column into the target list
		if (!columns.isEmpty()){
			// The first column moves from source to target after showItem; for columns A, B, C the
			// source list ends as B, C and the target list as A.
			String firstName = ((RDBColumn)columns.get(0)).getName();
			getContentUI().targetList.add(firstName);
			getContentUI().sourceList.remove(firstName);
		}
	}
	
	public RDBDatabase getDatabase(){
		return sourceTable.getDatabase();
	}
	
	public int getPKColumnNo(){
		return super.getPKColumnNo();
	}
	
	
	public String getPKName(){
		if (targetTable == null)
			return null;
		
		// Returns the name of the first constraint whose type equals "PRIMARYKEY" in any letter
		// case, or null when none matches.
		Iterator iter = targetTable.getConstraints().iterator();
		while(iter.hasNext()){
			Object obj = iter.next();
			if (obj instanceof SQLConstraint){
				SQLConstraint pk = (SQLConstraint)obj;
				if (pk.getType().equalsIgnoreCase("PRIMARYKEY")){
					return pk.getName();
				}
			}
		}
		
		return null;
	}
	
	public RDBReferenceByKey  getForeignKey(){
		if (currentItem() != null)
			return ((FKContentItem)currentItem()).getFKConstraint().getReferenceByKey();
		else
			return null;
	}
	
	public SQLReference getPrimaryKeyObject(){
		if (targetTable == null)
			return null;
		
		// Yields the target of the first RDBReferenceByKey among the target table's foreign keys,
		// not the target table's own primary key.
		Iterator iter = targetTable.getForeignKeys().iterator();
		while(iter.hasNext()){
			Object obj = iter.next();
			if (obj instanceof RDBReferenceByKey){
				RDBReferenceByKey pk = (RDBReferenceByKey)obj;
				return pk.getTarget();
			}
		}
		
		return null;
	}
	
	
	public RDBTable getTable(){
		return sourceTable;
	}
	
	public String getTableName(boolean includeSchema) {
		// With includeSchema true and a schema present, schema SALES and table ORDERS give
		// "SALES.ORDERS"; every other case gives just "ORDERS".
		String s = sourceTable.getName();
		RDBSchema oRDBSchema = sourceTable.getSchema();
		String s2 = sourceTable.getName();
		if (includeSchema) {
			if (oRDBSchema != null) {
				s2 = (new StringBuffer()).append(oRDBSchema.getName()).append(".").append(s2).toString();
				s = s2;
			}
		} else {
			s = sourceTable.getName();
		}
		return s;
	}
	
	public RSCCoreUIWidgetFactory getWidgetFactory(){
		return iWidgetFactory;
	}
	

	public Vector getTableCols(){
		// Copies the columns into a new Vector, so adding or removing entries in the result leaves
		// the table's column list unchanged.
		return new Vector(getTable().getColumns());
	}
	
	public void disableChangeableBtn (){
		// With a fixed target table the user cannot choose another reference table; without one
		// these controls stay enabled.
		if (targetTable != null){
			// disable the reftable control
			fContentUI.targetTable_val.setEnabled(false);
			fContentUI.targetBrowseButton.setEnabled(false);
		}


	// hide the Add Another button
		addAnotherButton.setVisible(false);

	//	hide the Remove button
		deleteButton.setVisible(false);

	}
	
	
	
}

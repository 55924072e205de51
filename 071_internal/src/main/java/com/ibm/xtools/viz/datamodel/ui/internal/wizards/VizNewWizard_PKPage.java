/*
 * Customizes the primary-key wizard page for one existing table. updatePKCols copies the table's
 * current key name into the name field and marks that key's member columns on the columns page
 * before the inherited update runs. addPrimaryKey checks each key column, rejecting nullable
 * columns and large or long types. It then creates a PRIMARYKEY constraint when the key has none,
 * attaches it, and makes the key the table's primary key if the table lacks one.
 * getPrimaryKeyObject first seeds the inherited primaryKey field from the table, so an existing
 * key is reused rather than replaced.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.wizards;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.util.TString;
import com.ibm.etools.rsc.extensions.RSCExtensionsPlugin;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_ColsPage;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_FKPage;
import com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard.NewTableWizard_PKPage;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.Util;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * Customize the PKPage.
 */
public class VizNewWizard_PKPage
	extends NewTableWizard_PKPage {
	/**
	 * Holds the same factory passed to the superclass constructor.
	 */
	protected RDBSchemaFactory	iFactory;
	
	private RDBTable table;
	private RDBColumn column;
	
	/*
	 * Constructor
	 */
	public VizNewWizard_PKPage(String s, RDBSchemaFactory rdbschemafactory, RDBTable table) {
		super(s,rdbschemafactory);
		iFactory = rdbschemafactory;
		
		this.table = table;
	}

	public void createControl(Composite composite) {
		super.createControl(composite);
	}
	
	
	public RSCCoreUIWidgetFactory getWidgetFactory(){
		return Util.getWidgetFactory();
	}
	
	public RDBColumn getColumn(){
		return column;
	}
	

	public RDBTable getTable(){
		return table;
	}
	
	public RDBDatabase getDatabase(){
		return table.getDatabase();
	}
	
	public NewTableWizard_FKPage getFKPage(){
		return null;
	}
	
	
	public NewTableWizard_PKPage getPKPage(){
		return (this);
	}
	
	public NewTableWizard_ColsPage getColPage(){
		// The columns page is found by the id VizNewColumnWizard.TABLE_COL_WIZARD_PAGE; a missing
		// page or one of another type gives null.
		IWizardPage page = getWizard().getPage(VizNewColumnWizard.TABLE_COL_WIZARD_PAGE); 
		if (page instanceof NewTableWizard_ColsPage)
			return (NewTableWizard_ColsPage)page;
		else
			return null;
	}

	public void updatePKCols()
	{
		SQLReference primKey = table.getPrimaryKey();
		// pkName is the inherited name field; while it is null the block is skipped and only the
		// inherited update runs.
		if (primKey != null && pkName != null){

			pkName.setText(primKey.getName());
			
			// select the columns in the primary key
			for (Iterator iter = primKey.getMembers().iterator();iter.hasNext();){
				RDBColumn col = (RDBColumn)iter.next();
				// Only members that report isInPrimaryKey are marked, and only when a columns page
				// exists.
				if (col.isInPrimaryKey() && getColPage() != null){
					getColPage().addToKey(col.getName());
				}
			}
		}
		
		super.updatePKCols();
	}
	
	public boolean addPrimaryKey(){
		
		SQLReference primKey = getPrimaryKeyObject();
		boolean createConstraint = false;
		if (primKey != null){
			EList members = primKey.getMembers();

			SQLConstraint constraint = primKey.getConstraint(); 
			// createConstraint records that the constraint is new, so it is added to the table
			// only after every column has passed the checks below; a rejected column leaves the
			// table's constraints unchanged.
			if (constraint == null){
				constraint = getEFactoryInstance().createSQLConstraint();
				constraint.setType("PRIMARYKEY");
				createConstraint = true;
			}
				// Runs for new and existing constraints alike, so the constraint name always
				// follows the key's current name.
				constraint.setName(primKey.getName());
	
			for (int i = 0; i < members.size(); i++)
			{
				// for any of the key members, check if it allows nulls or has an unsupported type
				RDBColumn column = (RDBColumn)members.get(i);
				// The first nullable member ends the check; its name replaces %1 in the message,
				// and the result of reportInvalidColumn is returned.
				if ( column.isAllowNull()  ) 
				{
					String temp = TString.change(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_NULLPKCOL_UI_"), "%1", column.getName()); //$NON-NLS-1$ //$NON-NLS-2$
					
					return reportInvalidColumn(temp);
				}
				
				
				// columns of these types can't be part of a primary key
				RDBPredefinedType colType = (RDBPredefinedType) column.getType();
				
				// The rendered type name is compared without regard to case; the message gets the
				// column name for %1 and the type name for %2.
				if(	colType.getRenderedString().equalsIgnoreCase("BLOB") || //$NON-NLS-1$
					colType.getRenderedString().equalsIgnoreCase("CLOB") || //$NON-NLS-1$
					colType.getRenderedString().equalsIgnoreCase("DBCLOB") || //$NON-NLS-1$
					colType.getRenderedString().equalsIgnoreCase("LONG VARCHAR") || //$NON-NLS-1$
					colType.getRenderedString().equalsIgnoreCase("LONG VARGRAPHIC")   //$NON-NLS-1$
				){

					String oMsg = TString.change(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_PKCOLTYPE_UI_"), "%1", column.getName());		 //$NON-NLS-1$ //$NON-NLS-2$
					oMsg =  TString.change(oMsg , "%2", colType.getRenderedString());									 //$NON-NLS-1$
					return reportInvalidColumn(oMsg);
				}
					
				
				
			}
		


			if (createConstraint){	


				primKey.setConstraint(constraint);
				EList constraints = table.getConstraints();
				
				// If the list refuses the constraint, the message goes to standard output and
				// false is returned; by then primKey already refers to the constraint.
				try {
					constraints.add(constraint);
				} catch(Exception e) {
					String oMsg = TString.change(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_ADDPK_EXC_"), "%1", e.toString());		 //$NON-NLS-1$ //$NON-NLS-2$
					System.out.println(oMsg);					
					return false;
				}
			}
			

			// The contains test keeps the key from being added a second time on repeated calls.
			if (!table.getNamedGroup().contains(primKey)){
				table.getNamedGroup().add(primKey);
			}
			
			// if there is no primary key, add this named group
			if (getTable().getPrimaryKey() == null){
				EList namedGrp = table.getNamedGroup();
				try {
					namedGrp.add(primKey);
				} catch(Exception e) {
					String oMsg = TString.change(RSCExtensionsPlugin.getString("RSC_NEWTBLWIZARD_ADDNMGRP_EXC_"), "%1", e.toString());	 //$NON-NLS-1$ //$NON-NLS-2$
					System.out.println(oMsg);					
					return false;
				}
				
				// Reached only when the table had no primary key and the named-group add
				// succeeded.
				table.setPrimaryKey(primKey);
			}

		}
		return true;
	}
	
	public SQLReference getPrimaryKeyObject(){
		// it might have been already used
		if ( getTable().getPrimaryKey() != null){
			// Seeding the inherited field lets the inherited method return the table's current key
			// when one exists.
			primaryKey = getTable().getPrimaryKey();
		}

		return super.getPrimaryKeyObject();
	}
	

}

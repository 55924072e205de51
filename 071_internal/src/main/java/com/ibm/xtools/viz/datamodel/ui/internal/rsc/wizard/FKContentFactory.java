/*
 * Factory node for foreign keys on the FK page. create builds a constraint with a generated system
 * name and type FOREIGNKEY and adds it to the page table's constraints. It then wraps the
 * constraint in a reference-by-key, adds that to the table's named group, and returns an
 * FKContentItem for the constraint. FKContentFactoryBase.executePopup calls create on "add", then
 * adds, selects and shows the item in the page tree.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.impl.SQLConstraintImpl;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.TString;

import org.eclipse.swt.graphics.Image;

public class FKContentFactory extends FKContentFactoryBase 
{
	public static final String copyright = "(c) Copyright Example Vendor Inc. 2000, 2001, 2002."; //$NON-NLS-1$
   
    /**
     * Schema factory that makes the constraint and reference objects in create.
     */
    RDBSchemaFactory	iFactory;
//*******************************************************************************************
//	Construct the FKContentFactory. 
//*******************************************************************************************

public FKContentFactory(FKContentUIBase ui, RDBSchemaFactory iFactory, Image icon)
	{
	super(ui, icon);
    this.iFactory = iFactory;	
	}

//*******************************************************************************************
//	create() creates an initially blank item of the right type 
//*******************************************************************************************

public FKContentItemBase create(NewTableWizard_FKPage page)
	{
	FKContentUI fkuiBase = page.getContentUI();

    SQLConstraint iSqlCon = iFactory.createSQLConstraint(); 
	iSqlCon.setName(SQLConstraintImpl.generateSystemConstraintName());
	iSqlCon.setType("FOREIGNKEY"); //$NON-NLS-1$
		
   	// A failure here is only printed to standard output, with %1 replaced by the exception text.
   	// Creation goes on, so an item is returned even when the table rejected the constraint.
   	try
		{
	    page.getTable().getConstraints().add(iSqlCon);
		} 
	catch (Exception e)
 		{
        String msg = RSCPlugin.getString("RSC_WIZUTILS_ADDFK_EXC_"); //$NON-NLS-1$
        msg = TString.change(msg, "%1", e.toString()); //$NON-NLS-1$
        System.out.println(msg);
 	 	}

	RDBReferenceByKey fkItem = iFactory.createRDBReferenceByKey();
    // The reference shares the same constraint object, so renaming the constraint later also
    // changes what the reference points at.
    fkItem.setConstraint(iSqlCon); 
	
	try
	  	{
      	page.getTable().getNamedGroup().add(fkItem);
	  	} 
	  catch (Exception e)
	 	{
        String msg = RSCPlugin.getString("RSC_WIZUTILS_ADDFKNAMEDGRP_EXC_"); //$NON-NLS-1$
        msg = TString.change(msg, "%1", e.toString()); //$NON-NLS-1$
        System.out.println(msg);
	 	}

	// The item wraps the constraint itself, so its tree label is the generated constraint name.
	FKContentItem item = 
	    new FKContentItem(fkuiBase, RSCPlugin.getRSCPlugin().getImage("RDBColumn_fk"), iSqlCon); //$NON-NLS-1$
	    
	return item;
	}

//*******************************************************************************************
//	Return our default name
//*******************************************************************************************

public String getName()
	{
	// A fixed localized label for the factory node, independent of any constraint.
	return RSCCoreUIPlugin.getString("CUI_WIZUTILS_FK_STR_UI_"); //$NON-NLS-1$
	}
}

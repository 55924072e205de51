/*
 * Tree item for one foreign key on the FK page, wrapping the constraint built by
 * FKContentFactory.create. Its name is read from the constraint on each call, so updateName after
 * applyChanges shows a renamed constraint.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.SQLConstraint;

import org.eclipse.swt.graphics.Image;

public class FKContentItem extends FKContentItemBase
{
	public static final String copyright = "(c) Copyright Example Vendor Inc. 2000, 2001, 2002."; //$NON-NLS-1$

	/**
	 * Set once by the constructor. getName dereferences it, so it must not be null.
	 */
	SQLConstraint	iSqlCon;
//*******************************************************************************************
//	Construct the FKContentItem with an icon 
//*******************************************************************************************

public FKContentItem(FKContentUIBase ui, Image icon, SQLConstraint iSqlCon)
	{
	super(ui, icon);
    this.iSqlCon = iSqlCon;
	}

public SQLConstraint getFKConstraint()
    {
    return iSqlCon;
    }

//*******************************************************************************************
//	Return the specific name of this item 
//*******************************************************************************************

public String getName()
	{
	return iSqlCon.getName();
	}

}

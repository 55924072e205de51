package com.ibm.xtools.viz.ejb.ui.internal.helpers;

import com.ibm.etools.ejbdeploy.exec.sqlj.ResourceHandler;
import com.ibm.etools.rdbschema.RDBCommonTable;
import com.ibm.etools.rdbschema.RDBReferenceByKey;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Helper class that checks whether a database table can be mapped to an EJB.
 */

public class EjbRdbMapHelper
{
	/**
	 * Stateless apart from the lazily created instance, which is created without synchronization.
	 */
	private static EjbRdbMapHelper INSTANCE = null;

	private EjbRdbMapHelper()
	{
	}

	public static EjbRdbMapHelper getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new EjbRdbMapHelper();
		}
		return INSTANCE;
	}

	/**
	 * Analyze the table EObject to see if this table is qualified to do the
	 * map to EJB
	 * 
	 * 
	 * @param table
	 * @return IStatus
	 */
	public IStatus canCreate(RDBCommonTable table)
	{
		String pluginId = "com.ibm.etools.ejbdeploy.ui.core"; //$NON-NLS-1$
		// An unresolved proxy table cannot be inspected, so it is reported as an invalid database.
		if(table.eIsProxy())
		{
			return new Status(IStatus.ERROR,
					pluginId ,
					IStatus.OK,
					ResourceHandler.getString("InvalidDatabase_UI_"), //$NON-NLS-1$
					null);			
		}
		final List fks = table.getForeignKeys();
		for (int i = 0; i < fks.size(); i++)
		{
			RDBReferenceByKey fk = (RDBReferenceByKey) fks.get(i);
			// A foreign key that points back at the table's own primary key, with all its columns
			// inside that key, is a self reference that blocks mapping; the first such key found
			// is named in the error as table.fk.
			if (fk.getTarget() == table.getPrimaryKey())
			{
				if (table.getPrimaryKey().getMembers().containsAll(
						fk.getMembers()))
				{
					return new Status(
							IStatus.ERROR,
							pluginId,
							IStatus.OK, ResourceHandler.getString(
											"InvalidSELFREFFK_In_PK_UI_", //$NON-NLS-1$
											new Object[]
											{ table.getName() + "." //$NON-NLS-1$
															+ fk.getName() }),
							null);
				}
			}
		}
		// The status code slot holds IStatus.OK on every path, including the errors.
		return new Status(IStatus.OK, pluginId, IStatus.OK, "OK", null); //$NON-NLS-1$
	}
}

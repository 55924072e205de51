/*
 * Stands in for the outside relational data tooling API (SQL query model: views), which no
 * registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.sqlquery.impl;

import com.ibm.etools.j2ee.common.impl.MetaModel;
import com.ibm.etools.rdbschema.impl.RDBSchemaPackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The metamodel of views, built in code: a view is an abstract table of the schema model that
 * holds the correlations of the tables it reads.
 */
public final class SQLQueryPackageImpl {

	public static final MetaModel MODEL = new MetaModel("sqlquery", "sqlquery.xmi") { //$NON-NLS-1$ //$NON-NLS-2$
		protected EObject newInstance(String className) {
			if ("RDBView".equals(className)) //$NON-NLS-1$
				return new RDBViewImpl();
			if ("SQLCorrelation".equals(className)) //$NON-NLS-1$
				return new SQLCorrelationImpl();
			return null;
		}
	};

	public static final EClass VIEW = MODEL.eClass("RDBView", RDBSchemaPackageImpl.ABSTRACT_TABLE); //$NON-NLS-1$

	public static final EClass CORRELATION = MODEL.eClass("SQLCorrelation", null); //$NON-NLS-1$

	static {
		MODEL.reference(VIEW, "referencedTables", CORRELATION, true, true); //$NON-NLS-1$
		MODEL.string(CORRELATION, "name"); //$NON-NLS-1$
		MODEL.reference(CORRELATION, "referencedTable", RDBSchemaPackageImpl.ABSTRACT_TABLE, false, false); //$NON-NLS-1$
	}

	private SQLQueryPackageImpl() {
	}
}

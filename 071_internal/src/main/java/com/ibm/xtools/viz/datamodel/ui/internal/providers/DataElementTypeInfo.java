package com.ibm.xtools.viz.datamodel.ui.internal.providers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.uml.core.internal.util.AbstractUMLType;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;

/**
 * The kinds of data elements shown on data diagrams, each with the UML kind
 * that shows it: a database as a component, a schema as a package, tables,
 * views, stored procedures and functions as classes, columns as properties,
 * foreign keys as associations, EJB mappings as abstractions and connections
 * as artifacts.
 */
public class DataElementTypeInfo
		extends AbstractUMLType
		implements IUMLType {

	/** All the values, in the order of their declaration. */
	private static List _values = new ArrayList();

	/**
	 * The constructor adds each value to _values, so that list must stay declared above the
	 * constants. Static fields start in textual order, and a value made earlier would find the
	 * list still null. The display names are looked up once, when the class is first loaded.
	 */
	public static final DataElementTypeInfo TABLE = new DataElementTypeInfo(
		UML2Package.eINSTANCE.getClass_(),
		"Table", DatamodelResourceManager.getI18NString("SelectableElementDataHelper.Table"), //$NON-NLS-1$ //$NON-NLS-2$
		"Table"); //$NON-NLS-1$

	/**
	 * Columns and primary keys share the Property kind, and tables, stored procedures, functions
	 * and views share the Class kind. Only the name and stereotype name tell them apart.
	 */
	public static final DataElementTypeInfo COLUMN = new DataElementTypeInfo(
		UML2Package.eINSTANCE.getProperty(),
		"Column", DatamodelResourceManager.getI18NString("AddColumnMenu.Text"), //$NON-NLS-1$ //$NON-NLS-2$
		"Column"); //$NON-NLS-1$

	public static final DataElementTypeInfo PR_KEY = new DataElementTypeInfo(
		UML2Package.eINSTANCE.getProperty(),
		"Primary key", DatamodelResourceManager.getI18NString("AddPrColumnMenu.Text"), //$NON-NLS-1$ //$NON-NLS-2$
		"PrimaryKey"); //$NON-NLS-1$

	public static final DataElementTypeInfo FR_KEY = new DataElementTypeInfo(
		UML2Package.eINSTANCE.getAssociation(),
		"Foreign key", DatamodelResourceManager.getI18NString("AddFrColumnMenu.Text"), //$NON-NLS-1$ //$NON-NLS-2$
		"ForeignKey"); //$NON-NLS-1$

	public static final DataElementTypeInfo STORE_PROC = new DataElementTypeInfo(
		UML2Package.eINSTANCE.getClass_(),
		"Stored procedure", DatamodelResourceManager.getI18NString("SelectableElementDataHelper.StoredProcudure"), //$NON-NLS-1$ //$NON-NLS-2$
		"StoredProcedure"); //$NON-NLS-1$

	public static final DataElementTypeInfo UDF = new DataElementTypeInfo(
		UML2Package.eINSTANCE.getClass_(),
		"User-defined function", DatamodelResourceManager.getI18NString("SelectableElementDataHelper.UserDefinedFunction"), //$NON-NLS-1$ //$NON-NLS-2$
		"UserDefinedFunction"); //$NON-NLS-1$

	public static final DataElementTypeInfo VIEW = new DataElementTypeInfo(
		UML2Package.eINSTANCE.getClass_(),
		"View", DatamodelResourceManager.getI18NString("SelectableElementDataHelper.View"), //$NON-NLS-1$ //$NON-NLS-2$
		"View"); //$NON-NLS-1$

	public static final DataElementTypeInfo DATABASE = new DataElementTypeInfo(
		UML2Package.eINSTANCE.getComponent(),
		"Database", DatamodelResourceManager.getI18NString("SelectableElementDataHelper.Database"), //$NON-NLS-1$ //$NON-NLS-2$
		"Database"); //$NON-NLS-1$

	public static final DataElementTypeInfo SCHEMA = new DataElementTypeInfo(
		UML2Package.eINSTANCE.getPackage(),
		"Schema", DatamodelResourceManager.getI18NString("SelectableElementDataHelper.Schema"), //$NON-NLS-1$ //$NON-NLS-2$
		"Schema"); //$NON-NLS-1$

	public static final DataElementTypeInfo MAP = new DataElementTypeInfo(
		UML2Package.eINSTANCE.getAbstraction(),
		"EJB mapping", DatamodelResourceManager.getI18NString("SelectableElementDataHelper.EJB"), //$NON-NLS-1$ //$NON-NLS-2$
		"EJBMapping"); //$NON-NLS-1$

	public static final DataElementTypeInfo CONNECTION = new DataElementTypeInfo(
		UML2Package.eINSTANCE.getArtifact(),
		"Connection", DatamodelResourceManager.getI18NString("SelectableElementDataHelper.Connection"), //$NON-NLS-1$ //$NON-NLS-2$
		"Connection"); //$NON-NLS-1$

	protected List getValues() {
		// The subclass's list is the shared read-only view, holding the values in their order of
		// declaration.
		return getEnumeratedValues();
	}

	/**
	 * Makes a value and adds it to the values.
	 */
	protected DataElementTypeInfo(EClass kind, String name, String displayName, String stereoTypeName) {
		super(kind, name, displayName, stereoTypeName);
		// Every instance made, of a subclass too, joins the shared list in creation order. Nothing
		// ever removes one.
		_values.add(this);
	}

	/**
	 * @return the values, read-only
	 */
	public static List getEnumeratedValues() {
		// The view follows the live list, so values added later show in it. Adding or removing
		// through it throws UnsupportedOperationException.
		return Collections.unmodifiableList(_values);
	}
}

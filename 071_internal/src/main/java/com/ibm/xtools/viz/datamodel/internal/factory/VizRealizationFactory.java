package com.ibm.xtools.viz.datamodel.internal.factory;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.sqlquery.RDBView;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.UML2Package;

/**
 * Creates the UML relationships linking the UML elements of related data
 * elements: realizations from an element to the database (or view) it belongs
 * to, and dependencies from an element to the schema that owns it. A
 * relationship is created once, in the package holding its client, and found
 * again there on later requests.
 */
public final class VizRealizationFactory {

	private VizRealizationFactory() {
		// static factory methods only
	}

	public static Object createDbTableRealization(RDBDatabase db, RDBTable table) {
		// The realization runs from the table (client) to the database (supplier); the other
		// database methods keep that order.
		return createRealization(table, db);
	}

	public static Object createDbViewRealization(RDBDatabase db, RDBView view) {
		return createRealization(view, db);
	}

	public static Object createDbSchemaRealization(RDBDatabase db, RDBSchema schema) {
		return createRealization(schema, db);
	}

	public static Object createDbConRealization(RDBDatabase db, RDBConnection con) {
		return createRealization(con, db);
	}

	public static Object createDbStoredProcRealization(RDBDatabase db,
			RLStoredProcedure proc) {
		return createRealization(proc, db);
	}

	public static Object createDbUDFRealization(RDBDatabase db, RLUDF udf) {
		return createRealization(udf, db);
	}

	/**
	 * @return the realization from the view to the table it reads
	 */
	public static Object createViewTableRealization(RDBView view, RDBTable table) {
		// The view is the client and the table the supplier, so the realization is found in the
		// view's package.
		return createRealization(view, table);
	}

	/**
	 * @param element a table, view or routine of the schema
	 * @return the dependency from the element to its owning schema
	 */
	public static Object createOwnedRelationship(RDBSchema schema, EObject element) {
		return createRelationship(UML2Package.eINSTANCE.getDependency(), element,
			schema);
	}

	private static Object createRealization(Object client, Object supplier) {
		return createRelationship(UML2Package.eINSTANCE.getRealization(), client,
			supplier);
	}

	/**
	 * @return the relationship of the given kind from the client's UML
	 *         element to the supplier's, or <code>null</code> when either is
	 *         not shown
	 */
	static Dependency createRelationship(EClass kind, Object client,
			Object supplier) {
		UMLDataVizProvider provider = UMLDataVizProvider.getInstance();
		EObject umlClient = provider.adapt(client, null);
		EObject umlSupplier = provider.adapt(supplier, null);
		// The relationship is stored in the client's package. A client or supplier that is not
		// shown, or a client outside any package, gets none.
		org.eclipse.uml2.Package owner = getPackage(umlClient);
		if (owner == null || umlSupplier == null)
			return null;
		// An existing relationship of this exact kind between the same pair is returned instead of
		// adding a duplicate. The eClass test keeps a plain dependency and a realization between
		// the same pair apart.
		for (Iterator i = owner.getOwnedMembers().iterator(); i.hasNext();) {
			Object member = i.next();
			if (member instanceof Dependency && ((EObject) member).eClass() == kind
				&& ((Dependency) member).getClients().contains(umlClient)
				&& ((Dependency) member).getSuppliers().contains(umlSupplier))
				return (Dependency) member;
		}
		// The kinds passed here are Dependency or Realization, so the cast holds.
		Dependency relationship = (Dependency) owner.createOwnedMember(kind);
		relationship.getClients().add(umlClient);
		relationship.getSuppliers().add(umlSupplier);
		return relationship;
	}

	/**
	 * @return the element itself when it is a package, else the nearest
	 *         package holding it
	 */
	static org.eclipse.uml2.Package getPackage(EObject element) {
		// The walk starts at the element itself, so a package returns itself and a null element
		// gives null.
		for (EObject e = element; e != null; e = e.eContainer())
			if (e instanceof org.eclipse.uml2.Package)
				return (org.eclipse.uml2.Package) e;
		return null;
	}
}

/*
 * Collects relational model elements related to selected tables, views, schemas and databases, and
 * builds the realization and foreign-key relationship objects that link them, for a
 * show-related-elements feature. doGetRelatedElements drives the search: it resolves each selected
 * visual element to its database model object and dispatches by type to sreDatabase, sreTable,
 * sreView or sreSchema. Those hand off to small helpers that fill two caller-supplied sets, one
 * with elements adapted to UML through UMLDataVizProvider and one with realizations. Found
 * elements are fed back for further passes up to the expand level. The list-returning getters
 * answer simpler selection queries, and the edit-part helpers map a diagram edit part back to its
 * database element.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.utils;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.internal.DatamodelDebugOptions;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.internal.factory.UMLDataVizProvider;
import com.ibm.xtools.viz.datamodel.internal.factory.VizRealizationFactory;
import com.ibm.xtools.viz.datamodel.internal.factory.VizRelationFactory;
import com.ibm.xtools.viz.datamodel.internal.vizrefhandlers.DataVizRefHandler;
import com.ibm.xtools.viz.datamodel.ui.internal.providers.DataElementTypeInfo;
import com.ibm.xtools.viz.ui.internal.services.VizSREData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.editparts.AbstractEditPart;

/**
 * Has only static members; apart from the widget factory it keeps no state, and every collector
 * writes into the lists or sets its caller passes in.
 */
public class Util {

    /**
     * Created once when the class loads and handed out by getWidgetFactory, so every caller shares
     * this one instance; being public and non-final, it can also be read or replaced directly.
     */
    public static RSCCoreUIWidgetFactory iWidgetFactory = new RSCCoreUIWidgetFactory();

    /**
     * @param sels
     *            the selected elements
     * @param findOut
     *            unused
     * @param findIn
     *            unused
     * @return the schemas, databases and connections of the selected tables
     */
    public static List getParentDatabase(List sels, boolean findOut, boolean findIn) {
        // Results go into a plain list, so nothing is de-duplicated: two selected tables in one
        // schema whose database has one connection yield schema, database, connection, schema,
        // database, connection.
        List publicList = new ArrayList(4);

        Iterator iter = sels.iterator();
        while (iter.hasNext()) {
            Object sel = iter.next();
            // Entries that are not RDBTable instances contribute nothing, and an empty selection
            // returns an empty list.
            if (sel instanceof RDBTable) {
                publicList.add(((RDBTable) sel).getSchema());
                RDBDatabase database = ((RDBTable) sel).getDatabase();
                publicList.add(database);

                // Requires the table to belong to a database, since the connection list is read
                // from it without a null check.
                Iterator iter2 = database.getConnection().iterator();
                while (iter2.hasNext()) {
                    Object sel2 = iter2.next();
                    // The connection collection is filtered by type, so only RDBConnection members
                    // are added.
                    if (sel2 instanceof RDBConnection) {
                        publicList.add(sel2);
                    }
                }
            }
        }

        return publicList;
    }

    /**
     * Same walk as getParentDatabase but without the database: each selected table adds its schema
     * and then its database's RDBConnection members, with duplicates kept. The two boolean
     * parameters are not read.
     */
    public static List getConnection(List sels, boolean findOut, boolean findIn) {
        List publicList = new ArrayList(4);

        Iterator iter = sels.iterator();
        while (iter.hasNext()) {
            Object sel = iter.next();
            if (sel instanceof RDBTable) {
                publicList.add(((RDBTable) sel).getSchema());

                Iterator iter2 = ((RDBTable) sel).getDatabase().getConnection().iterator();
                while (iter2.hasNext()) {
                    Object sel2 = iter2.next();
                    if (sel2 instanceof RDBConnection) {
                        publicList.add(sel2);
                    }
                }
            }
        }

        return publicList;
    }

    /**
     * @param sels
     *            the selected elements
     * @param findOut
     *            unused
     * @param findIn
     *            unused
     * @param monitor
     * @return the schemas and connections of the selected tables
     */
    public static List getRelatedEJB(List sels, boolean findOut, boolean findIn,
            SubProgressMonitor monitor) {
        // Builds the same schema-then-connections sequence as getConnection, only with progress
        // reporting.
        List publicList = new ArrayList(4);

        // Total work equals the selection size and one unit is reported per element, table or not,
        // before it is examined; done runs in finally so the monitor is closed even if a lookup
        // throws.
        monitor.beginTask("Show related element: Tables", sels.size());
        try {
            Iterator iter = sels.iterator();
            while (iter.hasNext()) {
                monitor.worked(1);
                Object sel = iter.next();
                if (sel instanceof RDBTable) {
                    publicList.add(((RDBTable) sel).getSchema());

                    Iterator iter2 = ((RDBTable) sel).getDatabase().getConnection().iterator();
                    while (iter2.hasNext()) {
                        Object sel2 = iter2.next();
                        if (sel2 instanceof RDBConnection) {
                            publicList.add(sel2);
                        }
                    }
                }
            }
        } finally {
            monitor.done();
        }

        return publicList;
    }

    /**
     * @param sels
     * @param b
     * @param c
     * @param select
     *            the selected monitor
     * @return the schemas and derived tables of the selected tables
     */
    public static List getRelatedViews(List sels, boolean b, boolean c, SubProgressMonitor select) {
        // Adds, per selected table, its schema and every derived table of its database, whether or
        // not that derived table refers to the selected table; the single-table getRelatedViews is
        // the one that checks references. The flags b and c are not read.
        List publicList = new ArrayList(4);

        select.beginTask("Show related element: Tables", sels.size());
        try {
            Iterator iter = sels.iterator();
            while (iter.hasNext()) {
                select.worked(1);
                Object sel = iter.next();
                if (sel instanceof RDBTable) {
                    publicList.add(((RDBTable) sel).getSchema());
                    publicList.addAll(((RDBTable) sel).getDatabase().getDerivedTables());
                }
            }
        } finally {
            select.done();
        }

        return publicList;

    }

    /**
     * @param table
     *            the selected table
     * @param relations
     * @param classes
     */
    public static void getOutForeignKeyTables(RDBTable table, Set relations, Set classes) {
        // The selected table must adapt to a UML Class, which becomes the owner side of every
        // relationship built below; otherwise the method returns with both sets untouched.
        EObject umlTable = UMLDataVizProvider.getInstance().adapt(table, null);
        if ((umlTable instanceof org.eclipse.uml2.Class) == false) {
            return;
        }
        org.eclipse.uml2.Class umlTable1 = (org.eclipse.uml2.Class) umlTable;
        Iterator collection = table.getForeignKeys().iterator();
        while (collection.hasNext()) {
            Object object = collection.next();
            // Only RDBReferenceByKey foreign keys are turned into relationships; other key types
            // are skipped.
            if (object instanceof RDBReferenceByKey) {
                RDBReferenceByKey key = (RDBReferenceByKey) object;
                SQLReference reference = key.getTarget();
                if (reference != null) {
                    if (reference.getTable() != null) {
                        EObject umlTable2 = UMLDataVizProvider.getInstance().adapt(
                                reference.getTable(), null);
                        if (umlTable2 instanceof org.eclipse.uml2.Class) {
                            // classes may be null, in which case only relationships are gathered;
                            // relations has no such check and must be non-null.
                            if (classes != null) {
                                classes.add(umlTable2);
                            }
                        }
                    }
                }

                // A relationship is added for every such key, even when its target or target table
                // is missing or does not adapt to a Class, so relations can gain more entries than
                // classes.
                relations.add(VizRelationFactory.getInstance()
                        .createRelationShip(key, umlTable1));
            }
        }
    }

    /**
     * @param table
     *            the selected table
     */
    public static List getRelatedViews(RDBTable table) {
        // Only views in the selected table's own schema are checked, so views in other schemas
        // that reference it are not found.
        List relations = new ArrayList();
        EList tables = table.getSchema().getTables();

        // Identify all views that may reference table
        for (int i = 0; i < tables.size(); i++) {
            if (tables.get(i) instanceof RDBView) {
                RDBView view = (RDBView) tables.get(i);
                Iterator corrs = view.getReferencedTables().iterator();
                while (corrs.hasNext()) {
                    Object obj = corrs.next();
                    if (obj instanceof SQLCorrelation) {
                        SQLCorrelation corr = (SQLCorrelation) obj;
                        RDBAbstractTable referencedTable = corr.getReferencedTable();
                        // A view is added once per correlation that names the table, so a view
                        // joining the table twice appears twice in the list. The correlation's
                        // referenced table must be non-null here.
                        if (referencedTable.equals(table)) {
                            relations.add(view);
                        }
                    }
                }
            }
        }
        return relations;
    }

    /**
     * @param table
     *            the selected table
     * @param relations
     * @param classes
     */
    public static void getInForeignKeyTables(RDBTable table, Set relations, Set classes) {
        // Finds incoming references by scanning every table in the selected table's schema,
        // because foreign keys are held on the referencing side; referencing tables in other
        // schemas are not seen.
        EList tables = table.getSchema().getTables();
        Iterator coll = tables.iterator();
        while (coll.hasNext()) {
            Object o = coll.next();
            // The selected table itself is skipped, so a self-referencing key yields no incoming
            // relationship here.
            if (o instanceof RDBTable && o.equals(table) == false) {
                RDBTable rdbTable = (RDBTable) o;
                Iterator keys = rdbTable.getForeignKeys().iterator();
                while (keys.hasNext()) {
                    Object key = keys.next();
                    if (key instanceof RDBReferenceByKey) {
                        RDBReferenceByKey fKey = (RDBReferenceByKey) key;
                        SQLReference pKey = fKey.getTarget();
                        if (pKey != null) {
                            // A target outside the document (an unresolved key) has no table.
                            RDBTable pTable = pKey.getTable();
                            // Calling equals on the selected table rather than on pTable keeps a
                            // null target table from throwing.
                            if (table.equals(pTable)) {
                                EObject umlTable = UMLDataVizProvider.getInstance().adapt(
                                        rdbTable, null);
                                if ((umlTable instanceof org.eclipse.uml2.Class) == false) {
                                    // continue moves on to the referencing table's next key, not
                                    // the next table, so a table that does not adapt to a Class is
                                    // tried again for each matching key with the same result.
                                    continue;
                                }
                                if (classes != null) {
                                    classes.add(umlTable);
                                }
                                // The relationship is built from the key and the referencing
                                // table's class, so in both directions the class passed is the one
                                // owning the foreign key, matching getOutForeignKeyTables.
                                relations.add(VizRelationFactory.getInstance()
                                        .createRelationShip(fKey, (org.eclipse.uml2.Class) umlTable));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * @param sels
     *            the selected elements
     * @param findOut
     *            indicate if we will search out the tables who have a foreign key reference to the
     *            element of selected element
     * @param findIn
     *            indicate if we will search in the tables who have a foreign key reference to the
     *            element of selected element
     * @param monitor
     * @return the related tables
     */
    public static List getRelatedTables(List sels, boolean findOut, boolean findIn,
            SubProgressMonitor monitor) {
        List publicList = new ArrayList(4);

        monitor.beginTask("Show related element: Tables", sels.size());
        try {
            Iterator iter = sels.iterator();
            while (iter.hasNext()) {
                monitor.worked(1);
                Object sel = iter.next();
                if (sel instanceof RDBTable) {
                    RDBTable selTable = ((RDBTable) sel);
                    // Each RDBReferenceByKey with a target adds the target's table, so a table
                    // with two keys to the same parent adds that parent twice.
                    if (findOut) {
                        // Get the out foreign key tables
                        Iterator iterKey = selTable.getForeignKeys().iterator();
                        while (iterKey.hasNext()) {
                            Object key = iterKey.next();
                            if (key instanceof RDBReferenceByKey) {
                                // Only the RDBReferenceByKey will identify a relation between
                                // RDBTables.
                                RDBReferenceByKey fKey = (RDBReferenceByKey) key;
                                SQLReference pKey = fKey.getTarget();
                                if (pKey != null) {
                                    publicList.add(pKey.getTable());

                                }
                            }
                        }
                    }

                    if (findIn) {
                        // Get the in foreign key tables
                        Iterator iterTables = selTable.getSchema().getTables().iterator();
                        while (iterTables.hasNext()) {
                            Object tab = iterTables.next();
                            if (tab instanceof RDBTable) {
                                RDBTable seTable = ((RDBTable) tab);
                                Iterator iterKeys = seTable.getForeignKeys().iterator();
                                while (iterKeys.hasNext()) {
                                    Object key = iterKeys.next();
                                    if (key instanceof RDBReferenceByKey) {
                                        RDBReferenceByKey fKey = (RDBReferenceByKey) key;
                                        SQLReference pKey = fKey.getTarget();
                                        if (pKey != null) {
                                            // Here equals is called on the target's table, so each
                                            // examined key's target must resolve to a table.
                                            if (pKey.getTable().equals(selTable)) {
                                                publicList.add(seTable);
                                            }
                                        }

                                    }
                                }

                            }
                        }
                    }
                }
            }
        } finally {
            monitor.done();
        }

        return publicList;
    }

    /**
     * Returns the shared static factory rather than a new one.
     */
    public static RSCCoreUIWidgetFactory getWidgetFactory() {
        return iWidgetFactory;
    }

    /**
     * Collects the elements related to the given table and the realizations linking them.
     */
    public static void sreTable(RDBTable table, List rels, Set rtn, Set relation,
            VizSREData selectedData, IProgressMonitor monitor) {

        // Incoming and outgoing foreign-key directions are read once from the dialog data and
        // apply only to the FR_KEY entry.
        boolean showIncomingRel = selectedData.isUseIncoming();
        boolean showOutGoingRel = selectedData.isUseOutgoing();

        // Total work is given as 0 even though one unit is reported per relationship type in rels.
        monitor.beginTask("Show table related elements", 0);
        Iterator iter = rels.iterator();
        // rels holds relationship-type keys compared with equals against DataElementTypeInfo
        // constants; keys matching no branch are ignored, and the order of rels only decides the
        // order entries are added.
        while (iter.hasNext()) {
            monitor.worked(1);
            Object key = iter.next();
            // Show all database
            if (key.equals(DataElementTypeInfo.DATABASE)) {
                RDBDatabase db = table.getDatabase();
                rtn.add(UMLDataVizProvider.getInstance().adapt(db, null));
                Object realization = VizRealizationFactory.createDbTableRealization(db,
                        table);
                relation.add(realization);
            } else if (key.equals(DataElementTypeInfo.FR_KEY)) {
                // relation and rtn are passed as the relationships and classes sets, so
                // foreign-key neighbours land in rtn like the other related elements.
                if (showOutGoingRel) {
                    getOutForeignKeyTables(table, relation, rtn);
                }
                if (showIncomingRel) {
                    getInForeignKeyTables(table, relation, rtn);
                }
            } else if (key.equals(DataElementTypeInfo.MAP)) {

            } else if (key.equals(DataElementTypeInfo.VIEW)) {
                // Each view in the table's schema that references it is adapted into rtn and
                // linked by a view-table realization with the view as first argument.
                List views = getRelatedViews(table);
                for (int i = 0; i < views.size(); i++) {
                    rtn.add(UMLDataVizProvider.getInstance().adapt(views.get(i), null));
                    Object realization = VizRealizationFactory.createViewTableRealization(
                            (RDBView) views.get(i), table);
                    relation.add(realization);
                }
                // Show schema related to selected table
            } else if (key.equals(DataElementTypeInfo.SCHEMA)) {
                // The schema is linked through an owned relationship, the same factory call the
                // schema-side collectors use for their contents.
                RDBSchema schema = table.getSchema();
                rtn.add(UMLDataVizProvider.getInstance().adapt(schema, null));
                Object realization = VizRealizationFactory.createOwnedRelationship(schema,
                        table);
                relation.add(realization);
            }
        }
    }

    /**
     * @param db
     * @param relation
     * @param rtn
     */
    private static void dbSREConnection(RDBDatabase db, Set relation, Set rtn) {
        // Each database-side collector follows one pattern: walk one collection of the database,
        // keep members of one type, add the adapted member to rtn when rtn is non-null, and add a
        // realization to relation, which must be non-null.
        Iterator iterConnection = db.getConnection().iterator();
        while (iterConnection.hasNext()) {
            Object connection = iterConnection.next();
            if (connection instanceof RDBConnection) {
                if (rtn != null) {
                    rtn.add(UMLDataVizProvider.getInstance().adapt(connection, null));
                }
                Object realization = VizRealizationFactory.createDbConRealization(db,
                        (RDBConnection) connection);
                relation.add(realization);
            }
        }
    }

    /**
     * @param db
     * @param relation
     * @param rtn
     */
    private static void dbSREstoreProc(RDBDatabase db, Set relation, Set rtn) {
        // Stored procedures and user-defined functions share the routines collection; the
        // instanceof test splits them, and dbSREudf reads the same list keeping the RLUDF members.
        Iterator iterStroreRpocs = db.getRoutines().iterator();
        while (iterStroreRpocs.hasNext()) {

            Object storeRpoc = iterStroreRpocs.next();
            if (storeRpoc instanceof RLStoredProcedure) {
                if (rtn != null) {
                    rtn.add(UMLDataVizProvider.getInstance().adapt(storeRpoc, null));
                }
                Object realization = VizRealizationFactory
                        .createDbStoredProcRealization(db, (RLStoredProcedure) storeRpoc);
                relation.add(realization);
            }
        }
    }

    /**
     * @param db
     * @param relation
     * @param rtn
     */
    private static void dbSRETable(RDBDatabase db, Set relation, Set rtn) {
        // Reads base tables only; the derived-table collection is walked separately by dbSREView.
        Iterator iterTables = db.getBaseTables().iterator();
        while (iterTables.hasNext()) {
            Object tab = iterTables.next();
            if (tab instanceof RDBTable) {
                if (rtn != null) {
                    rtn.add(UMLDataVizProvider.getInstance().adapt(tab, null));
                }
                RDBTable dbTable = ((RDBTable) tab);
                Object realization = VizRealizationFactory.createDbTableRealization(db,
                        dbTable);
                relation.add(realization);
            }
        }
    }

    /**
     * @param db
     * @param relation
     * @param rtn
     */
    private static void dbSREudf(RDBDatabase db, Set relation, Set rtn) {
        Iterator iterFunctions = db.getRoutines().iterator();
        while (iterFunctions.hasNext()) {
            Object f = iterFunctions.next();
            if (f instanceof RLUDF) {
                if (rtn != null) {
                    rtn.add(UMLDataVizProvider.getInstance().adapt(f, null));
                }
                RLUDF udf = ((RLUDF) f);
                Object realization = VizRealizationFactory.createDbUDFRealization(db, udf);
                relation.add(realization);
            }
        }
    }

    /**
     * @param db
     * @param relation
     * @param rtn
     */
    private static void dbSREView(RDBDatabase db, Set relation, Set rtn) {
        // Derived tables that are not RDBView instances are skipped.
        Iterator iterViews = db.getDerivedTables().iterator();
        while (iterViews.hasNext()) {
            Object v = iterViews.next();
            if (v instanceof RDBView) {
                if (rtn != null) {
                    rtn.add(UMLDataVizProvider.getInstance().adapt(v, null));
                }
                Object realization = VizRealizationFactory.createDbViewRealization(db,
                        (RDBView) v);
                relation.add(realization);
            }
        }
    }

    /**
     * @param db
     * @param relation
     * @param rtn
     */
    private static void dbSRESchema(RDBDatabase db, Set relation, Set rtn) {
        // Links each schema with the same db-schema realization that viewSREDb builds from the
        // schema side, so both directions produce one kind of link.
        Iterator iterSchemas = db.getSchemata().iterator();
        while (iterSchemas.hasNext()) {
            Object s = iterSchemas.next();
            if (s instanceof RDBSchema) {
                if (rtn != null) {
                    rtn.add(UMLDataVizProvider.getInstance().adapt(s, null));
                }
                RDBSchema schema = ((RDBSchema) s);
                Object realization = VizRealizationFactory.createDbSchemaRealization(db,
                        schema);
                relation.add(realization);
            }
        }
    }

    /**
     * Collects the elements related to the given database and the realizations linking them.
     */
    public static void sreDatabase(RDBDatabase db, List rels, Set rtn, Set relation,
            IProgressMonitor monitor) {

        // Unlike sreTable, this method begins no task; it reports one unit per relationship type
        // on whatever task the caller started.
        Iterator iter = rels.iterator();
        while (iter.hasNext()) {
            monitor.worked(1);
            Object key = iter.next();
            // Show all tables related to selected database
            if (key.equals(DataElementTypeInfo.TABLE)) {
                dbSRETable(db, relation, rtn);
            } else if (key.equals(DataElementTypeInfo.CONNECTION)) {
                // Show all connections related to selected database
                dbSREConnection(db, relation, rtn);
            } else if (key.equals(DataElementTypeInfo.MAP)) {

            } else if (key.equals(DataElementTypeInfo.VIEW)) {
                // Show all views related to selected database
                dbSREView(db, relation, rtn);
            }

            else if (key.equals(DataElementTypeInfo.STORE_PROC)) {
                // Show stored procedures related to selected database
                dbSREstoreProc(db, relation, rtn);
            } else if (key.equals(DataElementTypeInfo.UDF)) {
                // Show UDF procedures related to selected database
                dbSREudf(db, relation, rtn);
            } else if (key.equals(DataElementTypeInfo.SCHEMA)) {
                // Show schema related to selected database
                dbSRESchema(db, relation, rtn);
            }

        }
    }

    /**
     * @param schema
     * @param relation
     * @param rtn
     */
    public static void dbSREstoreProc(RDBSchema schema, Set relation, Set rtn) {
        // The schema-side collectors mirror the database ones but link every member through
        // createOwnedRelationship with the schema as owner, instead of a type-specific
        // realization.
        Iterator iterStroreRpocs = schema.getRoutines().iterator();
        while (iterStroreRpocs.hasNext()) {

            Object storeRpoc = iterStroreRpocs.next();
            if (storeRpoc instanceof RLStoredProcedure) {
                if (rtn != null) {
                    rtn.add(UMLDataVizProvider.getInstance().adapt(storeRpoc, null));
                }
                Object realization = VizRealizationFactory.createOwnedRelationship(schema,
                        (RLStoredProcedure) storeRpoc);
                relation.add(realization);
            }
        }
    }

    /**
     * @param schema
     * @param relation
     * @param rtn
     */
    public static void dbSRETable(RDBSchema schema, Set relation, Set rtn) {
        // Reads the schema's base tables; its derived tables are collected by the private schema
        // overload of dbSREView.
        Iterator iterTables = schema.getBaseTables().iterator();
        while (iterTables.hasNext()) {
            Object tab = iterTables.next();
            if (tab instanceof RDBTable) {
                if (rtn != null) {
                    rtn.add(UMLDataVizProvider.getInstance().adapt(tab, null));
                }
                RDBTable dbTable = ((RDBTable) tab);
                Object realization = VizRealizationFactory.createOwnedRelationship(schema,
                        dbTable);
                relation.add(realization);
            }
        }
    }

    /**
     * @param schema
     * @param relation
     * @param rtn
     */
    public static void dbSREudf(RDBSchema schema, Set relation, Set rtn) {
        // Reads the same routines collection as the schema overload of dbSREstoreProc and keeps
        // only RLUDF members.
        Iterator iterFunctions = schema.getRoutines().iterator();
        while (iterFunctions.hasNext()) {
            Object f = iterFunctions.next();
            if (f instanceof RLUDF) {
                if (rtn != null) {
                    rtn.add(UMLDataVizProvider.getInstance().adapt(f, null));
                }
                RLUDF udf = ((RLUDF) f);
                Object realization = VizRealizationFactory.createOwnedRelationship(schema,
                        udf);
                relation.add(realization);
            }
        }
    }

    /**
     * @param schema
     * @param relation
     * @param rtn
     */
    private static void dbSREView(RDBSchema schema, Set relation, Set rtn) {
        // Non-view derived tables are dropped, as in the database overload.
        Iterator iterViews = schema.getDerivedTables().iterator();
        while (iterViews.hasNext()) {
            Object v = iterViews.next();
            if (v instanceof RDBView) {
                if (rtn != null) {
                    rtn.add(UMLDataVizProvider.getInstance().adapt(v, null));
                }
                Object realization = VizRealizationFactory.createOwnedRelationship(schema,
                        (RDBView) v);
                relation.add(realization);
            }
        }
    }

    /**
     * @param schema
     *            the selected schema
     * @param rels
     *            the relationship types to show
     * @param rtn
     *            receives the related elements
     * @param relation
     *            receives the realizations
     * @param monitor
     */
    public static void sreSchema(RDBSchema schema, List rels, Set rtn, Set relation,
            IProgressMonitor monitor) {
        // Handles TABLE, VIEW, STORE_PROC, UDF and DATABASE; any other key, including SCHEMA and
        // CONNECTION, is ignored, and no task is begun here.
        Iterator iter = rels.iterator();
        while (iter.hasNext()) {
            monitor.worked(1);
            Object key = iter.next();
            // Show all tables related to selected schema
            if (key.equals(DataElementTypeInfo.TABLE)) {
                dbSRETable(schema, relation, rtn);
            } else if (key.equals(DataElementTypeInfo.VIEW)) {
                // Show all views related to selected schema
                dbSREView(schema, relation, rtn);
            } else if (key.equals(DataElementTypeInfo.STORE_PROC)) {
                // Show stored procedures related to selected schema
                dbSREstoreProc(schema, relation, rtn);
            } else if (key.equals(DataElementTypeInfo.UDF)) {
                // Show UDF procedures related to selected schema
                dbSREudf(schema, relation, rtn);
            }

            else if (key.equals(DataElementTypeInfo.DATABASE)) {
                // Show database related to selected schema
                viewSREDb(schema, relation, rtn);
            }
        }
    }

    /**
     * @param view
     * @param relation
     * @param rtn
     */
    public static void sreView(RDBView view, List rels, Set rtn, Set relation,
            IProgressMonitor monitor) {
        // A view's neighbours are the tables it reads from, its schema and its database; other
        // keys in rels are ignored. As with sreDatabase, no task is begun here.
        Iterator iter = rels.iterator();
        while (iter.hasNext()) {
            monitor.worked(1);
            Object key = iter.next();
            // Show all tables related to selected view
            if (key.equals(DataElementTypeInfo.TABLE)) {
                viewSRETable(view, relation, rtn);
            } else if (key.equals(DataElementTypeInfo.SCHEMA)) {
                // Show all schemas related to selected view
                viewSRESchema(view, relation, rtn);
            } else if (key.equals(DataElementTypeInfo.DATABASE)) {
                // Show database related to selected view
                viewSREDb(view, relation, rtn);
            }
        }
    }

    /**
     * @param view
     * @param relation
     * @param rtn
     */
    private static void viewSREDb(RDBView view, Set relation, Set rtn) {
        // Uses the same db-view realization as dbSREView, so the database-to-view link is the same
        // whichever end is selected.
        RDBDatabase db = view.getDatabase();
        if (rtn != null) {
            rtn.add(UMLDataVizProvider.getInstance().adapt(db, null));
        }
        Object realization = VizRealizationFactory.createDbViewRealization(db, view);
        relation.add(realization);
    }

    /**
     * @param view
     * @param relation
     * @param rtn
     */
    private static void viewSRESchema(RDBView view, Set relation, Set rtn) {
        // The view is linked to its schema with an owned relationship, the same form the schema
        // overload of dbSREView produces.
        RDBSchema schema = view.getSchema();
        if (rtn != null) {
            rtn.add(UMLDataVizProvider.getInstance().adapt(schema, null));
        }
        Object realization = VizRealizationFactory.createOwnedRelationship(schema, view);
        relation.add(realization);
    }

    /**
     * @param view
     * @param relation
     * @param rtn
     */
    private static void viewSRETable(RDBView view, Set relation, Set rtn) {
        // Walks the view's correlations; a correlation naming another view, or any
        // RDBAbstractTable that is not an RDBTable, is skipped, so only base tables are reached.
        Iterator iterRef = view.getReferencedTables().iterator();
        while (iterRef.hasNext()) {
            Object ref = iterRef.next();
            if (ref instanceof SQLCorrelation) {
                RDBAbstractTable absTable = ((SQLCorrelation) ref).getReferencedTable();
                if (absTable instanceof RDBTable) {
                    if (rtn != null) {
                        rtn.add(UMLDataVizProvider.getInstance().adapt(absTable, null));
                    }
                    Object realization = VizRealizationFactory
                            .createViewTableRealization(view, (RDBTable) absTable);
                    relation.add(realization);
                }
            }
        }
    }

    /**
     * @param schema
     * @param relation
     * @param rtn
     */
    private static void viewSREDb(RDBSchema schema, Set relation, Set rtn) {
        // Builds the db-schema realization from the schema side; sreSchema reaches it through the
        // DATABASE key.
        RDBDatabase db = schema.getDatabase();
        if (rtn != null) {
            rtn.add(UMLDataVizProvider.getInstance().adapt(db, null));
        }
        Object realization = VizRealizationFactory.createDbSchemaRealization(db, schema);
        relation.add(realization);
    }

    /**
     * @param sel
     *            the selected element
     * @param selectedData
     *            selected data
     * @param monitor
     * @return
     */
    public static List doGetRelatedElements(EObject[] sel, VizSREData selectedData, Set realizations,
            IProgressMonitor monitor) {

        // Working set of elements to expand; it starts with the selection, collapsing duplicate
        // entries, and grows after each pass by whatever that pass found.
        Set origSet = new HashSet();
        for (int i = 0; i < sel.length; i++) {
            origSet.add(sel[i]);
        }

        // Elements already expanded, so later passes skip them and only the newly found ring is
        // processed.
        Set relatedElements = new HashSet();

        List rels = selectedData.getRelationshipTypesToAdd();

        // Level counter
        int counter = selectedData.getExpandLevels();

        // Receives UML-adapted neighbours from every pass and becomes the result; the caller's
        // realizations set collects the links alongside it.
        HashSet rtn = new HashSet();

        // A positive expand level gives a known total; zero or less means expansion runs until
        // nothing new turns up, so the total is unknown.
        if (counter <= 0) {
            monitor.beginTask("Data show related elements", IProgressMonitor.UNKNOWN);
        } else {
            monitor.beginTask("Data show related elements", counter);
        }

        try {
            // Counts down from the expand level, so a level of 3 runs three passes. A level of
            // zero or below never reaches 0 by decrementing and keeps looping until a pass finds
            // no new elements; that is why the monitor is begun with UNKNOWN for it.
            for (int i = counter; i != 0; i--) {
                // One unit per pass here, plus one per expanded element below and one per
                // relationship type inside the sre methods.
                monitor.worked(1);
                Iterator iterEle = origSet.iterator();
                while (iterEle.hasNext()) {
                    Object obj = iterEle.next();
                    // Skips elements expanded in an earlier pass, so the selection itself is
                    // expanded only in the first pass.
                    if (relatedElements.contains(obj)) {
                        continue;
                    }

                    relatedElements.add(obj);

                    // Every element in the working set is cast to IVizElement, including adapted
                    // neighbours merged from rtn; a ClassCastException would be caught below as a
                    // RuntimeException.
                    VizRef ref = ((IVizElement) obj).getVizRef();
                    // An element without a VizRef stays marked as done but contributes no
                    // neighbours.
                    if (ref == null) {
                        continue;
                    }

                    // The dispatch works on the resolved database model object; a root of any
                    // other type, such as a connection or routine, adds nothing.
                    Object root = VizRefManager.resolveToPSMElement(ref);
                    if (root instanceof RDBDatabase) {
                        monitor.beginTask("Show database related elements", 0);
                        Util.sreDatabase((RDBDatabase) root, rels, rtn, realizations, monitor);
                    } else if (root instanceof RDBTable) {
                        monitor.beginTask("Show table related elements", 0);
                        Util.sreTable((RDBTable) root, rels, rtn, realizations, selectedData, monitor);
                    } else if (root instanceof RDBView) {
                        monitor.beginTask("Show view related elements", 0);
                        Util.sreView((RDBView) root, rels, rtn, realizations, monitor);
                    } else if (root instanceof RDBSchema) {
                        monitor.beginTask("Show view related elements", 0);
                        Util.sreSchema((RDBSchema) root, rels, rtn, realizations, monitor);
                    }

                    monitor.worked(1);
                }
                // rtn is merged only after the pass, because adding to origSet while iterating
                // over it would make the iterator fail. addAll returns false when rtn held nothing
                // new, ending the loop early. With level 2, pass one expands the selection and
                // adds its neighbours; pass two expands just those neighbours, then the counter
                // reaches 0.
                if (!origSet.addAll(rtn)) {
                    break;
                }
            }
        } catch (RuntimeException e) {
            // Abandon the operation and log the failure
            OperationUtil.abandon();
            // After a runtime failure the method still returns whatever rtn gathered before it,
            // and realizations keeps its partial contents.
            Trace.catching(DatamodelPluin.getInstance(), DatamodelDebugOptions.EXCEPTIONS_CATCHING,
                    SelectableElementDataHelper.class, e.getMessage(), e);
            Log.warning(DatamodelPluin.getInstance(), 10, e.getMessage(), e);
        } finally {
            monitor.done();
        }

        // The result is a new Vector copied from rtn, so it holds the selected elements only if
        // some pass found them as neighbours of another element.
        return new Vector(rtn);
    }

    public static Object getDataElementFromEditPart(AbstractEditPart ep) {
        // Chains the two lookups below: edit part to semantic UML element, then to its database
        // element; either step can yield null.
        return getRDBElementFromUML(getSemanticElementFromEditPart(ep));

    }

    public static Object getSemanticElementFromEditPart(AbstractEditPart ep) {
        // Only a model that is an IView is resolved; any other model gives null.
        Object umlElement = ep.getModel();
        EObject el = null;

        if (umlElement instanceof IView) {
            // Get semantic element of the view
            el = ((IView) umlElement).resolveSemanticElement();
        }

        return el;
    }

    public static Object getRDBElementFromUML(Object moClass) {
        Object element = null;

        // Returns null for null input and for objects that are not IVizElement; otherwise the
        // element's VizRef is resolved through DataVizRefHandler, and that ref must be non-null
        // here.
        if (moClass != null) {
            if (moClass instanceof IVizElement) {
                VizRef ref = ((IVizElement) moClass).getVizRef();
                ref.getProperty("uri");
                element = DataVizRefHandler.getInstance().resolveToPSMElement(ref);
            }

        }

        return element;

    }

}

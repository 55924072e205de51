/*
 * Builds and caches the trees of element kinds a user can pick from in a data-model selection
 * dialog. Each public getter lazily creates one root SelectableElement and fills it with children
 * from a pool of child elements. Each getter calls initElement first, so the pool exists before
 * any root adds children. Pool instances are reused, so one child object can sit under several
 * roots. Images come from getImageDescriptor, which logs any load failure and returns null
 * instead.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.utils;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.datamodel.internal.DatamodelDebugOptions;
import com.ibm.xtools.viz.datamodel.internal.DatamodelPluin;
import com.ibm.xtools.viz.datamodel.ui.internal.l10n.DatamodelResourceManager;
import com.ibm.xtools.viz.datamodel.ui.internal.providers.DataElementTypeInfo;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Static-only helper: each tree is built at most once and then served from static fields for the
 * life of the class.
 */
public class SelectableElementDataHelper {

	public static final String DATA_TABLE_ID = "SelectableElement.Table"; //$NON-NLS-1$

	public static final String DATA_DATABASE_ID = "SelectableElementProvider.Database"; //$NON-NLS-1$

	public static final String DATA_VIEW_ID = "SelectableElementProvider.View"; //$NON-NLS-1$

	public static final String DATA_FR_KEY_ID = "SelectableElementProvider.ForeighKey"; //$NON-NLS-1$

	public static final String DATA_EJB_ID = "SelectableElementProvider.Ejb"; //$NON-NLS-1$

	public static final String DATA_UDF_ID = "SelectableElementProvider.UDF"; //$NON-NLS-1$

	public static final String DATA_STOREDPROC_ID = "SelectableElementProvider.StoredProc"; //$NON-NLS-1$

	public static final String DATA_SCHEMA_ID = "SelectableElementProvider.Schema"; //$NON-NLS-1$

	/**
	 * Cached roots, one per public getter, each null until its getter first runs.
	 */
	private static SelectableElement tableSREElement = null;

	private static SelectableElement databaseSREElement = null;

	private static SelectableElement viewSREElement = null;

	private static SelectableElement vschemaSREElement = null;

	/**
	 * Pool of child elements filled by initElement, each carrying a DataElementTypeInfo value as
	 * its type argument.
	 */
	private static SelectableElement relationElement = null;

	private static SelectableElement databaseElement = null;

	private static SelectableElement ejbeElement = null;

	private static SelectableElement viewElement = null;

	private static SelectableElement tableElement = null;

	private static SelectableElement conElement = null;

	private static SelectableElement procElement = null;

	private static SelectableElement udfElement = null;

	private static SelectableElement schemaElement = null;

	/**
	 * Protected so the helper is not created from unrelated classes, since all state and methods
	 * are static.
	 */
	protected SelectableElementDataHelper() {
	}

	public static SelectableElement getTableInitialInput(UMLDiagramKind diagramKind) {
		// The root is built only on the first call, so its child set is fixed from then on.
		if (tableSREElement == null) {

			// Must run before the addChild calls below, or the pool fields they pass could still
			// be null.
			initElement();
			ImageDescriptor tableImage = getImageDescriptor("RDBTable32x16.gif"); //$NON-NLS-1$

			// The root passes null where pool elements pass a DataElementTypeInfo value, so only
			// the children carry a type.
			tableSREElement = new SelectableElement(DATA_TABLE_ID, DatamodelResourceManager
					.getInstance().getString("SelectableElementDataHelper.Table"), //$NON-NLS-1$
					tableImage, null);

			// Children are added in this order: database, schema, foreign key, view, EJB.
			tableSREElement.addChild(databaseElement);
			tableSREElement.addChild(schemaElement);
			tableSREElement.addChild(relationElement);
			tableSREElement.addChild(viewElement);
			tableSREElement.addChild(ejbeElement);
		}

		// Every later call returns this same instance, including any changes callers have made to
		// it.
		return tableSREElement;
	}

	public static SelectableElement getDatabaseInitialInput(UMLDiagramKind diagramKind) {
		if (databaseSREElement == null) {
			initElement();
			ImageDescriptor databaseImage = getImageDescriptor("RDBDatabase32x16.gif"); //$NON-NLS-1$

			databaseSREElement = new SelectableElement(DATA_DATABASE_ID, DatamodelResourceManager
					.getInstance().getString("SelectableElementDataHelper.Database"), //$NON-NLS-1$
					databaseImage, null);

			// The table child here is the pool tableElement, not the table root from
			// getTableInitialInput. This root gets six children.
			databaseSREElement.addChild(tableElement);
			databaseSREElement.addChild(schemaElement);
			databaseSREElement.addChild(conElement);
			databaseSREElement.addChild(procElement);
			databaseSREElement.addChild(udfElement);
			databaseSREElement.addChild(viewElement);
		}

		return databaseSREElement;
	}

	public static SelectableElement getSchemaInitialInput(UMLDiagramKind diagramKind) {
		if (vschemaSREElement == null) {
			initElement();
			ImageDescriptor schemaImage = getImageDescriptor("RDBSchema32x16.gif"); //$NON-NLS-1$

			vschemaSREElement = new SelectableElement(DATA_SCHEMA_ID, DatamodelResourceManager
					.getInstance().getString("SelectableElementDataHelper.Schema"), schemaImage, //$NON-NLS-1$
					null);

			// The schema root lists no schema child of its own; it gets five children: table,
			// database, stored procedure, UDF, view.
			vschemaSREElement.addChild(tableElement);
			vschemaSREElement.addChild(databaseElement);
			vschemaSREElement.addChild(procElement);
			vschemaSREElement.addChild(udfElement);
			vschemaSREElement.addChild(viewElement);
		}
		return vschemaSREElement;
	}

	public static SelectableElement getViewInitialInput(UMLDiagramKind diagramKind) {
		if (viewSREElement == null) {
			initElement();
			ImageDescriptor viewImage = getImageDescriptor("RDBView32x16.gif"); //$NON-NLS-1$

			viewSREElement = new SelectableElement(DATA_VIEW_ID, DatamodelResourceManager
					.getInstance().getString("SelectableElementDataHelper.View"), viewImage, null); //$NON-NLS-1$

			// The view root has three children and no view child of its own.
			viewSREElement.addChild(databaseElement);
			viewSREElement.addChild(schemaElement);
			viewSREElement.addChild(tableElement);
		}

		return viewSREElement;
	}

	private static ImageDescriptor getImageDescriptor(String imagePath) {
		ImageDescriptor imageDescriptor = null;
		// Any exception from loading the image is caught here, so a missing file never stops a
		// tree from being built.
		try {
			imageDescriptor = DatamodelResourceManager.getInstance().createImageDescriptor(
					imagePath);
		} catch (Exception e) {
			// Sends the exception to debug tracing under the exceptions-catching option, then also
			// logs it as a warning.
			Trace.catching(DatamodelPluin.getInstance(),
					DatamodelDebugOptions.EXCEPTIONS_CATCHING, SelectableElementDataHelper.class,
					e.getMessage(), e);
			Log.warning(DatamodelPluin.getInstance(), 10,
					e.getMessage(), e);
		}
		// Null when loading failed; the element is then built with a null image.
		return imageDescriptor;
	}

	/**
	 * Each field is guarded on its own, so a second getter's call creates only what is still null.
	 * For example, after getTableInitialInput, a call to getDatabaseInitialInput creates nothing
	 * new.
	 */
	private static void initElement() {
		if (tableElement == null) {
			ImageDescriptor tableImage = getImageDescriptor("RDBTable32x16.gif"); //$NON-NLS-1$
			tableElement = new SelectableElement(DATA_TABLE_ID, DatamodelResourceManager
					.getInstance().getString("SelectableElementDataHelper.Table"), tableImage, //$NON-NLS-1$
					DataElementTypeInfo.TABLE);
		}
		if (relationElement == null) {
			ImageDescriptor relationImage = getImageDescriptor("foreignkey_obj32x16.gif"); //$NON-NLS-1$
			relationElement = new SelectableElement(DATA_FR_KEY_ID, DatamodelResourceManager
					.getInstance().getString(
							"SelectableElementDataHelper.ForeignKeyTable"), //$NON-NLS-1$
					relationImage, DataElementTypeInfo.FR_KEY);
		}
		if (databaseElement == null) {
			ImageDescriptor databaseImage = getImageDescriptor("RDBDatabase32x16.gif"); //$NON-NLS-1$
			databaseElement = new SelectableElement(DATA_DATABASE_ID, DatamodelResourceManager
					.getInstance().getString("SelectableElementDataHelper.Database"), //$NON-NLS-1$
					databaseImage, DataElementTypeInfo.DATABASE);
		}
		if (schemaElement == null) {
			// Loads RDBSchema.gif, while the schema root in getSchemaInitialInput loads
			// RDBSchema32x16.gif, so the two schema entries can show different images.
			ImageDescriptor schemaImage = getImageDescriptor("RDBSchema.gif"); //$NON-NLS-1$
			schemaElement = new SelectableElement(DATA_SCHEMA_ID, DatamodelResourceManager
					.getInstance().getString("SelectableElementDataHelper.Schema"), //$NON-NLS-1$
					schemaImage, DataElementTypeInfo.SCHEMA);
		}
		if (ejbeElement == null) {
			ImageDescriptor ejbImage = getImageDescriptor("ejb32x16.gif"); //$NON-NLS-1$
			// The EJB entry is given DataElementTypeInfo.MAP as its type.
			ejbeElement = new SelectableElement(DATA_EJB_ID, DatamodelResourceManager.getInstance()
					.getString("SelectableElementDataHelper.EJB"), ejbImage, DataElementTypeInfo.MAP); //$NON-NLS-1$
		}
		if (viewElement == null) {
			ImageDescriptor viewImage = getImageDescriptor("RDBView32x16.gif"); //$NON-NLS-1$
			viewElement = new SelectableElement(DATA_VIEW_ID, DatamodelResourceManager.getInstance()
					.getString("SelectableElementDataHelper.View"), viewImage, DataElementTypeInfo.VIEW); //$NON-NLS-1$
		}
		if (conElement == null) {
			ImageDescriptor conImage = getImageDescriptor("RDBConnection32x16.gif"); //$NON-NLS-1$
			// Uses DATA_FR_KEY_ID as its id, the same id passed to relationElement above, with
			// CONNECTION as its type.
			conElement = new SelectableElement(DATA_FR_KEY_ID, DatamodelResourceManager
					.getInstance().getString("SelectableElementDataHelper.Connection"), conImage, //$NON-NLS-1$
					DataElementTypeInfo.CONNECTION);
		}
		if (udfElement == null) {
			ImageDescriptor udfImage = getImageDescriptor("udf32x16.gif"); //$NON-NLS-1$
			// Used only by the database and schema roots, as is procElement below.
			udfElement = new SelectableElement(DATA_UDF_ID, DatamodelResourceManager.getInstance()
					.getString("SelectableElementDataHelper.UserDefinedFunction"), udfImage, //$NON-NLS-1$
					DataElementTypeInfo.UDF);
		}
		if (procElement == null) {
			ImageDescriptor procImage = getImageDescriptor("storeproc32x16.gif"); //$NON-NLS-1$
			procElement = new SelectableElement(DATA_STOREDPROC_ID, DatamodelResourceManager
					.getInstance().getString("SelectableElementDataHelper.StoredProcudure"), //$NON-NLS-1$
					procImage, DataElementTypeInfo.STORE_PROC);
		}
	}

}

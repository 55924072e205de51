package com.ibm.xtools.viz.datamodel.ui.internal;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.l10n.ResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.viz.datamodel.ui.internal.editors.DataDiagramEditor;

import org.osgi.framework.Bundle;
import org.eclipse.ui.PlatformUI;

/**
 * Datamodel UI plugin class.
 */
public class DatamodelUIPlugin
	extends XToolsUIPlugin
{

	/**
	 * Set by the constructor, so getDefault() and getInstance() return null until the platform has
	 * constructed this plugin.
	 */
	private static DatamodelUIPlugin plugin;

	public static final String IDEF1X_DIAGRAM_EXTENSION = ".ifx"; //$NON-NLS-1$
	public static final String IE_DIAGRAM_EXTENSION = ".iex"; //$NON-NLS-1$
	public static final String UML_DIAGRAM_EXTENSION = ".dnx"; //$NON-NLS-1$

	/**
	 * <p>
	 * Returns the singleton instance of this plugin.
	 * </p>
	 * 
	 * @return The plugin instance
	 */
	public static DatamodelUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * <p>
	 * Returns the <code>UniqueIdentifier</code> that identifies this plugin,
	 * primarily for use with loading resources.
	 * </p>
	 * 
	 * @return The plugin's identifier
	 */
	public static String getPluginId() {
		// Depends on the plugin instance existing; before construction getDefault() is null and
		// this call throws.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * The platform creates this plugin; the instance is stored in the static
	 * field so the static accessors can reach it.
	 */
	public DatamodelUIPlugin() {
		super();
		plugin = this;
	}

	/**
	 * Returns the bundle of this plugin.
	 */
	public Bundle getDmDescriptor() {
		return getBundle();
	}

	public static DatamodelUIPlugin getInstance() {
		return plugin;
	}

	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

	/**
	 * Convenience method that returns true if diagramELement can be adapted to a data
	 * class or one of its subclasses and false if not.
	 * 
	 * @param diagramElement The diagram element to check.
	 * @return True if the diagram element is supported by datamodel, false if not.
	 */
	public static boolean isSupportedType(Object diagramElement, Object part) {
		// Outside a restricted context any adaptable data element is accepted; inside one, tables
		// and columns are the only elements accepted, whether or not canAdapt would take other
		// kinds.
		if (!isRestricted(part)) {
			return canAdapt(diagramElement);
		}
		// in a restricted context only tables and columns are accepted
		if (diagramElement instanceof RDBTable
			|| diagramElement instanceof RDBColumn) {
			return true;
		}
		return false;

	}

	/**
	 * Convenience method that returns true if diagramELement can be adapted to a data
	 * class or one of its subclasses and false if not.
	 * 
	 * @param diagramElement The diagram element to check.
	 * @return True if the diagram element can be adapted, false if not.
	 */
	public static boolean canAdapt(Object diagramElement) {
		// A null element fails every instanceof test, so null is never adaptable.
		if (diagramElement instanceof RDBTable
			|| diagramElement instanceof RDBDatabase
			|| diagramElement instanceof RLStoredProcedure
			|| diagramElement instanceof RDBSchema
			|| diagramElement instanceof RDBView
			|| diagramElement instanceof RLUDF
			|| diagramElement instanceof RDBConnection
			|| diagramElement instanceof RDBColumn
			|| diagramElement instanceof RDBReferenceByKey
			|| diagramElement instanceof SQLConstraint) {
			return true;
		}
		return false;

	}

	/**
	 * Checks whether the part is a diagram edit part showing a diagram view
	 * while a data diagram editor is the active editor.
	 * 
	 * @param part the edit part to check
	 * @return true if only a restricted set of elements is supported
	 */
	protected static boolean isRestricted(Object part) {
		// Restricted only when the part is a diagram edit part, its model is a diagram view and
		// the active editor is a data diagram editor; any other part is unrestricted.
		boolean restricted = false;

		if (part instanceof DiagramEditPart) {
			Object model = ((DiagramEditPart) part).getModel();

			// The workbench chain is reached only after the first two tests pass; when there is no
			// active window or page it throws instead of returning false.
			if (model != null
				&& model instanceof IDiagramView
				&& (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof DataDiagramEditor)) {
				restricted = true;
			}
		}
		return restricted;
	}

}

/*
 * Holds the choices for showing new EJB elements on a class diagram: whether to open a diagram,
 * whether to use the default one, which diagram file was picked, and whether a default diagram was
 * created. The defaults open the default diagram. The selected diagram is only checked when a
 * diagram is to be opened and the default is not used. getProject resolves the workspace project
 * from whichever wizard data model is passed in.
 */
package com.ibm.xtools.viz.ejb.ui.internal.operation;

import com.ibm.etools.ejb.plugin.EjbPlugin;
import com.ibm.etools.ejb.sbf.annotations.gen.SBFCreationDataModel;
import com.ibm.etools.ejbrdbmapping.ui.operation.BottomUpMappingWizardDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.ejb.operations.CreateEnterpriseBeanDataModel;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.util.Names;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;

public class AddToSelectedClassDiagramOperationDataModel extends WTPOperationDataModel {
	public static final String DATA_MODEL_ID = "AddToSelectedClassDiagramOperationDataModel"; //$NON-NLS-1$

	public static final String OPEN_IN_DIAGRAM = "Open_in_diagram"; //$NON-NLS-1$

	public static final String SELECTED_DIAGRAM = "Selected_diagram"; //$NON-NLS-1$

	public static final String OPEN_IN_DEFAULT = "Open_in_Default"; //$NON-NLS-1$

	public static final String DEFAULT_DIAGRAM_CREATED = "Default_dnx_created"; //$NON-NLS-1$

	@Override
	public WTPOperation getDefaultOperation() {
		return null;
	}

	@Override
	protected IStatus doValidateProperty(String propertyName) {
		if (SELECTED_DIAGRAM.equals(propertyName)) {
			// When the default diagram is chosen, any SELECTED_DIAGRAM value is accepted.
			if (getBooleanProperty(OPEN_IN_DEFAULT))
				return OK_STATUS;

			return validateSelectedDiagram();
		} else if (OPEN_IN_DIAGRAM.equals(propertyName)) {
			return validateOpenInDiagram();
		}
		return super.doValidateProperty(propertyName);
	}

	private IStatus validateSelectedDiagram() {
		final Object selectedDiag = getProperty(SELECTED_DIAGRAM);
		boolean openInDiagram = getBooleanProperty(OPEN_IN_DIAGRAM);

		// Returns an error only when opening a non-default diagram and the selection is not a file
		// whose extension equals Names.EXTENSION_LETTERS; a folder or a file with another
		// extension fails.
		if (!getBooleanProperty(OPEN_IN_DEFAULT) && openInDiagram)
			if (!(selectedDiag instanceof IFile)
				|| !Names.EXTENSION_LETTERS.equals(((IFile) selectedDiag).getFileExtension()))
				return EjbPlugin.createErrorStatus(EJBResourceManager
					.getI18NString("Please_select_a_class_diagram_UI_"), null); //$NON-NLS-1$

		return OK_STATUS;
	}

	private IStatus validateOpenInDiagram() {
		// Turning the option off always passes. Turning it on rechecks the selected diagram, so
		// both properties report the same error.
		if (getBooleanProperty(OPEN_IN_DIAGRAM))
			return validateSelectedDiagram();
		return OK_STATUS;
	}

	@Override
	protected void initValidBaseProperties() {
		super.initValidBaseProperties();

		addValidBaseProperty(OPEN_IN_DIAGRAM);
		addValidBaseProperty(OPEN_IN_DEFAULT);
		addValidBaseProperty(SELECTED_DIAGRAM);
		addValidBaseProperty(DEFAULT_DIAGRAM_CREATED);
	}

	@Override
	protected Object getDefaultProperty(String propertyName) {
		// Defaults: open a diagram, use the default diagram, and no default diagram created yet.
		if (propertyName.equals(OPEN_IN_DIAGRAM))
			return Boolean.TRUE;

		if (propertyName.equals(OPEN_IN_DEFAULT))
			return Boolean.TRUE;

		if (propertyName.equals(DEFAULT_DIAGRAM_CREATED))
			return Boolean.FALSE;

		return super.getDefaultProperty(propertyName);
	}

	public static IProject getProject(WTPOperationDataModel model) {
		IProject project = null;

		if (model instanceof SBFCreationDataModel)
			project = ((SBFCreationDataModel) model).getProject();
		else if (model instanceof CreateEnterpriseBeanDataModel)
			project = model.getProjectHandle("EditModelOperationDataModel.PROJECT_NAME"); //$NON-NLS-1$
		else if (model instanceof BottomUpMappingWizardDataModel) {
			// Unlike the other branches, the name comes from a string property. A handle is
			// returned only when a folder of that name exists directly under the workspace root's
			// location; otherwise the result stays null.
			String projName = model.getStringProperty("J2EEImportDataModel.PROJECT_NAME"); //$NON-NLS-1$
			if (ResourcesPlugin.getWorkspace().getRoot().getLocation().append(
				"/" + projName).toFile().exists()) { //$NON-NLS-1$
				project = model.getProjectHandleFromName(projName);
			}
		}

		return project;
	}
}

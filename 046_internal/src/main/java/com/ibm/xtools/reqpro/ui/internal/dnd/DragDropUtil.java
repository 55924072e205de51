package com.ibm.xtools.reqpro.ui.internal.dnd;

import com.ibm.xtools.reqpro.core.internal.settings.ProjectSettings;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

/**
 * Provides helper methods for dragging and dropping.
 * 
 */
public class DragDropUtil {

	/**
	 * Returns the current drag and drop policy for the given project. If the policy cannot be read then
	 * the default policy is returned
	 * 
	 * @param project
	 * @return String the policy
	 */
	public static String getDragAndDropPolicy(RpProject project) {
		String policy = null;
		try {
			// If reading fails, the user sees an error and this still returns the project's
			// default policy, so callers always get a value.
			policy = ProjectSettings.getInstance().getDragAndDropPolicy(project);
		} catch (RpException e) {
			// present error dialog then return the default policy
			String errorMessage = ResourceManager.getI18NString("_ERROR_PropertiesDialog.DragAndDrop.Error.CantRead.text"); //$NON-NLS-1$
			ErrorUtil.openError(errorMessage, e);
			// The fallback value is whatever ProjectSettings supplies for this project; a failure
			// here is not caught.
			policy = ProjectSettings.getInstance().getDefaultDragAndDropPolicy(project);
		}
		return policy;
	}
}

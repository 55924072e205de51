package com.ibm.xtools.modeler.ui.views.internal.diagramnavigator;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IFileViewerElement;

import org.eclipse.core.resources.IFile;

/**
 * A viewer element for a model file, under which the navigator lists the
 * diagrams of the model.
 * <P>
 * NOTE: This class is not intended to be used by clients.
 */
public class ModelFileViewerElement
	extends BaseViewerElement
	implements IFileViewerElement {

	/**
	 * @param file
	 *            the model file
	 */
	public ModelFileViewerElement(IFile file) {
		super(file);
	}

	/**
	 * @return the model file
	 */
	public IFile getModelFile() {
		// The cast holds because the only constructor wraps an IFile.
		return (IFile) getElement();
	}
}

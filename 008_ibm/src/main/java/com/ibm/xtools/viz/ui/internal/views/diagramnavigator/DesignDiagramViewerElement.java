package com.ibm.xtools.viz.ui.internal.views.diagramnavigator;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IDiagramViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IFileViewerElement;

import org.eclipse.core.resources.IFile;

/**
 * A viewer element for a design diagram.
 * <P>
 * NOTE: This class is not intended to be used by clients.
 */
public class DesignDiagramViewerElement extends BaseViewerElement implements
	IDiagramViewerElement, IFileViewerElement {

	/**
	 * Constructor for the design diagram element.
	 * 
	 * @param file
	 *            the file containing the viz design.
	 */
	public DesignDiagramViewerElement(IFile file) {
		// The file is kept as the wrapped element, so getFile can cast it back without a check.
		super(file);
	}

	/**
	 * @return the file
	 */
	public IFile getFile() {
		// Safe cast only because the constructor always wraps an IFile.
		return (IFile) getElement();
	}

}

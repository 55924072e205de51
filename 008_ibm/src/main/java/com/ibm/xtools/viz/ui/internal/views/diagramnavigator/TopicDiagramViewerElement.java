package com.ibm.xtools.viz.ui.internal.views.diagramnavigator;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IDiagramViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IFileViewerElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;

/**
 * A viewer element for a topic diagram model
 * <P>
 * NOTE: This class is not intended to be used by clients.
 */
public class TopicDiagramViewerElement
	extends BaseViewerElement
	implements IDiagramViewerElement, IFileViewerElement {

	/**
	 * Constructor for the topic diagram element.
	 * 
	 * @param file
	 *            the file containing the topic diagram; it must have the
	 *            topic diagram file extension.
	 */
	public TopicDiagramViewerElement(IFile file) {
		// The file is wrapped before the check, so a null file fails here on getFileExtension with
		// a NullPointerException rather than in the assertion.
		super(file);
		// Only topic diagram files are accepted; any other extension, including none (a null
		// extension), fails the assertion.
		Assert.isTrue(VizDiagramConstants.TOPIC_DIAGRAM_EXTENSION
			.equals(file.getFileExtension()));
	}

	/**
	 * @return the file
	 */
	public IFile getFile() {
		// The constructor only ever wraps an IFile, so this cast holds.
		return (IFile) getElement();
	}
}

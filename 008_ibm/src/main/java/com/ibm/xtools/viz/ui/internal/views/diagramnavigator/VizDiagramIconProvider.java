package com.ibm.xtools.viz.ui.internal.views.diagramnavigator;

import com.ibm.xtools.common.core.internal.services.icon.GetIconOperation;
import com.ibm.xtools.common.core.internal.services.icon.IIconProvider;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Provides icons for Viz diagram files.
 * <P>
 * NOTE: This class is not intended to be subclassed or extended by other
 * clients.
 */
public class VizDiagramIconProvider
	extends AbstractProvider
	implements IIconProvider {

	private WorkbenchLabelProvider workbenchLabelProvider = new WorkbenchLabelProvider();

    /**
     * Returns <code>true</code> if the hint of the icon operation adapts to
     * a file with a Viz diagram file extension
     * 
     * @param operation
     *            the operation requesting an icon
     * 
     * @return <code>true</code> if an icon for the passed in element can be
     *         provided, <code>false</code> otherwise
     */
	public boolean provides(IOperation operation) {
		// Only icon requests are handled; any other operation is declined.
		if (!(operation instanceof GetIconOperation)){
			return false;
		}

		IAdaptable hint = ((GetIconOperation) operation).getHint();

		if (hint == null) {
			return false;
		}
		
		// Hints that don't adapt to a file, such as non-resource elements, are left to other
		// providers.
		IFile file = (IFile)hint.getAdapter(IFile.class);
		
		if (file == null) {
			return false;
		}
		
		// Topic diagrams are included here, unlike the design-only list, so both kinds get icons.
		return VizDiagramConstants.ALL_VIZ_DIAGRAM_EXTENSIONS.contains(file
				.getFileExtension());

	}

    /**
     * Returns the icon of a file using the workbench label provider.
     * 
     * @param hint
     *            the element adapting to the file whose icon is requested
     * @param type
     *            the icon flags
     * 
     * @return the resource icon
     */
	public Image getIcon(IAdaptable hint, int type) {
		// Only called after provides has confirmed the hint adapts to a diagram file, so the
		// adapter is not null here.
		return workbenchLabelProvider.getImage(hint.getAdapter(IFile.class));
	}

}

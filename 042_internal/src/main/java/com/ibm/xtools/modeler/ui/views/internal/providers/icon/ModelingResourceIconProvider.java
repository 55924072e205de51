/*
 * Supplies icons for workspace folders, files and projects to the icon service. provides accepts
 * only a get-icon operation whose hint adapts to one of those three resource types, and getIcon
 * then asks a workbench label provider for the image of that same adapted resource.
 */
package com.ibm.xtools.modeler.ui.views.internal.providers.icon;

import com.ibm.xtools.common.core.internal.services.icon.GetIconOperation;
import com.ibm.xtools.common.core.internal.services.icon.IIconProvider;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Icon provider for Modeling Resource elements.
 * 
 * 
 */
public class ModelingResourceIconProvider
    extends AbstractProvider
    implements IIconProvider {

	/**
	 * One label provider per provider instance serves every getIcon call.
	 */
	private WorkbenchLabelProvider workbenchLabelProvider = new WorkbenchLabelProvider();

	public ModelingResourceIconProvider() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			IAdaptable hint = ((GetIconOperation)operation).getHint();
			if (hint != null) {
                IResource resource = (IResource)hint.getAdapter(IResource.class);
				if (resource != null) {
				    // Other resource types, such as the workspace root, are declined.
				    if (resource.getType() == IResource.FOLDER ||
				            resource.getType() == IResource.FILE ||
				            resource.getType() == IResource.PROJECT) {
				        return true;
				    }
				}
			}
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.common.core.internal.services.icon.IIconProvider#getIcon(org.eclipse.core.runtime.IAdaptable, int)
	 */
	public Image getIcon(IAdaptable hint, int flags) {
		
	    // Relies on provides having approved the hint; the hint is adapted to IResource again and
	    // the label provider returns the workbench image for it.
	    return workbenchLabelProvider.getImage(
	            hint.getAdapter(IResource.class));
	}
}

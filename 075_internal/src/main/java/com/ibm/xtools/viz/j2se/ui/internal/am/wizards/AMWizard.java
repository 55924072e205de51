/*
 * Base wizard for these pages: it keeps the workbench passed to init and loads images through a
 * shared resource manager, creating each cached image only once.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.wizards;

import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbench;

public abstract class AMWizard extends Wizard implements IAMUIConstants {
	
	protected IWorkbench workbench = null;
	
	public void init(IWorkbench wb){
		workbench = wb;
	}	

	public abstract void updatePreviewArea(WizardPage page, String imageName);
	
	public IWorkbench getWorkbench(){
		return workbench;
	}
	
	protected Image getImage (String fileName) {
		// Creates and caches the image on first request, so later calls reuse it.
		if (!J2SEResourceManager.getInstance().containsCachedImage(fileName)) {
			J2SEResourceManager.getInstance().createCachedImage(fileName);
		}
		return J2SEResourceManager.getInstance().getImage(fileName);		
	}	
}

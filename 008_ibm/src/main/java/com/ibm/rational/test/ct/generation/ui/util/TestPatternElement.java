/*
 * Wraps one wizard configuration element from the testGenerators extension point as a tree node.
 * It reads the node's name, description and icon from attributes and creates the wizard on demand.
 * It also carries an IStatus, OK at first, which callers may replace.
 */
package com.ibm.rational.test.ct.generation.ui.util;

import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public class TestPatternElement extends WizardElement implements INXTElement{

	public static final String ICON = "icon"; //$NON-NLS-1$
	public static final String NAME = "name"; //$NON-NLS-1$
	public static final String DESC = "description"; //$NON-NLS-1$
	
	private NXTTestPatternWizard wizard = null;
	private IStatus status;
	
	public TestPatternElement (IConfigurationElement elem){
		super(elem);
		status = StatusUtil.createOKStatus();
	}
	
	/**
	 * Gives null unless the declaring bundle is ACTIVE and the element has an icon attribute. The
	 * icon value is passed, together with that bundle, to CommonPluginImages.
	 */
	public Image getImage (){
		Bundle bundle = Platform.getBundle(getConfigurationElement().getDeclaringExtension().getNamespace());
		
		Image img = null;
		if (bundle != null && bundle.getState() == Bundle.ACTIVE){
			String icon = getConfigurationElement().getAttribute(ICON) ;
			if (icon != null)
				img = CommonPluginImages.createImage(bundle, icon);
		}
		
		return img;
	}

	public String getLabel() {
		return getConfigurationElement().getAttribute(NAME) ;
	}
	
	public String getDescription(){
		return getConfigurationElement().getAttribute(DESC) ;
	}
	
	/**
	 * Creates the class named by the class attribute on the first call and reuses it afterwards. A
	 * class that is not an NXTTestPatternWizard throws ClassCastException. A failed creation
	 * throws CoreException and leaves wizard null, so a later call tries again.
	 */
	public NXTTestPatternWizard getWizard() throws CoreException{
		if (wizard == null) {
			wizard = (NXTTestPatternWizard) getConfigurationElement().createExecutableExtension("class"); //$NON-NLS-1$
		}
		return wizard;
	}
	
	public IStatus getStatus(){
		return status;
	}
	
	public void setStatus (Status status) {
		
		this.status = status;
		
	}
}

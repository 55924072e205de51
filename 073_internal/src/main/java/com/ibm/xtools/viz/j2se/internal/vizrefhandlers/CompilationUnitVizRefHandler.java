/*
 * Builds and resolves references to Java source files. A reference stores the file's element name,
 * such as "Foo.java", and holds its parent package's reference as the single supporting ref.
 * Resolution resolves that package and asks it for the unit by name. setCuName, setPackageVr and
 * setPackage edit a reference in place so it can follow a renamed or moved unit, and equal
 * compares name and package.
 */
package com.ibm.xtools.viz.j2se.internal.vizrefhandlers;

import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;

public class CompilationUnitVizRefHandler implements IVizRefHandler {

	final static String VIZREF_HANDLER_ID = "jcu"; //$NON-NLS-1$

	final static String NAME = "name"; //$NON-NLS-1$

	private static CompilationUnitVizRefHandler instance;

	public CompilationUnitVizRefHandler() {
		super();

		instance = this;
	}

	public static CompilationUnitVizRefHandler getInstance() {
		return instance != null ? instance : new CompilationUnitVizRefHandler();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#createVizRef(java.lang.Object)
	 */
	public VizRef createVizRef(Object psmElement) {
		ICompilationUnit cu = (ICompilationUnit) psmElement;

		// use compilation unit vizref

		VizRef vr = new VizRef(VIZREF_HANDLER_ID);

		vr.setProperty(NAME, cu.getElementName());

		// dependent on package

		IJavaElement parent = cu.getParent();

		// The parent, normally a package fragment, is turned into a reference by whichever handler
		// VizRefManager has registered for it.
		VizRef parentVr = VizRefManager.createVizRef(parent);

		vr.addSupportingVizRef(parentVr);

		return vr;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#resolveToPSMElement(com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public Object resolveToPSMElement(VizRef vr) {
		String name = vr.getProperty(NAME);
		IJavaElement parent = (IJavaElement)VizRefManager.resolveToPSMElement(vr.getSupportingVizRefs()[0]);
		
		// Any other parent kind, or a parent that did not resolve, yields null.
		if (parent instanceof IPackageFragment) {
			ICompilationUnit cu = ((IPackageFragment)parent).getCompilationUnit(name);
			// getCompilationUnit returns a handle even for a missing file, so existence decides
			// the result.
			return cu.exists() ? cu : null;
		}
		
		return null;
	}

	public boolean equal(VizRef vr1, VizRef vr2) {
		if (!vr1.getHandlerId().equals(VIZREF_HANDLER_ID))
			return false;
		if (!vr2.getHandlerId().equals(VIZREF_HANDLER_ID))
			return false;

		// Names must match exactly before the packages are compared.
		if (!vr1.getProperty(NAME).equals(vr2.getProperty(NAME)))
			return false;

		// test package

		VizRef supp1 = vr1.getSupportingVizRefs()[0];
		VizRef supp2 = vr2.getSupportingVizRefs()[0];
		if (supp1.getHandlerId().equals(supp2.getHandlerId()) == false) {
			return false;
		}
		// Only package supporting refs ("jpack") are compared, by PackageVizRefHandler; other
		// supporting handlers give false.
		if (supp1.getHandlerId().equals("jpack")) { //$NON-NLS-1$
			return PackageVizRefHandler.getInstance().equal(supp1, supp2);
		}

		return false;
	}

	/**
	 * Sets the CU name of the viz ref
	 * 
	 * @param name
	 * @param vr
	 */
	public void setCuName(String name, VizRef vr) {
		vr.setProperty(NAME, name);
	}

	/**
	 * Sets the package of a cu viz ref
	 * 
	 * @param vr
	 * @param packageVr
	 */
	public void setPackageVr(VizRef vr, VizRef packageVr) {
		// The package ref at index 0 is removed before the new one is added, so a reference keeps
		// one supporting ref and resolveToPSMElement reads the new package.
		vr.removeSupportingVizRef(0);
		vr.addSupportingVizRef(packageVr);
	}
	
	public Object getInfo(VizRef vr, String infoName) {
		// A unit adds no segment of its own, so its qualified name is the package's. A unit in
		// package "Q" reports "Q", and an empty package name gives "".
		if ("QualifiedName".equals(infoName)) { //$NON-NLS-1$
			String parentName = (String) VizRefManager.getInfo(vr.getSupportingVizRefs()[0], infoName);
			if (parentName.length() == 0) {
				return ""; //$NON-NLS-1$ 
			} else {
				return parentName;
			}
		} else {
			// Other info names, "Name" included, yield null.
			return null;
		}
	}
	
	public void setPackage(IPackageFragment pack, VizRef vr) {
		// set the package viz ref
		VizRef packageVr = PackageVizRefHandler.getInstance().createVizRef(pack);
		setPackageVr(vr, packageVr);
	}
	
	
}

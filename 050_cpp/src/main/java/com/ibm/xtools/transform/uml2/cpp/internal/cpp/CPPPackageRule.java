package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPGenUtils;
import com.ibm.xtools.transform.uml2.cpp.internal.core.CPPRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.GeneratedFolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.uml2.UML2Package;

/**
 * This is the C++ transform rule to handle UML packages.
 * 
 */
public class CPPPackageRule
		extends CPPRule {

	/**
	 * The rule constructor This rule handles Packages such that they will create folders.
	 */
	public CPPPackageRule() {

		super("com.ibm.xtools.transform.uml2.cpp.CPPPackageRule"); //$NON-NLS-1$
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getPackage()));
	}

	/**
	 * Creates a sub folder for a packages contents.
	 * 
	 * @param ruleContext
	 *            the rule context
	 * @return the target container for the containers contents
	 */
	public Object createTarget(ITransformContext ruleContext) {
		Object targetContainer = ruleContext.getTargetContainer();
		// Without a container target no folder is made, and no namespace or file list is set
		// either.
		if (!(targetContainer instanceof IContainer)) {
			return null;
		}
		// Create folder for Package
		org.eclipse.uml2.Package sourcePackage = (org.eclipse.uml2.Package) ruleContext.getSource();
		GeneratedFolder theFolder = new GeneratedFolder(sourcePackage, ruleContext);
		IFolder ret = theFolder.createFolder();
		if (ret != null) {
			String filePath = ret.getFullPath().toString();
			if (filePath != null) {
				// Add path to global hashmap.
				ITransformContext rootContext = CPPGenUtils.getRootContext(ruleContext);
				// The path map lives on the root context so that every package in the run shares
				// it; it is created on first use and stored back each time.
				Object filesMap = rootContext.getPropertyValue("Morph_Context_To_Path_Map"); //$NON-NLS-1$
				if (filesMap == null) {
					filesMap = new HashMap();
				}
				((HashMap) filesMap).put(sourcePackage, filePath);
				rootContext.setPropertyValue("Morph_Context_To_Path_Map", filesMap); //$NON-NLS-1$
			}
		}
		String name = getElementNamespace(sourcePackage);
		if (name != null) {
			ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.namespace", name); //$NON-NLS-1$
		}
		// Each package resets its visualization file list, keeping the files of different folders
		// apart.
		ruleContext.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.vizFiles", new ArrayList()); //$NON-NLS-1$
		return ret;
	}
}

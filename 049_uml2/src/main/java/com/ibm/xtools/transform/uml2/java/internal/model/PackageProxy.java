package com.ibm.xtools.transform.uml2.java.internal.model;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.UML2JavaTransform;
import com.ibm.xtools.transform.uml2.map.internal.NameMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMFactory;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.jdt.internal.core.CompilationUnit;
import org.eclipse.uml2.Model;

/**
 * This class is used to maintain references to an already-existing package structure in the target Java source folder.
 * With this facility, the generation process can detect and remove any Java files that may exist in any Java source package
 * yet are no longer needed after a refresh or synchronization operation.
 * 
 * 
 */
public class PackageProxy {
	private IPackageFragmentRoot sourceRoot;
	private org.eclipse.uml2.Package sourceUML2Package;
	
	private ITransformContext context;

	public PackageProxy(IPackageFragmentRoot root, org.eclipse.uml2.Package uml2Package, ITransformContext context) {
		this.sourceRoot =  root;
		this.sourceUML2Package = uml2Package;
		this.context = context;
	}
	
	public String getName() {
		if (sourceUML2Package instanceof Model) {
			return ""; //$NON-NLS-1$
		}
		return NameMap.getName(sourceUML2Package, context);
	}
	
	public List generate(Set contents, IProgressMonitor monitor) {
		String packageName = getName();
		IPackageFragment fragment = sourceRoot.getPackageFragment(packageName);
		return merge(fragment, contents, monitor);
	}
	
	private List merge(IPackageFragment existingFragment, Set fileNames, IProgressMonitor monitor) {
		List toBeDeleted = new ArrayList();
		if(!shouldPrompt() && !shouldDelete()) {
			return toBeDeleted;
		}
		if(!existingFragment.getResource().isAccessible()) {
			return toBeDeleted;
		}
		try {
			IJavaElement[] existingUnits = existingFragment.getChildren();		
			for (int i = 0; i < existingUnits.length; i++) {
				IJavaElement javaElement = existingUnits[i];
				if (javaElement instanceof CompilationUnit) {
					CompilationUnit unit = (CompilationUnit) javaElement;
					if(!fileNames.contains(new String(unit.getFileName()))) {
						String existingContents = unit.getBuffer().getContents();
						String unitName = unit.getElementName();
						IDOMCompilationUnit existingUnit = getFactory().createCompilationUnit(existingContents, unitName);
						IDOMNode primaryChild = existingUnit.getChild(unitName.substring(0, unitName.lastIndexOf('.')));
						if(primaryChild instanceof IDOMType) {
							IDOMType primaryType = (IDOMType) primaryChild;
							String comment = primaryType.getComment();
							if(comment != null && comment.lastIndexOf("@generated") > -1) {
								if(shouldPrompt()) {
									toBeDeleted.add(unit);
								} else if(shouldDelete()) {
									unit.delete(true, monitor);
								}
							}
						}
						
					}
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return toBeDeleted;
	}
	
	private IDOMFactory getFactory() {
		return UML2JavaTransform.getFactory();
	}
	
	private boolean shouldPrompt() {
		Object object = context
				.getPropertyValue("com.ibm.xtools.transform.uml2.java.FileDeleteChoice"); //$NON-NLS-1$
		return "0".equals(object); //$NON-NLS-1$
	}

	private boolean shouldDelete() {
		Object object = context
				.getPropertyValue("com.ibm.xtools.transform.uml2.java.FileDeleteChoice"); //$NON-NLS-1$
		return "1".equals(object); //$NON-NLS-1$
	}
}

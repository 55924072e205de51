package com.ibm.rational.test.ct.generation.ui.providers;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;

/**
 * Content provider holding the map of filtered children; getChildren answers only from this map.
 */
public class JUnitWorkspaceContentProvider extends StandardJavaElementContentProvider {

	/** Filtered children of each element, keyed by parent element. */
	private Map children = new HashMap();
	
	/**
	 * Builds the whole filtered tree once, at construction. Workspace changes made later are not
	 * shown.
	 */
	public JUnitWorkspaceContentProvider(IJavaModel javaModel){
		Object[] elts = initChildren(javaModel);
		// The model is stored only when it has at least one kept project, so an empty workspace
		// gives getChildren an empty array through the fallback.
		if(elts.length > 0) children.put(javaModel, elts);
	}
	
	/** 
	 * Filter and get all the interesting children/descendant of a resource.
	 */
	private Object[] initChildren(Object parentElement){
		List interestingChildren = new ArrayList();
		Object[] currentChildren = new Object[0];
	
		if(parentElement instanceof IJavaModel){//java model
			IJavaModel _elt = (IJavaModel) parentElement;
			try{
				//initialize the java projects in java model
				IJavaProject[] _elts = _elt.getJavaProjects();
				
				for(int i = 0; i < _elts.length; i++){
					Object[] descendants = initChildren(_elts[i]);
					if(descendants.length > 0){
						interestingChildren.add(_elts[i]);
						children.put(_elts[i], descendants);
					}
				}
			}catch(JavaModelException jme){
				Log.error(NXTGenerationPlugin.getDefault(), 8040, "Unable to get all java projects of the workspace", jme); //$NON-NLS-1$
				// Any failure while listing returns an empty array, which makes the caller drop
				// this element like an empty branch.
				return currentChildren;
			}
		}//end java model
		else if(parentElement instanceof IJavaProject){//java project
			IJavaProject _elt = (IJavaProject) parentElement;
			try {
				// Projects carrying this builder nature are left out, and so are projects whose
				// nature cannot be read.
				if(_elt.getProject().hasNature("com.ibm.rational.test.ct.core.ctbuildernature")) return currentChildren; //$NON-NLS-1$
			} catch(CoreException ce){
				Log.error(NXTGenerationPlugin.getDefault(), 8041, "Unable to check the java nature of the project " + _elt.getProject().getName(), ce); //$NON-NLS-1$
				return currentChildren;
			}
			// Projects whose name starts with ".cta_exec_" are also excluded.
			if(_elt.getProject().getName().startsWith(".cta_exec_", 0)) return currentChildren; //$NON-NLS-1$
			
			try {
				//initialize the package fragments belongs to the java project  
				IPackageFragment[] _elts = _elt.getPackageFragments();
				for(int i = 0; i < _elts.length; i++){
					Object[] descendants = initChildren(_elts[i]);
					if(descendants.length > 0){
						interestingChildren.add(_elts[i]);
						children.put(_elts[i], descendants);
					}
				}
			}catch(JavaModelException jme){
				Log.error(NXTGenerationPlugin.getDefault(), 8042, "Unable to get all package fragments of the project " +_elt.getProject().getName(), jme); //$NON-NLS-1$
				return currentChildren;
			}
		}//end of java project
		else if(parentElement instanceof IPackageFragment){//package fragment
			IPackageFragment _elt = (IPackageFragment) parentElement;
			try {
				//initialize the compilation units belongs to the package fragment
				IJavaElement[] _elts = _elt.getChildren();
				for(int i = 0; i < _elts.length; i++){
					// Inside a package, only direct children that pass isJUnitScript are kept.
					// They are leaves and are never stored in the map.
					if(isJUnitScript(_elts[i])) interestingChildren.add(_elts[i]);
				}
			} catch (JavaModelException jme) {
				Log.error(NXTGenerationPlugin.getDefault(), 8043, "Unable to get compilation units of the current package " + _elt.getElementName(), jme); //$NON-NLS-1$
				return currentChildren;
			}
		}//end package fragment

		currentChildren = interestingChildren.toArray();
		return currentChildren;
	}
	
	/**
	 * A compilation unit counts only if it has a primary type whose declared superclass name is
	 * exactly "TestCase". The comparison is on the name as the Java model reports it. Non-unit
	 * elements and units without a primary type return false.
	 */
	private boolean isJUnitScript(IJavaElement javaElement){
		if(!(javaElement instanceof ICompilationUnit))return false;
		
		ICompilationUnit unit = (ICompilationUnit) javaElement;
		IType primaryType = unit.findPrimaryType();
		
		try{
			if(primaryType == null) return false;
			
			String superTypeName = primaryType.getSuperclassName();
			if(superTypeName == null || !"TestCase".equals(superTypeName)) return false; //$NON-NLS-1$
		}catch(JavaModelException jme){
			// primaryType is non-null here, because the null case returned earlier inside the try.
			Log.error(NXTGenerationPlugin.getDefault(), 8044, "Unable to get the super type of the type: " + primaryType.getElementName(), jme); //$NON-NLS-1$
			return false;
		}
		
		return true;
	}
	
	/**
	 * Unknown elements, including every compilation unit, get an empty array rather than null.
	 */
	public Object[] getChildren(Object element) {
		if(this.children.containsKey(element)) return (Object[]) this.children.get(element);
		return new Object[0];
	}
}

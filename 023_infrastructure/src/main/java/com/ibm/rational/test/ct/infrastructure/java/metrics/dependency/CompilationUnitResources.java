package com.ibm.rational.test.ct.infrastructure.java.metrics.dependency;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Collection of the methods used to get all the compilation units contained in
 * a java element like java project, package or compilation unit.
 */

public class CompilationUnitResources {

	/**
	 * Wraps one compilation unit with its testable types, computed once at construction and
	 * replaceable through setTestableTypes.
	 */
	public class Unit {
		private ICompilationUnit compilationUnit;
		private List types;
		
		public Unit(ICompilationUnit compilationUnit) throws CoreException{
			this.compilationUnit = compilationUnit;
			this.types = computeTypes();
		}
		
		/**
		 * The list holds at most one type: the primary type, kept only if it is public and neither
		 * abstract nor an interface.
		 */
		private List computeTypes() throws CoreException{
			List types = new LinkedList();
			IType type = this.compilationUnit.findPrimaryType();
			// A compilation unit without a primary type has no testable type
			if (type == null)
				return types;
			try {
				int flags = type.getFlags();
				if (! (Flags.isAbstract(flags) || Flags.isInterface(flags))  && Flags.isPublic(flags))
					types.add(type);
			} catch (JavaModelException e) {
				// Log.throwException is called here, so the list may end up empty instead of
				// holding the type.
				Log.throwException(InfrastructurePlugin.getDefault(),"JavaModelException: error while retrieving testable units in a file");
			}
			return types;
		}
		
		protected List getTestableTypes(){
			return this.types;
		}
		
		/**
		 * Replaces the computed list; callers in ComputeDependencies read only element 0 and cast
		 * it to IType.
		 */
		public void setTestableTypes(List list) {
			this.types = list;
		}
		public ICompilationUnit getCompilationUnit() {
			return compilationUnit;
		}
	}
	/**
	 * Returns a list of all the compilation units contained in a java project.
	 * The obtained list contains <code>CompilationUnitResources.Unit</code> objects.
	 * @param javaProject the java project.
	 * @return a list of all the compilation units contained in the java project.
	 * Returns an empty list if <code>javaProject</code> is <code>null</code>.
	 * @throws CoreException 
	 */
	public List getCompilationUnitsFromProject(IJavaProject javaProject) throws CoreException {
		List result = new ArrayList();
		
		// A null project yields an empty list instead of an exception.
		if(javaProject == null)
			return result;

		
		IPackageFragment[] packages = null;
		try {
			packages = javaProject.getPackageFragments();
		} catch (JavaModelException e) {
			// If package listing fails, the error is logged and an empty list is returned, so the
			// caller cannot tell this from an empty project.
			Log.error(InfrastructurePlugin.getDefault(), 6213, "JavaModelException: error while getting all package fragments from a project");
			return result;
		}
		
		// For each package contained in the project,
		// get all its compilation units and add them to the result collection.
		for(int i = 0; i < packages.length; i++) {
			result.addAll(getCompilationUnitsFromPackage(packages[i]));
		}
		
		return result;
	}

	/**
	 * Returns a list of compilation units contained in the package specified.
	 * The obtained list contains <code>CompilationUnitResources.Unit</code> objects.
	 * @param packageFragment the package to process.
	 * @return a list of all the compilation units contained in the package.
	 * Returns an empty list if <code>packageFragment</code> is <code>null</code>.
	 * @throws CoreException 
	 */
	public List getCompilationUnitsFromPackage(IPackageFragment packageFragment) throws CoreException {
		List result = new ArrayList();
		
		if(packageFragment == null)
			return result;
		
		ICompilationUnit[] units =null;
		try {
			// A failure on any unit discards the units already wrapped and returns a fresh empty
			// list, never a partial result.
			units = packageFragment.getCompilationUnits();
			// Wrap each compilation unit into a Unit.
			for(int i = 0; i < units.length; i++) {
				result.add(new Unit(units[i]));
			}
		} catch (JavaModelException e) {
			Log.error(InfrastructurePlugin.getDefault(), 6214, "JavaModelException: error while getting compilation unit");
			return new ArrayList();
		}		
		
		return result;
	}

	/**
	 * Returns a list of compilation units contained in an object array.
	 * @param javaElements the list of java elements.
	 * @return a list of all the compilation units after traversing the java elements specified.
	 * Returns an empty list if <code>javaElements</code> is an empty array.
	 * @throws CoreException 
	 */
	public List getCompilationUnits(Object[] javaElements) throws CoreException {
		List result = new ArrayList();
		
		// Elements of any other type are skipped without notice. A null array throws
		// NullPointerException; null elements are skipped because instanceof is false.
		for(int i = 0; i < javaElements.length; i++) {
			if(javaElements[i] instanceof IJavaProject)
				result.addAll(getCompilationUnitsFromProject((IJavaProject)javaElements[i]));
			else if (javaElements[i] instanceof IPackageFragment)
				result.addAll(getCompilationUnitsFromPackage((IPackageFragment)javaElements[i]));
			else if (javaElements[i] instanceof ICompilationUnit) {
				// Unit construction may throw CoreException, which propagates and abandons the
				// whole result.
				result.add(new Unit((ICompilationUnit)javaElements[i]));
			}
		}
		return result;
	}

}

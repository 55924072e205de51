package com.ibm.xtools.transform.uml2.map.internal;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.Log;
import com.ibm.xtools.transform.uml2.java.internal.renaming.RenameUtil;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingUtil;
import com.ibm.xtools.viz.core.internal.IVizElement;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Profile;

/**
 * @remarks A delegate name primarily for model2code transform
 */
public final class NameMap 
{
	/**
	 * @param fqn A fully qualified name
	 * @return String The fully qualified package name
	 * @remarks Delegates to package to create name
	 */
	public static String getPackage( NamedElement ele, String fqn ){
		// No dot means the name sits in the default package, so the empty string is returned
		// without renaming.
		int idx = fqn.lastIndexOf( '.' );
		if ( idx == -1 ) 
			return ""; //$NON-NLS-1$
		
		// The package part is made valid against the element's owner, e.g. "a.b.C" gives "a.b"
		// checked against the owner.
		return RenameUtil.getValidName(
				(NamedElement)ele.getOwner(),
				fqn.substring(0,idx) );
	}
	
	/**
	 * @param fqn A fully qualified name
	 * @return String The simple type name
	 * @remarks Delegates to the element to create name
	 */
	public static String getType( NamedElement ele, String fqn ){
		// No dot means the whole string is already the simple name and is returned as is, without
		// renaming.
		int idx = fqn.lastIndexOf( '.' );
		if ( idx == -1 ) 
			return fqn;
		
		return RenameUtil.getValidName(
				ele,
				fqn.substring(idx+1,fqn.length()) );
	}
	
	/**
	 * @param ele
	 * @param tcontext
	 * @return String The canonical name for ele depends on if we're in mapping mode or not
	 * @remarks Takes into account any mapping that may have occured for the node
	 */
	public static String getName( NamedElement ele, ITransformContext tcontext ){
		// Outside mapping mode the name comes from the model hierarchy alone, ignoring any mapping
		// model.
		if ( ! MappingMode.isUsesMappingMode(tcontext) ) return getDefaultName( ele );
		
		return getMappedName( ele, tcontext );
	}

	/**
	 * @remarks Allow mapping to install itself before calling getName
	 */
	public static void initialize( ITransformContext context ){
		//  Ensure mapping model is installed
		if ( MappingMode.isUsesMappingMode(context) ){
			// The returned status is ignored here, unlike InitializeMapRule, which throws on
			// ERROR.
			MappingUtil.initialize( context );
		}
	}
	
	private static String getDefaultName( NamedElement ele ){
		if ( ele instanceof Classifier ){
			return getQualifiedName( (Classifier)ele );
		}
		else if ( ele instanceof org.eclipse.uml2.Package ){
			return getQualifiedName( (org.eclipse.uml2.Package)ele );
		}
		else {
			return ele.getName();
		}
	}
	
	private static String getMappedName( NamedElement ele, ITransformContext tcontext ){
		// A '.' separator makes the mapped file name come back as a dotted qualified name in the
		// status message.
		IStatus status = MappingUtil.getFilename( ele, tcontext, new Character('.') );
		int severity = status.getSeverity();
		if ( 	severity == IStatus.ERROR ||
				severity == IStatus.WARNING )
		{
			Log.log(status);
		}
		
		// WARNING still uses the mapped name after logging; ERROR and any other severity fall back
		// to the default name.
		if ( severity == IStatus.OK || severity == IStatus.WARNING ){
			return RenameUtil.getValidName( ele, status.getMessage() );
		}
		else{
			return getDefaultName( ele );
		}
	}

	/**
	 * Builds the dotted name from the owning package or enclosing classifier; for a nested class
	 * the owner classifier's name comes first, e.g. "p.Outer.Inner".
	 */
	private static String getQualifiedName( Classifier c ) {
		Element owner = c.getOwner();
		String name = ""; //$NON-NLS-1$
		if (owner instanceof org.eclipse.uml2.Package) {
			name = getQualifiedName((org.eclipse.uml2.Package) owner);
		} else if (owner instanceof Classifier) {
			name = getQualifiedName((Classifier) owner);
		}

		// If owner isn't the default package for the file, then prepend the owner's name
		if (name != null && name.length() > 0)
			name += "."; //$NON-NLS-1$

		name += RenameUtil.getValidName(c, true);
		return name;
	}

	private static String getQualifiedName( org.eclipse.uml2.Package pkg ) {
		// The root package does not have a name
		if ( (pkg instanceof Model) || (pkg instanceof Profile) || isJavaDefault(pkg) ) {
			return ""; //$NON-NLS-1$
		}
		// Get this packages's name
		String name = RenameUtil.getValidName(pkg, true);
		Element parent = pkg.getOwner();
		if (!(parent instanceof org.eclipse.uml2.Package)) {
			return name;
		}
		// If package has up-level package, then prepend parent package name.
		org.eclipse.uml2.Package parentPkg = (org.eclipse.uml2.Package) parent;
		// Model and Profile parents are skipped directly so their names never get into the prefix.
		if ( !(parentPkg instanceof Model) && !(parentPkg instanceof Profile) ) {
			String parentName = getQualifiedName(parentPkg);
			// Guards against a leading dot when the parent resolves to an empty name, such as the
			// default package.
			if (parentName.equals(""))return name; //$NON-NLS-1$
			name = new StringBuffer().append(parentName).append('.').append(name).toString();
		}
		return name;
	}
	
	private NameMap()
	{}
	
	private static boolean isJavaDefault( org.eclipse.uml2.Package pkg ){
		// Only a visualized package directly under a Model with this exact name counts as the
		// default package; a null name would throw here.
		if (   pkg instanceof IVizElement && 
				pkg.getOwner() instanceof Model && 
				pkg.getName().equals("(default package)") ) //$NON-NLS-1$
		{
			return true;
		}
		return false;
	}
}

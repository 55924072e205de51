/*
 * Decides whether a transform context can be processed: the source must be a List holding at least
 * one supported UML element, and the target a Java project with a source folder, unless the
 * context is in mapping-model writing mode. canAccept gives a yes/no and stops at the first error,
 * while isValid runs every check, including mapping validation and the collection-type property
 * names, and gathers the results into one MultiStatus. Each status carries a code that tells which
 * check produced it.
 */
package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.IUML2Java;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingUtil;
import com.ibm.xtools.viz.core.internal.IVizElement;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.Interface;

/**
 * The validator for the UML2 -> Java transform.
 * 
 */
public class UML2JavaValidator
	implements IUML2Java.PropertyId
{
	/**
	 * OTHER tags OK statuses, the MultiStatus itself and property errors; SOURCE and TARGET tag
	 * source and target errors.
	 */
	private static final int OTHER = 0x5;

	private static final int SOURCE = 0x01;

	private static final int TARGET = 0x03;

	public static IStatus createStatus(int severity, int code, String message) {
		return new Status(severity, UML2JavaPlugin.getId(), code, message, null);
	}

	public static IStatus errorStatus(int code, String message) {
		return createStatus(IStatus.ERROR, code, message);
	}

	/**
	 * Viz elements are rejected before any UML test, so a viz element is never supported whatever
	 * else it implements. A Class, Interface or Enumeration counts only when a Package owns it
	 * directly, so a class nested in another class returns false.
	 */
	public static boolean isSupported(Object object) {
		
		if (object instanceof IVizElement) {
			return false; // exclude viz elements at this point
		}

		if (object instanceof org.eclipse.uml2.Package){
			return true;
		}

		if (object instanceof org.eclipse.uml2.Class
			|| object instanceof Interface
			|| object instanceof Enumeration) {
			
			Classifier classifier = (Classifier)object;
			
			return classifier.getOwner() instanceof org.eclipse.uml2.Package;
		}
		
	

		return false;
	}

	public static IStatus okStatus() {
		final int severity = IStatus.OK;
		final int code = OTHER;
		String message = L10N.SelectionError.ok();
		return createStatus(severity, code, message);
	}

	public UML2JavaValidator() {
	}

	/**
	 * Only ERROR severity rejects, so warnings still let the transform run; in mapping-model
	 * writing mode the target is not checked at all.
	 */
	public boolean canAccept(ITransformContext context) {
	
		if (isSourceValid(context.getSource()).getSeverity() == IStatus.ERROR) {
			return false;
		}
		if (!MappingMode.isAMappingModelWritingMode(context)
			&& isTargetValid(context.getTargetContainer()).getSeverity() == IStatus.ERROR) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns true at the first source-kind root; a JavaModelException while reading the roots
	 * counts as having none, which rejects the target.
	 */
	private boolean hasSourceRoot(IJavaProject javaProject) {
		try {
			IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
			for (int i = 0; i < roots.length; i++) {
				if(roots[i].getKind() == IPackageFragmentRoot.K_SOURCE)
				return true;
			}
			
		} catch (JavaModelException e) {
			// treated as having no source root
		}
		return false;
	}
	
	/**
	 * An empty list yields false, so an empty selection fails source validation.
	 */
	private boolean hasSupportedElements(List source) {
		for (Iterator i = source.iterator(); i.hasNext();) {
			if (isSupported(i.next())) {
				return true;
			}
		}
		return false;
	}
	

	/**
	 * The returned MultiStatus takes the worst severity of everything added, so a single error
	 * among the checks makes the whole result an error.
	 */
	public IStatus isValid(ITransformContext context) {

		String message = L10N.SelectionError.ok();
		MultiStatus multi = new MultiStatus(UML2JavaPlugin.getId(), OTHER, message, null);
		multi.add(isSourceValid(context.getSource()));
		
		if (!MappingMode.isAMappingModelWritingMode(context)){
			multi.add(isTargetValid(context.getTargetContainer()));
		}
		multi.add(MappingUtil.validateContext(context));
		
		validateProperties(context, multi);		
		
		return multi;
	}

	public IStatus isSourceValid(Object source) {
		
		// A null source fails here too, since instanceof is false for null.
		if (false == source instanceof List) {
			return errorStatus(SOURCE, L10N.SelectionError.sourceNotList());
		}

		if (!hasSupportedElements((List) source)) {
			return errorStatus(SOURCE, L10N.SelectionError.sourceNoElements());
		}

		return okStatus();
	}

	public IStatus isTargetValid(Object target) {
		// A null target, or a folder or file rather than a project, is reported as not Java.
		if (false == target instanceof IProject) {
			return errorStatus(TARGET, L10N.SelectionError.targetNotJava());
		}

		IProject proj = (IProject)target;
		if (!isJavaProject(proj)) {
			return errorStatus(TARGET, L10N.SelectionError.targetNotJava());
		}

		// A Java project whose classpath holds only libraries and no source folder is rejected
		// with targetNoSource.
		if (!hasSourceRoot(JavaCore.create(proj))) {
			return errorStatus(TARGET, L10N.SelectionError.targetNoSource());
		}

		return okStatus();
	}
	
	private boolean isJavaProject(IProject proj) {
		try {
			// A project whose natures can't be read, such as a closed one, throws CoreException
			// and counts as not Java.
			return (null != proj.getNature(JavaCore.NATURE_ID));
		} catch (CoreException e) {
			return false;
		}
	}
	
	/**
	 * Each of the four collection properties is read as a String; unset properties come back null
	 * and are skipped by validateCollection.
	 */
	public void validateProperties(ITransformContext context, MultiStatus multi)
	{
		// validate collection type properties
		String[] properties = {
			"com.ibm.xtools.transform.uml2.java.internal.Bag", //$NON-NLS-1$
			"com.ibm.xtools.transform.uml2.java.internal.OrderedSet", //$NON-NLS-1$
			"com.ibm.xtools.transform.uml2.java.internal.Sequence", //$NON-NLS-1$
			"com.ibm.xtools.transform.uml2.java.internal.Set" //$NON-NLS-1$
		};
		
		for (int i=0; i<properties.length; i++) {
			String value = (String)context.getPropertyValue(properties[i]);
			
			validateCollection(value, multi);
		}
	}
	
	private void validateCollection(String value, MultiStatus multi)
	{
		if (null == value) {
			return;
		}
		
		// Only ERROR is recorded, and JavaConventions warnings are dropped; for example
		// "java.util.ArrayList" passes, while "java.util.Array List" adds an error with
		// JavaConventions' message under code OTHER.
		IStatus status = JavaConventions.validateJavaTypeName(value);
		
		if (IStatus.ERROR == status.getSeverity()) {
			multi.add(errorStatus(OTHER, status.getMessage()));
		}
	}
	
}

package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.merge.internal.java.MarkupGenerator;
import com.ibm.xtools.transform.merge.internal.java.TransformationIdentifier;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.model.TypeMap;
import com.ibm.xtools.transform.uml2.map.internal.NameMap;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Rule for initializing the type map.
 * 
 * 
 */
public class InitializeRule extends AbstractRule {

	/**
	 * Constructor
	 */
	public InitializeRule() {
		super(
				"com.ibm.xtools.transform.uml2.java.internal.InitializeRule", L10N.RuleName.Initialize()); //$NON-NLS-1$
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 *            The id for this transform rule
	 * @param name
	 *            The name for this transform rule
	 */
	public InitializeRule(String id, String name) {
		super(id, name);
	}

	/**
	 * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
	 */
	protected Object createTarget(ITransformContext context) throws JavaModelException {

		// Create the type map
		//
		context.setPropertyValue("typeMap", createTypeMap(context)); //$NON-NLS-1$

		// Initialize the qualified name map
		NameMap.initialize(context);

		// Get the source root
		IProject project = (IProject) context.getTargetContainer();
		IJavaProject javaProject = JavaCore.create(project);
		IPackageFragmentRoot sourceRoot = getSourceRoot(javaProject);
		// May store null when the project has no source folder; readers of "sourceRoot" must allow
		// for that.
		context.setPropertyValue("sourceRoot", sourceRoot); //$NON-NLS-1$
		return null;
	}

	/**
	 * Creates a type map using a markup generator for the root transform.
	 * 
	 * @param context The transform context.
	 * @return The type map.
	 */
	private TypeMap createTypeMap(ITransformContext context) {
		AbstractTransform transform = getRoot(context).getTransform();
		ITransformationDescriptor descriptor = transform.getTransformationDescriptor();
		TransformationIdentifier id = new TransformationIdentifier(descriptor);
		MarkupGenerator markupGenerator = new MarkupGenerator(id);
		return new TypeMap(markupGenerator);
	}

	/**
	 * Returns the root parent context.
	 * 
	 * @param context The transform context.
	 * @return The context.
	 */
	private ITransformContext getRoot(ITransformContext context) {
		// Walks up the parent contexts so the markup generator is tied to the outermost
		// transform's descriptor.
		if (context.getParentContext() == null) {
			return context;
		}
		return getRoot(context.getParentContext());
	}

	/**
	 * Get the source root for the IProject: the first root of kind K_SOURCE.
	 * 
	 * @param project the java project (cannot be null)
	 * @return the source root of the java project, or <code>null</code> if none
	 * @throws JavaModelException
	 */
	private IPackageFragmentRoot getSourceRoot(IJavaProject project) throws JavaModelException {
		IPackageFragmentRoot fragmentRoots[] = project.getPackageFragmentRoots();
		for (int i = 0; i < fragmentRoots.length; i++) {
			// Only the first source root is used; any later source folders are ignored.
			if (fragmentRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE)
				return fragmentRoots[i];
		}
		return null;
	}

	/**
	 * @see com.ibm.xtools.transform.core.AbstractRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public boolean canAccept(ITransformContext context) {
		// Runs in every mode except the mapping model writing mode.
		if (!MappingMode.isAMappingModelWritingMode(context))
			return true;
		return false;
	}
}

package com.ibm.xtools.transform.uml2.impl.internal;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.java.IUML2Impl;
import com.ibm.xtools.transform.uml2.java.internal.L10N;
import com.ibm.xtools.transform.uml2.java.internal.rules.ConstructorRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.OperationRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.ParameterRule;

/**
 * Runs on a concrete class, builds a Hierarchy tree of its supertypes, and then lets
 * AddRequiredMethodsRule add the missing methods.
 */
public class AddRequiredMethodsTransform extends UMLTransform implements IUML2Impl 
{
	private SuperTypeExtractor superClassExtractor;
	private SuperTypeExtractor superInterfaceExtractor;

	private ImplementationExtractor implementationExtractor;
	private UMLElementKindExtractor operationExtractor;
	private UMLElementKindExtractor parameterExtractor;

	private Transform classTransform;		// recursion over super types
	private Transform interfaceTransform;	// recursion over super interfaces

	public AddRequiredMethodsTransform() 
	{
		super("com.ibm.xtools.transform.uml2.impl.internal.AddRequiredMethodsTransform"); //$NON-NLS-1$
		setName(L10N.TransformName.AddRequiredMethods());

		// Order matters: InitializeRule puts the root "hierarchy" into the context before the
		// extractors walk the supertypes, and the final rule reads the finished tree.
		add(new InitializeRule());
		add(getSuperClassExtractor());	// recursion: class -> class
		add(getImplementationExtractor());	// class -> interface
		add(new AddRequiredMethodsRule());
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.xtools.transform.core.AbstractTransform#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public boolean canAccept(
		ITransformContext context)
	{
		if (!(context.getSource() instanceof org.eclipse.uml2.Class))
			return false;

		org.eclipse.uml2.Class sourceClass = (org.eclipse.uml2.Class) context.getSource();
		// Abstract classes may leave methods unimplemented, so there is nothing to do.
		if (sourceClass.isAbstract())
			return false;

		// Check for superclass & interfaces
		return !sourceClass.getGeneralizations().isEmpty()
			|| !sourceClass.getClientDependencies().isEmpty();
	}
	

	/**
	 * The transform used for recursing on super classes
	 */
	private Transform getClassTransform()
	{
		// Cached, because the class transform and the super class extractor refer to each other;
		// building them again would recurse without end.
		if (classTransform != null)
			return classTransform;
		
		classTransform = UML2Impl.Transforms.Class();

		// ClassRule must come first so the supertype node and its import list are in the context
		// before operations are extracted into it.
		classTransform.add(new ClassRule());
		classTransform.add(getOperationExtractor());

		// Recursion on super classes
		classTransform.add(getSuperClassExtractor());

		// Superclasses can realize interfaces too, so their interface methods also count as
		// required.
		classTransform.add(getImplementationExtractor());
		return classTransform;
	}
	
	/**
	 * The transform used for recursing on super interfaces
	 */
	private Transform getInterfaceTransform()
	{
		// Cached for the same mutual reference as the class transform: the interface transform
		// contains the super interface extractor and is also passed to it.
		if (interfaceTransform != null)
			return interfaceTransform;
		
		interfaceTransform = UML2Impl.Transforms.Interface();

		interfaceTransform.add(new InterfaceRule());
		interfaceTransform.add(getOperationExtractor());

		// Recursion on super interfaces
		interfaceTransform.add(getSuperInterfaceExtractor());
		return interfaceTransform;
	}

	/**
	 * A recursive super class extractor for X -> X1;  then X1 -> X2, X2 -> X3,...
	 * @return A super class extractor for the input class
	 */
	private AbstractContentExtractor getSuperClassExtractor()
	{
		if (superClassExtractor != null)
			return superClassExtractor;

		superClassExtractor = UML2Impl.Extractors.ClassExtends
			(getClassTransform());
		
		return superClassExtractor;
	}
	
	
	/**
	 * A recursive interface extractor for interface X -> interface X1;  then X1 -> X2, X2 -> X3, ...
	 * @return An extractor for the input interface getting its super interfaces
	 */
	private AbstractContentExtractor getSuperInterfaceExtractor()
	{
		if (superInterfaceExtractor != null)
			return superInterfaceExtractor;

		superInterfaceExtractor = UML2Impl.Extractors.InterfaceExtends
			(getInterfaceTransform());
		return superInterfaceExtractor;
	}	
	
	/**
	 * A recursive interface extractor for <Class X -> realize Interface I>
	 * @return An extractor for the input class getting its implemented interfaces
	 */
	private AbstractContentExtractor getImplementationExtractor()
	{
		if (implementationExtractor != null)
			return implementationExtractor;
		
		implementationExtractor = UML2Impl.Extractors.Implementation
			(getInterfaceTransform());
		
		return implementationExtractor;
	}
	
	/**
	 * Shared by the class and interface transforms, so it is built once.
	 */
	private AbstractContentExtractor getOperationExtractor()
	{
		if (operationExtractor != null)
			return operationExtractor;
		
		Transform operationTransform = UML2Impl.Transforms.Operation();

		operationTransform.add(new OperationRule());
		operationTransform.add(new ConstructorRule());
		operationTransform.add(getParameterExtractor());

		operationExtractor = UML2Impl.Extractors.Operation(operationTransform);
		return operationExtractor;
	}
	
	private AbstractContentExtractor getParameterExtractor()
	{
		if (parameterExtractor != null)
			return parameterExtractor;

		Transform parameterTransform = UML2Impl.Transforms.Parameter();
		parameterTransform.add(new ParameterRule());
		
		parameterExtractor = UML2Impl.Extractors.Parameter(parameterTransform);
		return parameterExtractor;
	}	
}

/*
 * Factories for the extractors and transforms that AddRequiredMethodsTransform wires into its
 * recursion, plus the accept conditions that stop the recursion from revisiting classifiers. Each
 * Transforms method returns a new, empty transform with an id, a localized name and an accept
 * condition; the caller adds the rules and extractors. The class and interface conditions read the
 * HierarchyNode stored under "hierarchy", so they rely on InitializeRule having set it.
 */
package com.ibm.xtools.transform.uml2.impl.internal;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.core.TransformCondition;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.internal.condition.IsOperationKindCondition;
import com.ibm.xtools.transform.uml2.internal.condition.IsParameterKindCondition;
import com.ibm.xtools.transform.uml2.java.IUML2Impl;
import com.ibm.xtools.transform.uml2.java.internal.L10N;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

public class UML2Impl implements IUML2Impl
{
	/**
	 * Accepts only UML classes that are not already in the current hierarchy branch. An interface
	 * source is rejected here and left to InterfaceCycleCondition.
	 */
	public static class ClassCycleCondition extends TransformCondition
	{
		protected boolean isContextSatisfied(ITransformContext context)
		{
			if (context.getSource() instanceof org.eclipse.uml2.Class)
				return !UML2Impl.isCycle(context);
			return false;
		}
	}

	public static class InterfaceCycleCondition extends TransformCondition
	{
		protected boolean isContextSatisfied(ITransformContext context)
		{
			if (context.getSource() instanceof Interface)
				return !UML2Impl.isCycle(context);
			return false;
		}
	}
	
	private static boolean isCycle(ITransformContext context)
	{
		// Hard cast is fine
		Classifier source = (Classifier) context.getSource();
		
		HierarchyNode node = (HierarchyNode) context.getPropertyValue(
			"hierarchy"); //$NON-NLS-1$
		
		// contains looks at the current node and what lies beneath it. For example, a class A that
		// generalizes itself is rejected because the root already holds A. A superclass listed
		// twice under one node is accepted only the first time.
		return node.contains(source);
	
	}

	public static class Extractors
		{
		/**
		 * ClassExtends and InterfaceExtends build the same SuperTypeExtractor class and differ
		 * only in their id and in the transform they feed.
		 */
		public static SuperTypeExtractor ClassExtends(Transform transform)
		{
			String id = "com.ibm.xtools.transform.uml2.impl.internal.SuperClassExtractor"; //$NON-NLS-1$
			return new SuperTypeExtractor(id, transform);
		}

		public static SuperTypeExtractor InterfaceExtends(Transform transform)
		{
			String id = "com.ibm.xtools.transform.uml2.impl.internal.SuperInterfaceExtractor"; //$NON-NLS-1$
			return new SuperTypeExtractor(id, transform);
		}

		public static ImplementationExtractor Implementation(Transform transform)
		{
			String id = "com.ibm.xtools.transform.uml2.impl.internal.ImplementationExtractor"; //$NON-NLS-1$
			return new ImplementationExtractor(id, transform);
		}

		/**
		 * The Operation and Parameter extractors are both UMLElementKindExtractor instances, told
		 * apart by their id and by the EClass passed as kind.
		 */
		public static UMLElementKindExtractor Operation(Transform transform)
		{
			EClass kind = UML2Package.eINSTANCE.getOperation();
			String id = "com.ibm.xtools.transform.uml2.impl.internal.OperationTransform"; //$NON-NLS-1$
			return new UMLElementKindExtractor(id, transform, kind);
		}	

		public static UMLElementKindExtractor Parameter(Transform transform)
		{
			EClass kind = UML2Package.eINSTANCE.getParameter();
			String id = "com.ibm.xtools.transform.uml2.impl.internal.ParameterExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor(id, transform, kind);
		}
		}

	public static class Transforms
		{
		/*
		 * Transform UML Class to internal IDOMType
		 */
		public static Transform Class()
		{
			Transform classTransform  = new Transform(
				"com.ibm.xtools.transform.uml2.impl.internal.MapClassTransform"); //$NON-NLS-1$
			classTransform.setName(L10N.TransformName.Class());
			// Installing the cycle condition as the accept condition is what stops recursion on
			// self-generalizations and repeated supertypes.
			classTransform.setAcceptCondition(new ClassCycleCondition());
			return classTransform;
		}	
		
		public static Transform Interface()
		{
			Transform interfaceTransform  = new Transform(
				"com.ibm.xtools.transform.uml2.impl.internal.MapInterfaceTransform"); //$NON-NLS-1$
			interfaceTransform.setName(L10N.TransformName.Interface());
			interfaceTransform.setAcceptCondition(new InterfaceCycleCondition());
			return interfaceTransform;
		}

		public static Transform Operation()
		{
			Transform operationTransform = new Transform(
				"com.ibm.xtools.transform.uml2.impl.internal.OperationExtractor"); //$NON-NLS-1$
			operationTransform.setName(L10N.TransformName.Operation());
			// Operation and parameter transforms filter by element kind rather than by cycle,
			// because nothing in their wiring recurses back into classes.
			operationTransform.setAcceptCondition(new IsOperationKindCondition());
			return operationTransform;
		}

		public static Transform Parameter()
		{
			Transform parameterTransform = new Transform(
				"com.ibm.xtools.transform.uml2.impl.internal.ParameterTransform"); //$NON-NLS-1$
			parameterTransform.setName(L10N.TransformName.Parameter());
			parameterTransform.setAcceptCondition(new IsParameterKindCondition());
			return parameterTransform;
		}
		}
}

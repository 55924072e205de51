package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;
import com.ibm.xtools.transform.uml2.cpp.internal.core.IsUMLElementCondition;
import com.ibm.xtools.transform.uml2.cpp.internal.core.MappingRule;
import com.ibm.xtools.transform.uml2.cpp.internal.core.isTransformElementCondition;
import com.ibm.xtools.transform.uml2.internal.condition.IsUML2ElementCondition;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;

import org.eclipse.uml2.UML2Package;

/**
 * The transform which creates an XMI mapping model from a UML model
 */
public class CPPMappingTransform
		extends CPPBaseTransform {

	/**
	 * Constructor takes a key to persist the transform
	 * 
	 * @param key
	 */
	public CPPMappingTransform(String key) {

		super(key);
	}

	/**
	 * Creates the sub transform used to add interface elements
	 * 
	 * @return the content extractor for the nested transform
	 */
	protected AbstractContentExtractor getInterfaceExtractor() {
		// Built lazily once and cached, because the package transform adds the same extractor
		// instance on every nesting level.
		if (interfaceExtractor == null) {
			interfaceExtractor = new UMLSubtypeOfKindExtractor(
				"com.ibm.xtools.transform.uml2.cpp.CPPMappingInterfaceExtractor", this, UML2Package.eINSTANCE.getInterface()); //$NON-NLS-1$
			// Interfaces use the UML2 element condition, while classes, packages and enumerations
			// use the local UML element condition.
			interfaceExtractor.setAcceptCondition(new IsUML2ElementCondition());
			Transform interfaceTransform = new Transform(
				"com.ibm.xtools.transform.uml2.cpp.CPPMappingInterfaceTransform"); //$NON-NLS-1$
			interfaceTransform.add(new MappingRule(
				"com.ibm.xtools.transform.uml2.cpp.CPPMappingInterfaceRule")); //$NON-NLS-1$
			interfaceTransform.setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE
				.getInterface()));
			interfaceExtractor.setTransform(interfaceTransform);
		}
		return interfaceExtractor;
	}

	/**
	 * This transform will check the context to ensure that mapping mode is set.
	 * 
	 * @param context
	 *            The transform context.
	 */
	public boolean canAccept(ITransformContext context) {

		// Accepts only when the context is in a mapping model writing mode, so this transform
		// produces mapping entries and no C++ files.
		return MappingMode.isAMappingModelWritingMode(context);
	}

	/**
	 * This is the override to create the nested class transform for nested classes.
	 * 
	 * @return the content extractor that will be added to the package transform
	 */
	protected AbstractContentExtractor getClassExtractor() {
		// Classes nested in classes are not handled here; this extractor only collects classes
		// owned by the package being processed.
		if (classExtractor == null) {
			classExtractor = new UMLSubtypeOfKindExtractor(
				"com.ibm.xtools.transform.uml2.cpp.CPPNestedClassExtractor", this, UML2Package.eINSTANCE.getClass_()); //$NON-NLS-1$
			classExtractor.setAcceptCondition(new IsUMLElementCondition());
			Transform classTransform = new Transform(
				"com.ibm.xtools.transform.uml2.cpp.MappingClassTransform"); //$NON-NLS-1$
			classTransform.add(new MappingRule(
				"com.ibm.xtools.transform.uml2.cpp.MappingClassRule")); //$NON-NLS-1$
			classTransform.setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE
				.getClass_()));
			classExtractor.setTransform(classTransform);
		}
		return classExtractor;
	}

	/**
	 * Override to create extractor for nested packages
	 * 
	 * @return the content extractor that will be added to the package transform
	 */
	protected AbstractContentExtractor getPackageExtractor() {
		if (packageExtractor == null) {
			packageExtractor = new UMLSubtypeOfKindExtractor(
				"com.ibm.xtools.transform.uml2.cpp.MappingPackageExtractor", this, UML2Package.eINSTANCE.getPackage()); //$NON-NLS-1$
			packageExtractor.setAcceptCondition(new IsUMLElementCondition());
			// The filter condition decides which nested packages take part in the mapping.
			packageExtractor.setFilterCondition(new isTransformElementCondition());
			Transform packageTransform = new Transform(
				"com.ibm.xtools.transform.uml2.cpp.MappingPackageTransform"); //$NON-NLS-1$
			packageTransform.setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE
				.getPackage()));
			// The transform is attached before its rules are added, so the recursive self-add
			// below sees a fully constructed extractor.
			packageExtractor.setTransform(packageTransform);
			packageTransform.add(new MappingRule(
				"com.ibm.xtools.transform.uml2.cpp.MappingPackageRule")); //$NON-NLS-1$
			// Rule order inside the package transform: the package mapping rule first, then
			// interfaces, classes, enumerations, and nested packages last.
			packageTransform.add(getInterfaceExtractor());
			packageTransform.add(getClassExtractor());
			packageTransform.add(getEnumerationExtractor());
			// Adding this extractor to its own transform lets the walk descend through packages of
			// any depth; the null check above stops endless construction.
			packageTransform.add(packageExtractor); // transitively add ourselves for recursion
		}
		return packageExtractor;
	}

	/**
	 * Create the transform used to add enumeration elements
	 * 
	 * @return the content extractor for the nested transform
	 */
	protected AbstractContentExtractor getEnumerationExtractor() {
		if (enumExtractor == null) {
			enumExtractor = new UMLSubtypeOfKindExtractor(
				"com.ibm.xtools.transform.uml2.cpp.MappingEnumerationExtractor", this, UML2Package.eINSTANCE.getEnumeration()); //$NON-NLS-1$
			enumExtractor.setAcceptCondition(new IsUMLElementCondition());
			// Unlike the other kinds, the enumeration transform sets no accept condition of its
			// own and relies on the extractor's kind filter.
			Transform enumTransform = new Transform(
				"com.ibm.xtools.transform.uml2.cpp.MappingEnumerationTransform"); //$NON-NLS-1$
			enumTransform.add(new MappingRule("com.ibm.xtools.transform.uml2.cpp.MappingEnumRule")); //$NON-NLS-1$
			enumExtractor.setTransform(enumTransform);
		}
		return enumExtractor;
	}

	/**
	 * Get the initial (first child) rule of the model transform
	 * 
	 * @return the initial child rule
	 */
	protected AbstractRule getModelRule() {
		// The mapping transform has no model-level rule, so there is no first child rule.
		return null;
	}

	/**
	 * Get the last (last child) rule of the model transform
	 * 
	 * @return the last child rule or <code>null</code> if no last rule
	 */
	protected AbstractRule getModelFinishRule() {
		return null;
	}
}

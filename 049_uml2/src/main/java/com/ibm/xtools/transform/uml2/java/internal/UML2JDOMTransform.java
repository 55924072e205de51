/*
 * Builds the tree of transforms that turns UML model elements into JDOM structures, pairing each
 * element kind's transform with the rules that emit its output and with extractors that pass child
 * elements down to further transforms. Each private getter creates its transform or extractor on
 * the first call, caches it in a field, and returns the cached object on later calls. Transforms
 * and extractors point at each other: the package extractor feeds the package transform, which
 * itself holds a package extractor, so nested packages, classes and interfaces re-enter the same
 * transforms. The constructor adds the five top-level transforms, and canAccept decides whether
 * the whole tree runs for a context.
 */
package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.impl.internal.AddRequiredMethodsTransform;
import com.ibm.xtools.transform.uml2.java.IUML2Java;
import com.ibm.xtools.transform.uml2.java.internal.rules.ClassRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.ConstructorRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.EnumerationLiteralRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.EnumerationRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.GeneralizationRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.GetterRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.ImplementationRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.InterfaceRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.ModelRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.OperationBodyRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.OperationRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.PackageRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.ParameterRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.PropertyRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.RealizationRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.SetterRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.VizClassRule;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingMode;

/**
 * Transform which converts UML model entities into JDOM structures
 */
public class UML2JDOMTransform extends UMLTransform implements IUML2Java {

	/**
	 * Top-level transforms, built lazily by their getters; each field is assigned before children
	 * are added so re-entrant getter calls return it instead of recursing again.
	 */
	private Transform modelTransform;
	private Transform packageTransform;
	private Transform classTransform;
	private Transform vizClassTransform;
	private Transform enumerationTransform;
	private Transform interfaceTransform;

	/**
	 * Extractors cached by their getters; the typed fields let the UML2Java factories return their
	 * concrete extractor types while the getters hand them out as AbstractContentExtractor.
	 */
	private UMLElementKindExtractor packageExtractor;
	private UMLElementKindExtractor classExtractor;
	private VizShortcutExtractor vizClassExtractor;
	private UMLElementKindExtractor enumerationExtractor;
	private UMLElementKindExtractor enumerationLiteralExtractor;
	private UMLElementKindExtractor interfaceExtractor;
	private UMLElementKindExtractor generalizationExtractor;
	private UMLElementKindExtractor implementationExtractor;
	private RealizationExtractor realizationExtractor;
	private UMLElementKindExtractor propertyExtractor;
	private UMLElementKindExtractor operationExtractor;
	private UMLElementKindExtractor interactionExtractor;
	private UMLElementKindExtractor parameterExtractor;

	/**
	 * Constructor
	 */
	public UML2JDOMTransform() {
		// The root id and localised name identify this transform within the framework; its
		// children come only from the adds below.
		super("com.ibm.xtools.transform.uml2.java.internal.RootTransform"); //$NON-NLS-1$
		setName(L10N.TransformName.Root());
		// The model transform is built first, and through its extractors it also builds the
		// package, class, interface and enumeration transforms, so the later getters return cached
		// instances.
		add(getModelTransform());
		add(getPackageTransform());
		add(getClassTransform());
		add(getInterfaceTransform());
		add(getEnumerationTransform());
	}

	/**
	 * Checks whether this transform is applicable for the given context
	 * 
	 * @param context
	 *            the transform context
	 * @return true if <code>context</code> contains a UML element supported
	 *         by this transform
	 */
	public boolean canAccept(ITransformContext context) {
		// Mapping-model writing mode is checked first, so such contexts are refused even when the
		// source would otherwise be supported.
		if (MappingMode.isAMappingModelWritingMode(context))
			return false;

		// Any other context is accepted only if the validator supports the source element.
		return UML2JavaValidator.isSupported(context.getSource());
	}

	/**
	 * Returns the model transform
	 * 
	 * @return the model transform
	 */
	private Transform getModelTransform() {
		if (modelTransform != null)
			return modelTransform;

		// Assigning the field before adding extractors matters for the cycles below; for example
		// getPackageExtractor calls getPackageTransform, which must find its field set to stop the
		// recursion.
		modelTransform = UML2Java.Transforms.Model();
		// The model transform gets its own rule plus extractors for packages, classes, visual
		// class shortcuts, interfaces and enumerations, so those elements directly inside a model
		// are visited.
		modelTransform.add(new ModelRule());
		modelTransform.add(getPackageExtractor());
		modelTransform.add(getClassExtractor());
		modelTransform.add(getVizClassExtractor());
		modelTransform.add(getInterfaceExtractor());
		modelTransform.add(getEnumerationExtractor());
		return modelTransform;
	}

	/**
	 * Returns the package transform
	 * 
	 * @return the package transform
	 */
	private Transform getPackageTransform() {
		if (packageTransform != null)
			return packageTransform;

		// Set before getPackageExtractor runs, because that getter calls back into this one to
		// find its subtask.
		packageTransform = UML2Java.Transforms.Package();
		packageTransform.add(new PackageRule());
		// Lets a package contain nested packages, handled by this same transform.
		packageTransform.add(getPackageExtractor());
		packageTransform.add(getClassExtractor());
		packageTransform.add(getVizClassExtractor());
		packageTransform.add(getInterfaceExtractor());
		packageTransform.add(getEnumerationExtractor());
		return packageTransform;
	}

	/**
	 * Returns the class transform
	 * 
	 * @return the class transform
	 */
	private Transform getClassTransform() {
		if (classTransform != null)
			return classTransform;

		// Assigned early for the same reason: getClassExtractor needs this transform as its
		// subtask and calls back in.
		classTransform = UML2Java.Transforms.Class();
		classTransform.add(new ClassRule());
		// Generalization, implementation and realization extractors come first, followed by nested
		// classifiers, then properties, operations and interactions.
		classTransform.add(getGeneralizationExtractor());
		classTransform.add(getImplementationExtractor());
		classTransform.add(getRealizationExtractor());
		// Nested classes are handed back to this same class transform.
		classTransform.add(getClassExtractor());
		classTransform.add(getEnumerationExtractor());
		classTransform.add(getInterfaceExtractor());
		classTransform.add(getPropertyExtractor());
		classTransform.add(getOperationExtractor());
		classTransform.add(getInteractionExtractor());
		// Added last, after every extractor, and unlike the others it is a new instance on each
		// build rather than a cached one.
		classTransform.add(new AddRequiredMethodsTransform());
		return classTransform;
	}

	/**
	 * Returns the visual class transform
	 * 
	 * @return the visual class transform
	 */
	private Transform getVizClassTransform() {
		if (vizClassTransform != null)
			return vizClassTransform;

		// The visual class transform holds only its rule and no extractors, so it does not descend
		// into the element's contents.
		vizClassTransform = UML2Java.Transforms.VizClass();
		vizClassTransform.add(new VizClassRule());
		return vizClassTransform;
	}

	/**
	 * Returns the enumeration transform
	 * 
	 * @return the enumeration transform
	 */
	private Transform getEnumerationTransform() {
		if (enumerationTransform != null)
			return enumerationTransform;

		// Enumerations get literal, property, operation and interaction extractors but no
		// generalization or nested classifier extractors, unlike classes.
		enumerationTransform = UML2Java.Transforms.Enumeration();
		enumerationTransform.add(new EnumerationRule());
		enumerationTransform.add(getEnumerationLiteralExtractor());
		enumerationTransform.add(getPropertyExtractor());
		enumerationTransform.add(getOperationExtractor());
		enumerationTransform.add(getInteractionExtractor());
		return enumerationTransform;
	}

	/**
	 * Returns the interface transform
	 * 
	 * @return the interface transform
	 */
	private Transform getInterfaceTransform() {
		if (interfaceTransform != null)
			return interfaceTransform;

		// Assigned before getInterfaceExtractor is reached, because that extractor's subtask is
		// this transform.
		interfaceTransform = UML2Java.Transforms.Interface();
		interfaceTransform.add(new InterfaceRule());
		// Interfaces take generalizations but no implementation or realization extractors, since
		// those are added only to the class transform.
		interfaceTransform.add(getGeneralizationExtractor());
		interfaceTransform.add(getClassExtractor());
		interfaceTransform.add(getEnumerationExtractor());
		interfaceTransform.add(getInterfaceExtractor());
		interfaceTransform.add(getPropertyExtractor());
		interfaceTransform.add(getOperationExtractor());
		interfaceTransform.add(getInteractionExtractor());
		return interfaceTransform;
	}

	/**
	 * Returns the package extractor
	 * 
	 * @return the package extractor
	 */
	private AbstractContentExtractor getPackageExtractor() {
		if (packageExtractor != null)
			return packageExtractor;

		packageExtractor = UML2Java.Extractors.Package(getPackageTransform());
		// Only package extraction gets a filter condition; IsAnalysisCondition decides which
		// packages are passed on.
		packageExtractor.setFilterCondition(new IsAnalysisCondition());
		return packageExtractor;
	}

	/**
	 * Returns the class extractor
	 * 
	 * @return the class extractor
	 */
	private AbstractContentExtractor getClassExtractor() {
		if (classExtractor != null)
			return classExtractor;

		// getClassTransform itself calls this getter, so the call chain must go through the cached
		// classTransform to end.
		classExtractor = UML2Java.Extractors.Class(getClassTransform());
		return classExtractor;
	}

	/**
	 * Returns the visual class extractor
	 * 
	 * @return the visual class extractor
	 */
	private AbstractContentExtractor getVizClassExtractor() {
		if (vizClassExtractor != null)
			return vizClassExtractor;

		vizClassExtractor = UML2Java.Extractors.VizClass(getVizClassTransform());
		return vizClassExtractor;
	}

	/**
	 * Returns the enumeration extractor
	 * 
	 * @return the enumeration extractor
	 */
	private AbstractContentExtractor getEnumerationExtractor() {
		if (enumerationExtractor != null)
			return enumerationExtractor;

		enumerationExtractor = UML2Java.Extractors.Enumeration(getEnumerationTransform());
		return enumerationExtractor;
	}

	/**
	 * Returns the enumeration literal extractor
	 * 
	 * @return the enumeration literal extractor
	 */
	private AbstractContentExtractor getEnumerationLiteralExtractor() {
		if (enumerationLiteralExtractor != null)
			return enumerationLiteralExtractor;

		// The literal transform lives only inside its extractor; caching the extractor means it is
		// built once.
		Transform transform = UML2Java.Transforms.EnumerationLiteral();
		transform.add(new EnumerationLiteralRule());

		enumerationLiteralExtractor = UML2Java.Extractors.EnumerationLiteral(transform);
		return enumerationLiteralExtractor;
	}

	/**
	 * Returns the interface extractor
	 * 
	 * @return the interface extractor
	 */
	private AbstractContentExtractor getInterfaceExtractor() {
		if (interfaceExtractor != null)
			return interfaceExtractor;

		interfaceExtractor = UML2Java.Extractors.Interface(getInterfaceTransform());
		return interfaceExtractor;
	}

	/**
	 * Returns the generalisation extractor
	 * 
	 * @return the generalisation extractor
	 */
	private AbstractContentExtractor getGeneralizationExtractor() {
		if (generalizationExtractor != null)
			return generalizationExtractor;

		// Same pattern as the literal extractor: a leaf transform with one rule, wrapped by a
		// cached extractor.
		Transform transform = UML2Java.Transforms.Generalization();
		transform.add(new GeneralizationRule());

		generalizationExtractor = UML2Java.Extractors.Generalization(transform);
		return generalizationExtractor;
	}

	/**
	 * Returns the implementation extractor
	 * 
	 * @return the implementation extractor
	 */
	private AbstractContentExtractor getImplementationExtractor() {
		if (implementationExtractor != null)
			return implementationExtractor;

		// Implementations are extracted here by kind, while RealizationExtractor excludes them, so
		// each dependency reaches only one of the two transforms.
		Transform transform = UML2Java.Transforms.Implementation();
		transform.add(new ImplementationRule());

		implementationExtractor = UML2Java.Extractors.Implementation(transform);
		return implementationExtractor;
	}

	/**
	 * Returns the realisation extractor
	 * 
	 * @return the realisation extractor
	 */
	private AbstractContentExtractor getRealizationExtractor() {
		if (realizationExtractor != null)
			return realizationExtractor;

		// Pairs the realization rule with RealizationExtractor, which yields the class's
		// realization client dependencies that are not implementations.
		Transform transform = UML2Java.Transforms.Realization();
		transform.add(new RealizationRule());

		realizationExtractor = UML2Java.Extractors.Realization(transform);
		return realizationExtractor;
	}

	/**
	 * Returns the property extractor
	 * 
	 * @return the property extractor
	 */
	private AbstractContentExtractor getPropertyExtractor() {
		if (propertyExtractor != null)
			return propertyExtractor;

		// A property runs three rules in this order: the property rule, then getter and setter
		// rules.
		Transform transform = UML2Java.Transforms.Property();
		transform.add(new PropertyRule());
		transform.add(new GetterRule());
		transform.add(new SetterRule());

		propertyExtractor = UML2Java.Extractors.Property(transform);
		return propertyExtractor;
	}

	/**
	 * Returns the interaction extractor
	 * 
	 * @return the interaction extractor
	 */
	private AbstractContentExtractor getInteractionExtractor() {
		if (interactionExtractor != null)
			return interactionExtractor;

		// Interactions reuse the operation, constructor and body rules, each as fresh instances,
		// under a transform whose accept condition matches interactions.
		Transform transform = UML2Java.Transforms.Interaction();
		transform.add(new OperationRule());
		transform.add(new ConstructorRule());
		// The parameter extractor is cached and never recurses, so this transform and the
		// operation transform hold the same instance.
		transform.add(getParameterExtractor());
		transform.add(new OperationBodyRule());

		interactionExtractor = UML2Java.Extractors.Interaction(transform);
		return interactionExtractor;
	}

	/**
	 * Returns the operation extractor
	 * 
	 * @return the operation extractor
	 */
	private AbstractContentExtractor getOperationExtractor() {
		if (operationExtractor != null)
			return operationExtractor;

		// Built the same way as the interaction transform but accepting operations.
		Transform transform = UML2Java.Transforms.Operation();
		transform.add(new OperationRule());
		transform.add(new ConstructorRule());
		transform.add(getParameterExtractor());
		transform.add(new OperationBodyRule());

		operationExtractor = UML2Java.Extractors.Operation(transform);
		return operationExtractor;
	}

	/**
	 * Returns the parameter extractor
	 * 
	 * @return the parameter extractor
	 */
	private AbstractContentExtractor getParameterExtractor() {
		if (parameterExtractor != null)
			return parameterExtractor;

		// Parameters are leaves: one rule and no further extractors.
		Transform transform = UML2Java.Transforms.Parameter();
		transform.add(new ParameterRule());

		parameterExtractor = UML2Java.Extractors.Parameter(transform);
		return parameterExtractor;
	}
}

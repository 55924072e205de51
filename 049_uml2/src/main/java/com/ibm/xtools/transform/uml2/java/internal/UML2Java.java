package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.java.IUML2Java;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;

/**
 * UML2Java transform descriptors
 */
public final class UML2Java implements IUML2Java {

	/**
	 * Defines transforms
	 */
	public static class Transforms {

		/**
		 * Returns the class transform
		 * 
		 * @return the class transform
		 */
		public static Transform Class() {
			// The id string identifies the transform and must be unique among transforms; the name
			// comes from localised strings.
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.ClassTransform"); //$NON-NLS-1$
			t.setName(L10N.TransformName.Class());
			// The accept condition limits this transform to elements whose metaclass is the UML
			// class kind.
			setCondition(t, uml2().getClass_());
			return t;
		}

		/**
		 * Returns the visual class transform
		 * 
		 * @return the visual class transform
		 */
		public static Transform VizClass() {
			// No accept condition is set here, so this transform accepts whatever its extractor
			// passes to it.
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.VizClassTransform"); //$NON-NLS-1$
			t.setName(L10N.TransformName.VizClass());
			return t;
		}

		/**
		 * Returns the enumeration transform
		 * 
		 * @return the enumeration transform
		 */
		public static Transform Enumeration() {
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.EnumerationTransform"); //$NON-NLS-1$
			t.setName(L10N.TransformName.Enumeration());
			setCondition(t, uml2().getEnumeration());
			return t;
		}

		/**
		 * Returns the enumeration literal transform
		 * 
		 * @return the enumeration literal transform
		 */
		public static Transform EnumerationLiteral() {
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.EnumerationLiteralTransform"); //$NON-NLS-1$
			t.setName(L10N.TransformName.EnumerationLiteral());
			setCondition(t, uml2().getEnumerationLiteral());
			return t;
		}

		/**
		 * Returns the generalisation transform
		 * 
		 * @return the generalisation transform
		 */
		public static Transform Generalization() {
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.GeneralizationTransform"); //$NON-NLS-1$
			t.setName(L10N.TransformName.Generalization());
			setCondition(t, uml2().getGeneralization());
			return t;
		}

		/**
		 * Returns the implementation transform
		 * 
		 * @return the implementation transform
		 */
		public static Transform Implementation() {
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.ImplementationTransform"); //$NON-NLS-1$
			t.setName(L10N.TransformName.Implementation());
			setCondition(t, uml2().getImplementation());
			return t;
		}

		/**
		 * Returns the realisation transform
		 * 
		 * @return the realisation transform
		 */
		public static Transform Realization() {
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.RealizationTransform"); //$NON-NLS-1$
			t.setName(L10N.TransformName.Realization());
			setCondition(t, uml2().getRealization());
			return t;
		}

		/**
		 * Returns the interaction transform
		 * 
		 * @return the interaction transform
		 */
		public static Transform Interaction() {
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.InteractionTransform"); //$NON-NLS-1$
			// This reuses the operation display name, so interactions and operations show the same
			// name.
			t.setName(L10N.TransformName.Operation());
			setCondition(t, uml2().getInteraction());
			return t;
		}

		/**
		 * Returns the interface transform
		 * 
		 * @return the interface transform
		 */
		public static Transform Interface() {
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.InterfaceTransform"); //$NON-NLS-1$
			t.setName(L10N.TransformName.Interface());
			setCondition(t, uml2().getInterface());
			return t;
		}

		/**
		 * Returns the model transform
		 * 
		 * @return the model transform
		 */
		public static Transform Model() {
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.ModelTransform"); //$NON-NLS-1$
			t.setName(L10N.TransformName.Model());
			setCondition(t, uml2().getModel());
			return t;
		}

		/**
		 * Returns the operation transform
		 * 
		 * @return the operation transform
		 */
		public static Transform Operation() {
			// This transform id reads like an extractor name; ids are plain strings and nothing
			// here checks them against the type.
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.OperationExtractor"); //$NON-NLS-1$
			t.setName(L10N.TransformName.Operation());
			setCondition(t, uml2().getOperation());
			return t;
		}

		/**
		 * Returns the package transform
		 * 
		 * @return the package transform
		 */
		public static Transform Package() {
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.PackageTransform"); //$NON-NLS-1$
			t.setName(L10N.TransformName.Package());
			setCondition(t, uml2().getPackage());
			return t;
		}

		/**
		 * Returns the parameter transform
		 * 
		 * @return the parameter transform
		 */
		public static Transform Parameter() {
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.ParameterTransform"); //$NON-NLS-1$
			t.setName(L10N.TransformName.Parameter());
			setCondition(t, uml2().getParameter());
			return t;
		}

		/**
		 * Returns the property transform
		 * 
		 * @return the property transform
		 */
		public static Transform Property() {
			Transform t = new Transform(
					"com.ibm.xtools.transform.uml2.java.internal.PropertyTransform"); //$NON-NLS-1$
			t.setName(L10N.TransformName.Property());
			setCondition(t, uml2().getProperty());
			return t;
		}
	}

	/**
	 * Defines extractors
	 */
	public static class Extractors {

		/**
		 * Returns the class extractor
		 * 
		 * @return the class extractor
		 */
		public static UMLElementKindExtractor Class(Transform subtask) {
			EClass c = uml2().getClass_();
			String id = "com.ibm.xtools.transform.uml2.java.internal.ClassExtractor"; //$NON-NLS-1$
			// The extractor hands the subtask the contents of the source whose metaclass matches
			// c.
			return new UMLElementKindExtractor(id, subtask, c);
		}

		/**
		 * Returns the visual class extractor
		 * 
		 * @return the visual class extractor
		 */
		public static VizShortcutExtractor VizClass(Transform subtask) {
			String id = "com.ibm.xtools.transform.uml2.java.internal.VizShortcutExtractor"; //$NON-NLS-1$
			return new VizShortcutExtractor(id, subtask);
		}

		/**
		 * Returns the enumeration extractor
		 * 
		 * @return the enumeration extractor
		 */
		public static UMLElementKindExtractor Enumeration(Transform subtask) {
			EClass c = uml2().getEnumeration();
			String id = "com.ibm.xtools.transform.uml2.java.internal.EnumerationExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor(id, subtask, c);
		}

		/**
		 * Returns the enumeration literal extractor
		 * 
		 * @return the enumeration literal extractor
		 */
		public static UMLElementKindExtractor EnumerationLiteral(Transform subtask) {
			EClass c = uml2().getEnumerationLiteral();
			String id = "com.ibm.xtools.transform.uml2.java.internal.EnumerationLiteralExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor(id, subtask, c);
		}

		/**
		 * Returns the generalisation extractor
		 * 
		 * @return the generalisation extractor
		 */
		public static UMLElementKindExtractor Generalization(Transform subtask) {
			EClass c = uml2().getGeneralization();
			String id = "com.ibm.xtools.transform.uml2.java.internal.GeneralizationExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor(id, subtask, c);
		}

		/**
		 * Returns the implementation extractor
		 * 
		 * @return the implementation extractor
		 */
		public static UMLElementKindExtractor Implementation(Transform subtask) {
			EClass c = uml2().getImplementation();
			String id = "com.ibm.xtools.transform.uml2.java.internal.ImplementationExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor(id, subtask, c);
		}

		/**
		 * Returns the realisation extractor
		 * 
		 * @return the realisation extractor
		 */
		public static RealizationExtractor Realization(Transform subtask) {
			String id = "com.ibm.xtools.transform.uml2.java.internal.RealizationExtractor"; //$NON-NLS-1$
			// This extractor is created without a kind, since its own execute method selects
			// realisations and skips implementations.
			return new RealizationExtractor(id, subtask);
		}

		/**
		 * Returns the interface extractor
		 * 
		 * @return the interface extractor
		 */
		public static UMLElementKindExtractor Interface(Transform subtask) {
			EClass c = uml2().getInterface();
			String id = "com.ibm.xtools.transform.uml2.java.internal.InterfaceExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor(id, subtask, c);
		}

		/**
		 * Returns the interaction extractor
		 * 
		 * @return the interaction extractor
		 */
		public static UMLElementKindExtractor Interaction(Transform subtask) {
			EClass c = uml2().getInteraction();
			// The interaction and operation extractors here are created with the same id string.
			String id = "com.ibm.xtools.transform.uml2.java.internal.OperationTransform"; //$NON-NLS-1$
			return new UMLElementKindExtractor(id, subtask, c);
		}

		/**
		 * Returns the operation extractor
		 * 
		 * @return the operation extractor
		 */
		public static UMLElementKindExtractor Operation(Transform subtask) {
			EClass c = uml2().getOperation();
			String id = "com.ibm.xtools.transform.uml2.java.internal.OperationTransform"; //$NON-NLS-1$
			return new UMLElementKindExtractor(id, subtask, c);
		}

		/**
		 * Returns the package extractor
		 * 
		 * @return the package extractor
		 */
		public static UMLElementKindExtractor Package(Transform subtask) {
			EClass c = uml2().getPackage();
			String id = "com.ibm.xtools.transform.uml2.java.internal.PackageExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor(id, subtask, c);
		}

		/**
		 * Returns the parameter extractor
		 * 
		 * @return the parameter extractor
		 */
		public static UMLElementKindExtractor Parameter(Transform subtask) {
			EClass c = uml2().getParameter();
			String id = "com.ibm.xtools.transform.uml2.java.internal.ParameterExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor(id, subtask, c);
		}

		/**
		 * Returns the property extractor
		 * 
		 * @return the property extractor
		 */
		public static UMLElementKindExtractor Property(Transform subtask) {
			EClass c = uml2().getProperty();
			String id = "com.ibm.xtools.transform.uml2.java.internal.PropertyExtractor"; //$NON-NLS-1$
			return new UMLElementKindExtractor(id, subtask, c);
		}
	}

	/**
	 * Returns the UML2 metamodel
	 * 
	 * @return the UML2 package
	 */
	private static UML2Package uml2() {
		// All metaclass lookups go through the single UML2 package instance.
		return UML2Package.eINSTANCE;
	}

	/**
	 * Sets the condition to accept UML elements of a particular kind
	 * 
	 * @param t
	 *            the transform
	 * @param kind
	 *            the UML element kind
	 */
	private static void setCondition(Transform t, EClass kind) {
		// Each call creates a new condition for the given kind and replaces any condition set
		// before.
		t.setAcceptCondition(new UMLKindCondition(kind));
	}
}

package com.ibm.xtools.uml2.msl.internal.operations;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

/**
 * Operations on stereotypes: their application to elements and the
 * properties that the profile tooling gives them (suppressed, category,
 * images), held in an annotation of the stereotype.
 */
public class StereotypeOperations {

	/** The source of the annotation holding the tooling properties. */
	public static final String STEREOTYPE_PROPERTIES = "stereotypeProperties"; //$NON-NLS-1$

	/** Key: whether the stereotype is hidden from the user ("true"). */
	public static final String SUPPRESSED = "suppressed"; //$NON-NLS-1$

	/** Key: the category that groups its properties. */
	public static final String CATEGORY = "category"; //$NON-NLS-1$

	/** Key: the image of the shapes of stereotyped elements (base 64). */
	public static final String SHAPE_IMAGE = "shapeImage"; //$NON-NLS-1$

	/** Key: the image of stereotyped elements in the explorer (base 64). */
	public static final String EXPLORER_IMAGE = "explorerImage"; //$NON-NLS-1$

	/**
	 * Not instantiated.
	 */
	protected StereotypeOperations() {
		super();
	}

	/**
	 * Returns null when the annotation or the key is missing. Every tooling-property getter goes
	 * through here.
	 */
	private static String getProperty(Stereotype stereotype, String key) {
		EAnnotation annotation = stereotype.getEAnnotation(STEREOTYPE_PROPERTIES);
		return annotation == null ? null : (String) annotation.getDetails().get(key);
	}

	/**
	 * @param stereotype a stereotype
	 * @return whether it is hidden from the user
	 */
	public static boolean isSuppressed(Stereotype stereotype) {
		// Boolean.valueOf(null) is false, so only a stored "true", in any case, suppresses.
		return Boolean.valueOf(getProperty(stereotype, SUPPRESSED)).booleanValue();
	}

	/**
	 * @param stereotype a stereotype
	 * @return the category of its properties, or null
	 */
	public static String getCategoryName(Stereotype stereotype) {
		return getProperty(stereotype, CATEGORY);
	}

	/**
	 * @param stereotype a stereotype
	 * @return the bytes of its shape image, or null
	 */
	public static byte[] getShapeImageData(Stereotype stereotype) {
		return decode(getProperty(stereotype, SHAPE_IMAGE));
	}

	/**
	 * @param stereotype a stereotype
	 * @return the bytes of its explorer image, or null
	 */
	public static byte[] getExplorerImageData(Stereotype stereotype) {
		return decode(getProperty(stereotype, EXPLORER_IMAGE));
	}

	private static byte[] decode(String base64) {
		// An empty string counts as no image, so callers get null rather than an empty array.
		if (base64 == null || base64.length() == 0) {
			return null;
		}
		// createBase64Binary turns the base 64 text into its bytes.
		return XMLTypeFactory.eINSTANCE.createBase64Binary(base64);
	}

	/**
	 * @param stereotype a stereotype
	 * @param element an element
	 * @return whether the stereotype is applied to the element
	 */
	public static boolean isApplied(Stereotype stereotype, Element element) {
		return element.isApplied(stereotype);
	}

	/**
	 * @param stereotype a stereotype
	 * @param element an element
	 * @return whether the stereotype is required on the element (it cannot
	 *         be unapplied)
	 */
	public static boolean isRequired(Stereotype stereotype, Element element) {
		return element.isRequired(stereotype);
	}

	/**
	 * Applies the stereotype to the element, if it is applicable and not yet
	 * applied. Must run in a write operation.
	 * 
	 * @param element the element
	 * @param stereotype the stereotype
	 * @return whether it was applied
	 */
	public static boolean applyStereotype(Element element, Stereotype stereotype) {
		// An already applied stereotype returns false without being applied again. A stereotype
		// that is not applicable is refused before apply is reached.
		if (element.isApplied(stereotype)
			|| !element.getApplicableStereotypes().contains(stereotype)) {
			return false;
		}
		element.apply(stereotype);
		return true;
	}

	/**
	 * Applies the applicable stereotype of the qualified name to the element.
	 * Must run in a write operation.
	 * 
	 * @param element the element
	 * @param qualifiedName the stereotype's qualified name
	 * @return the stereotype, or null if none of that name is applicable
	 */
	public static Stereotype applyStereotype(Element element, String qualifiedName) {
		// The name is resolved only among the element's applicable stereotypes.
		Stereotype stereotype = element.getApplicableStereotype(qualifiedName);
		if (stereotype == null) {
			return null;
		}
		// The result is ignored, so the stereotype is returned even when it was already applied.
		applyStereotype(element, stereotype);
		return stereotype;
	}

	/**
	 * Removes the stereotype from the element, unless it is required. Must
	 * run in a write operation.
	 * 
	 * @param element the element
	 * @param stereotype the stereotype
	 * @return whether it was removed
	 */
	public static boolean unapplyStereotype(Element element, Stereotype stereotype) {
		// A required stereotype stays applied and gives false, as does one that is not applied.
		if (!element.isApplied(stereotype) || element.isRequired(stereotype)) {
			return false;
		}
		element.unapply(stereotype);
		return true;
	}

	/**
	 * Removes every stereotype that is applied to the element and not
	 * required. Must run in a write operation.
	 * 
	 * @param element the element
	 */
	public static void unapplyAllStereotypes(Element element) {
		// The applied stereotypes are copied first, because unapply changes the applied list while
		// it is walked.
		Object[] applied = element.getAppliedStereotypes().toArray();
		for (int i = 0; i < applied.length; i++) {
			unapplyStereotype(element, (Stereotype) applied[i]);
		}
	}

	/**
	 * Finds the stereotype applied to the element that a stereotype
	 * application annotation refers to.
	 * 
	 * @param element the element
	 * @param name the stereotype's name or qualified name
	 * @return the applied stereotype, or null
	 */
	public static Stereotype getAppliedStereotype(Element element, String name) {
		// The first match in applied order wins. If two applied stereotypes share a simple name,
		// the earlier one is returned.
		for (Iterator i = element.getAppliedStereotypes().iterator(); i.hasNext();) {
			Stereotype s = (Stereotype) i.next();
			// The name must not be null. It is compared with the simple name first, then with the
			// qualified name.
			if (name.equals(s.getName()) || name.equals(s.getQualifiedName())) {
				return s;
			}
		}
		return null;
	}
}

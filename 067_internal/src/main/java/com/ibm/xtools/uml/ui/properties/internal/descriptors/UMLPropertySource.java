/*
 * Builds property-sheet descriptors for a UML element under the UML category, deciding which
 * features appear, which descriptor class handles each, and which are read-only.
 * newPropertyDescriptor returns null for non-structural features, many-valued references and
 * features unsupported in profile models. Otherwise it picks a containment or plain
 * UMLPropertyDescriptor. It then marks unchangeable features, container references and the
 * association feature read-only, and places classifier behavior behind the expert filter. The
 * static feature tests are shared with UMLPropertyDescriptor, which uses them to choose its cell
 * editor.
 */
package com.ibm.xtools.uml.ui.properties.internal.descriptors;

import com.ibm.xtools.emf.ui.properties.internal.descriptors.EMFCompositePropertySource;
import com.ibm.xtools.uml.core.internal.util.ProfileUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.uml2.UML2Package;

public class UMLPropertySource
		extends EMFCompositePropertySource {

	public static String UML_CATEGORY = "UML"; //$NON-NLS-1$

	public UMLPropertySource(Object object, IItemPropertySource itemPropertySource) {
		super(object, itemPropertySource, UML_CATEGORY);
	}

	protected IPropertyDescriptor newPropertyDescriptor(IItemPropertyDescriptor itemPropertyDescriptor) {

		if (!(itemPropertyDescriptor.getFeature(getObject()) instanceof EStructuralFeature)) {
			return null;
		}
		EStructuralFeature feature = (EStructuralFeature) itemPropertyDescriptor
			.getFeature(getObject());
		if (isCollections(feature) || isProfile(feature, (EObject) getObject())) {
			return null;
		}
		UMLPropertyDescriptor d = instantiateDescriptor(feature, itemPropertyDescriptor);
		if (!feature.isChangeable()
			|| isReference(feature) && ((EReference) feature).isContainer()) {
			d.setReadOnly(true);
		}
        // don't display the classifier behavior unless the expert property filter is selected.
		if (feature == UML2Package.eINSTANCE.getBehavioredClassifier_ClassifierBehavior()) {
			d.addFilterFlag("org.eclipse.ui.views.properties.expert"); //$NON-NLS-1$
		}
		// Property -> Association
		if (feature == UML2Package.eINSTANCE.getProperty_Association()) {
			d.setReadOnly(true);
		}

		return d;
	}

	protected UMLPropertyDescriptor instantiateDescriptor(EStructuralFeature feature,
			IItemPropertyDescriptor itemPropertyDescriptor) {

		// Containment references get the containment-specific descriptor; all other features get
		// the plain one.
		if (isContainment(feature)) {
			return new UMLContainmentPropertyDescriptor(getObject(), itemPropertyDescriptor,
				getCategory());
		} else {
			return new UMLPropertyDescriptor(getObject(), itemPropertyDescriptor, getCategory());
		}
	}

	public static boolean isContainment(EStructuralFeature feature) {

		if (feature instanceof EReference) {
			if (((EReference) feature).isContainment()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isReference(EStructuralFeature feature) {

		return (feature instanceof EReference);
	}

	public static boolean isCollections(EStructuralFeature feature) {

		// Many-valued attributes do not count as collections here; only many-valued references are
		// excluded from the sheet.
		if (feature.isMany() && feature instanceof EReference) {
			return true;
		}
		return false;
	}

	public static boolean isProfile(EStructuralFeature feature, EObject element) {

		// True only for elements in a profile model whose feature is not a supported slot there;
		// such features are hidden.
		if (ProfileUtil.isProfileModel(element)
			&& !ProfileUtil.isSlotSupportedForProfileModels(element, feature)) {
			return true;
		}
		return false;
	}
}

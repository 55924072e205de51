/*
 * List compartment style that combines title, sorting, filtering and UML list display settings.
 * The Java class extends only TitleStyleImpl, while the model class also lists SortingStyle,
 * FilteringStyle and UMLListStyle as supertypes. Each accessor beyond the title ones therefore
 * passes the feature object of the type that owns it to the reflective eGet or eSet. Sorting and
 * filtering features come from NotationPackage, the list display ones from UmlnotationPackage.
 */
package com.ibm.xtools.umlnotation.impl;

import com.ibm.xtools.notation.Filtering;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.SortingDirection;
import com.ibm.xtools.notation.impl.TitleStyleImpl;
import com.ibm.xtools.umlnotation.UMLListCompartmentStyle;
import com.ibm.xtools.umlnotation.UMLListStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLListVisibilityDisplay;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The implementation of the 'UMLListCompartmentStyle' class.
 */
public class UMLListCompartmentStyleImpl extends TitleStyleImpl implements UMLListCompartmentStyle {

	protected UMLListCompartmentStyleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UmlnotationPackage.eINSTANCE.getUMLListCompartmentStyle();
	}

	public String getSortingKey() {
		return (String) eGet(NotationPackage.eINSTANCE.getSortingStyle_SortingKey(), true);
	}

	public void setSortingKey(String value) {
		eSet(NotationPackage.eINSTANCE.getSortingStyle_SortingKey(), value);
	}

	public SortingDirection getSortingDirection() {
		return (SortingDirection) eGet(NotationPackage.eINSTANCE.getSortingStyle_SortingDirection(), true);
	}

	public void setSortingDirection(SortingDirection value) {
		eSet(NotationPackage.eINSTANCE.getSortingStyle_SortingDirection(), value);
	}

	public Filtering getFiltering() {
		return (Filtering) eGet(NotationPackage.eINSTANCE.getFilteringStyle_Filtering(), true);
	}

	public void setFiltering(Filtering value) {
		eSet(NotationPackage.eINSTANCE.getFilteringStyle_Filtering(), value);
	}

	/**
	 * This multi-valued feature has no setter, so callers change the filtered objects by editing
	 * the returned list.
	 */
	public EList getFilteredObjects() {
		return (EList) eGet(NotationPackage.eINSTANCE.getFilteringStyle_FilteredObjects(), true);
	}

	public UMLListVisibilityDisplay getShowListVisibility() {
		// This is the same UMLListStyle attribute that UMLListStyleImpl and UMLShapeStyleImpl use,
		// so list display settings are read alike across these styles.
		return (UMLListVisibilityDisplay) eGet(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListVisibility(), true);
	}

	public void setShowListVisibility(UMLListVisibilityDisplay value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListVisibility(), value);
	}

	public UMLListStereotypeDisplay getShowListStereotype() {
		return (UMLListStereotypeDisplay) eGet(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListStereotype(), true);
	}

	public void setShowListStereotype(UMLListStereotypeDisplay value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListStereotype(), value);
	}

	public boolean isShowListSignature() {
		// Unboxes the stored Boolean, so eGet must yield a Boolean here, not null.
		return ((Boolean) eGet(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListSignature(), true)).booleanValue();
	}

	public void setShowListSignature(boolean value) {
		// Stores the shared Boolean constants rather than new wrappers.
		eSet(UmlnotationPackage.eINSTANCE.getUMLListStyle_ShowListSignature(), (value ? Boolean.TRUE : Boolean.FALSE));
	}
}

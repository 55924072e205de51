/*
 * Chooses EJB-specific edit part classes for text and list compartments, and returns null whenever
 * a compartment does not qualify. The constructor loads the candidate classes by name into two
 * string-keyed maps. Multiplicity labels of relationship roles on associations get the
 * multiplicity text class. Interface list compartments of bean and web service elements get a
 * class chosen by their semantic type. Loaded classes are cached in static fields, so later
 * instances reuse them.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.views.SourceMultiplicityLabelView;
import com.ibm.xtools.uml.diagram.internal.views.TargetMultiplicityLabelView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.AssociationView;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.ejb.internal.design.adapters.WebServiceVizAdapter;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class EJBEditPartProvider
	extends AbstractEditPartProvider {

	/**
	 * Text compartment classes keyed by a fixed string; the constructor puts only "multiplicity".
	 */
	private Map textCompartmentMap = new HashMap();

	/**
	 * Maps a list compartment's semantic type string to its edit part class; lookup is by exact
	 * string match.
	 */
	private Map listCompartmentMap;

	public EJBEditPartProvider() {
		{
			// Loads the class only while the static cache is null and stores it there.
			textCompartmentMap.put("multiplicity", //$NON-NLS-1$
				(multiplicityTextCompartmentEditPartClass == null)
					? (multiplicityTextCompartmentEditPartClass = classForName("com.ibm.xtools.viz.ejb.ui.internal.editparts.MultiplicityTextCompartmentEditPart")) //$NON-NLS-1$
					: multiplicityTextCompartmentEditPartClass);
		}

		listCompartmentMap = new HashMap();
		listCompartmentMap
			.put(
				"RequiredInterfaceListCompartment", (ejbRequiredInterfaceListCompartmentEditPartClass == null) ? (ejbRequiredInterfaceListCompartmentEditPartClass = classForName("com.ibm.xtools.viz.ejb.ui.internal.editparts.EJBRequiredInterfaceListCompartmentEditPart")) : ejbRequiredInterfaceListCompartmentEditPartClass); //$NON-NLS-1$
		listCompartmentMap
			.put(
				"ProvidedInterfaceListCompartment", (ejbProvidedInterfaceListCompartmentEditPartClass == null) ? (ejbProvidedInterfaceListCompartmentEditPartClass = classForName("com.ibm.xtools.viz.ejb.ui.internal.editparts.EJBProvidedInterfaceListCompartmentEditPart")) : ejbProvidedInterfaceListCompartmentEditPartClass); //$NON-NLS-1$
	}

	/**
	 * Returns the multiplicity class only when three checks pass: the container is a source or
	 * target multiplicity label, the element's handler id is "ejbCommonRelationshipRole", and the
	 * primary view is an association. Every other case yields null.
	 */
	protected Class getTextCompartmentEditPartClass(
			ITextCompartmentView compartment) {

		EObject element = compartment.resolveSemanticElement();
		IContainerView parent = compartment.getContainerView();

		if (!(parent instanceof TargetMultiplicityLabelView)
			&& !(parent instanceof SourceMultiplicityLabelView)) {
			return null;
		}

		if (element != null
			&& element instanceof IVizElement
			&& ((IVizElement) element).getVizRef().getHandlerId().equals(
				"ejbCommonRelationshipRole")) { //$NON-NLS-1$

			if (!(compartment.getPrimaryView() instanceof AssociationView)) {
				return null;
			}

			return (Class) textCompartmentMap
				.get("multiplicity"); //$NON-NLS-1$
		}

		return null;
	}

	protected Class getListCompartmentEditPartClass(
			IListCompartmentView compartment) {

		EObject element = compartment.resolveSemanticElement();

		if (element == null) {
			return null;
		}
		// Non-visualization elements and elements that are neither enterprise beans nor web
		// services are left to other providers.
		if (!EObjectUtil.getType(element).equals(
			VizObjectType.VISUALIZATION)) {
			return null;
		}
		// A qualifying bean or web service whose semantic type has no key still falls through to
		// null.
		if (element instanceof IVizElement
			&& (EJBUtil.isEnterpriseBeanVizRef(((IVizElement) element)
				.getVizRef()) || WebServiceVizAdapter.getInstance().canSupport(
				((IVizElement) element).getVizRef()))) {
			if (listCompartmentMap.containsKey(compartment.getSemanticType())) {
				return (Class) listCompartmentMap.get(compartment
					.getSemanticType());
			}
		}
		return null;
	}

	/**
	 * Static caches filled lazily by the constructor; they stay null until the first instance is
	 * built.
	 */
	static Class multiplicityTextCompartmentEditPartClass;

	static Class ejbRequiredInterfaceListCompartmentEditPartClass;

	static Class ejbProvidedInterfaceListCompartmentEditPartClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
	 * same message, so a missing class makes the constructor fail.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

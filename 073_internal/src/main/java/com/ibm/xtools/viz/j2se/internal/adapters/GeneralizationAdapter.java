/*
 * Supplies UML Generalization elements for Java types, one per type and supertype pair.
 * Generalizations are never built on request. On a cache miss, resolve resolves the subtype's
 * classifier and asks it for its generalizations, expecting that to reach createGeneralization.
 * createGeneralization builds, activates and caches each generalization. Both paths use the
 * reference layout from createVizRef, so resolve only finds an element when its VizRef equals one
 * built there.
 */
package com.ibm.xtools.viz.j2se.internal.adapters;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProviderChangeListener;
import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.ClassVizRefHandler;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IType;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.UML2Package;

public class GeneralizationAdapter implements IUMLVisualizationProvider,
		IVizAdapter {

	private static GeneralizationAdapter instance;

	static final String VIZREF_HANDLER_ID_GENERALAZATION = "jgen"; //$NON-NLS-1$

	public GeneralizationAdapter() {
		instance = this;
	}

	/**
	 * Constructing any instance overwrites the shared field, so this returns the most recently
	 * constructed adapter; when there is none yet it constructs one, which registers itself.
	 */
	public static GeneralizationAdapter getInstance() {
		return instance != null ? instance : new GeneralizationAdapter();
	}

	/**
	 * Generalizations are not adapted directly; they are created when the
	 * owning classifier's generalizations are retrieved.
	 */
	public EObject adapt(Object object, EClass langKind) {
		// Assert.isTrue(false) throws, so adapt always fails; canAdapt returns false to match.
		Assert.isTrue(false);
		return null;
	}

	public EObject resolve(VizRef vr) {

		/* Check for a generalization created earlier with the same VizRef */
		VizRefSemanticKey key = new VizRefSemanticKey(vr);
		EObject el = SemanticCache.getCachedElement(key);
		if (el != null) {
			return el;
		}

		/*
		 * Get the specific classifier. If it does not exist then return null.
		 */
		Classifier source = (Classifier) ClassAdapter.getInstance().resolve(
				vr.getSupportingVizRefs()[0]);
		if (source == null) {
			return null;
		}

		/*
		 * Retrieving the generalizations leads to
		 * GeneralizationAdapter.createGeneralization(), which entails caching.
		 */
		source.getGeneralizations();

		/* Check the cache again */
		return SemanticCache.getCachedElement(key);
	}

	/**
	 * The reference holds the subtype's class reference first and the supertype's second; resolve
	 * relies on index 0 being the subtype.
	 */
	public static VizRef createVizRef(IType type, IType superType) {
		VizRef vr = new VizRef(VIZREF_HANDLER_ID_GENERALAZATION);
		VizCoreUtil.setAdaptedEClass(vr, uml2().getGeneralization());

		vr.addSupportingVizRef(ClassVizRefHandler.getInstance().createVizRef(
				type));
		vr.addSupportingVizRef(ClassVizRefHandler.getInstance().createVizRef(
				superType));

		return vr;
	}

	void createGeneralization(Classifier classifier, IType type,
			IType superType) {

		/* Create VizRef */
		VizRef vr = createVizRef(type, superType);

		/*
		 * Create and activate generalization, cache it
		 */
		Generalization gen = classifier
				.createGeneralization(uml2().getGeneralization());
		((IVizElement) gen).activate(getInstance(), vr);
		// Cached right after activation so that a later resolve with an equal VizRef finds this
		// element; the general classifier is set only afterwards, from the adapted supertype.
		SemanticCache.cache(gen);

		/* Set superclass on generalization */
		Classifier superClass = (Classifier) ClassAdapter.getInstance().adapt(
				superType, null);
		gen.setGeneral(superClass);
	}

	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	public boolean provides(IOperation operation) {
		return true;
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}

	public boolean synchronizeFeature(EObject eObj, EStructuralFeature slotId,
			Object hint) {
		return true;
	}

	/**
	 * Reads the subtype from the first supporting reference and the supertype from the third, then
	 * builds a current reference and resolves it; if either type no longer resolves, null is
	 * returned.
	 */
	public EObject resolveUmlv1VizRef(VizRef vr) {
		IType type = (IType) ClassVizRefHandler.getInstance()
				.resolveUmlv1VizRef(vr.getSupportingVizRefs()[0]);
		IType supertype = (IType) ClassVizRefHandler.getInstance()
				.resolveUmlv1VizRef(vr.getSupportingVizRefs()[2]);
		if (type != null && supertype != null) {
			return resolve(createVizRef(type, supertype));
		}

		return null;
	}

	public boolean canAdapt(Object object, EClass langKind) {
		return false;
	}

	public boolean canResolve(VizRef vr) {
		return true;
	}

	static UML2Package uml2() {
		return UML2Package.eINSTANCE;
	}

	public void verifyFeatureContents(EObject eObj, EStructuralFeature sf,
			Object hint) {
	}
}

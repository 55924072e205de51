package com.ibm.xtools.viz.j2se.internal.adapters;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProviderChangeListener;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.util.VizConstants;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PrimitiveTypeVizRefHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.dom.PrimitiveType.Code;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.UML2Package;

public class PrimitiveTypeAdapter implements IUMLVisualizationProvider,
		IVizAdapter {

	public static final String META_MODEL_NAME = "UML 2.0";//$NON-NLS-1$

	/**
	 * Name of the model holding the primitive types.
	 */
	public static final String MODEL_NAME = "J2SE Primitive Types";//$NON-NLS-1$

	private static PrimitiveTypeAdapter instance;

	public PrimitiveTypeAdapter() {
		instance = this;
	}

	public static PrimitiveTypeAdapter getInstance() {
		return instance != null ? instance : new PrimitiveTypeAdapter();
	}

	/**
	 * Adapted primitive types, keyed by JDT Code. The map is static, so it is shared by all
	 * instances, and nothing here removes entries.
	 */
	private static Map map = new HashMap();

	/**
	 * The object must be a JDT PrimitiveType.Code; any other object makes the cast throw, even
	 * though canAdapt accepts everything. Each Code is adapted once and afterwards reused from the
	 * map.
	 */
	public EObject adapt(Object object, EClass langKind) {
		/*
		 * langKind is ignored. The JDT primitive type code is used as the key
		 * of the already adapted primitive types.
		 */
		Code type = (Code) object;
		EObject el = (EObject) map.get(type);
		if (el != null)
			return el;

		/*
		 * We need to load up the EMF resource providing the primitive types.
		 */
		URI resourceURI = VizConstants.VIZREF_URI;
		Resource emfResource = ResourceUtil
				.load(resourceURI.toString(), 1);
		Assert.isTrue(emfResource != null);

		/*
		 * Let's get the root object for the model which holds the primitive
		 * types.
		 */
		Model model = null;
		Iterator it = emfResource.getContents().iterator();
		while (it.hasNext()) {
			EObject element = (EObject) it.next();
			if (element instanceof Model) {
				if (MODEL_NAME.equals(((Model) element).getName())) {
					model = (Model) element;
					break;
				}
			}
		}
		// When the resource holds no model named MODEL_NAME, one is created and added, so later
		// calls find it by name.
		if (model == null) {
			model = (Model) VizCoreUtil.create(UML2Package.eINSTANCE
					.getModel());
			model.setName(MODEL_NAME);
			emfResource.getContents().add(model);
		}

		/*
		 * Now let's create the primitive type and add it to the model.
		 */
		PrimitiveType primType = (PrimitiveType) model
				.createOwnedMember(uml2().getPrimitiveType());

		/*
		 * Create and link a VizRef. The VizRef is only used for resolution
		 * here, so it need not contain any meaningful content.
		 */
		primType.setName(type.toString());
		VizRef vr = PrimitiveTypeVizRefHandler.getInstance().createVizRef(type);
		VizCoreUtil.setAdaptedEClass(vr, uml2().getPrimitiveType());
		((IVizElement) primType).activate(this, vr);

		// Kept only in this map; adapt does not add it to the semantic cache, so resolve reaches
		// it by calling adapt.
		map.put(type, primType);

		return primType;
	}

	public EObject resolve(VizRef vr) {
		EObject eObj = SemanticCache
				.getCachedElement(new VizRefSemanticKey(vr));
		if (eObj != null) {
			return eObj;
		}

		/*
		 * Get the underlying primitive type code and adapt it.
		 */
		Code primType = (Code) PrimitiveTypeVizRefHandler
				.getInstance().resolveToPSMElement(vr);
		// adapt ignores the EClass passed here; the Code alone selects the primitive type.
		return adapt(primType, VizCoreUtil.getAdaptedEClass(vr));
	}

	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	public boolean provides(IOperation operation) {
		return true;
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}

	public boolean canAdapt(Object object, EClass langKind) {
		return true;
	}

	public boolean canResolve(VizRef vr) {
		return true;
	}

	static UML2Package uml2() {
		return UML2Package.eINSTANCE;
	}

	public boolean synchronizeFeature(EObject eObj, EStructuralFeature sf,
			Object hint) {
		return true;
	}

	public void verifyFeatureContents(EObject eObj, EStructuralFeature sf,
			Object hint) {
	}
}

package com.ibm.xtools.viz.j2se.internal.adapters;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProviderChangeListener;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.viz.core.internal.IVizAdapter;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.IUMLVisualizationProvider;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.util.J2SEVizProfileUtil;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.ClassVizRefHandler;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IType;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.UML2Package;

/**
 * The Trace Relationship adapter class, it creates derived and refine abstractions between a Java type and a classifier
 */
public class TraceRelAdapter implements IUMLVisualizationProvider, IVizAdapter {
	// instance of the class
	private static TraceRelAdapter instance ;
	
	// the handler id for derived abstraction type VizRef
	static final String DERIVED_ABSTRACTION_VIZREF_HANDLER_ID = "jderived"; //$NON-NLS-1$
	
	// the handler id for refine abstraction type VizRef
	static final String REFINE_ABSTRACTION_VIZREF_HANDLER_ID = "jrefine"; //$NON-NLS-1$
	
	// supplier vizref property
	public static final String SUPPLIER = "supplier"; //$NON-NLS-1$
	
	/**
	 * The Constructor
	 */
	public TraceRelAdapter() {
		// Each construction replaces the shared instance, so the last adapter built is the one
		// getInstance returns.
		instance = this;
	}

	/**
	 * Gets the instance.
	 * 
	 * @return the instance
	 */
	public static TraceRelAdapter getInstance() {
		return instance != null ? instance : new TraceRelAdapter();
	}
	
	/**
	 * Creates the viz ref for a relationship abstraction
	 * 
	 * @param id
	 *            the handler id
	 * @param type
	 *           the client type
	 * @param supplier
	 *           the supplier classifier
	 * 
	 * @return the viz ref
	 */
	VizRef createVizRef(String id, IType type, Classifier supplier) {
		VizRef vr = new VizRef(id);
		// The supporting ref identifies the client type; the supplier is stored by its EMF URI, so
		// the ref can find it again without a Java handle.
		VizCoreUtil.setAdaptedEClass(vr, UML2Package.eINSTANCE.getAbstraction()); 
		vr.addSupportingVizRef(ClassVizRefHandler.getInstance().createVizRef(type));

		vr.setProperty(SUPPLIER, getURIString(supplier));
	
		return vr;
	}
	
	private String getURIString(EObject obj) {
		// getURI includes the resource URI and the fragment, so the supplier must be contained in
		// a resource for the string to identify it.
		return EcoreUtil.getURI(obj).toString();
	}
	
	/**
	 * Detects if the vizref is one for a derived abstraction
	 * 
	 * @param vr
	 * 
	 * @return true if is one, false otherwise
	 */
	public static boolean isDerivedAbstractionVizRef(VizRef vr) {
		
		if (vr == null)
			return false;
		
		// The handler id alone decides the kind; no other property is checked.
		if (vr.getHandlerId().equals(DERIVED_ABSTRACTION_VIZREF_HANDLER_ID)) {
			return true;
		} 
		return false;
	}
	
	/**
	 * Detects if the vizref is one for a refine abstraction
	 * 
	 * @param vr
	 * 
	 * @return true if is one, false otherwise
	 */
	public static boolean isRefineAbstractionVizRef(VizRef vr) {
		
		if (vr == null)
			return false;
		
		if (vr.getHandlerId().equals(REFINE_ABSTRACTION_VIZREF_HANDLER_ID)) {
			return true;
		} 
		return false;
	}
	
	/**
	 * Creates the <code>Abstraction</code> between the classifier of the
	 * given type and the target classifier
	 */
	private Abstraction createAbstraction(org.eclipse.uml2.Package pack, 
			IType type, Classifier target) {
		
		// create the owned <code>Abstraction</code> element under the <code>Package</code> pack
		Abstraction	abstraction = 
				(Abstraction) pack.createOwnedMember(UML2Package.eINSTANCE.getAbstraction());
				
		// With a null kind, ClassAdapter chooses the classifier kind for the type.
		Classifier source = 
			(Classifier)ClassAdapter.getInstance()
				.adapt(type, null);
		
		// set the client to be source, and supplier to target
		abstraction.getClients().add(source);
		// The client and supplier are set before activation; the VizRef records the type and the
		// target, not the abstraction's own lists.
		abstraction.getSuppliers().add(target);

		
		return abstraction;
	}
	
	/**
	 * Create a derived abstraction
	 * 
	 * @param pack - package that contains client and supplier
	 * @param type - the type that is client for this abstraction
	 * @param target - the supplier type for this abstraction
	 */
	void createDerivedAbstraction(org.eclipse.uml2.Package pack, 
			IType type, Classifier target) {
		
		Abstraction abstraction = createAbstraction(pack, type, target);
		
		activateDerivedAbstraction(abstraction, type, target);
	}
	
	/**
	 * Create a refine abstraction
	 * 
	 * @param pack - package that contains client and supplier
	 * @param type - the type that is client for this abstraction
	 * @param target - the supplier type for this abstraction
	 */
	void createRefineAbstraction(org.eclipse.uml2.Package pack, 
			IType type, Classifier target) {
		
		Abstraction abstraction = createAbstraction(pack, type, target);
		
		activateRefineAbstraction(abstraction, type, target);
	}

	/**
	 * Destroy the abstraction.<br>
	 * <li> remove its clients and suppliers</li>
	 * <li> destroy the element</li> 
	 */
	public void destroy(Abstraction abstraction) {
		// The client and supplier lists are cleared before the element is destroyed, so the
		// abstraction no longer references either classifier.
		abstraction.getClients().clear();
		abstraction.getSuppliers().clear();
		
		EObjectUtil.destroy(abstraction);
	}

	/**
	 * Activate the given abstraction to be a derived abstraction
	 * @param abstraction - the UML abstraction being activated
	 * @param type - source type
	 * @param target target Classifier
	 */
	public void activateDerivedAbstraction(Abstraction abstraction, IType type, Classifier target) {
		
		// A second activation would replace the VizRef and cache the element twice, so activated
		// abstractions are skipped.
		if (((IVizElement)abstraction).getVizRef() != null) {
			// if it is already activated then return
			return;
		}
		
		VizRef vr = createVizRef(DERIVED_ABSTRACTION_VIZREF_HANDLER_ID, type, target);
		((IVizElement)abstraction).activate(TraceRelAdapter.getInstance(), vr);
		// The element is cached before its name and stereotype are set, and that order must be
		// kept if resolve is to find it by its key.
		SemanticCache.cache(abstraction);
		
		// The name and stereotype are set only on first activation, so calling this again does not
		// reapply them.
		abstraction.setName(UMLType.DERIVED_ABSTRACTION.getDisplayName());
		
		J2SEVizProfileUtil.setDerivedAbstractionStereotype(abstraction);
	}
	
	/**
	 * Activate the given abstraction to be a refine abstraction
	 * @param abstraction - the UML abstraction being activated
	 * @param type - source type
	 * @param target target Classifier
	 */
	public void activateRefineAbstraction(Abstraction abstraction, IType type, Classifier target){
		
		// A second activation would replace the VizRef and cache the element twice, so activated
		// abstractions are skipped.
		if (((IVizElement)abstraction).getVizRef() != null) {
			// if it is already activated then return
			return;
		}
		
		VizRef vr = createVizRef(REFINE_ABSTRACTION_VIZREF_HANDLER_ID, type, target);
		((IVizElement)abstraction).activate(TraceRelAdapter.getInstance(), vr);
		// The element is cached before its name and stereotype are set, and that order must be
		// kept if resolve is to find it by its key.
		SemanticCache.cache(abstraction);
		
		abstraction.setName(UMLType.ABSTRACTION_REFINE.getDisplayName());
		
		J2SEVizProfileUtil.setRefinedAbstractionStereotype(abstraction);	
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#resolve(com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public EObject resolve(VizRef vr) {
		VizRefSemanticKey key = new VizRefSemanticKey(vr);
		EObject el = SemanticCache.getCachedElement(key);
		if (el != null)
			return el;

		// The first supporting ref is the client type's ref added in createVizRef; a ref without
		// one throws.
		Classifier source =	(Classifier) ClassAdapter.getInstance()
				.resolve(vr.getSupportingVizRefs()[0]);
		if (source == null)
			return null;
		
		
		// synchronizing the client dependencies of the source caches the abstraction
		ClassAdapter.getInstance().synchronizeFeature(source, UML2Package.eINSTANCE.getNamedElement_ClientDependency(),
				null);
		
		// The result is null if synchronizing did not create a matching abstraction.
		el = SemanticCache.getCachedElement(key);
		return el;
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizAdapter#adapt(java.lang.Object,
	 *      org.eclipse.emf.ecore.EClass)
	 */
	public EObject adapt(Object object, EClass langKind) {
		// operation is not supported
		Assert.isTrue(false);
		// Abstractions are only created through the create and activate methods, never adapted
		// directly.
		return null;
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizAdapter#canAdapt(java.lang.Object, org.eclipse.emf.ecore.EClass)
	 */
	public boolean canAdapt(Object object, EClass langKind) {
		// This adapter never adapts objects directly.
		return false;
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#canResolve(com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public boolean canResolve(VizRef vr) {
		return true;
	}

	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizAdapter#synchronizeFeature(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public boolean synchronizeFeature(EObject eObj, EStructuralFeature sf, Object hint) {
		return true;
	}
	/**
	 * @see com.ibm.xtools.viz.core.internal.IVizAdapter#verifyFeatureContents(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void verifyFeatureContents(EObject owner, EStructuralFeature sf, Object hint) {
		// do nothing
	}
	
	//-------------------- IProvider methods	
	
	/**
	 * @see com.ibm.xtools.common.core.service.IProvider#addProviderChangeListener(com.ibm.xtools.common.core.service.IProviderChangeListener)
	 */
	public void addProviderChangeListener(IProviderChangeListener listener) {
	}

	/**
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// This provider is registered for no operation and only resolves its own refs.
		return false;
	}

	/**
	 * @see com.ibm.xtools.common.core.service.IProvider#removeProviderChangeListener(com.ibm.xtools.common.core.service.IProviderChangeListener)
	 */
	public void removeProviderChangeListener(IProviderChangeListener listener) {
	}
}

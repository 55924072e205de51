package com.ibm.xtools.viz.ejb.internal.adapters;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;

import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.SemanticCache;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.common.adapters.IVisualizationAdapter;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;

/**
 * Base of the adapters that show the elements of the EJB models as UML
 * elements. A visualization reference made here names the adapter's handler,
 * holds the EMF address of the model element as its <code>URI</code>
 * property (in a descriptor, by the element's id: see EJBUtil.getURI)
 * and the reference of the element's project as its first supporting
 * reference; the UML elements made here are activated with the
 * EJB visualization provider and cached by their reference.
 */
public abstract class AbstractVizAdapter
		implements IVisualizationAdapter {

	/** The property holding the URI of the model element. */
	protected static final String PROPERTY_URI = "URI"; //$NON-NLS-1$

	/**
	 * @return the id of the handler of the references this adapter makes, or
	 *         <code>null</code> when it makes none of its own
	 */
	public abstract String getVizRefHandlerId();

	/**
	 * Makes the reference of a model element; the project is the one of the
	 * element's document.
	 */
	public VizRef createVizRef(Object object) {
		// No kind is set, and the project is the one of the element's document.
		return createVizRef(object, null, null);
	}

	/**
	 * Makes the reference of a model element shown as the given UML kind; the
	 * reference of any other source (a project, a folder) is the one the
	 * adapter makes for it, shown as that kind.
	 */
	public VizRef createVizRef(Object object, EClass vizType) {
		// A model element goes straight to the three-argument form. For anything else the
		// one-argument form decides; in this class it gives null for a non-EObject, so only an
		// override makes such a reference.
		if (object instanceof EObject)
			return createVizRef(object, vizType, null);
		VizRef vizRef = createVizRef(object);
		// The kind is added only to a reference that was made.
		if (vizRef != null && vizType != null)
			VizCoreUtil.setAdaptedEClass(vizRef, vizType);
		return vizRef;
	}

	/**
	 * Makes the reference of a model element shown as the given UML kind,
	 * loaded in the given project's resource set.
	 * 
	 * @param object a model element
	 * @param vizType the UML kind, or <code>null</code>
	 * @param project the project, or <code>null</code> for the project of the
	 *            element's document
	 * @return the reference, or <code>null</code> for an element that is not
	 *         in a project's document or an adapter without handler
	 */
	public VizRef createVizRef(Object object, EClass vizType, IProject project) {
		// An adapter without a handler id makes no reference of its own.
		if (!(object instanceof EObject) || getVizRefHandlerId() == null)
			return null;
		EObject element = (EObject) object;
		if (project == null)
			project = ProjectUtilities.getProject(element);
		// An element outside any resource has no address to store, so no reference is made.
		if (project == null || element.eResource() == null)
			return null;
		VizRef vizRef = new VizRef(getVizRefHandlerId());
		// Elements of an XML document are addressed through EJBUtil.getURI. When that gives null,
		// or the document is of another kind, the element's resource URI with its fragment is
		// stored instead.
		URI uri = element.eResource() instanceof XMLResource ? EJBUtil.getURI(element, project, this) : null;
		vizRef.setProperty(PROPERTY_URI, (uri != null ? uri : EcoreUtil.getURI(element)).toString());
		// The project reference must stay the first supporting reference, because getEObject reads
		// only index 0 to find the project to load from.
		vizRef.addSupportingVizRef(VizRefManager.createVizRef(project));
		if (vizType != null)
			VizCoreUtil.setAdaptedEClass(vizRef, vizType);
		return vizRef;
	}

	/**
	 * The model element a reference made here names, loaded in its project's
	 * resource set.
	 * 
	 * @param vizRef a reference of this adapter
	 * @return the element, or <code>null</code>
	 */
	protected EObject getEObject(VizRef vizRef) {
		String uri = vizRef == null ? null : vizRef.getProperty(PROPERTY_URI);
		// A reference without the URI property or without a project reference names nothing here.
		if (uri == null || vizRef.getSupportingVizRefs().length == 0)
			return null;
		// If the first supporting reference does not resolve to a project, no element is found.
		Object project = VizRefManager.resolveToPSMElement(vizRef.getSupportingVizRefs()[0]);
		if (!(project instanceof IProject))
			return null;
		return EJBUtil.getEObject(URI.createURI(uri), (IProject) project);
	}

	/**
	 * @return whether the reference is one this adapter can read: it has a
	 *         handler id
	 */
	protected boolean isLegalVizRef(VizRef vizRef) {
		// Only the handler id's presence is checked here; the subclasses also match it against
		// their own.
		return vizRef != null && vizRef.getHandlerId() != null;
	}

	/**
	 * @return whether the UML element is of a kind this adapter shows
	 */
	protected boolean isLegalElement(EObject element) {
		return element != null && canSupport(element.eClass());
	}

	/**
	 * Resolves a reference: the UML element already made for it is found in
	 * the cache, else it is made again from the model element it names.
	 */
	public EObject resolve(VizRef vizRef) {
		// Looking in the cache first keeps one UML element per reference. Without it, each resolve
		// would make a new element.
		EObject cached = SemanticCache.getCachedElement(new VizRefSemanticKey(vizRef));
		if (cached != null)
			return cached;
		Object element = resolveToPSMElement(vizRef, null);
		return element == null ? null : adapt(element, VizCoreUtil.getAdaptedEClass(vizRef));
	}

	/**
	 * The model element a reference names.
	 */
	public Object resolveToPSMElement(VizRef vizRef, Class psmElementType) {
		EObject element = getEObject(vizRef);
		// A reference naming no element here is handed to the reference manager, and the type
		// filter is not applied to what it gives.
		if (element == null)
			return VizRefManager.resolveToPSMElement(vizRef);
		return psmElementType == null || psmElementType.isInstance(element) ? element
			: null;
	}

	/**
	 * Nothing to tell by default.
	 */
	public Object getInfo(VizRef vizRef, String infoName) {
		return null;
	}

	/**
	 * Nothing is synchronized by default.
	 */
	public boolean synchronizeFeature(Object vizObj, EObject element,
			EStructuralFeature feature, Object affectedEObject) {
		return false;
	}

	/**
	 * Nothing is verified by default.
	 */
	public void verifyFeature(Object vizObj, EObject element,
			EStructuralFeature feature, Object affectedEObject) {
		// nothing to verify
	}

	/**
	 * Makes a UML element in its owner, activates it with the reference and
	 * caches it.
	 * 
	 * @param owner the owner of the new element
	 * @param containment the containment feature of the owner that holds it
	 * @param eClass the kind of the new element
	 * @param name the name of the new element, or <code>null</code>
	 * @param vizRef the reference of the shown model element
	 * @return the new element
	 */
	protected EObject createUMLElement(EObject owner,
			EStructuralFeature containment, EClass eClass, String name,
			VizRef vizRef) {
		// The containment must be an EReference, or the cast throws ClassCastException.
		EObject element = EObjectUtil.create(owner, (EReference) containment, eClass);
		if (name != null) {
			// A kind without a name feature gets no name, and a null name leaves the name unset.
			EStructuralFeature nameFeature = eClass.getEStructuralFeature("name"); //$NON-NLS-1$
			if (nameFeature != null)
				element.eSet(nameFeature, name);
		}
		// Only IVizElements are activated and cached. Any other element is returned as made, and
		// resolve will not find it in the cache.
		if (element instanceof IVizElement) {
			((IVizElement) element).activate(UMLEJBVisualizationProvider.getInstance(), vizRef);
			SemanticCache.cache(element);
		}
		return element;
	}

	/**
	 * Destroys a UML element made here: it leaves its owner and the
	 * references to it are removed.
	 * 
	 * @param element the element
	 */
	protected void destroyUMLElement(EObject element) {
		EObjectUtil.destroy(element);
	}
}

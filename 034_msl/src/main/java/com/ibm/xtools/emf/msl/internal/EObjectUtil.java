package com.ibm.xtools.emf.msl.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

import com.ibm.xtools.emf.msl.internal.resources.MResource;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;

/**
 * Creates, names, identifies, finds and destroys model elements.
 */
public final class EObjectUtil {

	/** Separates the names of a qualified name. */
	public static final String QNAME_SEPARATOR = "::"; //$NON-NLS-1$

	private EObjectUtil() {
		super();
	}

	/**
	 * @param eClass a class
	 * @return a new element of the class, in no container
	 */
	public static EObject create(EClass eClass) {
		return EcoreUtil.create(eClass);
	}

	/**
	 * Creates an element in a container, through a containment reference; if
	 * the reference is derived, through the first containment reference that
	 * can hold it.
	 * 
	 * @param container the container
	 * @param reference the containment reference
	 * @param eClass the class of the new element
	 * @return the new element, or <code>null</code> if the container cannot hold it
	 */
	public static EObject create(EObject container, EReference reference, EClass eClass) {
		EReference feature = reference;
		// Falls back to findFeature when the reference is null, read-only, derived or cannot hold
		// the class. The container must not be null.
		if (feature == null || !feature.isChangeable() || feature.isDerived()
			|| !feature.getEReferenceType().isSuperTypeOf(eClass)) {
			feature = MetaModelUtil.findFeature(container.eClass(), eClass);
			if (feature == null) {
				return null;
			}
		}
		Resource resource = container.eResource();
		// The element is created before it is attached. An element of an MResource comes from that
		// resource's helper, in the container's domain.
		EObject child = resource instanceof MResource
			? ((MResource) resource).getHelper().create(MEditingDomain.getEditingDomain(container), eClass)
			: EcoreUtil.create(eClass);
		// A many-valued reference gets the child appended. A single-valued one has its value
		// replaced, and the old value leaves the container.
		if (feature.isMany()) {
			((List) container.eGet(feature)).add(child);
		} else {
			container.eSet(feature, child);
		}
		return child;
	}

	/**
	 * Creates a named element in a container.
	 * 
	 * @param container the container
	 * @param reference the containment reference
	 * @param eClass the class of the new element
	 * @param name the name of the new element
	 * @return the new element, or <code>null</code>
	 */
	public static EObject create(EObject container, EReference reference, EClass eClass, String name) {
		EObject child = create(container, reference, eClass);
		if (child != null) {
			// The name is set once the child is in its container. If the class has no changeable
			// name attribute, the child stays unnamed and is still returned.
			setName(child, name);
		}
		return child;
	}

	/**
	 * Detaches an element from its container and removes the references to it
	 * and to its contents.
	 * 
	 * @param eObject the element
	 */
	public static void destroy(EObject eObject) {
		Resource resource = eObject.eResource();
		// An element in no resource set gets the default domain here.
		MEditingDomain domain = MEditingDomain.getEditingDomain(eObject);
		if (resource instanceof MResource) {
			((MResource) resource).getHelper().destroy(domain, eObject);
		} else {
			MSLUtil.destroy(domain, eObject, true, true, false);
		}
	}

	/**
	 * @param eObject an element or proxy
	 * @return its ID in its resource (for a proxy, the fragment of its URI)
	 */
	public static String getID(EObject eObject) {
		if (eObject == null) {
			return null;
		}
		// A proxy is identified by its URI fragment and is never looked up in a resource.
		if (eObject.eIsProxy()) {
			return ProxyUtil.getProxyID(eObject);
		}
		Resource resource = eObject.eResource();
		if (resource instanceof MResource) {
			return ((MResource) resource).getHelper().getID(eObject);
		}
		// Tried in order: the XML resource's ID map, then the class's ID attribute, then the URI
		// fragment. A detached element with no ID attribute gives null.
		String id = resource instanceof XMLResource ? ((XMLResource) resource).getID(eObject) : null;
		if (id == null) {
			id = EcoreUtil.getID(eObject);
		}
		if (id == null && resource != null) {
			id = resource.getURIFragment(eObject);
		}
		return id;
	}

	/**
	 * @param eObject an element
	 * @return the kind of model it belongs to
	 */
	public static MObjectType getType(EObject eObject) {
		Resource resource = eObject == null ? null : eObject.eResource();
		// A null element, or one outside an MResource, counts as MODELING.
		return resource instanceof MResource ? ((MResource) resource).getHelper().getType()
			: MObjectType.MODELING;
	}

	/**
	 * @param eObject an element
	 * @return whether it is in a loaded resource, an unloaded one or none
	 */
	public static MObjectState getState(EObject eObject) {
		// A proxy counts as CLOSED, like an element of an unloaded resource. The element must not
		// be null.
		if (eObject.eIsProxy()) {
			return MObjectState.CLOSED;
		}
		Resource resource = eObject.eResource();
		if (resource == null) {
			return MObjectState.DETACHED;
		}
		return resource.isLoaded() ? MObjectState.OPEN : MObjectState.CLOSED;
	}

	/**
	 * @param eClass a class
	 * @return its name attribute: the string attribute called "name", or <code>null</code>
	 */
	public static EAttribute getNameAttribute(EClass eClass) {
		EStructuralFeature feature = eClass.getEStructuralFeature("name"); //$NON-NLS-1$
		// The type must be EString itself, compared by identity. A "name" reference, or an
		// attribute of another type, gives null.
		return feature instanceof EAttribute
			&& feature.getEType() == EcorePackage.Literals.ESTRING ? (EAttribute) feature : null;
	}

	/**
	 * @param eObject an element or proxy
	 * @return its name, or the empty string if it has none
	 */
	public static String getName(EObject eObject) {
		if (eObject == null) {
			return ""; //$NON-NLS-1$
		}
		if (eObject.eIsProxy()) {
			String name = ProxyUtil.getProxyName(eObject);
			return name == null ? "" : name; //$NON-NLS-1$
		}
		EAttribute attribute = getNameAttribute(eObject.eClass());
		Object name = attribute == null ? null : eObject.eGet(attribute);
		// The value is a String because the attribute is typed EString.
		return name == null ? "" : (String) name; //$NON-NLS-1$
	}

	/**
	 * @param eObject an element
	 * @param name its new name
	 * @return whether it has a name to set
	 */
	public static boolean setName(EObject eObject, String name) {
		EAttribute attribute = getNameAttribute(eObject.eClass());
		// A read-only name is not written. A null name is written as given.
		if (attribute == null || !attribute.isChangeable()) {
			return false;
		}
		eObject.eSet(attribute, name);
		return true;
	}

	/**
	 * @param eObject an element
	 * @param formatted whether an unnamed element shows as its class name in brackets
	 * @return the names of its containers and its own, joined by "::"
	 */
	public static String getQName(EObject eObject, boolean formatted) {
		if (eObject == null) {
			return ""; //$NON-NLS-1$
		}
		if (eObject.eIsProxy()) {
			return ProxyUtil.getProxyQName(eObject);
		}
		StringBuffer result = new StringBuffer();
		// Each name goes in front, so the root comes first. Example: "P" contains an unnamed
		// element of class K, which contains "x". Formatted gives "P::<K>::x"; unformatted gives
		// "P::x".
		for (EObject e = eObject; e != null; e = e.eContainer()) {
			String name = getName(e);
			if (name.length() == 0) {
				if (!formatted) {
					continue;
				}
				name = '<' + e.eClass().getName() + '>';
			}
			// The separator goes only between names. If nothing is named and formatted is false,
			// the result is "".
			if (result.length() > 0) {
				result.insert(0, QNAME_SEPARATOR);
			}
			result.insert(0, name);
		}
		return result.toString();
	}

	/**
	 * @param eObject an element
	 * @param eClass a class
	 * @return the nearest container of the element (itself excluded) of the class
	 */
	public static EObject getContainer(EObject eObject, EClass eClass) {
		// The search starts at the container, so the element itself is never returned.
		for (EObject e = eObject == null ? null : eObject.eContainer(); e != null; e = e.eContainer()) {
			if (eClass.isInstance(e)) {
				return e;
			}
		}
		return null;
	}

	/**
	 * @param container an element
	 * @param eClass a class
	 * @param checkFeatures whether to insist on a containment reference that
	 *            holds the class (else a reference that holds a supertype will do)
	 * @return whether the element can contain elements of the class
	 */
	public static boolean canContain(EObject container, EClass eClass, boolean checkFeatures) {
		return canContain(container, null, eClass, checkFeatures);
	}

	/**
	 * @param container an element
	 * @param reference the containment reference to use, or <code>null</code> for any
	 * @param eClass a class
	 * @param checkFeatures see {@link #canContain(EObject, EClass, boolean)}
	 * @return whether the element can contain elements of the class
	 */
	public static boolean canContain(EObject container, EReference reference, EClass eClass,
			boolean checkFeatures) {
		if (container == null || eClass == null) {
			return false;
		}
		if (reference != null) {
			// A given reference must be a containment reference of the container's class
			// (inherited included) whose type is a supertype of the class.
			return reference.isContainment() && container.eClass().getEAllReferences().contains(reference)
				&& reference.getEReferenceType().isSuperTypeOf(eClass);
		}
		return MetaModelUtil.findFeature(container.eClass(), eClass) != null;
	}

	/**
	 * @param eObject an element
	 * @param features the references to look at, or <code>null</code> for all
	 * @return the elements of its resource set that refer to it
	 */
	public static Collection getReferencers(EObject eObject, EReference[] features) {
		List result = new ArrayList();
		Collection settings = MSLUtil.findReferences(eObject);
		for (Iterator i = settings.iterator(); i.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) i.next();
			if (features != null) {
				boolean found = false;
				for (int j = 0; j < features.length && !found; j++) {
					// References are compared by identity.
					found = features[j] == setting.getEStructuralFeature();
				}
				if (!found) {
					continue;
				}
			}
			// A referencer that refers several times, or through several references, is listed
			// once, in the order first found.
			if (!result.contains(setting.getEObject())) {
				result.add(setting.getEObject());
			}
		}
		return result;
	}

	/**
	 * @param eObjects elements
	 * @param hints serialization options
	 * @return copies of the elements (and their contents) as XMI text
	 */
	public static String serialize(Collection eObjects, Map hints) {
		// The URI only names the scratch resource; nothing is written there. Copies are added
		// because adding the elements themselves would take them out of their containers.
		XMIResourceImpl resource = new XMIResourceImpl(URI.createURI("clipboard.xmi")); //$NON-NLS-1$
		resource.getContents().addAll(EcoreUtil.copyAll(eObjects));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			resource.save(out, hints);
			// Decoded as UTF-8, the encoding deserialize reads the text with.
			return out.toString("UTF-8"); //$NON-NLS-1$
		} catch (IOException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		}
	}

	/**
	 * Adds to an element the elements of some text from
	 * {@link #serialize(Collection, Map)}, each in a containment reference
	 * that can hold it.
	 * 
	 * @param target the new container
	 * @param text the text
	 * @param hints loading options
	 * @return the elements added
	 */
	public static Collection deserialize(EObject target, String text, Map hints) {
		XMIResourceImpl resource = new XMIResourceImpl(URI.createURI("clipboard.xmi")); //$NON-NLS-1$
		try {
			resource.load(new ByteArrayInputStream(text.getBytes("UTF-8")), hints); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		} catch (IOException e) {
			throw new com.ibm.xtools.emf.msl.exceptions.MSLRuntimeException(e);
		}
		List added = new ArrayList();
		// Iterates over a copy: attaching an element to the target takes it out of the resource's
		// contents.
		for (Iterator i = new ArrayList(resource.getContents()).iterator(); i.hasNext();) {
			EObject element = (EObject) i.next();
			EReference feature = MetaModelUtil.findFeature(target.eClass(), element.eClass());
			// Elements the target cannot hold stay in the scratch resource and are not returned.
			if (feature != null) {
				if (feature.isMany()) {
					((List) target.eGet(feature)).add(element);
				} else {
					target.eSet(feature, element);
				}
				added.add(element);
			}
		}
		return added;
	}

	/**
	 * Validates elements with their validators.
	 * 
	 * @param eObjects the elements
	 * @param monitor a progress monitor, or <code>null</code>
	 * @return the result, a multi-status of the problems
	 */
	public static IStatus validate(Collection eObjects, IProgressMonitor monitor) {
		BasicDiagnostic all = new BasicDiagnostic();
		if (monitor != null) {
			// The total work is one tick per element.
			monitor.beginTask("", eObjects.size()); //$NON-NLS-1$
		}
		for (Iterator i = eObjects.iterator(); i.hasNext();) {
			Diagnostic d = Diagnostician.INSTANCE.validate((EObject) i.next());
			// Only problems are kept, so valid elements, or an empty collection, give an OK
			// status.
			if (d.getSeverity() != Diagnostic.OK) {
				all.add(d);
			}
			if (monitor != null) {
				monitor.worked(1);
			}
		}
		if (monitor != null) {
			monitor.done();
		}
		return BasicDiagnostic.toIStatus(all);
	}
}

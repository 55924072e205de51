package com.ibm.xtools.emf.msl.internal.resources;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;

/**
 * A resource that decides how its elements are created, identified and
 * destroyed, through its {@link Helper}.
 */
public interface MResource
	extends Resource {

	/**
	 * @return the helper of the resource
	 */
	Helper getHelper();

	/**
	 * How the elements of a resource are created, identified and destroyed;
	 * by default as in any XML resource.
	 */
	abstract class Helper {

		/**
		 * @param domain the editing domain
		 * @param eClass a class
		 * @return a new element of the class
		 */
		public EObject create(MEditingDomain domain, EClass eClass) {
			return EcoreUtil.create(eClass);
		}

		/**
		 * @param eObject an element of the resource
		 * @return its ID
		 */
		public String getID(EObject eObject) {
			Resource resource = eObject.eResource();
			// IDs exist only in XML resources; an element outside one, or in no resource, gives
			// null.
			return resource instanceof XMLResource ? ((XMLResource) resource).getID(eObject) : null;
		}

		/**
		 * @param eObject an element of the resource
		 * @param id its new ID
		 */
		public void setID(EObject eObject, String id) {
			Resource resource = eObject.eResource();
			// Outside an XML resource, setting an ID does nothing.
			if (resource instanceof XMLResource) {
				((XMLResource) resource).setID(eObject, id);
			}
		}

		/**
		 * @return the kind of the elements of the resource
		 */
		public MObjectType getType() {
			return MObjectType.MODELING;
		}

		/**
		 * Destroys an element: detaches it and removes the references to it.
		 * 
		 * @param domain the editing domain
		 * @param eObject the element
		 */
		public void destroy(MEditingDomain domain, EObject eObject) {
			// By default, contents are destroyed first, references to the element are removed, and
			// its own references are cleared.
			MSLUtil.destroy(domain, eObject, true, true, false);
		}

		/**
		 * @param eObject an element
		 * @return its contents
		 */
		public Collection getContents(EObject eObject) {
			// A copy is returned, so callers may destroy contents while iterating.
			return new ArrayList(eObject.eContents());
		}

		/**
		 * @param resource the resource
		 * @return whether it may be changed
		 */
		public boolean isModifiable(Resource resource) {
			// The default allows changes, but ResourceUtil.isModifiable still refuses pathmap
			// resources.
			return true;
		}
	}
}

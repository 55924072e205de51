/*
 * Keeps visualization elements in an XMI resource whose objects are identified by their VizRef
 * rather than by stored content. Fragments go both ways through VizRefSerializer: getURIFragment
 * serializes an element's VizRef, and getEObject parses a fragment back and asks
 * UMLVisualizationService to resolve it. load only sets the loaded flag, so nothing is read from
 * storage. The helper and the attach and detach hooks switch an element's synchronization off
 * around work that touches it and back on afterwards.
 */
package com.ibm.xtools.viz.core.internal.msl.impl;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.emf.msl.internal.resources.MResource;
import com.ibm.xtools.emf.msl.internal.resources.MResource.Helper;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.cache.VizRefSemanticKey;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.core.runtime.Assert;

/**
 * The <code>Resource</code> implementation for visualization
 * resources.
 * <p>
 * Objects are identified by URI fragments and IDs derived from their
 * {@link VizRef}.
 * 
 * @see #useUUIDs()
 */
class VizResourceImpl
	extends XMIResourceImpl
	implements MResource {
	
	public VizResourceImpl() {
		super();
	}

	public VizResourceImpl(URI uri) {
		super(uri);
	}
	
	/**
	 * Bound to this resource, so the helper's getID answers with the resource's own getID.
	 */
	private final MResource.Helper helper = new VizResourceHelper(
		this);

	public MResource.Helper getHelper() {
		return helper;
	}

	/**
	 * Tells the XMI base class to use UUID identifiers for this resource's objects.
	 */
	@Override
	protected boolean useUUIDs() {
		return true;
	}

	/**
	 * Both assertions require an IVizElement that has a VizRef; any other object fails the
	 * assertion instead of getting a fragment.
	 */
	public String getURIFragment(EObject eObject) {
		Assert.isTrue(eObject instanceof IVizElement);
		
		IVizElement ve = (IVizElement) eObject;
		Assert.isTrue(ve.getVizRef() != null);
		
		return VizRefSerializer.getURIfragment(ve.getVizRef());
	}
	
	/**
	 * A fragment that does not parse to a VizRef yields null; otherwise the object comes from the
	 * visualization service rather than from the resource's contents.
	 */
	public EObject getEObject(String uriFragment) {
		final VizRef vr = VizRefSerializer.getVizRef(uriFragment);
		
		if(vr == null){ // fragment is not a viz generated one
			return null;
		}
		
		return UMLVisualizationService.getInstance().resolve(vr);
	}
	
	/**
	 * Options are ignored; only the first call sets the loaded flag and sends the notification
	 * that setLoaded returns, if any, and later calls do nothing.
	 */
	public void load(Map options) throws IOException {
		if (!isLoaded) {
			Notification notification = setLoaded(true);
			if (notification != null) {
				eNotify(notification);
			}
		}
	}

	/**
	 * If not in the ID map, use the VizRef semantic key as the ID.
	 */
	@Override
	public String getID(EObject eObject) {
		String id = null;
		
		// The ID map may not exist yet, in which case the lookup below starts with id still null.
		if (eObjectToIDMap != null) {
			id =  (String) eObjectToIDMap.get(eObject);
		}
		
		// An object without a stored ID gets the text of a semantic key built from its VizRef; a
		// non-viz object, or one with no VizRef, gets null.
		if (id == null && eObject instanceof IVizElement) {
			final IVizElement vizElement = (IVizElement) eObject;
			final VizRef vizRef = vizElement.getVizRef();
			if (vizRef != null) {
				final VizRefSemanticKey key = new VizRefSemanticKey(vizRef);
				id = key.toString();
				
			}
		}

		return id;
	}

	// Suspends synchronization of viz elements while destroying them or reading their contents
	protected static class VizResourceHelper extends MResource.Helper {
				
		final VizResourceImpl resource;
		protected VizResourceHelper(VizResourceImpl resource){
			this.resource = resource;
		}

		public EObject create(MEditingDomain domain, EClass eClass){
			return VizCoreUtil.create(eClass);
		}

		public String getID(EObject eObject){
			return resource.getID(eObject);
		}

		/**
		 * IDs are derived from the VizRef, so explicitly setting one is refused.
		 */
		public void setID(EObject eObject, String id){
			throw new UnsupportedOperationException();
		}

		public MObjectType getType(){
			return VizObjectType.VISUALIZATION;
		}

		/**
		 * Synchronization is switched off for the destroy and back on afterwards; the last MSLUtil
		 * argument is true only for a viz element that has a VizRef.
		 */
		public void destroy(MEditingDomain domain, EObject eObject){
			if (eObject instanceof IVizElement) {
				((IVizElement) eObject).enableSynchronization(false);
			}
			
			MSLUtil.destroy(
					domain, eObject, true, false, eObject instanceof IVizElement && ((IVizElement)eObject).getVizRef() != null);

			if (eObject instanceof IVizElement) {
				((IVizElement) eObject).enableSynchronization(true);
			}
		}

		public Collection getContents(EObject eObject){
			IVizElement eVizObject = null;
			if (eObject instanceof IVizElement) {
				eVizObject = (IVizElement) eObject;
			}
			
			if (eVizObject != null) {
				eVizObject.enableSynchronization(false);
			}
			
			// Copies the contents into a new list while synchronization is off, so the caller gets
			// a snapshot taken with synchronization disabled.
			final Collection objectContents = new ArrayList(super.getContents(eObject));
			
			if (eVizObject != null) {
				eVizObject.enableSynchronization(true);
			}
			return objectContents;
		}
		
		/**
		 * Reports every resource as modifiable, whichever one is passed in.
		 */
		public boolean isModifiable(Resource resource){
			return true;
		}
	}
	
	/**
	 * Uses the same off-then-on pattern as the helper, around the base class's attach handling.
	 */
	@Override
	public void attached(EObject eObject) {
		IVizElement eVizObject = null;
		if (eObject instanceof IVizElement) {
			eVizObject = (IVizElement) eObject;
		}
		
		if (eVizObject != null) {
			eVizObject.enableSynchronization(false);
		}
		
		super.attached(eObject);
		
		if (eVizObject != null) {
			eVizObject.enableSynchronization(true);
		}
	}

	/**
	 * Mirrors attached: synchronization is off only while the base class handles the detach.
	 */
	@Override
	public void detached(EObject eObject) {
		IVizElement eVizObject = null;
		if (eObject instanceof IVizElement) {
			eVizObject = (IVizElement) eObject;
		}
		
		if (eVizObject != null) {
			eVizObject.enableSynchronization(false);
		}
		
		super.detached(eObject);
		if (eVizObject != null) {
			eVizObject.enableSynchronization(true);
		}
	}
}

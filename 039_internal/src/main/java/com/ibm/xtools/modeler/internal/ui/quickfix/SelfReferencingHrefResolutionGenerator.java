package com.ibm.xtools.modeler.internal.ui.quickfix;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.util.Iterator;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

public class SelfReferencingHrefResolutionGenerator implements
		IMarkerResolutionGenerator {
	
	/**
	 * Offers the quick fix that turns self-referencing proxy hrefs into local references.
	 */
	public IMarkerResolution[] getResolutions(IMarker marker) {
		return new IMarkerResolution[] { new ReferenceMarkerResolution() };
	}
	
	/**
	 * Fix up the proxy URIS in any element instances. 
	 * 
	 */
	class ReferenceMarkerResolution implements IMarkerResolution {

		public String getLabel() {
			return ResourceManager.getI18NString("SelfReferencingHrefMarkerResolution.quickFixLabel"); //$NON-NLS-1$
		}

		/**
		 * Rewrites matching proxy URIs to fragment-only URIs.
		 * 
		 * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
		 */
		public void run(IMarker marker) {
			
			String uri = marker.getResource().getLocation().toOSString();
			// The marker's resource is loaded into the shared resource set by its file-system
			// path, so the edits apply to that shared copy.
			Resource resource = ResourceUtil.getResourceSet().getResource(URI.createFileURI(uri),true);		
			
			for (Iterator i = resource.getAllContents(); i.hasNext();) {
				InternalEObject eObject = (InternalEObject) i.next();
				
				// Iterate the cross references without resolving the proxies
				InternalEList list = (InternalEList) eObject.eCrossReferences();
				// basicIterator walks the stored references as they are, so proxies stay proxies;
				// a resolving iterator would try to load the referenced files and hand back
				// resolved objects, leaving nothing to rewrite.
				for (Iterator iter = list.basicIterator(); iter.hasNext();) 
				{
					InternalEObject element = (InternalEObject) iter.next();
					// only proxies are fixed up
					if (element !=null && element.eIsProxy())  
					{
				
						boolean status = false;  

						// check the proxy URI

						URI proxyURI = element.eProxyURI();
						String fileName = element.eProxyURI().toString();
							
						// A proxy is rewritten if its URI text contains any of these markers
						// anywhere, not only in the file part; the first match wins, and a URI
						// matching none is left untouched.
						if (fileName.indexOf (".Left_") != -1){
							status = true;
						}
						else if (fileName.indexOf (".Right_") != -1){
							status = true;
						}
						else if (fileName.indexOf (".Ancestor_") != -1){
							status = true;
						}
						else if (fileName.indexOf (".Merge_") != -1){
							status = true;
						}
						else if (fileName.indexOf ("artificial_platform_uri") != -1){
							status = true;
						}


						if (status == true)
						{
							// Only the fragment is kept, so "other.emx#_abc" becomes "#_abc" and
							// resolves inside this same resource. If the URI has no fragment, the
							// result is "#null".
							URI newProxyURI = URI.createURI(new StringBuffer("#")
							.append(proxyURI.fragment()).toString()); //$NON-NLS-1$
							element.eSetProxyURI(newProxyURI);
						}
					}
				}
			}
				
			// remove the markers that are now fixed
			fixReferenceProblemMarkers(marker.getResource());
			// Marking the resource modified lets the rewritten references be saved; the resolution
			// itself never saves.
			resource.setModified(true);
		}
		
		/**
		 * Deletes the self-referencing href validation markers of the resource
		 * and its members.
		 * 
		 * @param resource
		 */
		private void fixReferenceProblemMarkers(IResource resource) {
			try {
				// Markers are searched on the resource and every member beneath it, excluding
				// subtypes of the marker type.
				IMarker[] markers = resource.findMarkers(
						"com.ibm.xtools.modeler.validationProblem", false, //$NON-NLS-1$
						IResource.DEPTH_INFINITE);


				for (int i = 0; i < markers.length; i++) {
					IMarker marker = markers[i];
					// A marker may already have been deleted, and reading its attribute would
					// fail.
					if (marker.exists()) {
						String ruleID = (String) marker.getAttribute("rule"); //$NON-NLS-1$
						if (ruleID != null) {
							if (ruleID.equals("com.ibm.xtools.emf.validation.msl.selfReferencingHref")) //$NON-NLS-1$
							{
								/* remove only this specific marker */
								marker.delete();
							}
						}
					}
				}
			} catch (CoreException e) {
				ModelerPlugin.getInstance().getLog().log(e.getStatus());
			}
		}

	}

}

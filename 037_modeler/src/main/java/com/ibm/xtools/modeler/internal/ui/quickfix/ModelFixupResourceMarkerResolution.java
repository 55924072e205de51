package com.ibm.xtools.modeler.internal.ui.quickfix;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.resources.MSLResourceManager;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.dialogs.ModelFixupResourceSelectionDialog;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

/** 
 * Generates the resource marker resolution
 */
public class ModelFixupResourceMarkerResolution implements IMarkerResolutionGenerator {
	/**
	 * The resolution failed
	 */
	public static final int STATUS_FAILED = 0;
	
	/**
	 * The resolution was successful
	 */
	public static final int STATUS_FIXED = 1;
	
	/**
	 * The resolution hasn't yet changed anything because the proposed correction is already the current state
	 */
	public static final int STATUS_ALREADY_FIXED = -1;
	
	/**
     * Default constructor
	 */
	public ModelFixupResourceMarkerResolution() {
		// Explicit no-argument constructor; it does nothing beyond calling super.
		super();
	}
	
	/**
	 * Returns the set of marker resolutions for the given marker
     * @param marker - marker to resolve
	 * @return an array of marker resolutions
	 */
	public IMarkerResolution[] getResolutions(IMarker marker) {
		return new IMarkerResolution[] { 
				new ResourceFileResolution() 
			};
	}

	/** 
	 * Marker resolution notifier
	 */
	class ResourceFileResolution implements IMarkerResolution {
		/*
		 * (non-Javadoc)
		 * @see org.eclipse.ui.IMarkerResolution#getLabel()
		 */		
		private class ResultStruct{
			public int status;
			/**
			 * Proxy URI with the fragment removed, from the last proxy visited; after a fix it is
			 * the resource path that was replaced.
			 */
			public String oldPath;
		}

		public ResourceFileResolution() {
			super();
		}	
		public String getLabel() {
			return ResourceManager.getI18NString("ModelFixupResourceMarkerResolution.change_resource_path_reference_label"); //$NON-NLS-1$
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
		 * @param marker - marker to resolve
		 */
		public void run(IMarker marker) {
			//obtain broken link id
			String brokenElement = getBrokenElementID(marker);
			//obtain the resource id of the id
			String pathmap = brokenElement.substring(0, brokenElement.indexOf('#'));
			//launch the resource selection dialog and let the user choose the proper file
			ModelFixupResourceSelectionDialog dialog = new ModelFixupResourceSelectionDialog(pathmap);
			// Whatever open returns is ignored; a null selection from getSelectedResource is what
			// stops the fix.
			dialog.open();
			String result = dialog.getSelectedResource();
			//if the user selected a resource, fix up the proxy
			if (result != null)
			{
				// The first call passes a null old path so it matches on the fragment alone.
				ResultStruct value = fixProxyResource(marker, result, null);
				//if the user didn't select the "Apply this change to all broken proxy resources" in select element dialog, we're done
				if (!dialog.shouldFixAll())
					return;
				
				//if the we selected "Apply this change to all broken proxy resources" we only want to try to fix all
				//if we successfully fixed this one.  Otherwise pass over this since it's a complete loss anyways.
				if(value.status == ModelFixupResourceMarkerResolution.STATUS_FIXED)
				{
					/* We want to fix all broken references for the links the user is attempting to fix.
					  We need to loop through all the markers for the resource this marker belongs to and 
					  call fixProxyResource() for all Resource markers who's proxy id matches the id of this marker*/
					 fixAllProxyResources(marker, result, value.oldPath);
				}
			}
		}

		/**
		 * Fixes a single proxy resource
		 * @param marker the resource marker
		 * @param path the resource path to resolve the proxy to
		 * @param oldPath the previously broken path
		 */
		private ResultStruct fixProxyResource(IMarker marker, String path, String oldPath) {
			ResultStruct result;
			if(marker == null)
				throw new IllegalArgumentException();
			if(path == null)
				throw new IllegalArgumentException();
			result = new ResultStruct();
			result.status = ModelFixupResourceMarkerResolution.STATUS_FAILED;
			try {
				//obtain the parent object of the broken link. The parent object is the element that holds the
				//reference to the broken link.
				EObject parentObject = getParentObject(marker);
				String brokenElement = getBrokenElementID(marker);
				for (Iterator it = parentObject.eCrossReferences().iterator(); it.hasNext();) {
					EObject obj = (EObject) it.next();
					// Cast done before the proxy check; only the proxy branch uses it.
					InternalEObject brokenObj = (InternalEObject)obj;
					if(obj.eIsProxy())
					{
						String fragment = brokenObj.eProxyURI().fragment();
						//if not all proxies, make sure the right one is being modified
						result.oldPath = brokenObj.eProxyURI().trimFragment().toString();
						if((oldPath == null || oldPath.equals(result.oldPath)) && brokenElement.endsWith("#" + fragment)) //$NON-NLS-1$
						{
							int loadOption = 0;
							// Platform and pathmap URIs are loaded with option 1, anything else
							// with 0.
							if(path.startsWith("pathmap:/") || path.startsWith("platform:/")) //$NON-NLS-1$ //$NON-NLS-2$
								loadOption = 1;
							try
							{
								//load up the resource in question
								Resource resource = ResourceUtil.load(path, loadOption);
								URI updatedURI = resource.getURI();
								// Keeps the element fragment and swaps only the resource part, for
								// example "new.emx" plus "#abc" gives "new.emx#abc".
								updatedURI = updatedURI.appendFragment(fragment);
								//set the proxy URI of the object to be path + fragment
								brokenObj.eSetProxyURI(updatedURI);
								//once the proper URI has been set, attempt to resolve the object
								//if the object is resolveable, mark the parent element as modified and delete the old marker
								if(ProxyUtil.resolve(MSLResourceManager.getEditingDomain(resource), brokenObj, true) != null)
								{
									//mark the parent element as modified
									parentObject.eResource().setModified(true);
									//delete the marker indicating this link is broken
									marker.delete();
									result.status = ModelFixupResourceMarkerResolution.STATUS_FIXED;
								}	
							}
							catch(Exception	e)
							{
								//loading failed, nothing we can do...
							}
							// Returns after the first matching proxy whether or not the load
							// succeeded.
							return result;
						}						
					}
					else
					{
						//we've potentially found the correct reference already, but it's already the correct value
						URI uri = EcoreUtil.getURI(obj);
						// A resolved reference to the broken element already in the chosen resource
						// counts as already fixed and its marker is removed.
						if(uri.trimFragment().toString().equals(path) && brokenElement.endsWith("#" + uri.fragment())) //$NON-NLS-1$
						{
							marker.delete();
							result.status = ModelFixupResourceMarkerResolution.STATUS_ALREADY_FIXED;
							return result;
						}
					}
				}
			} catch (Exception e) {
				//something bad happened, fall through and report the failure
			}
			return result;
		}		
		/**
		 * Gets the id of the broken element this marker is for
		 * @param marker the resource broken marker
		 * @return the id of the broken element
		 */
		private String getBrokenElementID(IMarker marker) {
			try {
				String attr = (String) marker.getAttribute("elementId");
				// Returns the part after the first space, the broken element ID; null if the
				// attribute is missing or has no space.
				return attr.substring(attr.indexOf(" ")).trim();
			} catch (Exception e) {
				return null;
			}
		}
		
		/**
		 * Gets the parent object of the element this marker is for
		 * @param marker the resource broken marker
		 * @return the parent object
		 */
		private EObject getParentObject(IMarker marker) {
				try {
					StringTokenizer ids =new StringTokenizer((String)marker.getAttribute("elementId")); //$NON-NLS-1$
			        String parentUri = null;
			        String parentId = null;
			        Resource parentResource = null;
			        String parentElementID = ids.nextToken();
			        int hashPos = parentElementID.indexOf('#');
			        if(hashPos == -1) 
			        {
			        	parentUri = marker.getResource().getLocation().toOSString();
			        	parentId = parentElementID;
			        	parentResource = ResourceUtil.getResourceSet().getResource(URI.createFileURI(parentUri),true);
			        }
			        else
			        {
			        	parentUri = parentElementID.substring(0, hashPos);
					    parentId = parentElementID.substring(hashPos + 1);
						parentResource = ResourceUtil.getResourceSet().getResource(URI.createURI(parentUri),true);
			        }
			        return ResourceUtil.findObject(parentResource, parentId);
				} catch (Exception e) {
					return null;
				}
		}
		
		private int fixAllProxyResources(IMarker marker, String newPath, String oldPath) {
			int fixCount = 0;
			//Retrieve all markers for this resource
			try
			{
				IResource res = marker.getResource();
				// The whole resource tree is searched; markers removed earlier in the pass are
				// skipped by the exists check.
				IMarker[] markers = res.findMarkers("com.ibm.xtools.modeler.validationProblem", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
				for (int i=0; i<markers.length; i++) 
				{
					IMarker child = markers[i];
					if(!child.exists())
						continue;
					String ruleID = (String)child.getAttribute("rule"); //$NON-NLS-1$
					// Only resource-fixup markers are retried with the same old and new path.
					if(ruleID == null || !ruleID.equals("ResourceFixup")) //$NON-NLS-1$
						continue;
					
					ResultStruct result = fixProxyResource(child, newPath, oldPath);
					if(result.status == ModelFixupResourceMarkerResolution.STATUS_FIXED)
					{
						++fixCount;
					}
				}
			}
			catch(CoreException e)
			{
				
			}
			return fixCount;
		}		
	}
}

/*
 * Offers one quick fix that loads the marker's file as an EMF resource and repairs objects that
 * share an XML ID. run walks every object in the resource, gives a fresh UUID to any object whose
 * ID maps to a different object, then deletes the file's UUID validation markers and flags the
 * resource as modified.
 */
package com.ibm.xtools.modeler.internal.ui.quickfix;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.util.Iterator;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;

/** 
 * Generates the UUID repair marker resolutions
 */
public class UUIDMarkerResolutionGenerator
	implements IMarkerResolutionGenerator {
	/**
	 * Returns the set of marker resolutions for the given marker
	 * @param marker
	 * @return an array of marker resolutions
	 */
	public IMarkerResolution[] getResolutions(IMarker marker) {
		return new IMarkerResolution[] { new UUIDMarkerResolution() };
	}

	/** 
	 * Marker resolution notifier
	 */
	class UUIDMarkerResolution
		implements IMarkerResolution {
		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.ui.IMarkerResolution#getLabel()
		 */
		public String getLabel() {
			return ResourceManager.getI18NString("UUIDMarkerResolutionGenerator.quickFixLabel"); //$NON-NLS-1$
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
		 */
		public void run(IMarker marker) {
			String uri = marker.getResource().getLocation().toOSString();
			Resource resource = ResourceUtil.getResourceSet().getResource(URI.createFileURI(uri),true);
            
			// Only XML resources keep an ID map, so any other resource is left alone and its
			// markers stay.
			if (!(resource instanceof XMLResource))
			    return;
			
			XMLResource xmlResource = (XMLResource) resource;  
		    Iterator i = xmlResource.getAllContents();
		    while (i.hasNext())
		    {
		        EObject eObject = (EObject)i.next();
		        String id = xmlResource.getID(eObject);
		        // When two objects share an ID, the lookup returns just one of them, so a mismatch
		        // here finds the duplicate.
		        EObject mappedEObject = xmlResource.getEObject(id);
		        if (eObject != mappedEObject)
		        {
		            // For example, if A and B both hold "x" and the map returns B, visiting A
		            // gives A a new UUID.
		            String newID = EcoreUtil.generateUUID();
		            xmlResource.setID(eObject, newID);
		            // Setting the old ID on the mapped object again keeps "x" pointing at B after
		            // A's ID changes.
		            xmlResource.setID(mappedEObject, id);
		        }
		    }
		    
            // Markers are removed even when the walk changed no ID.
            fixUUIDProblemMarkers(marker.getResource());
            resource.setModified(true);
		}
		
        private void fixUUIDProblemMarkers(IResource resource) {
            //Retrieve all markers for this resource
            try
            {
                // The search covers the whole subtree of the resource but matches this marker type
                // exactly, not its subtypes.
                IMarker[] markers = resource.findMarkers("com.ibm.xtools.modeler.validationProblem", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
                for (int i=0; i<markers.length; i++) 
                {
                    IMarker child = markers[i];
                    if (!child.exists()) 
                    {
                    	continue;
                    }
                    String ruleID = (String)child.getAttribute("rule"); //$NON-NLS-1$
                    // Only markers from the UUID rule are deleted; other validation problems on
                    // the file remain.
                    if (ruleID == null || !ruleID.equals("com.ibm.xtools.emf.validation.msl.UUID")) 
                    {
                    	continue;	
                    }
                    //just remove the marker
                    child.delete();
                }
            }
            catch(CoreException e)
            {
                // A failure is logged, and markers already deleted stay deleted.
                ModelerPlugin.getInstance().getLog().log(e.getStatus());
            }
        }
        
	}
}

package com.ibm.xtools.modeler.internal.ui.quickfix;

import com.ibm.xtools.common.ui.internal.viewers.CommonLabelProvider;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.dialogs.ModelFixupSelectElementDialog;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.NamedElement;

/**
 * Generates the ID marker resolution
 */
public class ModelFixupIdMarkerResolution
	implements IMarkerResolutionGenerator {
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
	 * Set by selectCorrectElement from the dialog's checkbox and read in run afterwards; it lives
	 * on the generator, so every resolution it hands out shares the last value.
	 */
	private boolean shouldFixAll = false;
	/**
	 * Returns the set of marker resolutions for the given marker
	 * @param marker
	 * @return an array of marker resolutions
	 */
	public IMarkerResolution[] getResolutions(IMarker marker) {
		// A new resolution each call; the marker is passed later to run, not stored here.
		return new IMarkerResolution[] { new IdResolution() };
	}

	/** 
	 * Marker resolution notifier
	 */
	class IdResolution
		implements IMarkerResolution {
		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.ui.IMarkerResolution#getLabel()
		 */
		private class ResultStruct {
			public int status;
			/**
			 * Fragment of the last proxy visited, so after a fix it holds the fragment that was
			 * matched and replaced.
			 */
			public String oldID;
		}
		public String getLabel() {
			return ResourceManager.getI18NString("ModelFixupIdMarkerResolution.change_element_ID_reference_label"); //$NON-NLS-1$
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
		 */
		public void run(IMarker marker) {
			try {
				//obtain id of the broken link
				String elementID = getBrokenElementID(marker);
				
				/*obtain the broken element type from the marker.  
				 The type is the metaclass of the broken element*/
				String elementType = getBrokenElementType(marker);
				/* create an instance of the link the user is trying to fix, just so we can get it's name for 
				the select element dialog*/
				InternalEObject obj = (InternalEObject) ProxyUtil.createProxy((EClass) MetaModelUtil.getElement(elementType),URI.createURI(elementID));
				//get the name of the link
				String elementName = ProxyUtil.getProxyName(obj);		
				
				//launch the select element dialog and prompt user to select the proper replacement for the broken link
				EObject result = selectCorrectElement(elementType, elementName);

				//if the user selected an element, go ahead and fix up the proxy id incase url
				if (result != null) {
					// The first fix passes a null old ID, so it matches on the marker's broken
					// element alone.
					ResultStruct value = fixProxyID(marker, result, null);
					
					//if the user didn't select the "Apply this change to all broken proxy id's" in select element dialog, we're done
					if (!shouldFixAll)
						return;
					
					//if the we selected "Apply this change to all broken proxy id's" we only want to try to fix all
					//if we successfully fixed this one.  Otherwise pass over this since it's a complete loss anyways.
					if(value.status == ModelFixupIdMarkerResolution.STATUS_FIXED)
					{
						/* We want to fix all broken references for the links the user is attempting to fix.
						  We need to loop through all the markers for the resource this marker belongs to and 
						  call fixProxyID() for all ID markers who's proxy id matches the id of this marker*/
						 fixAllProxyIDs(marker, result, value.oldID);
					}
				}
			} catch (Exception e) {
				//if something bad happens, there was nothing we could do, 
				//so fall through and allow marker resolution window to close
			    e.printStackTrace();
			}
		}

		/**
		 * Fixes a single proxy id
		 * 
		 * @param marker
		 *            the proxy id marker
		 * @param selected
		 *            the selected replacement element
		 */
		private ResultStruct fixProxyID(IMarker marker, EObject selected, String oldID) {
			// Starts as STATUS_FAILED and only changes just before one of the early returns.
			ResultStruct result;
			if (marker == null)
				throw new IllegalArgumentException();
			if (selected == null)
				throw new IllegalArgumentException();
			URI uri = EcoreUtil.getURI(selected);
			result = new ResultStruct();
			result.status = ModelFixupIdMarkerResolution.STATUS_FAILED;
			try {
				//obtain the parent object of the broken link. The parent object is the element that holds the
				//reference to the broken link.
				EObject parentObject = getParentObject(marker);
				String brokenElement = getBrokenElementID(marker);
				// Only the first matching cross reference is changed or confirmed; the loop
				// returns as soon as one matches.
				for (Iterator it = parentObject.eCrossReferences().iterator(); it.hasNext();) {
					EObject obj = (EObject) it.next();
					if(obj.eIsProxy())
					{
						InternalEObject brokenObj = (InternalEObject)obj;
						//if not all links, make sure we're trying to fix the correct one
						result.oldID = brokenObj.eProxyURI().fragment();
						// A null oldID accepts any fragment; otherwise the fragment must equal it,
						// which is how the fix-all pass limits itself to references that shared
						// the first broken ID.
						if((oldID == null || oldID.equals(result.oldID)) && brokenElement.endsWith("#" + brokenObj.eProxyURI().fragment())) //$NON-NLS-1$
						{
							//set the proxy URI to be the selected element
							brokenObj.eSetProxyURI(uri);
							//mark the parent element as modified
							parentObject.eResource().setModified(true);
							//delete the marker indicating this link is broken
							marker.delete();
							result.status = ModelFixupIdMarkerResolution.STATUS_FIXED;
							return result;
						}
					}
					else
					{
						//we've potentially found the correct reference already, but it's already the correct value
						String fixedId = uri.fragment();
						// Anything from the first '%' on is cut before comparing IDs; for example
						// "abc%2Fx" compares as "abc".
						int index = fixedId.indexOf('%');
						if(index > -1)
							fixedId = fixedId.substring(0, index);
						// A resolved reference that already points at the chosen element counts as
						// done, and its marker is removed without changing anything.
						if(EObjectUtil.getID(obj).equals(fixedId))
						{
							marker.delete();
							result.status = ModelFixupIdMarkerResolution.STATUS_ALREADY_FIXED;
							return result;
						}
					}
				}
			} catch (Exception e) {
				//fall through and report the failure
			}
			//we didn't fix anything
			return result;
		}

		/**
		 * Returns how many markers were fixed; the caller in run ignores it, and a CoreException
		 * from the marker search ends the pass silently.
		 */
		private int fixAllProxyIDs(IMarker marker, EObject newID, String oldID) {
			int fixCount = 0;
			//Retrieve all markers for this resource
			try
			{
				IResource res = marker.getResource();
				// Searches the marker's whole resource tree, without subtypes, so the first marker
				// also turns up here; it was already deleted and is skipped by the exists check.
				IMarker[] markers = res.findMarkers("com.ibm.xtools.modeler.validationProblem", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
				for (int i=0; i<markers.length; i++) 
				{
					IMarker child = markers[i];
					// Markers deleted earlier in this same pass are still in the array, so they
					// must be skipped.
					if(!child.exists())
						continue;
					String ruleID = (String)child.getAttribute("rule"); //$NON-NLS-1$
					// Only ID-fixup markers are tried; other validation problems on the same
					// resource are left alone.
					if(ruleID == null || !ruleID.equals("IdFixup")) //$NON-NLS-1$
						continue;
					
					ResultStruct result = fixProxyID(child, newID, oldID);
					if(result.status == ModelFixupIdMarkerResolution.STATUS_FIXED)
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

	/**
	 * Launch the select element dialog
	 * 
	 * @param eType
	 *            the element type to search for
	 * @param eName
	 *            the element name to search for
	 * @return the selected element
	 */
	private EObject selectCorrectElement(final String eType, final String eName) {

		// Falls back to the workbench window's shell when the current display has no active shell.
		ModelFixupSelectElementDialog dialog = new ModelFixupSelectElementDialog(
				Display.getCurrent().getActiveShell() == null ?
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()
					: Display.getCurrent().getActiveShell(),
				new CommonLabelProvider()) {
			String elementType;

			String elementName;
			
			/*
			 * initialize from the requested type and name
			 */
			{
				elementType = eType;
				elementName = eName;
			}

			// An element is shown when its metaclass ID equals the requested type, or else when
			// its name equals the broken link's name; a null name never matches.
			protected boolean isDisplayable(Object obj) {
				if (obj instanceof Element) {
					Element element = (Element) obj;
					if(MetaModelUtil.getID(element.eClass()).equals(elementType))
					{
						return true;
					}
					//check for name equality
					  if (obj instanceof NamedElement) {
					  NamedElement namedElement = (NamedElement)obj;
					  if (namedElement.getName() != null && namedElement.getName().equals(elementName)) {
					  return true; }
					  }
				}
				return false;
			}

			protected boolean isValidSelection(java.util.List currentSelectedElements) {		
				// OK is only allowed with exactly one selection, so get(0) below always has an
				// element.
				if(currentSelectedElements.size() == 1)
					return true;
				return false;
			}

			protected boolean isDisplayableRuleRecursive(EObject element) {
				//recurse into every element
				return true;
			}
		};
		//if the user selects OK in the selection dialog, return the selected element
		if (dialog.open() != Window.OK)
			return null;
		
		// Read only after OK; a cancelled dialog leaves the previous value in place.
		shouldFixAll = dialog.shouldFixAll();
		
		return (EObject) dialog.getSelectedElements().get(0);
	}
	
	/**
	 * Gets the id of the broken element this marker is for
	 * 
	 * @param marker
	 *            the id or similar marker
	 * @return the id of the broken element
	 */
	private String getBrokenElementID(IMarker marker) {
		try {      
			String attr = (String) marker.getAttribute("elementId"); 
			// The attribute holds two space-separated parts, the parent ID then the broken element
			// ID; this keeps the part after the first space. With no space, indexOf gives -1 and
			// the exception path returns null.
			return attr.substring(attr.indexOf(" ")).trim();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Gets the type of the broken element this marker is for
	 * 
	 * @param marker
	 *            the id or similar marker
	 * @return the type of the broken element
	 */	
	private String getBrokenElementType(IMarker marker) {
		try {     
			String attr = (String) marker.getAttribute("elementType"); 
			return attr.substring(attr.indexOf(" ")).trim();
		} catch (Exception e) {
			return null;
		}
	}

	/**
		 * Gets the parent object of the element this marker is for
		 * 
		 * @param marker
		 *            the id or similar marker
		 * @return the parent object
		 */
	private EObject getParentObject(IMarker marker) {
			try {
				StringTokenizer ids =new StringTokenizer((String)marker.getAttribute("elementId")); //$NON-NLS-1$
		        String parentUri = null;
		        String parentId = null;
		        Resource parentResource = null;
		        // The first token is the parent: a bare ID means the parent lives in the marker's
		        // own file, while "uri#id" names another resource.
		        String parentElementID = ids.nextToken();
		        int hashPos = parentElementID.indexOf('#');
		        if(hashPos == -1) 
		        {
		        	parentUri = marker.getResource().getLocation().toOSString();
		        	parentId = parentElementID;
		        	// The boolean argument loads the resource into the shared set if it is not
		        	// already there.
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
}

package com.ibm.xtools.reqpro.ui.internal.util;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.ILinkableRefInfo;
import com.ibm.xtools.linkage.core.internal.service.ILinkableRefPart;
import com.ibm.xtools.linkage.core.internal.service.ILinkableRefPart.Kind;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.service.LinkableRef;
import com.ibm.xtools.linkage.core.internal.service.LinkableRefPart.ResourcePath;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetRequirementAssociatedUrlCommand;
import com.ibm.xtools.reqpro.core.internal.proxy.ProxyUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpRequirementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRelationship;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.decorators.LinkedElementDecorator;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;

/**
 * This class contains methods relative to ReqPro
 * requirement selection in the Eclipse workspace.
 */
public class RequirementUtil
{
	public final static int   MAX_REQUIREMENT_NAME_LENGTH = 128;
	/**
	 * Return a newly formatted selection of requirements.
	 * 
	 * @param selection
	 *            Eclipse selection.
	 */
	public static IStructuredSelection getRequirementSelection(
			IStructuredSelection selection)
	{
		Vector newSelection = new Vector();
		List candidates = selection.toList();
		for (Iterator i = candidates.iterator(); i.hasNext();)
		{
			Object obj = i.next();
			if (obj instanceof RpRequirement)
			{
				newSelection.add(obj);
			}
		}

		return new StructuredSelection(newSelection);
	}
	
	/**
	 * Returns true if the specified linkable is a ReqPro linkable.
	 * This method null safe. Returns false if specified linkable is null.
	 */
	private static boolean isRequirementLinkable(ILinkable linkable)
	{
		if (linkable == null) 
			return false;
		
		// Constant-first equals, so a null provider id gives false instead of throwing.
		return "reqpro".equals(linkable.getProviderId()); //$NON-NLS-1$
	}
	
	/**
	 * Returns the requirements of the specified linkables.
	 * Only requirement decorated linkables are considered.
	 * This method does NOT return null. An empty list is 
	 * returned on null input.
	 */
	public static List getRequirementList(ILinkable[] linkables)
	{
		if (linkables == null || linkables.length == 0) return new ArrayList();

		ArrayList list = new ArrayList();
		
		for (int i = 0; i < linkables.length; i++)
		{
			ILinkable linkable = linkables[i];
			// Only ReqPro linkables whose target is available and is an RpRequirement are kept.
			// Null entries are skipped, because isRequirementLinkable rejects null.
			if (isRequirementLinkable(linkable) && linkable.isTargetAvailable())
			{
				Object target = linkable.getTarget();
				if (target instanceof RpRequirement)
				{
					list.add(target);
				}
			}
		}

		return list;
	}
	
	/**
	 * Returns the requirements of the specified linkables.
	 * Only requirement decorated linkables are considered.
	 * This method does NOT return null. An empty array is 
	 * returned on null input.
	 */
	public static RpRequirement[] getRequirements(ILinkable[] linkables)
	{
		List list = getRequirementList(linkables);
		return (RpRequirement[]) list.toArray(new RpRequirement[list.size()]);
	}
	
	/**
	 * Returns a list of linkables that have a ReqPro
	 * requirement decoration. This method does NOT return null. An
	 * empty list is returned on null input.
	 */
	public static List getRequirementLinkableList(ILinkable[] linkables)
	{		
		if (linkables == null || linkables.length == 0) return new ArrayList();
		
		ArrayList list = new ArrayList();
		
		for (int i = 0; i < linkables.length; i++) 
		{
			ILinkable linkable = linkables[i];
			if (isRequirementLinkable(linkable))
			{
				list.add(linkable);
			}
		}
		
		return list;
	}
	
	/**
	 * Returns an array of linkables that have a ReqPro
	 * requirement decoration. This method does NOT return null. An
	 * empty array is returned on null input.
	 */
	public static ILinkable[] getRequirementLinkables(ILinkable[] linkables)
	{
		List list = getRequirementLinkableList(linkables);
		return (ILinkable[]) list.toArray(new ILinkable[list.size()]);
	}
	
	/**
	 * Returns a list of linkables that do NOT have a ReqPro
	 * requirement decoration. This method does NOT return null. An
	 * empty list is returned on null input.
	 */
	public static List getNonRequirementLinkableList(ILinkable[] linkables)
	{
		if (linkables == null || linkables.length == 0) return new ArrayList();
		
		ArrayList list = new ArrayList();
		
		for (int i = 0; i < linkables.length; i++) 
		{
			ILinkable linkable = linkables[i];
			// Null entries fail the ReqPro test, so they are kept in this complement list.
			if (!isRequirementLinkable(linkable))
			{
				list.add(linkable);
			}
		}
		
		return list;
	}
	
	/**
	 * Returns an array of linkables that do NOT have a ReqPro
	 * requirement decoration. This method does NOT return null. An
	 * empty array is returned on null input.
	 */
	public static ILinkable[] getNonRequirementLinkables(ILinkable[] linkables)
	{
		List list = getNonRequirementLinkableList(linkables);
		return (ILinkable[]) list.toArray(new ILinkable[list.size()]);
	}
	
	/**
	 * Return a newly formatted selection of broken requirement links.
	 * 
	 * @param selection
	 *            Eclipse selection.
	 */
	public static IStructuredSelection getBrokenLinksRequirementSelection(
			IStructuredSelection selection)
	{
		Vector newSelection = new Vector();
		List candidates = selection.toList();
		for (Iterator i = candidates.iterator(); i.hasNext();)
		{
			Object obj = i.next();
			if (obj instanceof RpRequirement &&
			    isBrokenLink((RpRequirement)obj))
			{
				newSelection.add(obj);
			}
		}

		return new StructuredSelection(newSelection);
	}

	/**
	 * Return a newly formatted selection of missing requirement links.
	 * 
	 * @param selection
	 *            Eclipse selection.
	 */
	public static IStructuredSelection getMissingLinksRequirementSelection(
			IStructuredSelection selection)
	{
		Vector newSelection = new Vector();
		List candidates = selection.toList();
		for (Iterator i = candidates.iterator(); i.hasNext();)
		{
			Object obj = i.next();
			if (obj instanceof RpRequirement &&
			    isMissingLink((RpRequirement)obj))
			{
				newSelection.add(obj);
			}
		}

		return new StructuredSelection(newSelection);
	}
		
	/**
	 * Return true if the selection contains at least one requirement.
	 * 
	 * @param selection
	 *            Eclipse selection.
	 */
	public static boolean selectionContainsRequirement(IStructuredSelection selection)
	{
		// The selection must not be null; the same applies to the other selection helpers except
		// resolveRequirements.
		for (Iterator i = selection.iterator(); i.hasNext();)
		{
			Object obj = i.next();

			if (obj instanceof RpRequirement)
	        {
				return true;
	        }				
       }
 		
	    return false;
	}	
	/**
	 * Checks if the directly associated linkable of the specified requirement
	 * is broken.
	 */
	public static boolean isBrokenLink(RpRequirement requirement)
	{
		// An empty or null URL means the requirement is not linked, so it is neither broken nor
		// missing. A URI that does not resolve counts as broken.
		String uri = requirement.getAssociatedElementURL();
		
		if (uri == null || uri.equals("")) return false;
		ILinkable linkable = LinkUtil.resolve(uri);
		return linkable == null || !linkable.isTargetAvailable();
	}

	/**
	 * Checks if the directly associated linkable of the specified requirement
	 * is missing.
	 */
	public static boolean isMissingLink(RpRequirement requirement)
	{
		String uri = requirement.getAssociatedElementURL();
		
		// Missing is narrower than broken: a resolved target whose state is unknown is broken but
		// not missing.
		if (uri == null || uri.equals("")) return false;
		ILinkable irl = LinkUtil.resolve(uri);
		return irl == null || irl.isTargetMissing();
	}

	/**
	 * Return a newly formatted selection of linked elements from the specified
	 * requirement selection.
	 * 
	 * @param requirements
	 *            Eclipse selection of ReqPro requirements.
	 */
	public static IStructuredSelection getLinkedElements(
			IStructuredSelection requirements)
	{
		Vector newSelection = new Vector();
		List candidates = requirements.toList();
		for (Iterator i = candidates.iterator(); i.hasNext();)
		{
			Object obj = i.next();
			if (obj instanceof RpRequirement)
			{
				Object linkedElement = getLinkedElement((RpRequirement) obj);
				if (linkedElement != null)
				{
					newSelection.add(linkedElement);
				}
			}
		}

		return new StructuredSelection(newSelection);
	}

	/**
	 * Returns the linked element of the specified requirement.
	 *  
	 */
	public static Object getLinkedElement(RpRequirement requirement)
	{
		ILinkable linkage = getRequirementLinkage(requirement);

		// An unresolved link, or a target that is unknown or missing, yields null. A call here can
		// also rewrite the stored URI through getRequirementLinkage.
		if (linkage != null && linkage.isTargetAvailable())
		{
			return linkage.getTarget();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Return linkables associated with the given requirement selection.
	 * 
	 * @param selection
	 *            Eclipse context menu selection.
	 * @return Array of associated linkables (no duplicates).
	 * 
	 * @see ILinkable
	 */
	public static ILinkable[] resolveRequirements(
	        IStructuredSelection selection, 
	        boolean includeAvailableLinkables,           
	        boolean includeUnknownlLinkables,
	        boolean includeMissingLinkables)
	{		
		// A null selection gives an empty array rather than null.
		if (selection == null) return new ILinkable[0];
		
		ArrayList requirements = new ArrayList();
		
		for (Iterator i = selection.iterator(); i.hasNext();)
		{
			Object obj = i.next();
			if (obj instanceof RpRequirement)
			{
				requirements.add(obj);

				// Requirements reached through traces are merged in without duplicates. The
				// directly selected requirements are added unchecked, so a requirement selected
				// twice appears twice. Its linkable is then also returned twice.
				List indirectRequirements = getIndirectlyLinkedRequirements((RpRequirement) obj);

				for (Iterator j = indirectRequirements.iterator(); j.hasNext();)
				{
					Object indirectRequirement = j.next();
					if (!requirements.contains(indirectRequirement))
					{
						requirements.add(indirectRequirement);
					}
				}
			}
		}

		ArrayList linkables = new ArrayList();

		for (Iterator i = requirements.iterator(); i.hasNext();)
		{
			RpRequirement requirement = (RpRequirement) i.next();
			ILinkable linkable = getRequirementLinkage(requirement);
			if (linkable != null){				
				// The tests are checked in order available, unknown, missing, and each linkable is
				// added at most once. An available target whose flag is off is not reconsidered
				// under the unknown or missing flags.
				if (linkable.isTargetAvailable() && includeAvailableLinkables){
					linkables.add(linkable);
				}else if (linkable.isTargetUnknown() && includeUnknownlLinkables){
					linkables.add(linkable);
				}else if (linkable.isTargetMissing() && includeMissingLinkables){
					linkables.add(linkable);					
				}
			}
		}

		return (ILinkable[]) linkables.toArray(new ILinkable[linkables.size()]);
	}
	
	/**
	 * Return linkables associated with the given requirement selection.
	 * 
	 * @param selection
	 *            Eclipse context menu selection.
	 * @return Array of associated linkables (no duplicates).
	 * 
	 * @see ILinkable
	 */
	public static ILinkable[] resolveRequirements(
	        IStructuredSelection selection)
	{		
		return resolveRequirements(selection,true,true,true);
	}

	/**
	 * Returns the linkage for the specified requirement.
	 *  
	 * @return the linkable for the specified requirement or null if it can't be
	 * resolved or the URI is empty.
	 */
	public static ILinkable getRequirementLinkage(RpRequirement requirement)
	{
		String uri = requirement.getAssociatedElementURL();
		if (uri == null || uri.equals("")) return null;
		ILinkable irl = LinkUtil.resolve(uri);
		if (irl == null) return null;
		// Reading a linkage has a side effect: when the target is available and its URI differs,
		// the requirement's stored URI is rewritten to the resolved one. Errors from that rewrite
		// are swallowed and only traced, so the resolved linkable is still returned.
		if (irl.isTargetAvailable()) fixupUriSilent(requirement, irl);
		return irl;
	}
	
	/**
	 * Remove a link to a given requirement.
	 * Only links on the specified requirement are affected.
	 * 
	 * @param requirement
	 *            Requirement to unlink.
	 */
	public static void unlink(RpRequirement requirement)
	{
		// Can only unlink if associated directly...
		if (isRequirementDirectlyLinked(requirement))
		{
			// Only the direct association is cleared. Indirect links through traces stay
			// untouched.
			requirement.setAssociatedElementURL("");
		}
	}

	/**
	 * Return flag indicating whether the specified RPRequirement requirement is
	 * linked directly.
	 * 
	 * @param requirement
	 *            RPRequirement to check.
	 * @return True if the requirement is directly linked, otherwise false.
	 */
	public static boolean isRequirementDirectlyLinked(
			RpRequirement requirement)
	{
		String url = requirement.getAssociatedElementURL();
		
		// A link counts as direct whenever a non-empty URL is stored, whether or not it still
		// resolves.
		if (url == null || url.equals("")) return false;
		return true;
	}

	/**
	 * Return flag indicating whether the specified RPRequirement requirement is
	 * linked indirectly.
	 * 
	 * @param requirement
	 *            RPRequirement to check.
	 * @return True if the requirement is indirectly linked, otherwise false.
	 */
	public static boolean isRequirementIndirectlyLinked(
			RpRequirement requirement)
	{
		List requirements = getIndirectlyLinkedRequirements(requirement);
		if (requirements.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Returns a list of all RpRequirements indirectly linked to the
	 * specified requirement.
	 * 
	 * @param requirement
	 *            RpRequirement to check.
	 * @return Non-null but possibly empty list of indirectly linked requirements.
	 */
	public static List getIndirectlyLinkedRequirements(
			RpRequirement requirement)
	{
		List indirectlyLinkedRequirements = new ArrayList();
		
		try {
			// Only requirements that trace from this one and that carry their own associated URL
			// count as indirect links. A null result from getTracesFrom is treated as no traces.
			List requirements = RpRequirementUtil.getTracesFrom(requirement);
			
			if (requirements != null) 
			{
				for (Iterator i = requirements.iterator(); i.hasNext();)
				{
					RpRequirement fromRequirement = (RpRequirement) i.next();
					if (isRequirementDirectlyLinked(fromRequirement))
					{
						indirectlyLinkedRequirements.add(fromRequirement);
					}
				}
			}
		} catch (RpException e) {
			// Failing to read traceability opens an error dialog and yields the list gathered so
			// far, which is usually empty, rather than propagating the exception.
			ErrorUtil.openError(
					ResourceManager.getMessage(
							"_ERROR_ReqPro.Error.CantReadTraceability.text", //$NON-NLS-1$
							requirement.getTag()),
							e);
		}
		
		return indirectlyLinkedRequirements;
	}
	
 	/**
	 * Return flag indicating whether the specified selection contains unbroken links.
	 * 
	 * @param selection
	 *            Eclipse context menu selection.
	 * @return True if the selection contains unbroken links.
	 */
	public static boolean selectionHasUnbrokenLinks(IStructuredSelection selection)
	{				
		for (Iterator i = selection.iterator(); i.hasNext();)
		{
			Object obj = i.next();
			if (obj instanceof RpRequirement)
			{
				RpRequirement requirement = (RpRequirement) obj;
				if (isRequirementDirectlyLinked(requirement) && !isBrokenLink(requirement))
				{
					return true;
				}
			}
		}		
		
		return false;
	}
	
 	/**
	 * Return flag indicating whether the specified selection contains linked elements.
	 * 
	 * @param selection
	 *            Eclipse context menu selection.
	 * @return True if the selection contains directly linked requirements.
	 */
	public static boolean selectionHasLinkedElements(IStructuredSelection selection)
	{				
		for (Iterator i = selection.iterator(); i.hasNext();)
		{
			Object obj = i.next();
			if (obj instanceof RpRequirement)
			{
				RpRequirement requirement = (RpRequirement) obj;
				if (isRequirementDirectlyLinked(requirement)) return true;
			}
		}		
		
		return false;
	}

	/**
	 * Fixes up URI lazily suppressing any errors
	 */
	private static void fixupUriSilent(RpRequirement requirement, ILinkable linkage)
	{
		// Any exception from the URI rewrite is caught here, so resolving a linkage never fails
		// because of the write-back.
		try
		{
			fixupUri(requirement, linkage);
		}
		catch(Exception e)
		{
			ReqProIntegrationUiPlugin.OPTION_URIFIXUP.catching(
				RequirementUtil.class,
				"fixupUriSilent", //$NON-NLS-1$
				e);
		}
	}

	/**
	 * Updates the requirement's URI to the URI of the resolved linkable if they
	 * differ, and refreshes the decoration of the linked element on the UI thread.
	 */
	private static void fixupUri(final RpRequirement requirement, final ILinkable linkage)
	{
		String requirementUri = requirement.getAssociatedElementURL();
		String linkageUri = linkage.getUri();
		
		// Only reached once the URI has been checked as non-empty by getRequirementLinkage, so
		// requirementUri is never null here. When the stored URI already equals the resolved one,
		// nothing is written and no decoration is refreshed.
		if (requirementUri.equals(linkageUri)) return;
		
		final SetRequirementAssociatedUrlCommand command =
			new SetRequirementAssociatedUrlCommand("", requirement, linkageUri); //$NON-NLS-1$
		
		// syncExec blocks until the command has run on the UI thread, so the command result read
		// below is already set. This must also happen before the status check. If the caller
		// already runs on the UI thread, the runnable runs inline.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {			
				command.execute(new NullProgressMonitor());
				LinkedElementDecorator.updateDecoration(linkage.getTarget());
			}
		});
		
		// Tracing happens only after the command has run. A failed status is expected to carry an
		// exception, because getException() is dereferenced without a check.
		if(ReqProIntegrationUiPlugin.OPTION_URIFIXUP.isEnabled())
		{
			if(command.getCommandResult().getStatus().isOK())
			{
				ReqProIntegrationUiPlugin.OPTION_URIFIXUP.changing(
					RequirementUtil.class,
					"fixupUri", //$NON-NLS-1$
					"URI", //$NON-NLS-1$
					requirementUri,
					linkageUri);
			}
			else
			{
				ReqProIntegrationUiPlugin.OPTION_URIFIXUP.trace(
					"Failed to fix up URI on requirement: " + //$NON-NLS-1$
					requirement.getTag() +
					"  " + //$NON-NLS-1$
					command.getCommandResult().getStatus().getException().getLocalizedMessage());				
			}    	
		}
	}
	
	/**
	 * Check if the given element is a valid parent for a requirement.
	 * 
     * @param element A target model element.
     * @return True if a requirement is a valid child of the given parent.
     */
	public static boolean isValidRequirementParent(final Object element)
	{	    	
		if (element instanceof RpRequirement)
   		{
			return true;
   		}
		
		if (element instanceof RpPackage)
		{
			// Proxy packages and anything under them cannot take a new requirement.
			if(ProxyUtil.isProxyPackage(element))
			{
				return false;
			}
			if(ProxyUtil.isProxyPackageChild((RpNamedElement)element))
			{
				return false;
			}
			return true;
		}
		
		if (element instanceof ProjectProxy)
		{
			ProjectProxy projectProxy = (ProjectProxy) element;
			// A project proxy can take a child only while it is open.
			if(projectProxy.isOpen())
			{
				return true;
			}
			return false;
		}
 		
		return false;
    }
		

	/**
	 * Find the relationship between two requirements.
	 */
	public static RpRelationship getRelationship(RpRequirement r1, RpRequirement r2)
	{
		List r1FromList = r1.getFromTraces();

		for (Iterator i = r1FromList.iterator(); i.hasNext();)
		{
			RpRelationship relationship = (RpRelationship) i.next();
			// Traces from r1 are matched on their from end and traces to r1 on their to end, so
			// the lookup is symmetric in direction. Requirements are compared by identity, and the
			// first match wins.
			if (relationship.getFromRequirement() == r2)
			{
				return relationship;
			}
		}

		List r1ToList = r1.getToTraces();

		for (Iterator i = r1ToList.iterator(); i.hasNext();)
		{
			RpRelationship relationship = (RpRelationship) i.next();
			if (relationship.getToRequirement() == r2)
			{
				return relationship;
			}
		}

		return null;
	}
	
	/**
	 * Returns the value of the URI part with the specified kind of the
	 * specified requirement or null if no part with the given kind 
	 * exists.
	 */
	public static String getUriPartValue(RpRequirement requirement,
		Kind kind)
	{
		String uri = requirement.getAssociatedElementURL();
		if (uri == null || uri.equals("")) return null;
		
		ILinkableRefInfo uriInfo = LinkUtil.decompose(uri);
		if (uriInfo == null) return null;
		
		ILinkableRefPart uriPart = uriInfo.getPart(kind);
		return uriPart != null ? uriPart.getValue() : null;
	}

	/**
	 * Returns info for the uri or null if the requirement has no uri.
	 */
	public static ILinkableRefInfo getUriInfo(RpRequirement requirement)
	{
		// Unlike getUriPartValue, this accepts a null requirement and returns null.
		if (requirement == null) return null;
		String uri = requirement.getAssociatedElementURL();
		if (uri == null || uri.equals("")) return null; //$NON-NLS-1$
		return LinkUtil.decompose(uri);
	}
	
	/**
	 * Helper for getUriPartValue that returns an empty string instead of null.
	 */
	public static String getUriPartValueHelper(ILinkableRefInfo uriInfo,
			Kind kind)
	{
		// Every absent case gives an empty string, so a caller can use the result without a null
		// check: no info, no part of the requested kind, or a part whose value is null.
		if (uriInfo == null) return ""; //$NON-NLS-1$
		ILinkableRefPart uriPart = uriInfo.getPart(kind);
		if (uriPart == null) return ""; //$NON-NLS-1$
		String value = uriPart.getValue();
		return value == null ? "" : value; //$NON-NLS-1$
	}

	/**
	 * Return flag indicating whether a linked resource exists.
	 * 
	 * @return true if the linked resource exists.
	 */
	public static boolean linkedResourceExists(RpRequirement requirement)
	{
		ILinkableRefInfo uriInfo = getUriInfo(requirement);
		if (uriInfo != null)
		{
			// The ResourcePath part is cast to LinkableRefPart.ResourcePath to reach
			// resourceExists(). A requirement with no URI or no resource part reports false.
			ILinkableRefPart resPathPart = uriInfo.getPart(Kind.ResourcePath);
			if (resPathPart != null)
			{
				ResourcePath resPath = (ResourcePath) resPathPart;
				return resPath.resourceExists();
			}
		}
		
		return false;
	}
	
	/**
	 * Set the resource part of the uri.
	 */
	public static void setResourcePart(RpRequirement requirement, String resourcePath)
	{
		// Setting the same resource path again is a no-op; it is only traced.
		String value = getUriPartValue(requirement, Kind.ResourcePath);
		
		if (value != null && value.equals(resourcePath))
		{
			if (ReqProIntegrationUiPlugin.OPTION_PROPERTIES.isEnabled())
			{
				ReqProIntegrationUiPlugin.OPTION_PROPERTIES.trace(
						"ignoring because the resource is already = " + resourcePath); //$NON-NLS-1$
			}
			return;
		}
		
		String uri = requirement.getAssociatedElementURL();
		if (uri == null || uri.equals("")) return; //$NON-NLS-1$
		
		ILinkableRefInfo uriInfo = LinkUtil.decompose(uri);
		if (uriInfo == null) return;

		ILinkableRefPart resourcePart = uriInfo.getPart(Kind.ResourcePath);
		// A part that is not editable leaves the URI unchanged, with no error.
		if (resourcePart == null || !resourcePart.isEditable()) return;
		
		// Update part and refresh
		resourcePart.setValue(resourcePath);
		LinkableRef newRef = uriInfo.getRef();
		// The edited reference is normalised through resolution when it resolves. Otherwise it
		// falls back to the related element's reference, but only when the qualified names match.
		// Failing both, the edited reference is stored as it is.
		ILinkable irl = LinkUtil.resolve(newRef);
		
		if (irl != null)
			newRef = irl.getRef();
		else
		{
			ILinkable relatedLinkable = uriInfo.getRelatedElement();
			if (relatedLinkable != null)
			{
				ILinkableRefPart qNamePart = uriInfo.getPart(Kind.QualifiedName);
		
				ILinkableRefInfo relatedUriInfo = LinkUtil.decompose(relatedLinkable.getRef());
				if (relatedUriInfo != null)
				{
					ILinkableRefPart relatedQNamePart = relatedUriInfo.getPart(Kind.QualifiedName);
					
					// The qualified name values are assumed to be non-null once the parts exist.
					if (qNamePart != null && relatedQNamePart != null && qNamePart.getValue().equals(relatedQNamePart.getValue()))
					{
						newRef = relatedUriInfo.getRef();
					}
				}
			}
		}
		
		updateRequirementUri(requirement, newRef.getSerializedForm());
	}
	
	/**
	 * Execute a command to update the requirements URI. If an error occurs, open up a dialog.
	 */
	private static void updateRequirementUri(RpRequirement requirement, String uri)
	{
		SetRequirementAssociatedUrlCommand command =
			new SetRequirementAssociatedUrlCommand("", requirement, uri); //$NON-NLS-1$
		command.execute(new NullProgressMonitor());		
		
		// Unlike the silent write-back in fixupUri, a failure here is reported to the user in a
		// dialog. This call runs on the caller's thread.
		if( !command.getCommandResult().getStatus().isOK() )
		{
			ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_Properties.Error.CantSet.text"), command.getCommandResult().getStatus().getException()); //$NON-NLS-1$
		}
	}
}

package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.reqpro.core.internal.proxy.ProxyUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpPackageUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpRequirementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.actions.BusyAction;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Move proxies under proxy package back into the corresponding package or folder in the mirror 
 * package structure.
 * 
 */
public class OrganizeProxiesAction extends BusyAction {

	
	/**
	 * Requirements explorer
	 */
	private RequirementExplorer requirementExplorer;
	/**
	 * The trace flag is read once, when the action is built.
	 */
	private boolean trace = ReqProIntegrationUiPlugin.OPTION_ORGANIZEPROXIES.isEnabled();
	
	/**
	 * Constructor.
	 * 
	 */
	public OrganizeProxiesAction(RequirementExplorer requirementsExplorer) {
		
		super();
		requirementExplorer = requirementsExplorer;
		setText(ResourceManager.getI18NString("OrganizeProxiesAction.text")); //$NON-NLS-1$
    	setToolTipText(ResourceManager.getI18NString("OrganizeProxiesAction.toolTip")); //$NON-NLS-1$
    	setImageDescriptor(ResourceManager.getInstance().getImageDescriptor("obj16/ReqProProxyFolder.gif")); //$NON-NLS-1$
		// The action is always enabled; elements that are not proxy packages are skipped when it
		// runs.
		setEnabled(true);	
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.reqpro.ui.internal.actions.BusyAction#doRun()
	 */
	public void doRun() {
		IStructuredSelection selection = requirementExplorer.getSelection();
		for (Iterator<?> i = selection.iterator(); i.hasNext();) {
			Object elt = i.next();
			organizeProxies(elt);
		}
	}
	
	/**
	 * Move all of the proxies under the proxy package back to their regular locations.
	 * 
	 * @param element Proxy package element
	 */
	private void organizeProxies(Object element) {
		
		// Selected elements that are not proxy packages are ignored.
		if (ProxyUtil.isProxyPackage(element)) {
			
			//	Get all of the proxies under the proxy package
			RpPackage proxyPackage = (RpPackage)element;
			List<RpRequirement> allProxies = new ArrayList<RpRequirement>();
			// Proxies are gathered into a list first so that moving them does not alter the
			// package collections while they are being walked.
			collectProxies(allProxies, proxyPackage, proxyPackage);
			
			//	Move each of the proxies back to its correct location. If there is no corresponding
			//	location for the requirement, it remains unchanged (under the proxy package).
			try {
				
				for (Iterator<RpRequirement> iter = allProxies.iterator(); iter.hasNext();) {					
					RpRequirement proxyRequirement = (RpRequirement)iter.next();
					organizeProxy(proxyPackage, proxyRequirement);
				}
				
				//	Collect all packages that are empty as a result of reorganizing the proxies. Do 
				//	not remove the proxy package itself.
				//
				//	Note: The algorithm for collecting empty packages may be more efficient by 
				//	keeping track of proxies that get moved and working back up the tree as files
				//	are moved. For now, we stick with the brute force algorithm, just make sure
				//	we don't remove the proxy package.
				List<RpPackage> allEmptyPackages = new ArrayList<RpPackage>();
				collectEmptyPackages(allEmptyPackages, proxyPackage);
				// The proxy package itself is collected when everything under it is empty, but it
				// must stay in the tree, so it is taken out before deleting.
				allEmptyPackages.remove(proxyPackage);
				for (Iterator<RpPackage> iter = allEmptyPackages.iterator(); iter.hasNext();) {
					deletePackage((RpPackage)iter.next());
				}
				
			} catch (RpException e) {
            	// One error dialog ends the whole run: proxies already moved stay moved and no
            	// empty packages are deleted after the failure.
            	ErrorUtil.openError(ResourceManager.getI18NString("_ERROR_OrganizeProxiesAction.Error.text"), e); //$NON-NLS-1$
			}
		}		
	}
	
	/**
	 * Delete the package associated with the given RequisitePro package object.
	 * 
	 * @param rpPackage RequisitePro package object
	 */
	private void deletePackage(RpPackage rpPackage) throws RpException {
		if (trace)
			ReqProIntegrationUiPlugin.OPTION_ORGANIZEPROXIES.trace("deleting package " + rpPackage.getName());
		// Removal goes through the utility before the in-memory parent list is touched; if it
		// throws, the parent list keeps the package.
		RpPackageUtil.remove(rpPackage);
		RpPackage rpParentPackage = rpPackage.getPackage();
		// The package is also detached from its parent's package list so later emptiness checks
		// and the explorer no longer see it.
		rpParentPackage.getPackages().remove(rpPackage);
	}
	
	/**
	 * Collect all packages that are empty, that is, are at bottom level or have only empty packages
	 * under them.
	 * 
	 * @param allEmptyPackages All empty packages in package tree
	 * @param rpPackage Current level in package tree
	 */	
	private void collectEmptyPackages(List<RpPackage> allEmptyPackages, RpPackage rpPackage) {
		
		//	Go depth first
		for (Iterator<?> iter = rpPackage.getPackages().iterator(); iter.hasNext();) {
			RpPackage aPackage = (RpPackage)iter.next();
			// Children are visited before the parent so that by the time the parent is checked,
			// its empty children are already in the list.
			collectEmptyPackages(allEmptyPackages, aPackage);
		}
		
		//	Check current package
		if (isPackageEmpty(allEmptyPackages, rpPackage)) {
			allEmptyPackages.add(rpPackage);
		}		
	}	
	
	/**
	 * Does the package have requirements or packages under it?
	 * 
	 * @param allEmptyPackages All empty packages found
	 * @param rpPackage Current package to check
	 * @return true/false 
	 */
	private boolean isPackageEmpty(List<RpPackage> allEmptyPackages, RpPackage rpPackage) {

		// No requirements under package?
		if (rpPackage.getRequirements().isEmpty()) {

			// Nothing under it?
			if (rpPackage.getPackages().isEmpty())
				return true;

			// All items under it are empty?
			else if (allEmptyPackages.containsAll(rpPackage.getPackages()))
				return true;
		}

		return false;
	}
	
	/**
	 * Collect all of the proxies under a package (recursive).
	 * 
	 * @param allProxies Found proxies
	 * @param proxyPackage Proxy package
	 * @param rpPackage Package under the proxy package
	 */
	private void collectProxies(List<RpRequirement> allProxies, RpPackage proxyPackage, RpPackage rpPackage) {
		
		//	Requirements under the package
		for (Iterator<?> iter = rpPackage.getRequirements().iterator(); iter.hasNext();) {
			allProxies.add((RpRequirement)iter.next());
		}
		
		//	Packages under the package
		for (Iterator<?> iter = rpPackage.getPackages().iterator(); iter.hasNext();) {
			// Requirements are taken at every depth, not just directly under the proxy package.
			collectProxies(allProxies, proxyPackage, (RpPackage)iter.next());			
		}
	}
	
	/** 
	 * Move a proxy to the folder or package associated with the resolved
	 * link. If the link does not resolve, or the current mapping between requirements and folder can not
	 * locate the corresponding package, the proxy is not moved.
	 * 
	 * @param proxyPackage Requirements package
	 * @param proxyRequirement Requirement from proxy package
	 */
	private void organizeProxy(RpPackage proxyPackage, RpRequirement proxyRequirement) throws RpException {
		
		//	Resolve the link back to the element associated with the proxy
		String uri = proxyRequirement.getAssociatedElementURL();
		// Proxies with no associated element stay under the proxy package.
		if (uri == null || "".equals(uri))
			return;		
		ILinkable linkable = LinkUtil.resolve(uri);
		// An unresolved link or an unavailable target also leaves the proxy where it is.
		if (linkable == null || !linkable.isTargetAvailable())
			return;
		
		//	Split the path into segments. Use it to find the correct location for the proxy
		//	and to remove the proxy.
		String[] path = linkable.getPath();	
		if (trace)
			ReqProIntegrationUiPlugin.OPTION_ORGANIZEPROXIES.trace("organizing proxy " + proxyRequirement.getName());
		// The target's path segments decide where the proxy is placed inside the proxy package.
		RpRequirementUtil.organizeProxy(proxyPackage, proxyRequirement, path);		
	}	
}

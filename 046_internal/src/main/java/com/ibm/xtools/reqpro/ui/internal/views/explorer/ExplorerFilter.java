package com.ibm.xtools.reqpro.ui.internal.views.explorer;

import com.ibm.xtools.reqpro.core.internal.proxy.ProxyUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpDocument;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Custom viewer filter that works with the ExplorerFilterDialog. Keeps track of filter settings in the plugin's
 * PreferenceStore.
 * 
 */
public class ExplorerFilter extends ViewerFilter {

	private IPreferenceStore preferenceStore = null;

	/**
	 * Show plain requirements in explorer trees.
	 */
	public static final String FILTER_ID_SHOW_PLAIN_REQUIREMENTS = "ShowPlainRequirements"; //$NON-NLS-1$

	/**
	 * Show linked requirements in explorer trees.
	 */
	public static final String FILTER_ID_SHOW_LINKED_REQUIREMENTS = "ShowLinkedRequirements"; //$NON-NLS-1$

	/**
	 * Show broken requirements in explorer trees.
	 */
	public static final String FILTER_ID_SHOW_BROKEN_REQUIREMENTS = "ShowBrokenRequirements"; //$NON-NLS-1$

	/**
	 * Show indirectly traced requirements in explorer trees.
	 */
	public static final String FILTER_ID_SHOW_TRACED_TO_REQUIREMENTS = "ShowTracedToRequirements"; //$NON-NLS-1$

	/**
	 * Show plain proxies in trees.
	 */
	public static final String FILTER_ID_SHOW_PLAIN_PROXIES = "ShowPlainProxies"; //$NON-NLS-1$

	/**
	 * Show linked proxies in explorer trees.
	 */
	public static final String FILTER_ID_SHOW_LINKED_PROXIES = "ShowLinkedProxies"; //$NON-NLS-1$

	/**
	 * Show broken proxies in explorer trees.
	 */
	public static final String FILTER_ID_SHOW_BROKEN_PROXIES = "ShowBrokenProxies"; //$NON-NLS-1$

	/**
	 * Show proxy package in explorer trees.
	 */
	public static final String FILTER_ID_SHOW_PROXY_PACKAGE = "ShowProxyPackage"; //$NON-NLS-1$

	/**
	 * Show views in explorer trees.
	 */
	public static final String FILTER_ID_SHOW_VIEWS = "ShowViews"; //$NON-NLS-1$

	/**
	 * Show documents in explorer trees.
	 */
	public static final String FILTER_ID_SHOW_DOCUMENTS = "ShowDocuments"; //$NON-NLS-1$

	/**
	 * Constructor
	 * <p>
	 */
	public ExplorerFilter() {
		preferenceStore = ReqProIntegrationUiPlugin.getDefault().getPreferenceStore();
		// Only defaults are registered; values the user already stored in the preference store
		// still take effect.
		setDefaults();
	}

	/**
	 * Filters the contents of the views based on the filter settings in the ExplorersFilterDialog.
	 * <p>
	 * a true Return value selects the element, false removes it from the tree
	 * 
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object,
	 *      java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof RpRequirement) {
			return selectRequirement((RpRequirement) element);
		} else if (element instanceof RpView) {
			return selectView((RpView) element);
		} else if (element instanceof RpDocument) {
			return selectDocument((RpDocument) element);
		} else if (element instanceof RpPackage) {
			return selectPackage((RpPackage) element);
		}

		// Return true for all other items
		return true;
	}

	/**
	 * Gets the setting for the filter ID.
	 * <p>
	 * 
	 * @param filterId
	 *            The filter ID
	 * @return boolean true if filter is enabled, false otherwise
	 */
	public boolean getFilterSetting(String filterId) {
		return preferenceStore.getBoolean(filterId);
	}

	/**
	 * Sets the setting for the filter ID.
	 * <p>
	 * 
	 * @param filterId
	 *            The filter ID
	 * @param enabled
	 *            a flag indicating if the filter is enabled
	 */
	public void setFilterSetting(String filterId, boolean enabled) {
		// Stored at once in the plugin's preference store, so the setting is shared by every
		// ExplorerFilter and kept across sessions.
		preferenceStore.setValue(filterId, enabled);
	}

	/**
	 * Set up the defaults. All filters are set to show by default.
	 */
	private void setDefaults() {
		preferenceStore.setDefault(FILTER_ID_SHOW_PLAIN_REQUIREMENTS, true);
		preferenceStore.setDefault(FILTER_ID_SHOW_LINKED_REQUIREMENTS, true);
		preferenceStore.setDefault(FILTER_ID_SHOW_BROKEN_REQUIREMENTS, true);
		preferenceStore.setDefault(FILTER_ID_SHOW_TRACED_TO_REQUIREMENTS, true);
		preferenceStore.setDefault(FILTER_ID_SHOW_PLAIN_PROXIES, true);
		preferenceStore.setDefault(FILTER_ID_SHOW_LINKED_PROXIES, true);
		preferenceStore.setDefault(FILTER_ID_SHOW_BROKEN_PROXIES, true);
		preferenceStore.setDefault(FILTER_ID_SHOW_PROXY_PACKAGE, true);
		preferenceStore.setDefault(FILTER_ID_SHOW_VIEWS, true);
		preferenceStore.setDefault(FILTER_ID_SHOW_DOCUMENTS, true);
	}

	/**
	 * Test whether a {@link com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement}should be shown.
	 * <p>
	 * <p>
	 * Also return true if any children of the requirement select true. Implements recursion to allow nested
	 * requirements to allow requirements to be shown even if they are not displayed in the filter.
	 * <p>
	 * 
	 * @param requirement
	 *            a <code>RpRequirement</code>
	 * @return true if the requirement should be shown
	 */
	private boolean selectRequirement(RpRequirement requirement) {
		List childRequirements = requirement.getRequirements();
		// A requirement that a child would show stays visible even when its own category is
		// filtered out, so its visible descendants are not hidden with it. The recursion covers
		// the whole subtree, so its cost grows with the subtree size.
		if (childRequirements.size() > 0) {
			// Select children of the requirement so that if a child
			// should be shown, show the requirement as well
			for (Iterator i = childRequirements.iterator(); i.hasNext();) {
				RpRequirement childRequirement = (RpRequirement) i.next();
				if (selectRequirement(childRequirement)) {
					return true;
				}
			}
		}

		// Proxies and plain requirements have separate switches. Tests run in order, so a linked
		// element wins over a broken link, and for plain requirements both win over an indirect
		// trace.
		if (ProxyUtil.isProxy(requirement)) {
			if (RequirementUtil.getLinkedElement(requirement) != null) {
				return getFilterSetting(FILTER_ID_SHOW_LINKED_PROXIES);
			} else if (RequirementUtil.isBrokenLink(requirement)) {
				return getFilterSetting(FILTER_ID_SHOW_BROKEN_PROXIES);
			} else {
				return getFilterSetting(FILTER_ID_SHOW_PLAIN_PROXIES);
			}
		} else {
			if (RequirementUtil.getLinkedElement(requirement) != null) {
				return getFilterSetting(FILTER_ID_SHOW_LINKED_REQUIREMENTS);
			} else if (RequirementUtil.isBrokenLink(requirement)) {
				return getFilterSetting(FILTER_ID_SHOW_BROKEN_REQUIREMENTS);
			} else if (RequirementUtil.isRequirementIndirectlyLinked(requirement)) {
				return getFilterSetting(FILTER_ID_SHOW_TRACED_TO_REQUIREMENTS);
			} else {
				return getFilterSetting(FILTER_ID_SHOW_PLAIN_REQUIREMENTS);
			}
		}
	}

	/**
	 * Test whether a view should be shown.
	 * <p>
	 * 
	 * @param view
	 *            a <code>View</code>
	 * @return true if the view should be shown
	 */
	private boolean selectView(RpView view) {
		return getFilterSetting(FILTER_ID_SHOW_VIEWS);
	}

	/**
	 * Test whether a document should be shown.
	 * <p>
	 * 
	 * @param document
	 *            a <code>Document</code>
	 * @return true if the document should be shown
	 */
	private boolean selectDocument(RpDocument document) {
		return getFilterSetting(FILTER_ID_SHOW_DOCUMENTS);
	}

	/**
	 * Test whether a package should be shown.
	 * <p>
	 * 
	 * @param pkg
	 *            a <code>Package</code>
	 * @return true if the package should be shown
	 */
	private boolean selectPackage(RpPackage pkg) {
		// Always show projects
		if (pkg instanceof RpProject) {
			return true;
		}
		if (ProxyUtil.isProxyPackage(pkg)) {
			return getFilterSetting(FILTER_ID_SHOW_PROXY_PACKAGE);
		}
		// Ordinary packages are always shown; only the proxy package has a switch.
		return true;
	}

}

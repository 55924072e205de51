package com.ibm.xtools.reqpro.ui.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * This class is used to return the externalized strings and images used by the
 * ReqPro Integration (UI).
 */

public class ResourceManager
		extends AbstractResourceManager {

	// Toolbar, Menu, Status line icons
	//
	public static final String ICON_EXECUTE_VIEW = "elcl16/ReqProExecuteQuery.gif"; //$NON-NLS-1$

	/**
	 * Paths are relative to the plug-in's icon folder; elcl16, etool16 and eview16 group enabled
	 * local toolbar, tool and view icons.
	 */
	public static final String ICON_FOCUS_ON = "elcl16/ReqProFocusOn.gif"; //$NON-NLS-1$

	public static final String ICON_REFRESH = "elcl16/ReqProRefresh.gif"; //$NON-NLS-1$

	public static final String ICON_CREATE_ELEMENT = "etool16/ReqProCreateElement.gif"; //$NON-NLS-1$

	public static final String ICON_CREATE_LINK = "etool16/ReqProCreateLink.gif"; //$NON-NLS-1$

	public static final String ICON_CREATE_REQUIREMENT = "etool16/ReqProCreateRequirement.gif"; //$NON-NLS-1$

	public static final String ICON_OPEN_PROJECT = "etool16/ReqProOpenProject.gif"; //$NON-NLS-1$

	public static final String ICON_SHOW_HIDE_PACKAGES = "etool16/ReqProShowHidePackages.gif"; //$NON-NLS-1$

	public static final String ICON_TRACK_REQUIREMENT = "etool16/ReqProTrackRequirement.gif"; //$NON-NLS-1$

	public static final String ICON_UNLINK = "etool16/ReqProUnlink.gif"; //$NON-NLS-1$

	public static final String ICON_LINKABILITY = "etool16/Linkability.gif"; //$NON-NLS-1$

	public static final String ICON_CONSOLE = "eview16/ReqProConsole.gif"; //$NON-NLS-1$

	public static final String ICON_REQPRO_TRACE_VIEW = "eview16/ReqProRequirementAssociations.gif"; //$NON-NLS-1$

	// Other icons
	//
	public static final String ICON_PROBLEM = "obj16/error_tsk.gif"; //$NON-NLS-1$

	public static final String ICON_ATTRIBUTE_MATRIX = "obj16/ReqProAttributeMatrix.gif"; //$NON-NLS-1$

	public static final String ICON_CLOSE_PROJECT = "obj16/ReqProClosedProject.gif"; //$NON-NLS-1$

	public static final String ICON_PROJECT = "obj16/ReqProProject.gif"; //$NON-NLS-1$

	public static final String ICON_PROXY_PACKAGE = "obj16/ReqProProxyFolder.gif"; //$NON-NLS-1$

	public static final String ICON_REMEMBER = "obj16/ReqProRemember.gif"; //$NON-NLS-1$

	public static final String ICON_REQUIREMENT = "obj16/ReqProRequirement.gif"; //$NON-NLS-1$

	public static final String ICON_TRACEABILITY_MATRIX = "obj16/ReqProTraceabilityMatrix.gif"; //$NON-NLS-1$

	public static final String ICON_TRACEABILITY_TREE = "obj16/ReqProTraceabilityTree.gif"; //$NON-NLS-1$

	public static final String ICON_TRACE_FROM_RIGHT_TO_TOP = "obj16/ReqProTraceFromRightToTop.gif"; //$NON-NLS-1$

	public static final String ICON_TRACE_FROM_RIGHT_TO_TOP_SUSPECT = "obj16/ReqProTraceFromRightToTopSuspect.gif"; //$NON-NLS-1$

	public static final String ICON_TRACE_FROM_TOP_TO_LEFT = "obj16/ReqProTraceFromTopToLeft.gif"; //$NON-NLS-1$

	public static final String ICON_TRACE_FROM_TOP_TO_LEFT_SUSPECT = "obj16/ReqProTraceFromTopToLeftSuspect.gif"; //$NON-NLS-1$

	public static final String ICON_TRACE_FROM_LEFT_TO_TOP = "obj16/ReqProTraceFromLeftToTop.gif"; //$NON-NLS-1$

	public static final String ICON_TRACE_FROM_LEFT_TO_TOP_SUSPECT = "obj16/ReqProTraceFromLeftToTopSuspect.gif"; //$NON-NLS-1$

	public static final String ICON_TRACE_FROM_TOP_TO_RIGHT = "obj16/ReqProTraceFromTopToRight.gif"; //$NON-NLS-1$

	public static final String ICON_TRACE_FROM_TOP_TO_RIGHT_SUSPECT = "obj16/ReqProTraceFromTopToRightSuspect.gif"; //$NON-NLS-1$

	public static final String ICON_WORD_DOC = "obj16/ReqProWord.gif"; //$NON-NLS-1$

	public static final String ICON_BROKEN_LINK = "obj16/ReqProBrokenLink.gif"; //$NON-NLS-1$

	public static final String ICON_UNKNOWN_LINK = "obj16/ReqProUnknownLink.gif"; //$NON-NLS-1$

	// Decorations
	//
	public static final String DECORATION_BROKEN_LINK = "ovr16/ReqProBrokenLinkDecoration.gif"; //$NON-NLS-1$

	public static final String DECORATION_UNKNOWN_LINK = "ovr16/ReqProUnknownLinkDecoration.gif"; //$NON-NLS-1$

	public static final String DECORATION_DIRECT_LINK = "ovr16/ReqProDirectLinkDecoration.gif"; //$NON-NLS-1$

	public static final String DECORATION_INDIRECT_LINK = "ovr16/ReqProIndirectLinkDecoration.gif"; //$NON-NLS-1$

	/**
	 * Each enabled icon in elcl16 has a disabled twin of the same file name under dlcl16, so
	 * renaming one file requires renaming the other.
	 */
	public final static String ICON_TRACE_FROM = "elcl16/trace_from.gif"; //$NON-NLS-1$

	public static final String ICON_TRACE_FROM_DISABLED = "dlcl16/trace_from.gif"; //$NON-NLS-1$

	public final static String ICON_TRACE_TO = "elcl16/trace_to.gif"; //$NON-NLS-1$

	public static final String ICON_TRACE_TO_DISABLED = "dlcl16/trace_to.gif"; //$NON-NLS-1$

	public final static String ICON_DELETE = "elcl16/delete_reqpro.gif"; //$NON-NLS-1$

	public static final String ICON_DELETE_DISABLED = "dlcl16/delete_reqpro.gif"; //$NON-NLS-1$

	public final static String ICON_RENAME = "elcl16/rename_reqpro.gif"; //$NON-NLS-1$

	public static final String ICON_RENAME_DISABLED = "dlcl16/rename_reqpro.gif"; //$NON-NLS-1$

	public final static String ICON_CREATE_PACKAGE = "elcl16/create_pkg.gif"; //$NON-NLS-1$

	public static final String ICON_CREATE_PACKAGE_DISABLED = "dlcl16/create_pkg.gif"; //$NON-NLS-1$

	/**
	 * Created lazily and never reset, so every caller shares one bundle and one image registry for
	 * the plug-in's lifetime.
	 */
	private static ResourceManager instance;

	private ResourceManager() {
		super();
	}

	/**
	 * The null check is not synchronized; two threads arriving first at once could each build an
	 * instance, so first use is expected on the UI thread.
	 */
	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/**
	 * Look up key in ResourceManager's bundle.
	 * @param key the string to locate
	 * @return the value associated with key
	 * @see #getString
	 */
	public static String getI18NString(String key) {
		// A missing key is handled by the inherited getString, not here.
		return getInstance().getString(key);
	}

	/**
	 * Format compound pattern key using supplied parameter values.
	 * @param patternKey key in the bundle identifying the String message.
	 * @param args collection of parameters used in the message.
	 * @return the formatted message
	 * @see MessageFormat
	 * @see #formatMessage
	 */
	public static String getMessage(String patternKey, Object[] args) {
		// Pattern placeholders such as {0} and {1} are filled from args in order, so args[0]
		// replaces {0}.
		return getInstance().formatMessage(patternKey, args);
	}

	/**
	 * Format one parameter pattern key using supplied value.
	 * @param patternKey key in the bundle identifying the String message.
	 * @param arg the single parameter used in the message.
	 * @return the formatted message
	 * @see MessageFormat
	 * @see #formatMessage
	 */
	public static String getMessage(String patternKey, String arg) {
		// Wraps the single argument in a one-element array, so only placeholder {0} is filled.
		return getInstance().formatMessage(patternKey, new Object[] {arg});
	}

	/**
	 * Get the image associated with the given key in ResourceManager's image
	 * registry.
	 * @param key the key whose image is asked for
	 * @return the image or <code>null</code>
	 * @see #getImage
	 */
	public static Image getI18NImage(String key) {
		return getInstance().getImage(key);
	}

	/**
	 * The first image registered under a key wins; later calls with the same key are ignored, and
	 * the caller keeps ownership of an image that was not stored.
	 */
	public static void putImage(String key, Image image) {
		ImageRegistry registry = getInstance().getImageRegistry();
		if (registry.get(key) == null) {
			registry.put(key, image);
		}
	}

	/**
	 * Supplies the plug-in whose bundle and image registry the inherited lookups use.
	 */
	protected Plugin getPlugin() {
		return ReqProIntegrationUiPlugin.getDefault();
	}

	/**
	 * Messages are loaded before images.
	 */
	protected void initializeResources() {
		initializeMessageResources();
		initializeImageResources();
	}

}

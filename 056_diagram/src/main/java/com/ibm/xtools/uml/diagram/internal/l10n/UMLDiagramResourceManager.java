package com.ibm.xtools.uml.diagram.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Singleton resource manager for this plug-in; the constants are image file names resolved through
 * the base class.
 */
public class UMLDiagramResourceManager extends AbstractResourceManager {

	/**
	 * Eclipse icon for public attribute
	 */
	public static final String IMAGE_ECLIPSE_ATTRIBUTE_PUBLIC = "eclipsepublicattr.gif"; //$NON-NLS-1$

	/**
	 * Eclipse icon for protected attribute
	 */
	public static final String IMAGE_ECLIPSE_ATTRIBUTE_PROTECTED = "eclipseprotectedattr.gif"; //$NON-NLS-1$

	/**
	 * Eclipse icon for package attribute
	 */
	public static final String IMAGE_ECLIPSE_ATTRIBUTE_PACKAGE = "eclipsepackageattr.gif"; //$NON-NLS-1$

	/**
	 * Eclipse icon for private attribute
	 */
	public static final String IMAGE_ECLIPSE_ATTRIBUTE_PRIVATE = "eclipseprivateattr.gif"; //$NON-NLS-1$

	/**
	 * Eclipse icon for public operation
	 */
	public static final String IMAGE_ECLIPSE_OPERATION_PUBLIC = "eclipsepublicoper.gif"; //$NON-NLS-1$

	/**
	 * Eclipse icon for protected operation
	 */
	public static final String IMAGE_ECLIPSE_OPERATION_PROTECTED = "eclipseprotectedoper.gif"; //$NON-NLS-1$

	/**
	 * Eclipse icon for package operation
	 */
	public static final String IMAGE_ECLIPSE_OPERATION_PACKAGE = "eclipsepackageoper.gif"; //$NON-NLS-1$

	/**
	 * Eclipse icon for private operation
	 */
	public static final String IMAGE_ECLIPSE_OPERATION_PRIVATE = "eclipseprivateoper.gif"; //$NON-NLS-1$

	/**
	 * Icon for cross-model references
	 */
	public static final String IMAGE_CROSS_MODEL_REFERENCE = "cross_model_reference.gif"; //$NON-NLS-1$

	/**
	 * Reference icon
	 */
	public static final String ICON_REFERENCE = "UMLIconReference.gif"; //$NON-NLS-1$

	/**
	 * Common image for the setting group of visibility actions
	 */
	public static final String DESC_ACTION_STEREOTYPE_VISIBILITY_GROUP = "stereotype_visibility_group.gif"; //$NON-NLS-1$

	/**
	 * For selecting visibility display of None
	 */
	public static final String DESC_ACTION_VISIBILITY_STYLE_NONE = "visibilitynone.gif"; //$NON-NLS-1$

	/**
	 * For selecting visibility display of Text
	 */
	public static final String DESC_ACTION_VISIBILITY_STYLE_TEXT = "visibilitytext.gif"; //$NON-NLS-1$

	/**
	 * For selecting visibility display of Icon
	 */
	public static final String DESC_ACTION_VISIBILITY_STYLE_ICON = "visibilityicon.gif"; //$NON-NLS-1$

	/**
	 * For selecting stereotype display of None - for compartments
	 */
	public static final String DESC_ACTION_COMPARTMENT_STEREOTYPE_STYLE_NONE = "compartment_stereotype_none.gif"; //$NON-NLS-1$

	/**
	 * For selecting stereotype display of Text - for compartments
	 */
	public static final String DESC_ACTION_COMPARTMENT_STEREOTYPE_STYLE_TEXT = "compartment_stereotype_text.gif"; //$NON-NLS-1$

	/**
	 * For selecting stereotype display of Icon - for compartments
	 */
	public static final String DESC_ACTION_COMPARTMENT_STEREOTYPE_STYLE_ICON = "compartment_stereotype_icon.gif"; //$NON-NLS-1$

	/**
	 * For selecting stereotype display of None - for shapes
	 */
	public static final String DESC_ACTION_SHAPE_STEREOTYPE_STYLE_NONE = "shape_stereotype_none.gif"; //$NON-NLS-1$

	/**
	 * For selecting stereotype display of Text - for shapes
	 */
	public static final String DESC_ACTION_SHAPE_STEREOTYPE_STYLE_TEXT = "shape_stereotype_text.gif"; //$NON-NLS-1$

	/**
	 * For selecting stereotype display of Icon - for Shapes
	 */
	public static final String DESC_ACTION_SHAPE_STEREOTYPE_STYLE_ICON = "shape_stereotype_decoration.gif"; //$NON-NLS-1$

	/**
	 * For selecting stereotype display of Decoration Only - for shapes
	 */
	public static final String DESC_ACTION_SHAPE_STEREOTYPE_STYLE_DECORATION_ONLY = "shape_stereotype_decoration_only.gif"; //$NON-NLS-1$

	/**
	 * For selecting stereotype display of Decoration and Text - for shapes
	 */
	public static final String DESC_ACTION_SHAPE_STEREOTYPE_STYLE_DECORATION_AND_LABEL = "shape_stereotype_decoration_label.gif"; //$NON-NLS-1$

	/**
	 * For selecting Parent Name display
	 */
	public static final String DESC_ACTION_SHOW_PARENT_NAME = "showparentname.gif"; //$NON-NLS-1$

	/**
	 * For selecting Operation Signature display
	 */
	public static final String DESC_ACTION_SHOW_SIGNATURE = "showsignature.gif"; //$NON-NLS-1$

	/**
	 * Image for the new-diagram wizard.
	 */
	public static final String DESC_NEW_DIAGRAM_WIZARD = "new_diagram_wizard.gif"; //$NON-NLS-1$

	/**
	 * Description image for reference
	 */
	public static final String DESC_REFERENCE = ICON_REFERENCE;

	/**
	 * A nested classifier action description image
	 */
	public static final String DESC_OWNED_ELEMENT = "UMLIconNestedClassifier.gif"; //$NON-NLS-1$

	/**
	 * Image for eclipse show-related elements action
	 */
	public static final String SHOW_RELATED_ICON_FILENAME = "showrelatedelements.gif"; //$NON-NLS-1$

	/**
	 * Image for eclipse hide/show relationships
	 */
	public static final String SHOW_HIDE_ICON_FILENAME = "showhiderelationships.gif"; //$NON-NLS-1$

	/**
	 * Image for Make Browse Diagram
	 */
	public static final String MAKE_BROWSE_DIAGRAM_ICON_FILENAME = "browse_misc.gif"; //$NON-NLS-1$

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static AbstractResourceManager resourceManager = new UMLDiagramResourceManager();

	/**
	 * Private so the shared static instance stays the only one.
	 */
	private UMLDiagramResourceManager() {
		// Not meant to be instantiated outside of this class.
	}

	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * Shortcut for looking up a localized string through the shared instance.
	 */
	public static String getI18NString(String key) {
		return UMLDiagramResourceManager.getInstance().getString(key);
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.l10n.AbstractResourceManager#initializeResources()
	 */
	protected void initializeResources() {
		// Images are set up before messages; both come from the plug-in that getPlugin returns.
		initializeImageResources();
		initializeMessageResources();
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.l10n.AbstractResourceManager#getPlugin()
	 */
	protected Plugin getPlugin() {
		// Ties resource lookup to this plug-in's bundle.
		return UMLDiagramPlugin.getInstance();
	}
}

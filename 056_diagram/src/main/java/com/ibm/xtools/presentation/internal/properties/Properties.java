package com.ibm.xtools.presentation.internal.properties;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.notation.NotationPackage;

/**
 * The ids of the view properties. Each is the id of the notation feature that
 * holds the property ({@link MetaModelUtil#getID}), so that
 * {@link com.ibm.xtools.presentation.internal.view.IView#getPropertyValue} can
 * find the feature, and the property name of a change event of that feature
 * is the same id.
 */
public interface Properties {

	/** Whether the view is shown (Boolean). */
	public static final String ID_ISVISIBLE = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getView_Visible());

	/** The child views (a list of notation views). */
	public static final String ID_CHILDREN = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getView_Children());

	/** The connectors that start at the view. */
	public static final String ID_SOURCECONNECTIONS = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getView_SourceEdges());

	/** The connectors that end at the view. */
	public static final String ID_TARGETCONNECTIONS = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getView_TargetEdges());

	/** The x position (Integer). */
	public static final String ID_POSITIONX = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getLocation_X());

	/** The y position (Integer). */
	public static final String ID_POSITIONY = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getLocation_Y());

	/** The width (Integer, -1 for the preferred width). */
	public static final String ID_EXTENTX = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getSize_Width());

	/** The height (Integer, -1 for the preferred height). */
	public static final String ID_EXTENTY = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getSize_Height());

	/** The fill color (Integer, RGB). */
	public static final String ID_FILLCOLOR = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getFillStyle_FillColor());

	/** The line color (Integer, RGB). */
	public static final String ID_LINECOLOR = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getLineStyle_LineColor());

	/** The font color (Integer, RGB). */
	public static final String ID_FONTCOLOR = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getFontStyle_FontColor());

	/** The font name (String). */
	public static final String ID_FONTNAME = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getFontStyle_FontName());

	/** The font height in points (Integer). */
	public static final String ID_FONTSIZE = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getFontStyle_FontHeight());

	/** Whether the font is bold (Boolean). */
	public static final String ID_FONTBOLD = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getFontStyle_Bold());

	/** Whether the font is italic (Boolean). */
	public static final String ID_FONTITALIC = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getFontStyle_Italic());

	/** Whether a compartment shows its title (Boolean). */
	public static final String ID_SHOWCOMPARTMENTTITLE = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getTitleStyle_ShowTitle());

	/** Whether a compartment is collapsed (Boolean). */
	public static final String ID_COLLAPSED = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getDrawerStyle_Collapsed());

	/** The routing of a connector (Routing). */
	public static final String ID_ROUTING = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getConnectorStyle_Routing());

	/** The smoothness of a connector (Smoothness). */
	public static final String ID_SMOOTHNESS = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getConnectorStyle_Smoothness());

	/** The filtering of a list compartment (Filtering). */
	public static final String ID_FILTERING = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getFilteringStyle_Filtering());

	/** The elements that a list compartment leaves out (a list). */
	public static final String ID_FILTERED_OBJECTS = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getFilteringStyle_FilteredObjects());

	/**
	 * The keys by which a list compartment filters automatically (a list of
	 * strings); no notation feature holds it, so setting it does nothing.
	 */
	public static final String ID_FILTERING_KEYS = "FilteringKeys"; //$NON-NLS-1$

	/** The sorting key of a list compartment. */
	public static final String ID_SORTING_KEYS = MetaModelUtil
		.getID(NotationPackage.eINSTANCE.getSortingStyle_SortingKey());
}

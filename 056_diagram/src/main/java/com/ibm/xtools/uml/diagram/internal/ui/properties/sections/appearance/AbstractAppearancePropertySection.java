package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The root Appearance tab for UML diagrams.  Don't define any sections here,
 * but we need this as a parent for all UML-specific behavior.
 */
public abstract class AbstractAppearancePropertySection extends AbstractModelerPropertySection
{
	/**
	 * Tests the provided element whether it's current, always true here.
	 */
	protected boolean isCurrentSelection(Notification notification, EObject element)
	{
		// Every notification counts as current, so every model change refreshes the section.
		return true;
	}
	
	/**
	 * @return The first object in the selection.  If there is no input
	 * it returns null.
	 */
	public Object getSingleInput()
	{
		// Multi-selection is reduced to its first element; null when there is no input.
		return getInput() !=null ? getInput().getFirstElement() : null;
	}
	
	/**
	 * Labels are resolved once when the class loads; all of them feed the shared left-column
	 * width.
	 */
	protected static final String FILL_COLOUR_NAME_LABEL = UMLDiagramResourceManager.getI18NString("FillColor.nameLabel"); //$NON-NLS-1$
	protected static final String FONT_COLOUR_NAME_LABEL = UMLDiagramResourceManager.getI18NString("FontColor.nameLabel"); //$NON-NLS-1$
	protected static final String LINE_COLOUR_NAME_LABEL = UMLDiagramResourceManager.getI18NString("LineColor.nameLabel"); //$NON-NLS-1$
	protected static final String SHOW_CLASSIFIER_SHAPE_NAME_LABEL = UMLDiagramResourceManager.getI18NString("ShowClassifierShape.nameLabel"); //$NON-NLS-1$
	protected static final String SHOW_PARENT_NAME_LABEL = UMLDiagramResourceManager.getI18NString("ShowParentName.nameLabel"); //$NON-NLS-1$
	protected static final String SHOW_WHITE_BOX_NAME_LABEL = UMLDiagramResourceManager.getI18NString("ShowWhiteBox.nameLabel"); //$NON-NLS-1$
	protected static final String SHOW_STEREOTYPE_NAME_LABEL = UMLDiagramResourceManager.getI18NString("ShowStereotype.nameLabel"); //$NON-NLS-1$
	protected static final String FONT_NAME_LABEL = UMLDiagramResourceManager.getI18NString("Font.nameLabel"); //$NON-NLS-1$
	protected static final String JUMP_LINKS_NAME_LABEL = UMLDiagramResourceManager.getI18NString("ConnectorAppearanceDetails.JumpLinksLabel.Text"); //$NON-NLS-1$
	protected static final String JUMP_LINK_TYPE_NAME_LABEL = UMLDiagramResourceManager.getI18NString("ConnectorAppearanceDetails.JumpLinkTypeLabel.Text"); //$NON-NLS-1$
	protected static final String LINE_ROUTER_NAME_LABEL = UMLDiagramResourceManager.getI18NString("ConnectorAppearanceDetails.LineRouterLabel.Text"); //$NON-NLS-1$
	protected static final String SMOOTHNESS_NAME_LABEL = UMLDiagramResourceManager.getI18NString("ConnectorAppearanceDetails.SmoothnessLabel.Text"); //$NON-NLS-1$
	protected static final String REVERSE_JUMP_LINKS_NAME_LABEL = UMLDiagramResourceManager.getI18NString("ConnectorAppearanceDetails.ReverseJumpLinksLabel.Text"); //$NON-NLS-1$
	protected static final String AVOID_OBSTACLES_NAME_LABEL = UMLDiagramResourceManager.getI18NString("ConnectorAppearanceDetails.AvoidObstaclesLabel.Text"); //$NON-NLS-1$
	protected static final String CLOSEST_DISTANCE_NAME_LABEL = UMLDiagramResourceManager.getI18NString("ConnectorAppearanceDetails.ClosestDistanceLabel.Text"); //$NON-NLS-1$		

	/** 
	 * Caches the width of the left-hand label.
	 */
	private int standardLabelWidth = -1;

	/** 
	 * Converts horizontal dialog units to pixels. Dialog units are based on your font, the idea
	 * being if you use dialog units your controls will scale nicely regardless of the font that's 
	 * installed on your system.  One dialog unit is equivalent to one fourth of an average character's 
	 * width for the control's font. 
	 * 
	 * @param control the control you're calculating the convertion for
	 * @param dlus the number of dialogUnits to convert into pixels
	 * @return the number of pixels
	 */
	protected int convertHorizontalDLUsToPixels(Control control, int dlus)
	{
		// A GC holds a native handle, so it is disposed right after the metrics are read.
		GC gc = new GC(control);
		gc.setFont(control.getFont());
		int averageWidth = gc.getFontMetrics().getAverageCharWidth();
		gc.dispose();

		// One horizontal unit is a quarter of the average character width: with an 8-pixel
		// average, 61 units give round(61 * 2.0) = 122 pixels.
		double horizontalDialogUnitSize = averageWidth * 0.25;

		return (int)Math.round(dlus * horizontalDialogUnitSize);
	}

	/** 
	 * Converts vertical (i.e. Y) dialog units to pixels. Dialog units are based on your font, the idea
	 * being if you use dialog units your controls will scale nicely regardless of the font that's installed
	 * on your system.  One dialog unit is equivalent to one eighth of the height of 
	 * the control's font. 
	 * 
	 * @param control the control you're calculating the convertion for
	 * @param dlus the number of dialogUnits to convert into pixels
	 * @return the number of pixels
	 */
	protected int convertVerticalDLUsToPixels(Control control, int dlus)
	{
		GC gc = new GC(control);
		gc.setFont(control.getFont());
		int height = gc.getFontMetrics().getHeight();
		gc.dispose();

		// One vertical unit is an eighth of the font height: with a 16-pixel font, 14 units give
		// round(14 * 2.0) = 28 pixels.
		double verticalDialogUnitSize = height * 0.125;

		return (int)Math.round(dlus * verticalDialogUnitSize);
	}
	
	/**
	 * Gets the width for the left-hand button label, checking a strings for the longest label.  This
	 * way all the appearance pages align vertically for an even layout.
	 * 
	 * @param parent the parent composite we'll get the standard label width for
	 * @return a stored standard label width for controls
	 */
	protected int getStandardLabelWidth( Composite parent)
	{
		// The width is measured over every label used on any appearance page, so all pages place
		// their controls at the same left offset; it is computed only on the first call for this
		// section.
		if ( standardLabelWidth == -1 )
		{
			standardLabelWidth = getStandardLabelWidth(parent, new String[] { 
				FILL_COLOUR_NAME_LABEL,                                            
				FONT_COLOUR_NAME_LABEL,                          
				FONT_NAME_LABEL,                                                   
				LINE_COLOUR_NAME_LABEL,                                            
				SHOW_CLASSIFIER_SHAPE_NAME_LABEL,                                  
				SHOW_PARENT_NAME_LABEL,                                            
				SHOW_STEREOTYPE_NAME_LABEL,                                     
				SHOW_WHITE_BOX_NAME_LABEL,  
				JUMP_LINKS_NAME_LABEL,
				JUMP_LINK_TYPE_NAME_LABEL,
				LINE_ROUTER_NAME_LABEL,
				SMOOTHNESS_NAME_LABEL,
				REVERSE_JUMP_LINKS_NAME_LABEL,
				AVOID_OBSTACLES_NAME_LABEL,
				CLOSEST_DISTANCE_NAME_LABEL				
			});
		}
		return standardLabelWidth;
	}
}

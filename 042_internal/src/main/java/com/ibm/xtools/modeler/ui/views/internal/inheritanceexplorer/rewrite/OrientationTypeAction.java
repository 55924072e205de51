/*
 * Radio-style toolbar action for one of the explorer's three layouts. The orientation code given
 * to the constructor picks the action's localized text, tooltip and icon file, whose enabled,
 * disabled and hover variants come from the shared icon folders. Running the action hands the same
 * code to the explorer.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.jface.action.Action;

public class OrientationTypeAction extends Action {
	/**
	 * Localized label and tooltip pairs, one pair per orientation code; the keys are resolved once
	 * when the class loads.
	 */
	private static final String VERTICAL_ORIENTATION_TEXT = ResourceManager.getI18NString("InheritanceExplorer.VerticalOrientationType.Text"); //$NON-NLS-1$

	private static final String VERTICAL_ORIENTATION_TOOLTIP = ResourceManager.getI18NString("InheritanceExplorer.VerticalOrientationType.ToolTip"); //$NON-NLS-1$

	private static final String HORIZONTAL_ORIENTATION_TEXT = ResourceManager.getI18NString("InheritanceExplorer.HorizontalOrientationType.Text"); //$NON-NLS-1$

	private static final String HORIZONTAL_ORIENTATION_TOOLTIP = ResourceManager.getI18NString("InheritanceExplorer.HorizontalOrientationType.ToolTip"); //$NON-NLS-1$
	
	private static final String SINGLE_ORIENTATION_TEXT = ResourceManager.getI18NString("InheritanceExplorer.SingleOrientationType.Text"); //$NON-NLS-1$

	private static final String SINGLE_ORIENTATION_TOOLTIP = ResourceManager.getI18NString("InheritanceExplorer.SingleOrientationType.ToolTip"); //$NON-NLS-1$

	/**
	 * Icon file names only; the image descriptor helpers prefix the folder for each variant.
	 */
	private static final String VERTICAL_ORIENTATION_ICON = "th_vertical.gif"; //$NON-NLS-1$

	private static final String HORIZONTAL_ORIENTATION_ICON = "th_horizontal.gif"; //$NON-NLS-1$

	private static final String SINGLE_ORIENTATION_ICON = "th_single.gif"; //$NON-NLS-1$

	private IInheritanceExplorer explorer;

	/**
	 * Kept so that run and getOrientation return the code the action was built with.
	 */
	private int orientation;

	public OrientationTypeAction(int orientation, IInheritanceExplorer explorer) {
		// Built with an empty label because the text is set below from the orientation.
		super("", AS_RADIO_BUTTON); //$NON-NLS-1$
		this.orientation = orientation;
		this.explorer = explorer;
		// 0 = vertical, 1 = horizontal, 2 = single
		switch (this.orientation) {
			// A code outside 0 to 2 matches no case, leaving the action without text, tooltip or
			// images while run still forwards the code.
			case 0:
				setText(VERTICAL_ORIENTATION_TEXT);
				setToolTipText(VERTICAL_ORIENTATION_TOOLTIP);
				setImageDescriptor(InheritanceExplorerUtil
						.getImageDescriptor(VERTICAL_ORIENTATION_ICON));
				setDisabledImageDescriptor(InheritanceExplorerUtil
						.getDisabledImageDescriptor(VERTICAL_ORIENTATION_ICON));
				setHoverImageDescriptor(InheritanceExplorerUtil
						.getHoverImageDescriptor(VERTICAL_ORIENTATION_ICON));
				break;
			case 1:
				setText(HORIZONTAL_ORIENTATION_TEXT);
				setToolTipText(HORIZONTAL_ORIENTATION_TOOLTIP);
				setImageDescriptor(InheritanceExplorerUtil
						.getImageDescriptor(HORIZONTAL_ORIENTATION_ICON));
				setDisabledImageDescriptor(InheritanceExplorerUtil
						.getDisabledImageDescriptor(HORIZONTAL_ORIENTATION_ICON));
				setHoverImageDescriptor(InheritanceExplorerUtil
						.getHoverImageDescriptor(HORIZONTAL_ORIENTATION_ICON));
				break;
			case 2:
				setText(SINGLE_ORIENTATION_TEXT);
				setToolTipText(SINGLE_ORIENTATION_TOOLTIP);
				setImageDescriptor(InheritanceExplorerUtil
						.getImageDescriptor(SINGLE_ORIENTATION_ICON));
				setDisabledImageDescriptor(InheritanceExplorerUtil
						.getDisabledImageDescriptor(SINGLE_ORIENTATION_ICON));
				setHoverImageDescriptor(InheritanceExplorerUtil
						.getHoverImageDescriptor(SINGLE_ORIENTATION_ICON));
				break;
		}
	}

	public void run() {
		// The explorer receives the stored code, not the checked state, so selecting this radio
		// entry applies its own layout.
		this.explorer.setOrientation(orientation);
	}

	public int getOrientation() { return orientation; }
}

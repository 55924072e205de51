/*
 * Toolbar check-box action that turns the explorer's linking with other workbench parts on and
 * off. It starts unchecked and takes its label, tooltip and three icon variants from the localized
 * strings and the shared icon folders.
 */
package com.ibm.xtools.modeler.ui.views.internal.inheritanceexplorer.rewrite;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import org.eclipse.jface.action.Action;

public class LinkWithOtherWorkbenchPartsAction extends Action {
	private static final String LINK_WITH_OTHER_PARTS_TEXT = ResourceManager.getI18NString("InheritanceExplorer.LinkWithOtherWorkbenchParts.Text"); //$NON-NLS-1$

	private static final String LINK_WITH_OTHER_PARTS_TOOLTIP = ResourceManager.getI18NString("InheritanceExplorer.LinkWithOtherWorkbenchParts.ToolTip"); //$NON-NLS-1$

	private static final String LINK_WITH_OTHER_PARTS_ICON = "synced.gif"; //$NON-NLS-1$

	private IInheritanceExplorer explorer;

	public LinkWithOtherWorkbenchPartsAction(IInheritanceExplorer explorer) {
		super("", AS_CHECK_BOX); //$NON-NLS-1$
		this.explorer = explorer;
		setText(LINK_WITH_OTHER_PARTS_TEXT);
		setToolTipText(LINK_WITH_OTHER_PARTS_TOOLTIP);
		setImageDescriptor(InheritanceExplorerUtil.getImageDescriptor(
				LINK_WITH_OTHER_PARTS_ICON));
		setDisabledImageDescriptor(InheritanceExplorerUtil
				.getDisabledImageDescriptor(LINK_WITH_OTHER_PARTS_ICON));
		setHoverImageDescriptor(InheritanceExplorerUtil
				.getHoverImageDescriptor(LINK_WITH_OTHER_PARTS_ICON));
		setChecked(false);
	}

	public void run() {
		// Forwards the checked state as it stands when the action runs, so the explorer follows
		// each toggle.
		explorer.linkWithOtherParts(isChecked());
	}
}

package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.services.icon.IconOptions;
import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.util.ObjectAdapter;
import com.ibm.xtools.common.ui.internal.menus.PopupMenu;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand.LabelProvider;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

/**
 * Command used to prompt for and set a stereotype on an element. Once the
 * command is executed, a popup menu is displayed that allows the user to pick
 * from the stereotypes applicable to the specified element. After a stereotype
 * is selected, it is applied to the specified element.
 * 
 */
public class PromptAndSetStereotypeCommand extends
		CreateOrSelectElementCommand {

	private Element element;

	/**
	 * LabelProvider that provides labels and icons for stereotype presentation
	 * in the popup menu.
	 * 
	 */
	private static class StereotypeLabelProvider
		extends LabelProvider {

		private String elementType;

		/**
		 * Constructor.
		 * 
		 * @param elementType
		 *            String representing the type of the element that will be
		 *            stereotyped when the command is executed
		 */
		public StereotypeLabelProvider(String elementType) {
			super();
			this.elementType = elementType;
		}

		/**
		 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(Object)
		 */
		public Image getImage(Object element) {
			// The popup menu holds only the Stereotype objects from getStereotypes, so any other
			// type breaks that contract.
			Assert.isTrue(element instanceof Stereotype);
			IconOptions options = new IconOptions();
			options.set(IconOptions.GET_IMAGE_REPRESENTING_STEREOTYPE);
			IconService iconService = IconService.getInstance();
			return iconService.getIcon(new ObjectAdapter(element), options
				.intValue());
		}

		/**
		 * @see org.eclipse.jface.viewers.ILabelProvider#getText(Object)
		 */
		public String getText(Object element) {
			Assert.isTrue(element instanceof Stereotype);
			StringBuffer strBuffer = new StringBuffer();
			// The display name goes between the localized guillemets and is followed by a space
			// and the element type. The result is the single argument of the create-new menu item
			// pattern.
			strBuffer.append(ResourceManager.getInstance().getString(
				"StereotypeParser.openGuillemet")); //$NON-NLS-1$
			strBuffer
				.append(NamedElementOperations.getDisplayName((Stereotype) element));
			strBuffer.append(ResourceManager.getInstance().getString(
				"StereotypeParser.closeGuillemet")); //$NON-NLS-1$
			strBuffer.append(" "); //$NON-NLS-1$
			strBuffer.append(elementType);
			return MessageFormat.format(
				com.ibm.xtools.msl.ui.internal.l10n.ResourceManager
					.getI18NString("CreateOrSelectElementCommand.PopupMenu.CreateNewMenuItem.Text"), //$NON-NLS-1$
				new Object[] {
					strBuffer.toString()
				});
		}
	}

	/**
	 * Constructor, creates a popup menu with the stereotypes applicable to the
	 * element.
	 * 
	 * @param parentShell
	 *            Shell that will be used to display the popup menu
	 * @param element
	 *            Element that will be stereotyped when the command is
	 *            executed
	 * @param elementType
	 *            String representing the element type
	 */
	public PromptAndSetStereotypeCommand(Shell parentShell, Element element,
			String elementType) {
		// The stereotype list is computed once, when the command is built, so stereotypes that
		// become applicable later are not offered by this command.
		super(parentShell, new PopupMenu(getStereotypes(element),
			new StereotypeLabelProvider(elementType)));
		this.element = element;
	}

	/**
	 * Returns a list of the stereotypes applicable to the specified element
	 * that are neither required nor suppressed.
	 * 
	 * @param element
	 *            Element
	 * @return List of Stereotypes
	 */
	private static List getStereotypes(Element element) {
		// Only stereotypes that are neither required nor suppressed are kept. A required
		// stereotype is left out, and so is a suppressed one. If nothing qualifies, the popup menu
		// is built from an empty list.
		List applicableStereotypes = new ArrayList();
		Iterator i = element.getApplicableStereotypes().iterator();
		while (i.hasNext()) {
			Stereotype nextStereotype = (Stereotype) i.next();
			if (!element.isRequired(nextStereotype)
				&& !StereotypeOperations.isSuppressed(nextStereotype)) {
				applicableStereotypes.add(nextStereotype);
			}
		}
		return applicableStereotypes;
	}

	/**
	 * Shows the popup menu and applies the selected stereotype to the element.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The superclass shows the popup menu and returns the picked stereotype as its return
		// value. A status that is not OK leaves the element untouched.
		CommandResult stereotypeResult = super.doExecute(progressMonitor);
		if (stereotypeResult.getStatus().isOK()) {
			Stereotype selectedStereotype = (Stereotype) stereotypeResult
				.getReturnValue();
			// The cast relies on the popup holding only Stereotype objects, which getStereotypes
			// guarantees.
			element.apply(selectedStereotype);
		}
		return stereotypeResult;
	}
}

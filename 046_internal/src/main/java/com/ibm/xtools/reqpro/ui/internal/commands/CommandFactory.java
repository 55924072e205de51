/*
 * Builds commands for moving, renaming, linking, unlinking and creating requirements, packages and
 * linked model elements, and the execute variants also run them. Each get method gathers per-item
 * commands into one CompositeCommand, or a DropFacilitatorCommand when a drop asks for one, under
 * a localized label, so the whole action runs as a single command. Each execute method pairs that
 * command with a localized error message and passes it to executeCommand. executeCommand runs it
 * behind a progress dialog and uses the result status to select new elements, refresh link
 * decorations, or show an error. The create flows place follow-up commands after each create
 * command so they act on what it produced.
 */
package com.ibm.xtools.reqpro.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.util.DispatchingProgressDialogUtil;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.ILinkableKind;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.settings.CreationPolicy;
import com.ibm.xtools.reqpro.core.internal.commands.RpCommandFactory;
import com.ibm.xtools.reqpro.core.internal.commands.create.AddPackageCommand;
import com.ibm.xtools.reqpro.core.internal.commands.move.MoveNamedElementCommand;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetPackageNameCommand;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetRequirementAssociatedUrlCommand;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetRequirementNameCommand;
import com.ibm.xtools.reqpro.core.internal.settings.ProjectSettings;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpRequirementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.decorators.LinkedElementDecorator;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.views.explorer.RequirementExplorer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.DropTargetEvent;

/**
 * Utility class to create operation commands for this plugin, encapsulating
 * command name, command execution, and error messages.
 * 
 */
public class CommandFactory {

    /**
     * Runs the move as one composite with selection enabled, so on success the named elements in
     * the result's return value are selected in the explorer.
     */
    public static ICommand executeMoveNamedElementCommand(List elements,
			RpNamedElement destination) {
		ICommand command = getMoveNamedElementCommand(elements, destination);
		String errorMessage = ResourceManager
				.getI18NString("_ERROR_MoveCommand.Error.text");
		executeCommand(command, errorMessage, true);
		return command;
	}

	/**
	 * Adds one MoveNamedElementCommand per element, in list order. Every list entry must be an
	 * RpNamedElement and destination an RpPackage, because both are cast here. An empty list gives
	 * a composite with no children.
	 */
	private static ICommand getMoveNamedElementCommand(List elements,
			RpNamedElement destination) {
		String label = null;
		label = ResourceManager.getI18NString("MoveCommand.label");
		CompositeCommand compositeCommand = new CompositeCommand(label);

		for (Iterator i = elements.iterator(); i.hasNext();) {
			RpNamedElement element = (RpNamedElement) i.next();
			ICommand moveCommand = new MoveNamedElementCommand(element,
					(RpPackage) destination);
			compositeCommand.compose(moveCommand);
		}

		return compositeCommand;
	}

	/**
	 * Runs the rename with selection enabled and returns the command whether or not it ran, so
	 * callers can inspect its result.
	 */
	public static ICommand executeRenameNamedElementCommand(String name,
			RpNamedElement element) {
		ICommand command = getRenameNamedElementCommand(name, element);
		String errorMessage = ResourceManager
				.getI18NString("_ERROR_RenameElementAction.Error.text");
		executeCommand(command, errorMessage, true);
		return command;
	}

	private static ICommand getRenameNamedElementCommand(String name,
			RpNamedElement element) {
		String label = null;
		label = ResourceManager.getI18NString("RenameElementAction.text");
		CompositeCommand compositeCommand = new CompositeCommand(label);

		// Only requirements and packages get a set-name command; for any other element the
		// composite stays empty.
		if (element instanceof RpRequirement){
			RpRequirement rpRequirement = (RpRequirement) element;
			SetRequirementNameCommand setNameCommand = new SetRequirementNameCommand(rpRequirement, name);
			compositeCommand.compose(setNameCommand);
		}
		else if(element instanceof RpPackage){
			RpPackage rpPackage = (RpPackage) element;
			SetPackageNameCommand setNameCommand = new SetPackageNameCommand(rpPackage, name);
			compositeCommand.compose(setNameCommand);			
		}

		return compositeCommand;
	}


	/**
	 * Selection is disabled here, so a successful link leaves the explorer selection as it was.
	 */
	public static ICommand executeLinkCommand(List requirements,
			List elements, boolean useDropFacilitatorCommand) {
		ICommand command = getLinkCommand(requirements, elements, useDropFacilitatorCommand);
		String errorMessage = ResourceManager
				.getI18NString("_ERROR_CreateLinkAction.Error.text");
		executeCommand(command, errorMessage, false);
		return command;
	}
	
	public static ICommand getLinkCommand(List requirements,
			List elements, boolean useDropFacilitatorCommand) {
		// Elements are wrapped as linkables before counting, so the label and the loop below both
		// use the wrapped list.
		List wrappedElements = LinkUtil.wrap(elements.toArray());

		String label = null;
		// The single label is used only when both sides have at most one item. For example, 1
		// requirement and 1 element gives the single label, while 2 requirements and 1 element
		// gives the multiple label.
		if (requirements.size() <= 1 && wrappedElements.size() <= 1){
		   label = ResourceManager.getI18NString("LinkRequirementCommand.label");
	    } else {
		   label = ResourceManager.getI18NString("LinkRequirementCommand.Multiple.label");
	    }
		CompositeCommand compositeCommand = null;
        String errorMessage = ResourceManager.getI18NString("_ERROR_CreateLinkAction.Error.text");
        // A DropFacilitatorCommand checks its own status after execution, refreshing decorations
        // or showing errorMessage itself, which is why it is built with the message.
        if (useDropFacilitatorCommand) {
            compositeCommand = new DropFacilitatorCommand(label, errorMessage);
        }
        else {
            compositeCommand = new CompositeCommand(label);
        }

        // Links every requirement to every element. For example, 2 requirements and 3 elements
        // give 6 LinkCommands, grouped by requirement in list order.
        try {
			ICommand command = null;
			ILinkable linkage = null;

            // Link all requirements to all linked elements
            for (Iterator i = requirements.iterator(); i.hasNext();) {
                RpRequirement requirement = (RpRequirement) i.next();
                for (Iterator j = wrappedElements.iterator(); j
                        .hasNext();) {
                    linkage = (ILinkable) j.next();
                    command = new LinkCommand(linkage, requirement);
                    compositeCommand.compose(command);
                }
            }
			return compositeCommand;
		} catch (RpException e) {
		    // An RpException while composing is shown to the user here instead of propagating, and
		    // the composite built so far is still returned.
		    ErrorUtil.openError(errorMessage, e);
		}
		return compositeCommand;
	}

	/**
	 * Composes one SetRequirementAssociatedUrlCommand per requirement, in list order, passing
	 * empty strings for both text arguments.
	 */
	public static ICommand getUnlinkCommand(List requirements) {
		String label = ResourceManager
				.getI18NString("UnlinkAction.toolTip");
		CompositeCommand compositeCommand = new CompositeCommand(label);

		for (Iterator i = requirements.iterator(); i.hasNext();) {
			RpRequirement requirement = (RpRequirement) i.next();
			SetRequirementAssociatedUrlCommand command = new SetRequirementAssociatedUrlCommand(
					"", requirement, "");//$NON-NLS-1$ //$NON-NLS-2$
			compositeCommand.compose(command);
		}

		return compositeCommand;
	}

	public static ICommand executeUnlinkCommand(List requirements) {
		ICommand command = getUnlinkCommand(requirements);
		if (command != null) {
			String errorMessage = ResourceManager.getMessage(
					"_ERROR_UnlinkAction.Error.text", ""); //$NON-NLS-1$ //$NON-NLS-2$
			executeCommand(command, errorMessage, false);
		}
		return command;
	}

	/**
	 * If building the command throws RpException, the error is shown and command stays null, so
	 * nothing is executed and null is returned.
	 */
	public static ICommand executeCreateRequirementsCommand(List elements, RpNamedElement parent) {
		String errorMessage = ResourceManager.getI18NString("_ERROR_CreateRequirementAction.Error.text");
		ICommand command = null;
		try{
			command = getCreateRequirementsCommand(elements, parent);
		} catch (RpException ex){
		    ErrorUtil.openError(errorMessage, ex);
		}
		
		if (command != null) {
			executeCommand(command, errorMessage, true);
		}
		return command;
	}

	/**
	 * Builds one requirement per linkable under parent. Each linkable's creation policy supplies
	 * the requirement type and decides whether a lazy link back to the element follows the create
	 * command.
	 */
	private static ICommand getCreateRequirementsCommand(List elements, RpNamedElement parent) throws RpException {

		List wrappedElements = LinkUtil.wrap(elements.toArray());
		String label = null;
		// The multiple label is chosen only for more than one wrapped element, so an empty or
		// single-element list uses the single label.
		if (wrappedElements.size() > 1) {
			label = ResourceManager
					.getI18NString("CreateRequirementCommand.Multiple.label");
		} else {
			label = ResourceManager
					.getI18NString("CreateRequirementCommand.label");
		}

		// Collect all created requirements
		ArrayList createCommands = new ArrayList();
		CompositeCommand compositeCommand = new CompositeCommand(label);
		ICommand createRequirementCommand = null;
		
		for (Iterator i = wrappedElements.iterator(); i.hasNext();) {
			ILinkable linkage = (ILinkable) i.next();

			// The policy is looked up per linkable within parent's project, so different kinds of
			// element in one call can get different types and link behaviour.
			CreationPolicy policy = 
				ProjectSettings.getInstance()
				.getRequirementCreationPolicy(
                        NamedElementUtil.getProject(parent),
                        linkage);

			// Use the configured requirement type in the source custom/UI
			// configuration if it exists. Else use the default.
			String requirementTypeTag = null;

			// If default custom/UI configuration is indicated, get the kind id
			// of the linkable as
			// the requirement type.
			if (policy.isRequirementTypeAsElementKind()) {
				// When the policy ties the requirement type to the element kind, the kind's id is
				// used as the type tag; otherwise the policy's configured requirement type is
				// used.
				requirementTypeTag = policy.getElementKind().getId();
			} else {
				requirementTypeTag = policy.getRequirementType();
			}

			createRequirementCommand = null;
			// The parent's type decides which argument slot receives it: a package parent goes
			// first, a requirement parent second, and the other slot is null.
			if (parent instanceof RpPackage ) {
				createRequirementCommand = RpCommandFactory
						.getCreateRequirementCommand((RpPackage)parent, null, linkage.getName(),
								linkage.getDescription(),
								requirementTypeTag);
			} else if (parent instanceof RpRequirement ) {
				createRequirementCommand = RpCommandFactory
				.getCreateRequirementCommand(null, (RpRequirement)parent, linkage.getName(),
						linkage.getDescription(),
						requirementTypeTag);				
			}
			
			compositeCommand.compose(createRequirementCommand);
			createCommands.add(createRequirementCommand);

			// If the policy is to link after create, add a lazy linkage command
			if (policy.isLinkAfterCreate()) {
				// The lazy link command is given the create command rather than a requirement and
				// is composed after it, so it runs only once the new requirement exists.
				ICommand linkCommand = new LinkCommand.LazyRequirement(
						linkage, createRequirementCommand);
				compositeCommand.compose(linkCommand);
			}
		}
		       
        return compositeCommand;
	}

	/**
	 * As with requirements, a build failure is reported and leaves command null, which skips
	 * execution.
	 */
	public static ICommand executeCreateNewPackageCommand(String name, RpNamedElement parent) {

		String errorMessage = ResourceManager.getI18NString("_ERROR_CreatePackageAction.Error.text");
		ICommand command = null;
		try{
			command = getCreateNewPackageCommand(name, parent);
		} catch (RpException ex){
		    ErrorUtil.openError(errorMessage, ex);
		}
		
		if (command != null) {
			executeCommand(command, errorMessage, true);
		}
		return command;
	}

	private static ICommand getCreateNewPackageCommand(String pkgName, RpNamedElement parent) throws RpException {

		String label = null;
		label = ResourceManager.getI18NString("CreatePackageCommand.label");
		CompositeCommand compositeCommand = new CompositeCommand(label);
		ICommand createPackageCommand = null;
		// Only a package parent produces an AddPackageCommand.
		if (parent instanceof RpPackage ) {
			createPackageCommand = new AddPackageCommand((RpPackage)parent, pkgName);
		}
		
		compositeCommand.compose(createPackageCommand);
		return compositeCommand;
	}

	/**
	 * Creates one requirement with the given name and type tag and an empty description, with
	 * selection enabled after success.
	 */
	public static ICommand executeCreateNewRequirementsCommand(String name, String type, RpNamedElement parent) {

		String errorMessage = ResourceManager.getI18NString("_ERROR_CreateRequirementAction.Error.text");
		ICommand command = null;
		try {
			command = getCreateNewRequirementsCommand(name, type, parent);
		} catch (RpException ex){
		    ErrorUtil.openError(errorMessage, ex);
		}
		
		if (command != null) {
			executeCommand(command, errorMessage, true);
		}
		return command;
	}

	private static ICommand getCreateNewRequirementsCommand(String requirementName, String requirementTypeTag, RpNamedElement parent) throws RpException {

		String label = null;
		label = ResourceManager
				.getI18NString("CreateRequirementCommand.label");
		CompositeCommand compositeCommand = new CompositeCommand(label);
		
		ICommand createRequirementCommand = null;
		if (parent instanceof RpPackage ) {
			createRequirementCommand = RpCommandFactory
			.getCreateRequirementCommand((RpPackage)parent, null, requirementName, "", requirementTypeTag);
		} else if (parent instanceof RpRequirement ) {
			createRequirementCommand = RpCommandFactory
			.getCreateRequirementCommand(null, (RpRequirement)parent, requirementName, "", requirementTypeTag);
		} 
		
		compositeCommand.compose(createRequirementCommand);
		return compositeCommand;
	}

    /**
     * Selection is disabled here because the created items are model elements, not explorer
     * entries. Build errors are reported the same way as in the other create methods.
     */
    public static ICommand executeCreateElementsCommand(List requirements,
            ILinkable context, DropTargetEvent dropTargetEvent,
            Object dropTarget, boolean useDropFacilitatorCommand) {
        String errorMessage = ResourceManager
                .getI18NString("_ERROR_CreateElementAction.Error.text");
        ICommand command = null;
        try {
            command = getCreateElementsCommand(requirements, context, dropTargetEvent, dropTarget, useDropFacilitatorCommand);
        } catch (RpException ex) {
            ErrorUtil.openError(errorMessage, ex);
        }

        if (command != null) {
            executeCommand(command, errorMessage, false);
        }
        return command;
    }

    /**
     * For each requirement, composes a create command followed by its dependent commands: set
     * name, set description, an optional stereotype, and an optional lazy link. A single
     * post-create command comes last. Because the dependent commands come after the create command
     * in the composite, they run once the element exists.
     */
    public static ICommand getCreateElementsCommand(List requirements,
            ILinkable context, DropTargetEvent dropTargetEvent,
            Object dropTarget, boolean useDropFacilitatorCommand) throws RpException {

        String label = null;

        // The label depends only on the requirement count: more than one gives the multiple label.
        if (requirements.size() > 1) {
            label = ResourceManager
                    .getI18NString("CreateElementCommand.Multiple.label");
        } else {
            label = ResourceManager
                    .getI18NString("CreateElementCommand.label");
        }

        ProjectSettings projectSettings = ProjectSettings.getInstance();

        CompositeCommand compositeCommand = null;
        if (useDropFacilitatorCommand) {
            String errorMessage = ResourceManager
                .getI18NString("_ERROR_CreateElementAction.Error.text");
            compositeCommand = new DropFacilitatorCommand(label, errorMessage);
        }
        else {
            compositeCommand = new CompositeCommand(label);
        }

        // Collect all created elements
        ArrayList createCommands = new ArrayList();
        ICommand createCommand;

        ILinkableKind targetKind = null;
        for (Iterator i = requirements.iterator(); i.hasNext();) {
            RpRequirement requirement = (RpRequirement) i.next();
            // The policy is keyed by the requirement's project, its type's prefix and the
            // context's domain, so the target element kind can differ from one requirement to the
            // next.
            CreationPolicy policy = projectSettings
                    .getElementCreationPolicy(requirement.getProject(),
                            requirement.getReqType().getReqPrefix(), context.getDomain());
            
            targetKind = policy.getElementKind();
            // The new element is created in the context's target from the wrapped requirement. A
            // null create command skips every follow-up command for that requirement.
            createCommand = targetKind.getCreateCommand(context
                    .getTarget(), LinkUtil.wrap(requirement));

            if (createCommand != null) {
                createCommands.add(createCommand);
                compositeCommand.compose(createCommand);

                // Set name/desc command
                // ====================================
                // Note that since the req text we're using comes from the data in the DB, we might be out of sync with whats
                // in the property panel and whats in the editor. Suppose a user changed the req name via the property
                // panel, saved the source and then did a create for that req without committing the change to the RM
                // database. In this case the RM DB would still contain the old name. So we need to refresh the req to
                // get the update data (from the property panel) before we set our create element's name.
                RpRequirementUtil.refreshNameAndText(requirement); 
                // The name and description commands are given the create command, not the new
                // element, because the element is only available from its result after execution.
                ICommand setNameCommand = new SetNameAfterCreationCommand(
                        createCommand, requirement);
                compositeCommand.compose(setNameCommand);

                ICommand setDescCommand = new SetDescriptionAfterCreationCommand(
                        createCommand, requirement);
                compositeCommand.compose(setDescCommand);

                // Apply stereotype command
                // ====================================
                String qualifiedStereotypeName = policy
                        .getStereotypeQualifiedName();
                // A stereotype is applied only when the policy names one.
                // ApplyStereotypeAfterCreationCommand wraps the create command's return value as a
                // linkable when it runs.
                if (qualifiedStereotypeName != null) {
                    ICommand applyStereotypeCommand = new ApplyStereotypeAfterCreationCommand(
                            createCommand, qualifiedStereotypeName);
                    compositeCommand.compose(applyStereotypeCommand);
                }

                // If the policy is to link after create, add a lazy linkage
                // command
                // ========================================
                if (policy.isLinkAfterCreate()) {
                    // The lazy linkage command is composed last for this requirement, so the
                    // element's name, description and stereotype are set before the link is made.
                    ICommand linkCommand = new LinkCommand.LazyLinkage(
                            createCommand, requirement);
                    compositeCommand.compose(linkCommand);
                }
            }
        }

        // Add the postCreate command, if any, after all create commands.
        // ====================================
        if (createCommands.isEmpty() == false) {
            // The post-create command runs once, after all creates, and receives every create
            // command plus the drop event and target. It comes from the domain of the element kind
            // chosen for the last requirement processed.
            ICommand postCreateCommand = targetKind.getDomain()
                    .getPostCreateCommand(createCommands, dropTargetEvent,
                            dropTarget);
            compositeCommand.compose(postCreateCommand);
        }

        return compositeCommand;
    }

	/**
	 * Shared runner for all execute methods. The select flag controls whether a successful result
	 * updates the explorer selection.
	 */
	private static void executeCommand(ICommand command, String errorMessage,
			boolean select) {

		// A null or non-executable command is skipped without any message, and the caller still
		// receives it unchanged.
		if (command != null && command.isExecutable()) {
			
			// Execute through dispatcher with progressDialog since the command may take a long time.
			DispatchingProgressDialogUtil.executeWithDispatchingProgressDialog(command);

			// Show error message if one exists.
			IStatus status = command.getCommandResult().getStatus();

			if (status.isOK()) {
				if (select) {
					// Selection happens only on an OK status with select set. A failed command
					// never changes the selection.
					selectNewElements(command);
				}
			} else if (status.getCode() == 6) {
			    // A status code of 6 refreshes the link decorations instead of showing an error
			    // dialog.
			    LinkedElementDecorator.updateDecoration(null);
			} else {
				// Any other non-OK status opens an error dialog with errorMessage and the status's
				// exception.
				ErrorUtil.openError(errorMessage, status.getException());
			}
		}
	}
	
	/**
	 * Updates the Explorer's selection to new Requirements, if any,
	 * that were created by the executed command.
	 * 
	 * @param command the command that was executed.
	 * 
	 */	
	private static void selectNewRequirements(ICommand command){
        // Only RpRequirement entries of a List return value are kept. Any other return value
        // leaves the selection list empty.
        ArrayList requirements = new ArrayList();
        if (command.getCommandResult().getReturnValue() instanceof List) {
            List list = (List) command.getCommandResult().getReturnValue();
            for (Iterator i = list.iterator(); i.hasNext();) {
                Object o = i.next();
                if (o instanceof RpRequirement) {
                    requirements.add(o);
                }
            }
        }
        RequirementExplorer explorer = RequirementExplorer.getCurrentExplorer();
        if (explorer != null) {
            // The selection is made through a static call, only when an explorer is currently
            // open.
            RequirementExplorer.selectRequirements(new StructuredSelection(
                    requirements));
        } 
    }
	
	/**
	 * Updates the Explorer's selection to new Elements, if any,
	 * that were created by the executed command.
	 * 
	 * @param command the command that was executed.
	 * 
	 */
	private static void selectNewElements(ICommand command) {
		// Collects RpNamedElement entries from a List return value. A non-list or missing return
		// value gives an empty selection.
		ArrayList elements = new ArrayList();
		
		if (command.getCommandResult().getReturnValue() instanceof List) {
			List list = (List) command.getCommandResult().getReturnValue();
			for (Iterator i = list.iterator(); i.hasNext();) {
				Object o = i.next();
				if (o instanceof RpNamedElement) {
					elements.add(o);
				}
			}
		}

		RequirementExplorer explorer = RequirementExplorer.getCurrentExplorer();
		// The explorer may not be open, in which case the selection is simply skipped and no error
		// is shown.
		if (explorer != null) {
			RequirementExplorer.selectNamedElements(new StructuredSelection(elements));
		} 
	}
}

package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateClassifierCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLElementCommand;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.SequenceDiagramDebugOptions;
import com.ibm.xtools.uml.diagrams.sequence.internal.SequenceDiagramPlugin;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.StructuredClassifier;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

/**
 * This Command creates a Lifeline in an Interaction.
 */
public class CreateLifelineCommand
		extends CreateUMLElementCommand {

	/**
	 * Set only by the Type constructors; it also becomes the type of a newly created property, and
	 * when no dialog runs it stands in for the menu selection.
	 */
	private Type umlType = null;

	/**
	 * When set, the new lifeline represents this element directly and no property is created.
	 */
	private ConnectableElement connectableElement = null;

	/**
	 * When true, no create-or-select dialog is shown and the lifeline gets an untyped property.
	 */
	private boolean createUnspecified = false;

	/**
	 * Position in the interaction's lifelines; -1 or any value not below the current size appends
	 * at the end.
	 */
	private int index = -1;

	public CreateLifelineCommand(String aLabel,	EObject anElementContext) {
		super(aLabel, anElementContext, UML2Package.eINSTANCE.getLifeline());
	}

	public CreateLifelineCommand(String aLabel, EObject anElementContext, boolean createUnspecified) {
		super(aLabel, anElementContext, UML2Package.eINSTANCE.getLifeline());
		this.createUnspecified = createUnspecified; 
	}
	
	public CreateLifelineCommand(String aLabel,	EObject anElementContext, Type type) {
		super(aLabel, anElementContext, UML2Package.eINSTANCE.getLifeline());
		this.umlType = type; 
	}

	public CreateLifelineCommand(String aLabel, EObject anElementContext,
			int index) {
		super(aLabel, anElementContext, UML2Package.eINSTANCE.getLifeline());
		this.index = index;
	}
	
	public CreateLifelineCommand(String aLabel,	EObject anElementContext, Type type, int index) {
		super(aLabel, anElementContext, UML2Package.eINSTANCE.getLifeline());
		this.umlType = type;
		this.index = index;
	}

	public CreateLifelineCommand(String aLabel,	EObject anElementContext, ConnectableElement connectableElement, int index) {
		super(aLabel, anElementContext, UML2Package.eINSTANCE.getLifeline());
		this.connectableElement = connectableElement;
		this.index = index;
	}

	/**
	 * Overrides method "doExecute".
	 */
	protected CommandResult doExecute(IProgressMonitor
			progressMonitor) {

		Trace
				.trace(
						SequenceDiagramPlugin.getInstance(),
						SequenceDiagramDebugOptions.METHODS_ENTERING,
						"CreateLifelineCommand - Execute entered"); //$NON-NLS-1$

		/*
		 * Get the type from the dialog if necessary
		 */
		
//		Examine context to determine if we are in a "ref-diagram"
		boolean isVizElement = false;
		// The context's container is a Collaboration with no container of its own; the select
		// dialog is skipped here and a new element is never created.
		if (getElementContext().eContainer() instanceof Collaboration && getElementContext().eContainer().eContainer() == null) {
			isVizElement = true;
		}			
		
		/*
		 * We only want to give the user a select or create dialog to get a connectable element
		 * if they have not called this copmmand with a specified connectable element or 
		 * uml type.  We also don't give the option if we are in a ref-diagram and it doesn't 
		 * make sense to select an existing element.
		 */
		Object menuElement = null;
		if (!isVizElement && !createUnspecified)  {

			/*
			 * Create the lists for the createOrSelectDialog
			 */
			
			List createTypes = new ArrayList();
			createTypes.add(UMLType.CLASS);
			createTypes.add(UMLType.ACTOR);
			createTypes.add(UMLType.COMPONENT);
			
			List selectTypes = new ArrayList();
			selectTypes.add(UMLType.ATTRIBUTE);
			selectTypes.add(UMLType.CLASS);
			selectTypes.add(UMLType.ACTOR);
			selectTypes.add(UMLType.COMPONENT);
			selectTypes.add(UMLType.ARTIFACT);
			selectTypes.add(UMLType.ASSOCIATION_CLASS);
			selectTypes.add(UMLType.COLLABORATION);
			selectTypes.add(UMLType.USE_CASE);
			selectTypes.add(UMLType.INTERFACE);
			selectTypes.add(UMLType.SIGNAL);
		    // COLLABORATION is listed twice in the select types.
		    selectTypes.add(UMLType.COLLABORATION);
		    selectTypes.add(UMLType.ACTIVITY);
		    selectTypes.add(UMLType.INTERACTION);
		    selectTypes.add(UMLType.STATE_MACHINE);
		    selectTypes.add(UMLType.NODE);
			List content = new ArrayList();
			// Menu order is unspecified first, then the create kinds, then select existing.
			content.add(CreateOrSelectElementCommand.UNSPECIFIED);			
			content.addAll(createTypes);
			content.add(CreateOrSelectElementCommand.SELECT_EXISTING);
			Object menuSelection = null;
			
			/* If the uml type is set already there is no reason to prompt the user with
			 * the create or select dialog again 
			 */
			if (umlType == null && connectableElement == null) {
				CreateOrSelectElementCommand getElementCmd = new CreateOrSelectElementCommand(
						Display
								.getCurrent().getActiveShell(), content);
				// Create our own select element dialog that ensures only valid
				// elements are selected.
				UMLSelectElementDialog selectElementDialog = new UMLSelectElementDialog(Display.getCurrent()
						.getActiveShell(), selectTypes) {
					/**
					 * Only elements from the interaction's model are valid selections.
					 */
					protected boolean isValidSelection(List currentSelectedElements) {
						
						if (!super.isValidSelection(currentSelectedElements)) {
							return false;
						}
						
						// Reject any element that belongs to a different model than the interaction.
						ListIterator listIterator = currentSelectedElements.listIterator();
						while (listIterator.hasNext()) {
							Object obj = listIterator.next();
							if (obj instanceof Element) {
								Element element = (Element) obj;
								// The cast assumes the context is an Interaction, which
								// isSupportedElementKind requires.
								if (element.getModel() != ((Interaction) getElementContext()).getModel()) {
									return false;
								}
							}
						}
						
						return true;
					}
				};		
				
				getElementCmd.setSelectElementDialog(selectElementDialog);

				// execute the command and capture the result
				getElementCmd.execute(null);

				// A cancelled or failed dialog leaves menuSelection null, so the lifeline is still
				// created, just without a chosen type.
				if (getElementCmd.getCommandResult() != null
						&& getElementCmd.getCommandResult().getStatus().isOK()) {
					menuSelection = getElementCmd.getCommandResult()
							.getReturnValue();
				}
			// User explicitly provides a uml type which would be used as the "represents" type
			} else if (umlType != null) { 
				menuSelection = umlType;
			}

			// Check if the selection was an existing element.
			if (menuSelection instanceof Property) {
				Property selProperty = (Property) menuSelection;
				connectableElement = selProperty;
			} else if (menuSelection instanceof EObject) {
				// The user selected a pre-existing element.  
				menuElement = (EObject) menuSelection;

				// Otherwise the user selected one of our types.  If the
				// selection was valid then lets create the new property
				//
				// Create class, actor, or component depending on what the
				// user has selected.
			} else if (menuSelection == UMLType.CLASS || menuSelection == UMLType.ACTOR || menuSelection == UMLType.COMPONENT) {
				
				// Create the eclass based on what the user selected
				EClass anElementKind = null;
				if (menuSelection == UMLType.CLASS) {
					anElementKind = UML2Package.eINSTANCE.getClass_();
				} else if (menuSelection == UMLType.ACTOR) {
					anElementKind = UML2Package.eINSTANCE.getActor();						
				} else if (menuSelection == UMLType.COMPONENT) {
					anElementKind = UML2Package.eINSTANCE.getComponent();
				}
				
				/*
				 * Get the name of the element from the user.
				 */
				if (anElementKind != null) {

					String nameOfElement = null;

					// String vars to store dialog strings (keeps stuff tidy)
					String title = "";
					String message = "";

					// Set the class, actor, component translated strings into their vars.
					if (anElementKind == UML2Package.eINSTANCE.getClass_()) {
						title = SequenceDiagramResourceMgr
								.getExternalizedString("EnterClassName"); //$NON-NLS-1$
						message = SequenceDiagramResourceMgr
								.getExternalizedString("ClassName"); //$NON-NLS-1$
					} else if (anElementKind == UML2Package.eINSTANCE.getActor()) {
						title = SequenceDiagramResourceMgr
							.getExternalizedString("EnterActorName"); //$NON-NLS-1$
						message = SequenceDiagramResourceMgr.getExternalizedString("ActorName"); //$NON-NLS-1$
					} else if (anElementKind == UML2Package.eINSTANCE.getComponent()) {
						title = SequenceDiagramResourceMgr
						.getExternalizedString("EnterComponentName"); //$NON-NLS-1$
						message = SequenceDiagramResourceMgr
						.getExternalizedString("ComponentName"); //$NON-NLS-1$
					}					

					// Prompt the user with the specific input dialog.
					InputDialog inputDialog = new InputDialog(Display
							.getCurrent().getActiveShell(), title, message,
							null, null);
					inputDialog.open();
					nameOfElement = inputDialog.getValue();

					// If the user cancelled exit.
					if (nameOfElement == null) {
						// Cancelling the name prompt cancels the whole command before any lifeline
						// is added.
						return newCancelledCommandResult();
					} else {
						// The new classifier goes into the interaction's container, beside the
						// interaction.
						menuElement = UMLElementUtil.createClassifier(
						getElementContext().eContainer(), anElementKind);

						// Set the name of the class if there was one.
						if (nameOfElement != null && nameOfElement != "") {
							NamedElement namedElement = (NamedElement) menuElement;
							namedElement.setName(nameOfElement);
						}
					}
				}

			}
		}

		/*
		 * Create the Lifeline
		 */
		Lifeline newLifeline = (Lifeline) EObjectUtil.create(UML2Package.eINSTANCE
				.getLifeline());

		// Ensure a proper index is specified, otherwise place at the end
		List lifelines = ((Interaction) getElementContext()).getLifelines();
		// An index equal to the size falls to the else branch, which appends at the same position
		// anyway.
		if (index != -1 && index < lifelines.size()) {
			lifelines.add(index, newLifeline);
		} else {
			lifelines.add(newLifeline);
		}

		CommandResult result = newOKCommandResult(newLifeline);

		if (result.getStatus().isOK()) {
			Lifeline lifeline = (Lifeline) result.getReturnValue();
			if (connectableElement == null) {

				Type type = null;
				if (menuElement instanceof Type) {
					type = (Type) menuElement;
				}
				CommandResult commandResult = createConnectableElement(type,
						lifeline, lifeline.eContainer().eContainer(), progressMonitor);

				if (!commandResult.getStatus().isOK()) {
					return commandResult;
				}
			} else {
				lifeline.setRepresents(connectableElement);
			}
			// This runs after the represents link exists, so it can also override the type set
			// from umlType or on a selected property.
			if (menuElement != null && menuElement instanceof Type) {
				// The cast assumes every represented element is a Property.
				Property interactionPart = (Property)lifeline.getRepresents();
				if (interactionPart != null) {
					interactionPart.setType((Type) menuElement);
				}
			}

		}

		Trace
				.trace(
						SequenceDiagramPlugin.getInstance(),
						SequenceDiagramDebugOptions.METHODS_EXITING,
						"CreateLifelineCommand - Execute exiting"); //$NON-NLS-1$

		return result;
	}

	/**
	 * Creates a ConnectableElement for the Lifeline to represent in the
	 * Collaboration.
	 */
	private CommandResult createConnectableElement(Type type,
			Lifeline lifeline, EObject container, IProgressMonitor progressMonitor) {

		// Always create a property
		Property property = (Property) EObjectUtil
				.create(UML2Package.eINSTANCE.getProperty());

		// EObjectUtil.create may return null; that becomes an error result naming the Property
		// class.
		if (property == null) {
			return InteractionCommand.getInstance().newErrorCommandResult(
					UML2Package.eINSTANCE.getProperty());
		}

		// Without a structured classifier, create a collaboration to own the property.
		if (!(container instanceof StructuredClassifier)) {
			CommandResult commandResult = createCollaboration(container, progressMonitor);
			if (! commandResult.getStatus().isOK()) {
				return commandResult;
			}
			container = (EObject)commandResult.getReturnValue();
		}
		
		// attach it to the container
		((StructuredClassifier) container).getOwnedAttributes().add(property);

		if (umlType != null) {
			property.setType(umlType);
		}
		
		Interaction interaction = ((Interaction) getElementContext());
		List lifelines = interaction.getLifelines();
		ListIterator listIterator = lifelines.listIterator();
		// Suffixes start at 2: with "order" taken, the next tries are "order2", "order3" and so
		// on.
		int count = 1;
		List names = new ArrayList();
		while (listIterator.hasNext()) {
			Lifeline anotherLP = (Lifeline) listIterator.next();
			// The new lifeline is skipped so its own name does not block the candidate.
			if (lifeline == anotherLP) {
				continue;
			}
			// Both lifeline names and the names of their represented elements are reserved, so the
			// lifeline name clashes with neither.
			names.add(anotherLP.getName());
			if (anotherLP.getRepresents() != null) {
				names.add(anotherLP.getRepresents().getName());				
			}
		}
		String name = getName(type, property);
		while (names.contains(name)) {
			count++;
			name = new StringBuffer(String.valueOf(getName(type, property))).append(count)
					.toString();
		}
		lifeline.setName(name);
		
		// Give the property a name that is unique among the container's attributes.
		List attributes = ((StructuredClassifier) container).getOwnedAttributes();
		count = 1;
		names = new ArrayList();
		listIterator = attributes.listIterator();
		while (listIterator.hasNext()) {
			NamedElement anAttribute = (NamedElement) listIterator.next();
			names.add(anAttribute.getName());
		}		
		name = getName(type, property);
		while (names.contains(name)) {
			count++;
			name = new StringBuffer(String.valueOf(getName(type, property))).append(count).toString();
		}
		property.setName(name);	
		
		lifeline.setRepresents(property);
		return newOKCommandResult(property);

	}

	/**
	 * Overrides method "isSupportedElementKind()".
	 */
	protected boolean isSupportedElementKind(EObject anElementContext,
			EClass anElementKind, EStructuralFeature slot) {
		if (anElementKind == UML2Package.eINSTANCE.getLifeline()
				&& anElementContext instanceof Interaction) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the type's name with its first letter lowercased, for example "Customer" gives
	 * "customer"; a null type or an empty name gives the property metaclass's local name.
	 */
	private String getName(Type element, Property property) {
		if (element == null) {
			return MetaModelUtil.getLocalName(property.eClass());
		}
		String name = element.getName();
		// A null type name would throw here.
		if (name.equals("")) { //$NON-NLS-1$
			return MetaModelUtil.getLocalName(property.eClass());
		}
		String firstChar = name.substring(0, 1);
		firstChar = firstChar.toLowerCase();
		String rest = name.substring(1);
		return new StringBuffer(String.valueOf(firstChar)).append(rest).toString();
	}

	/**
	 * Create a collaboration in the provided context.  This looks to
	 * determine if the user passed in a valid context which is verified
	 * with the assert that follows.
	 * @param container The EObject container..if not a structured classifier
	 * this command will add a collaboration.
	 * 
	 * @return The result of the create command.
	 */
	private CommandResult createCollaboration(EObject container, IProgressMonitor progressMonitor) {
		// The container's own container must be a package, classifier or operation, since the
		// collaboration is created there.
		Assert.isTrue(EObjectContainmentUtil.isAnySubtypeOfKinds(
				container.eContainer(), new EClass[] {
						UML2Package.eINSTANCE.getPackage(),
						UML2Package.eINSTANCE.getClassifier(),
						UML2Package.eINSTANCE.getOperation() }));
		
		EClass type = UML2Package.eINSTANCE.getCollaboration();
		ICommand command = new CreateClassifierCommand(getLabel(),
				container.eContainer(), type);
		// The result is read back after execution; its return value is taken as the new
		// collaboration.
		command.execute(progressMonitor);
		return command.getCommandResult();
	}	
}

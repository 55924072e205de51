package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.UmlUIDebugOptions;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

/**
 * Command for creating a part. If the part type is not specified, presents the
 * user a choice of creating a new type or to select an existing type
 */
public class CreatePartCommand extends com.ibm.xtools.uml.core.internal.commands.CreatePartCommand {

	/**
	 * Kinds offered for creating a new part type; the order here is the order shown in the prompt,
	 * between the unspecified and select-existing entries.
	 */
	private List createTypeInfos = new ArrayList();

	/**
	 * Create a new CreatePartCommand
	 * 
	 * @param aLabel
	 *            the command label
	 * @param anElementContext
	 *            the element context in which to create or select an element
	 * @param anElementKind
	 *            the metatype of element to be created
	 * @param anElementType
	 *            the element type
	 * @param isComposite
	 *            whether the part is composite
	 */
	public CreatePartCommand(String aLabel, EObject anElementContext, EClass anElementKind, Type anElementType,
			boolean isComposite) {
		super(aLabel, anElementContext, anElementKind, anElementType, isComposite);

		createTypeInfos.add(UMLType.CLASS);
		createTypeInfos.add(UMLType.COMPONENT);
		createTypeInfos.add(UMLType.INTERFACE);
	}

	/**
	 * Prompts for the part type if none was given, then creates the part.
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		// The type prompt runs only when no type was given at construction; a supplied type skips
		// straight to the superclass.
		Trace.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_ENTERING, "CreatePartCommand.doExecute Entering"); //$NON-NLS-1$

		if (elementType == null) {
			// Prompt for create new vs. select existing type

			List content = new ArrayList();
			// Menu order is fixed: unspecified first, then the creatable kinds, then select
			// existing.
			content.add(CreateOrSelectElementCommand.UNSPECIFIED);
			content.addAll(getCreateTypeInfos());
			content.add(CreateOrSelectElementCommand.SELECT_EXISTING);
			CreateOrSelectElementCommand getElementCmd = new CreateOrSelectElementCommand(Display.getCurrent()
				.getActiveShell(), content);

			// The metaclasses offered for an existing type match the three kinds that can be
			// created, so both paths yield a class, component or interface.
			List selectTypes = new ArrayList();
			selectTypes.add(UML2Package.eINSTANCE.getClass_());
			selectTypes.add(UML2Package.eINSTANCE.getComponent());
			selectTypes.add(UML2Package.eINSTANCE.getInterface());

			getElementCmd.setSelectElementDialog(new UMLSelectElementDialog(Display.getCurrent().getActiveShell(),
				selectTypes));

			getElementCmd.execute(progressMonitor);

			// A missing result or a non-OK status is treated as a cancel, so the part is never
			// created and elementType stays null.
			if (getElementCmd.getCommandResult() == null || !getElementCmd.getCommandResult().getStatus().isOK()) {
				Trace.trace(UmlUIPlugin.getDefault(), UmlUIDebugOptions.METHODS_EXITING,
					"CreateStructuralFeatureCommand.doExecute Exiting"); //$NON-NLS-1$
				return newCancelledCommandResult();
			}

			Object getElementResult = getElementCmd.getCommandResult().getReturnValue();
			// Choosing "unspecified" returns neither a Type nor an IElementType, so elementType
			// stays null and the part is created untyped.
			if (getElementResult instanceof Type)
				elementType = (Type) getElementResult;
			else if (getElementResult instanceof IElementType) {
				// If no package can be found, createClassifier returns null and the part is still
				// created, just without a type.
				EObject classifier = createClassifier(((IElementType) getElementResult).getEClass());
				if (classifier != null && classifier instanceof Element)
					elementType = (Type) classifier;
				}
		}
		return super.doExecute(progressMonitor);
	}

	/**
	 * Creates a new Classifier of the specified type in the currently-tracked
	 * element context, using the default package creation rules of the context
	 * element determined by UMLElementUtil.getContainingPackageOrSubsystem().
	 * 
	 * @param kind
	 *            the eclass of type to create
	 * @return the newly created classifier
	 */
	protected EObject createClassifier(EClass kind) {
		EObject result = null;
		// The new type goes into the nearest containing package or subsystem of the context, not
		// into the context element itself.
		EObject parent = UMLElementUtil.getContainingPackageOrSubsystem(getElementContext());
		// A parent that is not a package kind yields null rather than an exception.
		if (parent != null && EObjectContainmentUtil.isAnySubtypeOfKind(parent, UML2Package.eINSTANCE.getPackage()))
			result = ((org.eclipse.uml2.Package) parent).createOwnedMember(kind);

		return result;
	}

	/**
	 * Get the kinds of type the user may choose to create for the part.
	 * 
	 * @return the creatable type infos
	 */
	protected List getCreateTypeInfos() {
		return createTypeInfos;
	}

	/**
	 * Replacing the list changes what the prompt offers; null would make addAll throw when the
	 * prompt opens.
	 */
	protected void setCreateTypeInfos(List createTypeInfos) {
		this.createTypeInfos = createTypeInfos;
	}
}

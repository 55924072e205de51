/*
 * Creates an instance specification after asking the user what it is an instance of. The answer is
 * either an existing element chosen in a dialog limited to the given classifier types, or a new
 * classifier built from one of those types. doExecute runs that prompt, creates the
 * InstanceSpecification in the containing package or subsystem, and may create and stereotype a
 * new classifier. It then names the instance after the classifier and adds the classifier to it.
 * classifierTypeInfos supplies both the creatable choices and the dialog's selectable types, so it
 * must be non-null whenever this doExecute runs.
 */
package com.ibm.xtools.uml.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.StereotypedType;
import com.ibm.xtools.uml.core.internal.util.UMLElementNameUtil;
import com.ibm.xtools.uml.ui.internal.UmlUIDebugOptions;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.Stereotype;

public class CreateInstanceCommand extends
		com.ibm.xtools.uml.core.internal.commands.CreateInstanceCommand {

	/**
	 * Element type descriptors; the same list feeds the prompt's create choices and the select
	 * dialog's type filter.
	 */
	private List classifierTypeInfos;

	public CreateInstanceCommand(String label, EObject anElementContext,
			List classifierTypeInfos) {
		super(label, anElementContext);
		setClassifierTypeInfos(classifierTypeInfos);
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		Trace.trace(UmlUIPlugin.getDefault(),
				UmlUIDebugOptions.METHODS_ENTERING,
				"CreateInstanceCommand.doExecute Entering"); //$NON-NLS-1$

		List content = new ArrayList();
		content.add(CreateOrSelectElementCommand.SELECT_EXISTING);
		content.addAll(getClassifierTypeInfos());

		CreateOrSelectElementCommand getElementCmd = new CreateOrSelectElementCommand(
				Display.getCurrent().getActiveShell(), content);
		getElementCmd.setSelectElementDialog(new UMLSelectElementDialog(
				Display.getCurrent().getActiveShell(),
				getClassifierTypeInfos()));
		getElementCmd.execute(progressMonitor);
		// A non-OK prompt result, such as a cancel, is returned unchanged before anything is
		// created.
		if (!getElementCmd.getCommandResult().getStatus().isOK()) {
			Trace.trace(UmlUIPlugin.getDefault(),
					UmlUIDebugOptions.METHODS_EXITING,
					"CreateInstanceCommand.doExecute Exiting"); //$NON-NLS-1$
			return getElementCmd.getCommandResult();
		}

		Object getElementResult = getElementCmd.getCommandResult()
				.getReturnValue();

		// The instance specification is created before the classifier is resolved, so it exists on
		// every path below.
		InstanceSpecification instanceSpec = (InstanceSpecification) createInContainingPackageOrSubsystem(getElementKind());

		Element instanceOfElement = null;
		if (getElementResult instanceof Element) {
			instanceOfElement = (Element) getElementResult;
		} else if (getElementResult instanceof IElementType) {
			// create the base uml element
			setClassifierKind(((IElementType) getElementResult).getEClass());
			instanceOfElement = createInContainingPackageOrSubsystem(getClassifierKind());

			if (instanceOfElement == null) {
				Trace.trace(UmlUIPlugin.getDefault(),
						UmlUIDebugOptions.METHODS_EXITING,
						"CreateInstanceCommand.doExecute Exiting"); //$NON-NLS-1$
				return newErrorCommandResult(null);
			}

			// A stereotyped choice opens a stereotype prompt labelled with the base type's display
			// name. If that prompt's result is not OK, it is returned as is.
			if (getElementResult instanceof StereotypedType) {
				// This is a stereotype. Prompt for it and apply it to the element.
				PromptAndSetStereotypeCommand setStereotypeCmd = new PromptAndSetStereotypeCommand(
						Display.getCurrent().getActiveShell(),
						instanceOfElement, ((StereotypedType) getElementResult)
								.getBaseUmlType().getDisplayName());
				setStereotypeCmd.execute(progressMonitor);
				if (!setStereotypeCmd.getCommandResult().getStatus().isOK()) {
					Trace.trace(UmlUIPlugin.getDefault(),
							UmlUIDebugOptions.METHODS_EXITING,
							"CreateInstanceCommand.doExecute Exiting"); //$NON-NLS-1$
					return setStereotypeCmd.getCommandResult();
				}
			} else if (getElementResult instanceof IUMLType) {
				// A null or blank stereotype name is ignored. An applicable stereotype of that
				// name is applied. Otherwise the trimmed name becomes a keyword, so " entity "
				// with no applicable stereotype adds the keyword "entity".
				String sString = ((IUMLType) getElementResult)
						.getStereotypeName();
				if (sString != null && sString.trim().length() > 0) {
					Stereotype stereotype = instanceOfElement
							.getApplicableStereotype(sString);
					if (stereotype != null) {
						instanceOfElement.apply(stereotype);
					} else {
						instanceOfElement.addKeyword(sString.trim());
					}
				}
			}

		}

		// If the result is neither an Element nor an IElementType, the instance keeps the name it
		// was created with and gets no classifier.
		if (instanceOfElement != null) {
			setInstanceUniqueName(instanceSpec, instanceOfElement);
			instanceSpec.getClassifiers().add(instanceOfElement);
		}

		Trace.trace(UmlUIPlugin.getDefault(),
				UmlUIDebugOptions.METHODS_EXITING,
				"CreateInstanceCommand.doExecute Exiting"); //$NON-NLS-1$
		return newOKCommandResult(instanceSpec);
	}

	/**
	 * Builds a name prefix from the classifier's name followed by INSTANCE_STRING and lets
	 * UMLElementNameUtil make it unique. String.valueOf turns a null name into "null". A null
	 * classifier falls back to the core command's naming.
	 */
	protected void setInstanceUniqueName(InstanceSpecification instance,
			EObject classifier) {
		if (classifier != null) {
			String uniqueNamePrefix = new StringBuffer(String.valueOf(EObjectUtil
					.getName(classifier))).append(
					com.ibm.xtools.uml.core.internal.commands.CreateInstanceCommand.INSTANCE_STRING)
					.toString();
			UMLElementNameUtil.setUniqueName(instance, uniqueNamePrefix);
		} else {
			super.setInstanceUniqueName(instance);
		}
	}

	protected List getClassifierTypeInfos() {
		return classifierTypeInfos;
	}

	protected void setClassifierTypeInfos(List classifierTypeInfos) {
		this.classifierTypeInfos = classifierTypeInfos;
	}
}

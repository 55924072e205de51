package com.ibm.xtools.uml.ui.internal.action;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.UmlUIDebugOptions;
import com.ibm.xtools.uml.ui.internal.UmlUIPlugin;
import com.ibm.xtools.uml.ui.internal.l10n.ResourceManager;

import java.lang.reflect.Field;
import java.text.MessageFormat;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IObjectActionDelegate;

/*
 * The abstract superclass for action delegates that create a UML element
 * on the selected element.
 */
public abstract class CreateUMLElementActionDelegate
	extends AbstractModelActionDelegate
	implements IObjectActionDelegate {

	// I18N'd action label:
	private static String COMMAND_LABEL = ResourceManager.getInstance().getString(
		"CreateUMLElementActionDelegate.commandLabel"); //$NON-NLS-1$
	
	/**
	 * Creates a new UML element by executing the command supplied by the
	 * derived action delegate.
	 * 
	 * <p> Upon completion, the created element (or, for a created diagram
	 * view, its diagram) is passed to
	 * {@link #postElementCreation(EObject)}. </p>
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		Trace.trace(
				UmlUIPlugin.getDefault(),
			UmlUIDebugOptions.METHODS_ENTERING,
			"CreateUMLElementActionDelegate.doRun Entering"); //$NON-NLS-1$

		// The command comes from the subclass; its status is not checked, so a failed or cancelled
		// command still reaches the return-value checks below.
		CommandResult result = getCommandManager()
				.execute(getCommand(), progressMonitor);
		result.getStatus().getSeverity();

		// If a diagram view was created, hand on its diagram.
		if(result.getReturnValue() instanceof IDiagramView) {
			// A created diagram view is mapped to its diagram, so post-creation work always
			// receives the model-level object rather than the view.
			EObject newElement = ((IDiagramView)result.getReturnValue()).getDiagram();
			postElementCreation(newElement);
		} else if(result.getReturnValue() instanceof EObject) {
			// Any other non-EObject return value, including null, skips postElementCreation
			// entirely.
			EObject newElement = (EObject) result.getReturnValue();
			postElementCreation(newElement);
		}

		Trace.trace(
				UmlUIPlugin.getDefault(),
			UmlUIDebugOptions.METHODS_EXITING,
			"CreateUMLElementActionDelegate.doRun Exiting"); //$NON-NLS-1$
	}

	/**
	 * Hook for subclasses; does nothing by default. Receives only a non-null EObject from doRun.
	 */
	protected void postElementCreation(EObject newElement) {
		return;
	}

	protected EObject getSelectedElement() {
		// Assumes a non-empty selection whose first element is IAdaptable; an empty selection or
		// other element type throws at runtime.
		return (EObject) ((IAdaptable) getStructuredSelection()
				.getFirstElement()).getAdapter(EObject.class);
	}

	protected abstract ICommand getCommand();

	/**
	 * Returns the id of the action.
	 * 
	 * @return the action id
	 */
	protected String getActionId() {
		return getAction().getId();
	}

	protected String getActionName() {
		return getAction().getText();
	}

	/**
	 * COMMAND_LABEL is a MessageFormat pattern whose argument 0 is the action's display text.
	 */
	public String getLabel() {
		return MessageFormat.format(COMMAND_LABEL, new Object[] {
			getAction().getText()
		});
	}
	
	/**
	 * Returns the member of <code>UMLType</code> whose field name is the
	 * action id.
	 * 
	 * @return the <code>UMLType</code> of the element to create
	 */
	protected UMLType getUMLType() {
		UMLType result = null;
		try {
			// The action id must match a public static field name on UMLType exactly, for example
			// an id "X" reads UMLType.X.
			Field field = UMLType.class.getField(getActionId());
			result = (UMLType) field.get(null);
		} catch (NoSuchFieldException e) {
			// Both reflection failures become IllegalArgumentException carrying the id, so callers
			// handle a single exception type.
			throw new IllegalArgumentException(getActionId());
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(getActionId());
		}
		return result;
	}
}

package com.ibm.xtools.presentation.internal.services.editpart;

import org.eclipse.gef.EditPart;

import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import org.eclipse.gef.EditPartFactory;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part service: asks its providers (the
 * <code>editpartProviders</code> extension point of the presentation
 * plug-in) for the edit parts of views. It is the edit part factory of the
 * diagram viewers.
 */
public class EditPartService
	extends Service
	implements EditPartFactory {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "editpartProviders"; //$NON-NLS-1$

	private static final EditPartService instance = new EditPartService();

	/**
	 * Creates the service.
	 */
	protected EditPartService() {
		super(true);
	}

	/**
	 * @return the shared instance
	 */
	public static EditPartService getInstance() {
		return instance;
	}

	/**
	 * @param view a view
	 * @return its edit part (a plain text compartment's part for a text
	 *         compartment that no provider takes), or <code>null</code> if
	 *         no provider makes one
	 */
	public EditPart createGraphicEditPart(IView view) {
		// The FIRST strategy takes a single provider's result, so when several providers could
		// make the part, their order decides which one does.
		EditPart part = (EditPart) executeUnique(ExecutionStrategy.FIRST,
			new CreateGraphicEditPartOperation(view));
		// A text compartment always gets a part, so no provider has to claim plain text
		// compartments.
		if (part == null && view instanceof ITextCompartmentView)
			part = new TextCompartmentEditPart(view);
		return part;
	}

	/**
	 * Makes the edit part of a view (models that are no views get none).
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		return model instanceof IView ? createGraphicEditPart((IView) model)
			: null;
	}
}

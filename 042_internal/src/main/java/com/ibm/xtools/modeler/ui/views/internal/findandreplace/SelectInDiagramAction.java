package com.ibm.xtools.modeler.ui.views.internal.findandreplace;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditor;
import com.ibm.xtools.presentation.internal.util.SelectInDiagramHelper;
import com.ibm.xtools.uml.ui.internal.utils.OpenDiagramUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.IEditorPart;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

/**
 * Highlights elements in a diagram.
 */
class SelectInDiagramAction
		extends Action
{

	/**
	 * The element to be selected
	 */
	View element;

	/**
	 * Constructor
	 * 
	 * @param id
	 *            id of the action
	 * @param incomingElement
	 *            the element to be selected
	 */
	protected SelectInDiagramAction(String id, View incomingElement)
	{
		super();
		this.setId(id);
		Assert.isNotNull(incomingElement);
		element = incomingElement;

	}

	/* @see org.eclipse.jface.action.Action#run() */
	public void run()
	{
		try
		{

			Diagram diagramToActivate = element.getDiagram();
			Assert.isNotNull(diagramToActivate);
			// A null editor means no editor has this diagram open yet, so it is opened below.
			DiagramEditor editor = SelectInDiagramHelper.activateDiagram(diagramToActivate);

			if (editor == null)
			{
				// the diagram is not open yet, so open it in an editor

				IEditorPart part = OpenDiagramUtil.open(diagramToActivate);
				// A failed assertion here throws like any other exception and is caught below. It
				// is only logged, so a failed open leaves nothing selected.
				Assert.isTrue(part instanceof DiagramEditor);
				editor = (DiagramEditor) part;
			}
			Assert.isNotNull(editor);

			// Selection goes through the helper with the view itself. The editor only has to
			// exist.
			SelectInDiagramHelper.selectElement(element);

		}
		catch (Exception e)
		{
			// Failures are traced and logged as warnings rather than rethrown.
			Trace.catching(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING,
					this.getClass(), e.getMessage(), e);

			Log.warning(ModelerPlugin.getInstance(), ModelerStatusCodes.GENERAL_UI_FAILURE,
					e.getMessage(), e);
		}

	}

}

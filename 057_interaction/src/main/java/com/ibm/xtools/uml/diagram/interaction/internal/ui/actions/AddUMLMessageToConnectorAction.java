/*
 * Workbench action that adds a UML message running one way along the connector selected on a
 * diagram. The constructor flag sets the direction. init turns that flag into the label, tooltip,
 * id and icon, and doRun passes it to InteractionUtil.getCreateMessageCommand. doRun takes the
 * first selected edit part and checks that its view is a connector view whose semantic element is
 * a UML Connector. It then executes the returned command through the default CommandManager. If
 * any check fails, doRun returns without doing anything.
 */
package com.ibm.xtools.uml.diagram.interaction.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.l10n.InteractionResourceManager;
import com.ibm.xtools.uml.diagram.interaction.internal.util.InteractionUtil;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.uml2.Connector;

/**
 * Action for creating a UML Message in one direction along a UML Connector
 */
public class AddUMLMessageToConnectorAction extends PresentationAction {

	/** ACTION_ADD_UML_FORWARD_MESSAGE */
	public static final String ACTION_ADD_UML_FORWARD_MESSAGE = "addUMLAddForwardMessage"; //$NON-NLS-1$
	/** ACTION_ADD_UML_REVERSE_MESSAGE */
	public static final String ACTION_ADD_UML_REVERSE_MESSAGE = "addUMLAddReverseMessage"; //$NON-NLS-1$
	
	/**
	 * true means a source-to-target message and false means target-to-source. The constructor sets
	 * it, and init and doRun read it.
	 */
	private boolean myForward = true;
	
	/**
	 * Constructor.
	 *
	 * @param workbenchPage The workbenchPage
	 * @param bFwd Defines whether the forward message should be created or not
	 */
	public AddUMLMessageToConnectorAction(IWorkbenchPage workbenchPage, boolean bFwd) {
		super(workbenchPage);
		myForward = bFwd;
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#init()
	 */
	@Override
	public void init() {
		super.init();
		if (myForward) {
			setText(InteractionResourceManager.getI18NString("AddUMLForwardMessageAction.ActionLabelText")); //$NON-NLS-1$
			setToolTipText(InteractionResourceManager.getI18NString("AddUMLForwardMessageAction.ActionToolTipText")); //$NON-NLS-1$
			setId(ACTION_ADD_UML_FORWARD_MESSAGE);

			ElementTypeImageDescriptor eImgDesc = new ElementTypeImageDescriptor(UMLType.MESSAGE_FWD);
			setImageDescriptor(eImgDesc);
		}
		else {
			setText(InteractionResourceManager.getI18NString("AddUMLReverseMessageAction.ActionLabelText")); //$NON-NLS-1$
			setToolTipText(InteractionResourceManager.getI18NString("AddUMLReverseMessageAction.ActionToolTipText")); //$NON-NLS-1$
			setId(ACTION_ADD_UML_REVERSE_MESSAGE);

			ElementTypeImageDescriptor eImgDesc = new ElementTypeImageDescriptor(UMLType.MESSAGE_REV);
			setImageDescriptor(eImgDesc);
		}
		// The hover image reuses whichever descriptor the branch above just set, MESSAGE_FWD or
		// MESSAGE_REV.
		setHoverImageDescriptor(getImageDescriptor());
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#createTargetRequest()
	 */
	@Override
	protected Request createTargetRequest() {
		// No GEF request is built; doRun creates the command itself.
		return null;
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
	 */
	@Override
	protected boolean calculateEnabled() {
		// The action is always enabled. Unsuitable selections are filtered in doRun, which then
		// returns without effect.
		return true;
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected void doRun(IProgressMonitor progressMonitor) {
		// Only the first selected object is used, and an empty selection returns at once. The cast
		// below requires that first object to be an IGraphicalEditPart.
		List selectedEditParts = getSelectedObjects();
		if (selectedEditParts.size() < 1)
			return;
		IGraphicalEditPart gep = (IGraphicalEditPart) selectedEditParts.get(0);
		// Only a connector edit part is handled; any other view type does nothing.
		if (!(gep.getView() instanceof IConnectorView))
			return;
		IConnectorView theConnView = (IConnectorView) gep.getView();
		
		EObject theConnObj = theConnView.getSemanticElement();

		if (!(theConnObj instanceof Connector))
			return;

		Connector theUMLConn = (Connector)theConnObj;
		// For forward, the message goes from the connector view's source lifeline to its target
		// lifeline; reverse swaps them. The command is null when either end is not a Lifeline, and
		// then nothing runs.
		ICommand theCreateMsgCMd = InteractionUtil.getCreateMessageCommand(theConnView, theUMLConn, myForward);

		if (theCreateMsgCMd != null)
			CommandManager.getDefault().execute(theCreateMsgCMd);
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#isSelectionListener()
	 */
	@Override
	protected boolean isSelectionListener() {
		// The action tracks the selection that getSelectedObjects reads in doRun.
		return true;
	}
}

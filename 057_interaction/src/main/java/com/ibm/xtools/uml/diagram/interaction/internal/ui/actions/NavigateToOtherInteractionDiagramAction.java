/*
 * Action that switches from the open interaction diagram to its sibling of the requested kind,
 * creating that sibling when none exists. Siblings are the Diagram objects held in the same
 * EAnnotation that contains the current diagram. doRun searches those contents inside a read
 * operation and opens the first diagram whose type maps to the requested UMLDiagramKind. If none
 * matches, createAndNavigateToDiagram runs a CreateUMLDiagramCommand on the annotation's container
 * and opens the diagram view it returns. If the current diagram's container is not an EAnnotation,
 * neither step happens and the action does nothing.
 */
package com.ibm.xtools.uml.diagram.interaction.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramWorkbenchPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.interaction.internal.l10n.InteractionResourceManager;
import com.ibm.xtools.uml.diagram.internal.commands.CreateUMLDiagramCommand;
import com.ibm.xtools.uml.ui.internal.utils.OpenDiagramUtil;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Action for navigating between sister interaction diagrams
 * if the other one doesn't exist, create it
 */
public class NavigateToOtherInteractionDiagramAction
		extends PresentationAction {

	/** ACTION_NAVIGATE_SEQUENCE_DIAGRAM */
	public static final String ACTION_NAVIGATE_SEQUENCE_DIAGRAM = "NavigateToSequenceDiagramAction"; //$NON-NLS-1$
	/** ACTION_NAVIGATE_COMMUNICATION_DIAGRAM */
	public static final String ACTION_NAVIGATE_COMMUNICATION_DIAGRAM = "NavigateToCommunicationDiagramAction"; //$NON-NLS-1$

	/**
	 * The kind to open or create. init and doRun compare it by identity with UMLDiagramKind
	 * values.
	 */
	private UMLDiagramKind myNavigateToKind = UMLDiagramKind.SEQUENCE_LITERAL;

	/**
	 * Constructor.
	 * 
 	 * @param workbenchPage The workbenchPage
	 * @param toNavigate The kind of diagram to switch or create
	 */
	public NavigateToOtherInteractionDiagramAction(IWorkbenchPage workbenchPage, UMLDiagramKind toNavigate) {
		super(workbenchPage);
		myNavigateToKind = toNavigate;
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#init()
	 */
	@Override
	public void init() {
		super.init();

		// SEQUENCE_LITERAL gets the sequence label and id. Any other kind, not only communication,
		// gets the communication label and id. Text and tooltip share one label key.
		if (myNavigateToKind == UMLDiagramKind.SEQUENCE_LITERAL) {
			setText(InteractionResourceManager.getI18NString("NavigateToSequenceDiagramAction.ActionLabelText")); //$NON-NLS-1$
			setToolTipText(InteractionResourceManager.getI18NString("NavigateToSequenceDiagramAction.ActionLabelText")); //$NON-NLS-1$
			setId(ACTION_NAVIGATE_SEQUENCE_DIAGRAM);
		} else {
			setText(InteractionResourceManager.getI18NString("NavigateToCommunicationDiagramAction.ActionLabelText")); //$NON-NLS-1$
			setToolTipText(InteractionResourceManager.getI18NString("NavigateToCommunicationDiagramAction.ActionLabelText")); //$NON-NLS-1$
			setId(ACTION_NAVIGATE_COMMUNICATION_DIAGRAM);
		}
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#createTargetRequest()
	 */
	@Override
	protected Request createTargetRequest() {
		// No GEF request is built; doRun does the lookup and creation itself.
		return null;
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
	 */
	@Override
	protected boolean calculateEnabled() {
		// The action is always enabled. A diagram not held in an EAnnotation makes doRun do
		// nothing.
		return true;
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected void doRun(IProgressMonitor progressMonitor) {
		try {
			// The search runs as a read operation. An MSLActionAbandonedException from it is
			// passed to handle rather than thrown on.
			OperationUtil.runAsRead(new Runnable(){
				public void run() {
					IDiagramWorkbenchPart editor = getDiagramWorkbenchPart();
					Diagram theCurrentDiagram = editor.getDiagram();
					EObject theContainer = theCurrentDiagram.eContainer();
					if( theContainer instanceof org.eclipse.emf.ecore.EAnnotation ) {
						org.eclipse.emf.ecore.EAnnotation theAnnotation = (EAnnotation)theContainer;
						List theColl = theAnnotation.getContents();
						// The annotation's contents include the current diagram itself. If its own
						// kind equals the requested kind, that diagram is the one reopened.
						int icnt = theColl.size();
						for(int x=0; x < icnt; x++) {
							EObject theTest = (EObject)theColl.get(x);
							if(  theTest instanceof Diagram ) {
								Diagram theDiagram = (Diagram)theTest;
								UMLDiagramKind theKind = UMLDiagramKind.get(theDiagram.getType());
								// The first matching diagram in list order wins, and return leaves
								// run without creating anything.
								if( myNavigateToKind == theKind ) {
									OpenDiagramUtil.open(theDiagram);
									return;
								}								
							}
						}
						// Reached only when no Diagram in the annotation maps to the requested
						// kind. Creation is therefore started from inside the read runnable.
						createAndNavigateToDiagram();
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			handle(e);
		}
	}

	/**
	 * Create and navigate to a diagram of the desired kind
	 */
	private void createAndNavigateToDiagram() {
		// The annotation check is repeated because this method fetches the editor's current
		// diagram again rather than taking it from doRun.
		IDiagramWorkbenchPart editor = getDiagramWorkbenchPart();
		Diagram theCurrentDiagram = editor.getDiagram();
		EObject theContainer = theCurrentDiagram.eContainer();
		if( theContainer instanceof org.eclipse.emf.ecore.EAnnotation ) {
			// The new diagram is requested for the element that holds the annotation, not for the
			// annotation itself.
			EObject theInterCont = theContainer.eContainer();
			ICommand command = new CreateUMLDiagramCommand(
				InteractionResourceManager.getI18NString("CreateInteractionDiagram.Label"),  //$NON-NLS-1$					
				theInterCont,	
				myNavigateToKind);
			CommandResult result = CommandManager.getDefault().execute(command);
			// The command's return value is cast to IDiagramView. When it is null, nothing is
			// opened.
			IDiagramView diagramView = (IDiagramView) result
				.getReturnValue();
			if (diagramView != null) {
				OpenDiagramUtil.open(diagramView.getDiagram());
			}						
		}
	}
	
	/*
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#isSelectionListener()
	 */
	@Override
	protected boolean isSelectionListener() {
		// The action tracks the workbench selection like the other presentation actions, though
		// doRun reads only the active diagram editor.
		return true;
	}
}

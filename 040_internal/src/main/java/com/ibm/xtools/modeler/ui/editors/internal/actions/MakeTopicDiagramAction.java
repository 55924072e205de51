package com.ibm.xtools.modeler.ui.editors.internal.actions;

import com.ibm.xtools.modeler.internal.ui.actions.MakeTopicDiagramActionDelegate;
import com.ibm.xtools.modeler.internal.ui.dialogs.TopicCreationWizard;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.view.IView;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPage;

/**
 * This action opens the topic creation wizard for the current selection.
 *
 */
public class MakeTopicDiagramAction
	extends PresentationAction
{
	/**
	 * Stored and exposed through the accessors only; doRun and calculateEnabled never read it.
	 */
	private boolean	selectContext	= false;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor)
	{
		// The wizard gets the current selection both at init and as context; a non-structured
		// selection would fail the cast at init.
		TopicCreationWizard wizard = new TopicCreationWizard();
		wizard.init(getWorkbenchPart().getSite().getWorkbenchWindow()
			.getWorkbench(), (IStructuredSelection) getSelection());
		// Context is set only when a selection exists; init already received the same, possibly
		// null, cast value.
		if (getSelection() != null)
			wizard.setContext((IStructuredSelection) getSelection());
		WizardDialog dialog = new WizardDialog(getWorkbenchPart().getSite()
			.getShell(), wizard);
		dialog.open();

	}

	/**
	 * Creates an instance of the action for the given page.
	 * 
	 * @param workbenchPage
	 *            The page from where the Action was initialized.
	 */
	public MakeTopicDiagramAction(IWorkbenchPage workbenchPage)
	{
		super(workbenchPage);
		setId(ActionIds.ACTION_MAKE_TOPIC_DIAGRAM);
		// The part is taken from the page at construction, so doRun uses that part's shell even if
		// the active part changes later.
		setWorkbenchPart(workbenchPage.getActivePart());

	}

	/*
	 * The operation is done in the overridden doRun method.
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#createTargetRequest()
	 */
	protected Request createTargetRequest()
	{
		// No GEF request; the wizard in doRun does the work.
		return null;
	}

	/*
	 * calculateEnabled
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
	 */
	protected boolean calculateEnabled()
	{
		// A non-structured or null selection disables the action; an empty structured selection
		// enables it.
		boolean pass = getSelection() instanceof IStructuredSelection;
		if (pass)
		{
			for (Iterator i = ((IStructuredSelection) getSelection())
				.iterator(); i.hasNext();)
			{
				Object o = i.next();
				// Objects that are not graphical edit parts, or whose model is not a view, are
				// ignored and do not block enablement.
				if (o instanceof IGraphicalEditPart)
				{
					Object model = ((IGraphicalEditPart) o).getModel();
					if (model instanceof IView)
					{
						IView view = (IView) model;
						EObject semanticElement = view
							.resolveSemanticElement();
						if (!MakeTopicDiagramActionDelegate
							.isSupportedSREElement(semanticElement))
						{
							// One unsupported semantic element is enough to disable the action for
							// the whole selection.
							pass = false;
							break;
						}
					}
				}
			}
		}

		return pass;
	}

	protected boolean isSelectionListener()
	{
		// True so enablement is recalculated whenever the selection changes.
		return true;
	}

	/**
	 * Getter to see if the user has selected this for selecting context.
	 * 
	 *  @return Return Whether this action was brought on by selecting the context.
	 */
	public boolean isSelectContext()
	{
		return selectContext;
	}
	/**
	 * Setter to override default action.
	 *  @param selectContext - Whether this action is for selecting the context.
	 */
	public void setSelectContext(boolean selectContext)
	{
		this.selectContext = selectContext;
	}

}

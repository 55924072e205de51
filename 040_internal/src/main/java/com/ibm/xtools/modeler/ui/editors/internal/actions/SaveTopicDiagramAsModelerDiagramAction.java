package com.ibm.xtools.modeler.ui.editors.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.editors.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.presentation.internal.ui.parts.AbstractTopicDiagramEditor;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.commands.CreateUMLDiagramCommand;
import com.ibm.xtools.uml.diagram.internal.commands.OpenDiagramCommand;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.Request;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Namespace;

/**
 * Saves the diagram of the active topic diagram editor as a modeler
 * diagram: a copy of it, no longer tied to the topic query, is added under
 * the given name to the package of the query (the package that owns the
 * topic diagram, else the package of its first context element) and opened.
 */
public class SaveTopicDiagramAsModelerDiagramAction
	extends PresentationAction {

	/**
	 * @param page
	 *            the page whose active editor is the topic diagram editor
	 */
	public SaveTopicDiagramAsModelerDiagramAction(IWorkbenchPage page) {
		super(page);
		setId(ActionIds.ACTION_SAVE_TOPIC_DIAGRAM_AS_MODELER_DIAGRAM);
		setText(ResourceManager
			.getI18NString("SaveTopicDiagramAsModelerDiagramAction.Label")); //$NON-NLS-1$
	}

	/**
	 * @return the default name for the saved diagram
	 */
	protected String getDefaultName() {
		return ResourceManager
			.getI18NString("SaveTopicDiagramAsModelerDiagramAction.DefaultName"); //$NON-NLS-1$
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		// The cast holds only while calculateEnabled is true; with any other active editor it
		// throws ClassCastException.
		final AbstractTopicDiagramEditor editor = (AbstractTopicDiagramEditor) getWorkbenchPage()
			.getActiveEditor();
		final Namespace namespace = getNamespace(editor.getQuery());
		// With no namespace there is nowhere to add the copy, so the action stops before asking
		// for a name.
		if (namespace == null) {
			return;
		}
		InputDialog dialog = new InputDialog(getWorkbenchPart().getSite()
			.getShell(), getText(), ResourceManager
			.getI18NString("SaveTopicDiagramAsModelerDiagramAction.NameLabel"), //$NON-NLS-1$
			getDefaultName(), null);
		if (dialog.open() != Window.OK) {
			return;
		}
		// The dialog has no validator, so any text the user enters, including an empty one,
		// becomes the diagram's name.
		final String name = dialog.getValue();
		Diagram copy = (Diagram) OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				// The copy is taken inside a read operation; the editor's own diagram is left as
				// it is.
				Diagram diagram = (Diagram) EcoreUtil.copy(editor.getDiagram());
				// Removing the topic query reference unties the copy from the query, so it becomes
				// a plain modeler diagram.
				TopicService.getInstance().removeTopicQueryReference(diagram);
				diagram.setName(name);
				return diagram;
			}
		});
		ICommand create = new CreateUMLDiagramCommand(getText(), namespace, copy);
		CommandResult result = CommandManager.getDefault().execute(create);
		// The copy is opened only when the create command returned a result with an OK status; a
		// null result or an error leaves nothing opened.
		if (result != null && result.getStatus().isOK()) {
			CommandManager.getDefault().execute(
				new OpenDiagramCommand(getText(), copy));
		}
	}

	/**
	 * @param query
	 *            a topic query
	 * @return the namespace that owns the query, else the package of its
	 *         first context element, or <code>null</code>
	 */
	private static Namespace getNamespace(TopicQuery query) {
		for (EObject o = query.eContainer(); o != null; o = o.eContainer()) {
			if (o instanceof Namespace) {
				return (Namespace) o;
			}
		}
		List context = new ShowRelatedTopicProvider.QueryWrapper(query)
			.getContext();
		if (!context.isEmpty() && context.get(0) instanceof Element) {
			return ((Element) context.get(0)).getNearestPackage();
		}
		return null;
	}

	protected Request createTargetRequest() {
		return null;
	}

	/**
	 * Enabled while the active editor is a topic diagram editor.
	 */
	protected boolean calculateEnabled() {
		return getWorkbenchPage().getActiveEditor() instanceof AbstractTopicDiagramEditor;
	}

	protected boolean isSelectionListener() {
		return true;
	}
}

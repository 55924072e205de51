package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.internal.services.topic.AbstractTopicCreationWizard;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.commands.CreateUMLTopicDiagramCommand;
import com.ibm.xtools.uml.diagram.internal.commands.OpenTopicDiagramCommand;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Namespace;

/**
 * The modeler's wizard that makes a topic diagram in the model: on its
 * first page the name of the diagram is given above the topics of the base.
 * Finishing adds the query, as a topic diagram, to the package of the first
 * selected element and opens it.
 */
public class TopicCreationWizard
	extends AbstractTopicCreationWizard {

	/** The name of the diagram. */
	private String diagramName = ResourceManager
		.getI18NString("TopicCreationWizard.DefaultDiagramName"); //$NON-NLS-1$

	public TopicCreationWizard() {
		setWindowTitle(ResourceManager
			.getI18NString("TopicCreationWizard.Title")); //$NON-NLS-1$
	}

	/**
	 * Adds the name of the diagram above the topics.
	 */
	protected void createTopicPageControls(Composite composite) {
		new Label(composite, SWT.NONE).setText(ResourceManager
			.getI18NString("TopicCreationWizard.NameLabel")); //$NON-NLS-1$
		final Text name = new Text(composite, SWT.BORDER);
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		name.setText(diagramName);
		name.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				diagramName = name.getText();
				getContainer().updateButtons();
			}
		});
	}

	public boolean canFinish() {
		return super.canFinish() && diagramName.trim().length() > 0;
	}

	/**
	 * Makes the query of the picked topic, which the topic's pages fill, adds
	 * it as a topic diagram to the package of the first selected element and
	 * opens it.
	 */
	public boolean performFinish() {
		Namespace container = getOwningPackage(getContext() == null
			? null
			: getContext().getFirstElement());
		if (container == null || !super.performFinish()) {
			return false;
		}
		TopicQuery query = getQuery();
		ICommand create = new CreateUMLTopicDiagramCommand(getWindowTitle(),
			query, diagramName, container);
		CommandResult result = CommandManager.getDefault().execute(create);
		if (result == null || !result.getStatus().isOK()) {
			Log.error(ModelerPlugin.getInstance(), IStatus.ERROR, ResourceManager
				.getI18NString("TopicCreationWizard.CouldNotCreate")); //$NON-NLS-1$
			return false;
		}
		if (getWorkbench() != null) {
			CommandManager.getDefault().execute(
				new OpenTopicDiagramCommand(getWindowTitle(), query));
		}
		return true;
	}

	/**
	 * @param selected
	 *            a selected element (or an adaptable to one)
	 * @return the package that holds the element (the element itself if it
	 *         is a package), or <code>null</code>
	 */
	private static Namespace getOwningPackage(Object selected) {
		if (selected instanceof IAdaptable && !(selected instanceof EObject)) {
			selected = ((IAdaptable) selected).getAdapter(EObject.class);
		}
		if (selected instanceof org.eclipse.uml2.Package) {
			return (Namespace) selected;
		}
		return selected instanceof Element
			? ((Element) selected).getNearestPackage()
			: null;
	}
}

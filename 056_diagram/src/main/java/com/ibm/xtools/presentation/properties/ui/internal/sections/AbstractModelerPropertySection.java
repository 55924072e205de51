package com.ibm.xtools.presentation.properties.ui.internal.sections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;

/**
 * The base of the property sections of diagrams and models: the input is
 * the selection (edit parts or model elements); changes run as model
 * commands through the command manager, reads inside a read of the editing
 * domain.
 */
public abstract class AbstractModelerPropertySection
	extends AbstractPropertySection {

	/** Appended to a property's name to label the command changing it. */
	public static final String VALUE_CHANGED_STRING = "Value Changed"; //$NON-NLS-1$

	/** Gives the property source of a selected object. */
	protected IPropertySourceProvider propertiesProvider = new IPropertySourceProvider() {

		// The object itself wins over its adapter, so a selection that already is a property
		// source is never replaced by another one.
		public IPropertySource getPropertySource(Object object) {
			if (object instanceof IPropertySource)
				return (IPropertySource) object;
			if (object instanceof IAdaptable)
				return (IPropertySource) ((IAdaptable) object)
					.getAdapter(IPropertySource.class);
			// Neither a property source nor adaptable: callers get null and must check for it.
			return null;
		}
	};

	/** The gap after the longest label. */
	private static final int LABEL_GAP = 20;

	/** The selection shown. */
	private IStructuredSelection input = StructuredSelection.EMPTY;

	/**
	 * Keeps the selection.
	 */
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// A null or non-structured selection becomes the empty selection, so the getters below
		// return null or an empty list instead of failing.
		input = selection instanceof IStructuredSelection ? (IStructuredSelection) selection
			: StructuredSelection.EMPTY;
	}

	/**
	 * @return the selection shown
	 */
	protected IStructuredSelection getInput() {
		return input;
	}

	/**
	 * Returns the model element of a selected object: the object itself,
	 * the notation view of an edit part, or what it adapts to.
	 * 
	 * @param object a selected object
	 * @return its model element, or <code>null</code>
	 */
	protected EObject unwrap(Object object) {
		// The order matters: an edit part that adapts to its notation view yields the view, not
		// the semantic element; the element adapter is asked only when there is no view.
		if (object instanceof EObject)
			return (EObject) object;
		if (object instanceof IAdaptable) {
			Object view = ((IAdaptable) object).getAdapter(View.class);
			if (view instanceof EObject)
				return (EObject) view;
			Object element = ((IAdaptable) object).getAdapter(EObject.class);
			if (element instanceof EObject)
				return (EObject) element;
		}
		return null;
	}

	/**
	 * @return the model element of the first selected object, or
	 *         <code>null</code>
	 */
	protected EObject getEObject() {
		// An empty selection gives null without calling unwrap.
		return input.isEmpty() ? null : unwrap(input.getFirstElement());
	}

	/**
	 * @return the model elements of the selected objects
	 */
	protected List getEObjectList() {
		List result = new ArrayList();
		// Objects that unwrap to null are dropped, so the list can be shorter than the selection;
		// the selection's order is kept.
		for (Iterator i = input.iterator(); i.hasNext();) {
			EObject e = unwrap(i.next());
			if (e != null)
				result.add(e);
		}
		return result;
	}

	/**
	 * @return whether the selection can't be changed: when a selected
	 *         diagram part has editing turned off
	 */
	protected boolean isReadOnly() {
		// A single edit part with editing turned off makes the whole selection read-only; objects
		// that are not edit parts never count.
		for (Iterator i = input.iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof IGraphicalEditPart
				&& !((IGraphicalEditPart) o).isEditModeEnabled())
				return true;
		}
		return false;
	}

	/**
	 * @param notification a model change
	 * @param element the element changed
	 * @return whether the element is one of those shown
	 */
	protected boolean isCurrentSelection(Notification notification,
			EObject element) {
		// The notification is not used; the element is matched against freshly unwrapped objects,
		// so for a selected edit part the match is on its notation view.
		return getEObjectList().contains(element);
	}

	/**
	 * Runs code that reads the model.
	 * 
	 * @param runnable the code
	 */
	protected void executeAsReadAction(final Runnable runnable) {
		// Whatever the runnable does, the read returns null.
		MEditingDomain.INSTANCE.runAsRead(new MRunnable() {

			public Object run() {
				runnable.run();
				return null;
			}
		});
	}

	/**
	 * Makes a model command that runs code changing a resource.
	 * 
	 * @param name the command's label
	 * @param res the resource changed
	 * @param runnable the change
	 * @return the command
	 */
	protected ICommand createCommand(String name, Resource res,
			final Runnable runnable) {
		// The command's affected object is the first root of the resource, or null when the
		// resource is null or has no contents.
		Object affected = res == null || res.getContents().isEmpty() ? null
			: res.getContents().get(0);
		return new AbstractModelCommand(name, affected) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				runnable.run();
				return newOKCommandResult();
			}
		};
	}

	/**
	 * Makes a model command that runs code changing an element.
	 * 
	 * @param name the command's label
	 * @param element the element changed
	 * @param runnable the change
	 * @return the command
	 */
	protected ICommand createCommand(String name, EObject element,
			final Runnable runnable) {
		return new AbstractModelCommand(name, element) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				runnable.run();
				return newOKCommandResult();
			}
		};
	}

	/**
	 * Runs commands as one, through the command manager.
	 * 
	 * @param name the label of the whole
	 * @param commands the commands (ICommand)
	 */
	protected void executeAsCompositeCommand(String name, List commands) {
		// A null or empty list executes nothing at all.
		if (commands == null || commands.isEmpty())
			return;
		CompositeCommand command = new CompositeCommand(name, commands);
		CommandManager.getDefault().execute(command,
			new NullProgressMonitor());
	}

	/**
	 * Returns the width that fits the longest of some labels.
	 * 
	 * @param parent a control with the labels' font
	 * @param labels the labels
	 * @return the width, in pixels
	 */
	protected int getStandardLabelWidth(Composite parent, String[] labels) {
		// The inherited standard width is a floor: a label measuring 130 pixels gives 150 only
		// when that exceeds it; null labels are skipped.
		int width = STANDARD_LABEL_WIDTH;
		// The GC holds a native resource; the finally block disposes it even when measuring
		// throws.
		GC gc = new GC(parent);
		try {
			for (int i = 0; i < labels.length; i++)
				if (labels[i] != null)
					width = Math.max(width, gc.textExtent(labels[i]).x
						+ LABEL_GAP);
		} finally {
			gc.dispose();
		}
		return width;
	}
}

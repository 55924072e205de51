package com.ibm.xtools.viz.j2se.ui.internal.parts;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * A workbench site that stands for the site of a diagram editor, but whose
 * selection is the Java elements of the diagram's selection, so that the Java
 * tools' actions can work on it.
 */
public class JavaElementSelectionSite
	implements IWorkbenchSite {

	/** The site of the diagram editor. */
	private final IWorkbenchSite site;

	/** Gives the Java elements of the editor's selection. */
	private final ISelectionProvider selectionProvider = new ISelectionProvider() {

		/** The listeners given by callers, each to the listener that passes it converted events. */
		private final Map wrappers = new HashMap();

		public void addSelectionChangedListener(final ISelectionChangedListener listener) {
			// A listener added twice is wrapped once, so it gets each event once and a single
			// remove detaches it.
			if (wrappers.containsKey(listener)) {
				return;
			}
			// Events name this provider as their source, not the editor's provider.
			final ISelectionProvider provider = this;
			ISelectionChangedListener wrapper = new ISelectionChangedListener() {

				public void selectionChanged(SelectionChangedEvent event) {
					// The selection is converted on each delivery, so listeners never see the
					// diagram's own elements.
					listener.selectionChanged(new SelectionChangedEvent(provider,
						JavaElementSelectionConverter.convertSelection(event
							.getSelection())));
				}
			};
			wrappers.put(listener, wrapper);
			site.getSelectionProvider().addSelectionChangedListener(wrapper);
		}

		public ISelection getSelection() {
			return JavaElementSelectionConverter.convertSelection(site
				.getSelectionProvider().getSelection());
		}

		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			// Removing a listener that was never added does nothing.
			ISelectionChangedListener wrapper = (ISelectionChangedListener) wrappers
				.remove(listener);
			if (wrapper != null) {
				site.getSelectionProvider().removeSelectionChangedListener(wrapper);
			}
		}

		public void setSelection(ISelection selection) {
			/* the diagram's selection is not set from Java elements */
		}
	};

	/**
	 * Creates the site.
	 * 
	 * @param site the site of the diagram editor
	 */
	public JavaElementSelectionSite(IWorkbenchSite site) {
		this.site = site;
	}

	public IWorkbenchPage getPage() {
		return site.getPage();
	}

	public ISelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	public Shell getShell() {
		return site.getShell();
	}

	public IWorkbenchWindow getWorkbenchWindow() {
		return site.getWorkbenchWindow();
	}

	/**
	 * The given provider is ignored, since the selection is always the editor's, converted.
	 */
	public void setSelectionProvider(ISelectionProvider provider) {
		/* the selection is always the editor's, converted */
	}

	/**
	 * Adapters and services come unchanged from the editor's site.
	 */
	public Object getAdapter(Class adapter) {
		return site.getAdapter(adapter);
	}

	public Object getService(Class api) {
		return site.getService(api);
	}

	public boolean hasService(Class api) {
		return site.hasService(api);
	}
}

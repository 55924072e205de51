package com.ibm.xtools.comparemerge.ui.internal.panes;

import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.core.internal.utils.IInputOutputDescriptor;
import com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo;
import com.ibm.xtools.comparemerge.ui.internal.controller.ICompareMergeController;
import com.ibm.xtools.comparemerge.ui.internal.controller.IContentViewerInput;
import com.ibm.xtools.comparemerge.ui.internal.listeners.IContentViewerListener;
import com.ibm.xtools.comparemerge.ui.internal.provider.IInputInterpreter;
import com.ibm.xtools.comparemerge.ui.internal.services.DefaultContentViewer;
import com.ibm.xtools.comparemerge.ui.internal.services.IContentViewer;
import com.ibm.xtools.comparemerge.ui.internal.services.IContentViewerCreator;
import com.ibm.xtools.comparemerge.ui.internal.utils.IContentDescriptor;
import com.ibm.xtools.comparemerge.ui.internal.utils.ViewModeDescriptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.compare.CompareViewerPane;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A titled pane showing one contributor. For each input from the structure viewer it asks its
 * interpreter which view mode shows the input, makes the content viewer of that mode once, sets
 * its context and highlights the content the input is about.
 */
public class ContentViewerPane
	extends CompareViewerPane
	implements IContentViewerPane {

	private final ICompareMergeController _controller;

	private final IContentViewerCreator _creator;

	private final ContributorType _primaryContributor;

	private final ContributorType _associatedContributor;

	private final IInputInterpreter _interpreter;

	private final Composite _stack;

	private final StackLayout _stackLayout = new StackLayout();

	private final Map _contentViewers = new HashMap();

	private final ListenerList _listeners = new ListenerList();

	/**
	 * @param parent the parent composite
	 * @param controller the controller of the session
	 * @param creator the creator of the content viewers of the compared kind of model
	 * @param primaryContributor the contributor shown
	 * @param associatedContributor the contributor it is compared with
	 */
	public ContentViewerPane(Composite parent, ICompareMergeController controller,
			IContentViewerCreator creator, ContributorType primaryContributor,
			ContributorType associatedContributor) {
		super(parent, SWT.BORDER | SWT.FLAT);
		_controller = controller;
		_creator = creator;
		_primaryContributor = primaryContributor;
		_associatedContributor = associatedContributor;
		// Every content viewer is made inside this stack; only its top control is visible, so
		// switching view modes shows another viewer without disposing any.
		_stack = new Composite(this, SWT.NONE);
		_stack.setLayout(_stackLayout);
		setContent(_stack);
		MergeSessionInfo info = controller.getSessionInfo();
		IInputOutputDescriptor descriptor = info == null ? null : info
			.getDescriptor(primaryContributor);
		// Without session info or a descriptor for the contributor, the title falls back to the
		// contributor's string form.
		setText(descriptor != null ? descriptor.getCaption() : primaryContributor.toString());
		// Made last, as the interpreter receives this pane and may read the fields set above.
		_interpreter = creator.createInputInterpreter(this);
	}

	/**
	 * Shows the given input of the structure viewer.
	 * 
	 * @param input the selected node, or <code>null</code>
	 */
	public void setInput(IContentViewerInput input) {
		// An input the interpreter cannot show leaves the current viewer and its content as they
		// are.
		if (input == null || !_interpreter.canSupportInput(input))
			return;
		List viewModes = _interpreter.getCurrentViewModes(input);
		if (viewModes == null || viewModes.isEmpty())
			return;
		// Only the first view mode is shown; the others in the list are not used here.
		IContentViewer contentViewer = getContentViewer((ViewModeDescriptor) viewModes.get(0));
		if (contentViewer == null)
			return;
		// The context is set before content is revealed, so revealContent works on the viewer data
		// of this input.
		_interpreter.setContext(input, contentViewer.getViewerData(), false);
		IContentDescriptor content = _interpreter.revealContent(input, contentViewer
			.getViewerData());
		// Only a DefaultContentViewer highlights; other viewers are shown without highlighting.
		if (contentViewer instanceof DefaultContentViewer)
			((DefaultContentViewer) contentViewer).highlight(content);
		// The viewer is brought to the top after its context and content are set, and listeners
		// are told only once it is visible.
		_stackLayout.topControl = contentViewer.getViewerData().getViewer().getControl();
		_stack.layout();
		Object[] listeners = _listeners.getListeners();
		for (int i = 0; i < listeners.length; i++)
			((IContentViewerListener) listeners[i]).viewerActivated(this, contentViewer);
	}

	private IContentViewer getContentViewer(ViewModeDescriptor viewMode) {
		// Viewers are cached per view mode, so each is made once and reused; the map relies on
		// ViewModeDescriptor equality and hash code.
		IContentViewer contentViewer = (IContentViewer) _contentViewers.get(viewMode);
		if (contentViewer == null) {
			contentViewer = _creator.createContentViewer(_stack, this, viewMode);
			// Nothing is cached when the creator makes no viewer, so it is asked again on the next
			// input of that mode.
			if (contentViewer == null)
				return null;
			_contentViewers.put(viewMode, contentViewer);
			// For a new viewer, viewerCreated is sent before setInput sends viewerActivated.
			Object[] listeners = _listeners.getListeners();
			for (int i = 0; i < listeners.length; i++)
				((IContentViewerListener) listeners[i]).viewerCreated(this, contentViewer);
		}
		return contentViewer;
	}

	public ICompareMergeController getCompareMergeController() {
		return _controller;
	}

	public ContributorType getPrimaryContributor() {
		return _primaryContributor;
	}

	public ContributorType getAssociatedContributor() {
		return _associatedContributor;
	}

	/**
	 * The pane follows the structure viewer's selection.
	 */
	public boolean isBrowseEnabled() {
		return false;
	}

	public IToolBarManager getToolbarManager() {
		return CompareViewerPane.getToolBarManager(this);
	}

	public void addContentViewerListener(IContentViewerListener listener) {
		_listeners.add(listener);
	}
}

package com.ibm.xtools.comparemerge.ui.internal.viewers;

import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo;
import com.ibm.xtools.comparemerge.ui.internal.controller.ICompareMergeController;
import com.ibm.xtools.comparemerge.ui.internal.controller.IContentViewerInput;
import com.ibm.xtools.comparemerge.ui.internal.panes.ContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.services.ContentViewerService;
import com.ibm.xtools.comparemerge.ui.internal.services.IContentViewerCreator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The content side of the merge editor: side by side panes for the ancestor (three-way
 * sessions), the left and right contributors and the merged result (merge sessions), each
 * showing the node selected in the structure viewer. The panes are made for the session of the
 * structure viewer's controller, with the content viewers registered for the compared file.
 */
public class ContentMergeViewer
	extends Viewer {

	private final CompareConfiguration _configuration;

	private final SashForm _sash;

	private List _panes;

	private Object _input;

	/**
	 * @param parent the parent composite
	 * @param configuration the compare configuration, holding the structure viewer's controller
	 */
	public ContentMergeViewer(Composite parent, CompareConfiguration configuration) {
		_configuration = configuration;
		_sash = new SashForm(parent, SWT.HORIZONTAL);
	}

	public Control getControl() {
		return _sash;
	}

	public Object getInput() {
		return _input;
	}

	/**
	 * Shows a node of the structure viewer in every pane.
	 */
	public void setInput(Object input) {
		_input = input;
		// Other inputs are remembered for getInput, but the panes keep showing the previous node.
		if (!(input instanceof IContentViewerInput))
			return;
		// The panes are made once, on the first node, and never remade. If that attempt finds no
		// controller, no session, or no creator, the list stays empty for good.
		if (_panes == null)
			_panes = createPanes();
		for (Iterator i = _panes.iterator(); i.hasNext();)
			((ContentViewerPane) i.next()).setInput((IContentViewerInput) input);
	}

	private List createPanes() {
		List panes = new ArrayList();
		ICompareMergeController controller = (ICompareMergeController) _configuration
			.getProperty(AbstractStructureViewer.CONTROLLER_PROPERTY);
		MergeSessionInfo info = controller == null ? null : controller.getSessionInfo();
		if (info == null)
			return panes;
		IContentViewerCreator creator;
		try {
			creator = ContentViewerService.getInstance().createContentViewerCreator(
				info.getFileType());
		}
		catch (CoreException e) {
			// A failure to make the creator is logged and leaves the viewer with no panes.
			Platform.getLog(getClass()).log(e.getStatus());
			return panes;
		}
		if (creator == null)
			return panes;
		// Each pane shows one contributor against another. A three-way merge gives four panes:
		// ancestor|left, left|ancestor, right|ancestor and merged|left. A two-way compare gives
		// two: left|right and right|left.
		boolean threeWay = info.isThreeWay();
		if (threeWay)
			panes.add(new ContentViewerPane(_sash, controller, creator, ContributorType.ANCESTOR,
				ContributorType.LEFT));
		panes.add(new ContentViewerPane(_sash, controller, creator, ContributorType.LEFT,
			threeWay ? ContributorType.ANCESTOR : ContributorType.RIGHT));
		panes.add(new ContentViewerPane(_sash, controller, creator, ContributorType.RIGHT,
			threeWay ? ContributorType.ANCESTOR : ContributorType.LEFT));
		if (info.isMergeSession())
			panes.add(new ContentViewerPane(_sash, controller, creator, ContributorType.MERGED,
				ContributorType.LEFT));
		// The sash is laid out again so the panes added after creation get their sizes.
		_sash.layout();
		return panes;
	}

	public ISelection getSelection() {
		return StructuredSelection.EMPTY;
	}

	public void setSelection(ISelection selection, boolean reveal) {
	}

	public void refresh() {
		// The current input is pushed to every pane again.
		setInput(_input);
	}
}

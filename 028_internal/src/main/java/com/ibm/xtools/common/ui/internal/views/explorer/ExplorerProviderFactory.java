package com.ibm.xtools.common.ui.internal.views.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.util.IEditStringProvider;
import com.ibm.xtools.common.core.internal.viewers.explorer.IExplorerTreeContentProvider;
import com.ibm.xtools.common.core.internal.viewers.explorer.TreeContentProviderAdapter;
import com.ibm.xtools.common.core.internal.viewers.explorer.ViewerElementFilteringService;
import com.ibm.xtools.common.core.internal.viewers.explorer.ViewerElementSortingService;
import com.ibm.xtools.common.core.internal.viewers.explorer.ViewerFilterAdapter;
import com.ibm.xtools.common.core.internal.viewers.explorer.ViewerSorterAdapter;
import com.ibm.xtools.common.ui.internal.util.TreeInlineTextEditor;

import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IActionBars;

/**
 * Makes the providers of an explorer view's tree: its content from the
 * viewer content service, its filter and sorter from the viewer filter and
 * sorter services, and its in-place editor.
 */
public final class ExplorerProviderFactory {

	private ExplorerProviderFactory() {
		// static members only
	}

	/**
	 * @param treeViewer the tree
	 * @param viewPartId the view's id, for which the content providers are declared
	 * @param rootElement the tree's root
	 * @return the tree's content provider
	 */
	public static IExplorerTreeContentProvider makeTreeContentProvider(TreeViewer treeViewer, String viewPartId,
			IViewerElement rootElement) {
		// The adapter takes the view id before the viewer, unlike this method's parameters.
		return new TreeContentProviderAdapter(viewPartId, treeViewer, rootElement);
	}

	/**
	 * @param treeViewer the tree
	 * @param viewPartId the view's id, for which the filter providers are declared
	 * @return the tree's filtering service
	 */
	public static ViewerElementFilteringService makeViewerFilter(TreeViewer treeViewer, String viewPartId) {
		// Each call makes new objects; nothing is shared or kept between calls or trees.
		return new ViewerElementFilteringService(new ViewerFilterAdapter(viewPartId, treeViewer));
	}

	/**
	 * @param treeViewer the tree
	 * @param viewPartId the view's id, for which the sorter providers are declared
	 * @return the tree's sorting service
	 */
	public static ViewerElementSortingService makeViewerSorter(TreeViewer treeViewer, String viewPartId) {
		return new ViewerElementSortingService(new ViewerSorterAdapter(viewPartId, treeViewer));
	}

	/**
	 * @param treeViewer the tree
	 * @param actionBars the view's action bars
	 * @param disabledActionIds the ids of the global actions disabled while editing
	 * @param editStringProvider gives and sets the edited strings
	 * @return the tree's in-place editor
	 */
	public static TreeInlineTextEditor makeTreeInlineEditor(TreeViewer treeViewer, IActionBars actionBars,
			List disabledActionIds, IEditStringProvider editStringProvider) {
		// Null action ids are allowed, and the editor then disables nothing. Null action bars are
		// allowed as well.
		return new TreeInlineTextEditor(treeViewer, actionBars, disabledActionIds, editStringProvider);
	}
}

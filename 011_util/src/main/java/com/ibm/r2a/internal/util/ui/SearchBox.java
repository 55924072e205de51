/*
 * Pairs a structured viewer with a labelled text field whose contents filter the viewer by label
 * text. Pressing return or tab copies the text into one shared LabelTextFilter and refreshes the
 * viewer; plain typing does nothing. The filter applies only through ByClassViewerFilter, which
 * registers it once per class given to the constructor, so each listed class sees the same
 * pattern. Hiding the search box hides just the field row when this composite owns the viewer, or
 * the whole composite when the viewer lives elsewhere.
 */
package com.ibm.r2a.internal.util.ui;

import com.ibm.r2a.internal.util.ui.viewerfilter.ByClassViewerFilter;
import com.ibm.r2a.internal.util.ui.viewerfilter.EmptyParentsFilter;
import com.ibm.r2a.internal.util.ui.viewerfilter.ViewerFilterAbstractFilterAdapter;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Very simple search box panel for a structured viewer.
 */
public
class SearchBox extends Composite{
	/**
	 * @param factory is to be able to create a viewer before
	 *                creating the filter.
	 */
	public
	SearchBox(Composite     parent,
			   IViewerFactory factory,
			   String        labelText,
			   Class[]      filterByClasses){
		super(parent, SWT.NONE);

		searchBox = new Composite(this, SWT.NONE);
		Label label = ControlUtils.createLabel(searchBox, labelText);
		Text  text  = ControlUtils.createTextField(searchBox);
		LayoutUtils.borderLayout(searchBox, text, label, false);

		// The viewer is created with this composite as parent, so it shares the layout with the
		// field row.
		viewer = factory.createStructuredViewer(this);
		LayoutUtils.borderLayout(this, viewer.getControl(), searchBox, true);

		createFilter(viewer, text, filterByClasses);
	}

	public
	SearchBox(Composite parent,
			  StructuredViewer viewer,
			  String labelText,
			  Class[] filterByClasses){
		super(parent, SWT.NONE);
		this.viewer = viewer;
		Label label = ControlUtils.createLabel(this, labelText);
		Text  text  = ControlUtils.createTextField(this);
		LayoutUtils.borderLayout(this, text, label, false);

		createFilter(viewer, text, filterByClasses);
	}

	public void
	addEmptyParentFilter(Class forClass){
		// Replaces any text filter registered for forClass with one built over the whole class
		// filter, which must already exist; the constructors guarantee that.
		getViewerFilter().setFilter(forClass, new EmptyParentsFilter(getViewerFilter()));
	}

	public StructuredViewer
	getViewer(){
		return viewer;
	}

	public ByClassViewerFilter
	getViewerFilter(){
		return viewerFilter;
	}

	public void
	setSearchBoxVisible(boolean b){
		bVisible = b;
		if(searchBox != null)
			searchBox.setVisible(b);
		else
			setVisible(b);
		layout();
		update();
	}

	public boolean
	isSearchBoxVisible(){
		return bVisible;
	}

	public Control[]
	getChildren(){
		// While hidden, only the viewer's control is reported as a child.
		return isSearchBoxVisible()?super.getChildren() : new Control[]{viewer.getControl()};
	}

	// private -------------------------------------------------------------------------------------

	private ByClassViewerFilter viewerFilter;
	private StructuredViewer    viewer;
	private Composite           searchBox;
	private boolean             bVisible = true;

	private void
	createFilter(final StructuredViewer viewer,
				 final Text             text,
				 Class[]     filterByClasses){
		final LabelTextFilter filter = new LabelTextFilter(this, "", viewer);
		ControlUtils.addTextListener(text, new ControlUtils.ITextListener(){
				public void
				keyTyped(){
				}
				public void
				returnOrTab(){
					// Calls the listener's own private update, not Composite.update.
					update();
				}
				private void
				update(){
					filter.setPattern(text.getText());
					viewer.refresh();
				}
			});
			
		viewerFilter = new ByClassViewerFilter();
		for(int n = 0; n < filterByClasses.length; ++n)
			viewerFilter.setFilter(filterByClasses[n], new ViewerFilterAbstractFilterAdapter(filter));
		viewer.addFilter(viewerFilter);
	}
}

/*
 * Builds a checkbox table-tree view for subclasses: the constructor only stores the input and
 * providers, and createContents later creates the TableTree, wraps it in a CheckboxCSTEditor
 * viewer fed by those stored values, and lets the subclass add columns. The instance listens for
 * the tree's selection events and the viewer's expand and collapse events. Data listeners are kept
 * in an identity-based list and notified through dataModified, with each call isolated so that one
 * failing listener does not stop the rest. The viewer field is null until createContents runs, so
 * setSorter, setInput, addDataListener and getTableTreeViewer rely on that call coming first.
 */
package com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.DataViewerStyleContext;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.IStyleObject;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.util.StyleObject;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.tabletree.TableTree;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;

public abstract class TableTreeSelector implements SelectionListener, ITreeViewerListener {

	/**
	 * Created by createTree and shared by createTreeViewer and createColumns, so it must be
	 * assigned before either runs.
	 */
	private TableTree tree;
	/**
	 * Null until createTreeViewer runs inside createContents.
	 */
	private CheckboxCSTEditor tableTreeViewer;
	private ITableLabelProvider labelProvider;
	private ITreeContentProvider contentProvider;
	private Object input;
	/**
	 * IDENTITY mode compares listeners with ==, so two distinct but equal listener objects are
	 * both kept, while adding the same instance twice keeps only one.
	 */
	private ListenerList dataListeners = new ListenerList(ListenerList.IDENTITY);

	/**
	 * Constructor for TableTreeSelector.
	 */
	public TableTreeSelector(Composite parent, Object _input, ITreeContentProvider _contentProvider, ITableLabelProvider _labelProvider, int style) {
		// No widgets are built here; createContents builds them later.
		super();
		input = _input;
		contentProvider = _contentProvider;
		labelProvider = _labelProvider;
	}

	@SuppressWarnings("empty-statement")
    protected Control createContents(Composite _parent, int style) {
		Composite composite = new Composite(_parent, SWT.NONE);
		GridLayout gridLayout2 = new GridLayout();
		composite.setLayout(gridLayout2);
		GridData gridData2 = new GridData(GridData.FILL_BOTH);
		gridData2.horizontalSpan = 2;
		// A horizontal span of two only takes effect when the parent lays out its children with a
		// GridLayout.
		composite.setLayoutData(gridData2);
		// The tree must exist before the viewer wraps it and before createColumns reads its table,
		// so these three calls must stay in this order.
		createTree(composite, style);
		createTreeViewer();
		createColumns(tree.getTable());

		// Gaining focus shows the viewer's table cursor; losing focus does nothing.
		composite.addFocusListener(new FocusListener() {
		    	@Override
                public void focusLost(FocusEvent e) {
				;
			}
		    	@Override
                public void focusGained(FocusEvent e) {
		    		getTableTreeViewer().showTableCursor();
			}

		 });

		return composite;
	}

    @SuppressWarnings("unchecked")
    private void createTree(Composite parent, int style) {
		// SWT.CHECK is always added to the caller's style, so every row gets a checkbox.
		tree = new TableTree(parent, SWT.CHECK | style);
		tree.getTable().setHeaderVisible(true);
		tree.getTable().setLinesVisible(true);
		tree.setFont(parent.getFont());
		GridData gridData = new GridData(GridData.FILL_BOTH);
		tree.setLayoutData(gridData);
		
		// The SelectionListener methods are not defined in this abstract class, so subclasses
		// decide what a selection does.
		tree.addSelectionListener(this);
	}
    
	/**
	 * Registers six named styles in the context's map: two font types and four colours, split into
	 * normal and highlighted cells. Each map key matches the name given to its StyleObject.
	 */
	private DataViewerStyleContext setUpContext()
	{
		DataViewerStyleContext context = new DataViewerStyleContext("metricsUIContext","metricsCellStyleNormalFontType");
		@SuppressWarnings("unchecked")
        Map<String,IStyleObject> styleObjs = context.getStyleObjects();
	    
		 //font type definition
		styleObjs.put("metricsCellStyleNormalFontType",new StyleObject(IStyleObject.Kind.FONT_TYPE, "metricsCellStyleNormalFontType"));
		styleObjs.put("metricsCellStyleHilightedFontType",new StyleObject(IStyleObject.Kind.FONT_TYPE, "metricsCellStyleHilightedFontType"));

		//selected fgColor bgColor definition
		styleObjs.put("metricsCellStyleHilightedBgColor",new StyleObject(IStyleObject.Kind.COLOR_TYPE, "metricsCellStyleHilightedBgColor"));
		styleObjs.put("metricsCellStyleHilightedFgColor",new StyleObject(IStyleObject.Kind.COLOR_TYPE, "metricsCellStyleHilightedFgColor"));

		//normal fgColor&bgColor definition
		styleObjs.put("metricsCellStyleNormalBgColor",new StyleObject(IStyleObject.Kind.COLOR_TYPE, "metricsCellStyleNormalBgColor"));
		styleObjs.put("metricsCellStyleNormalFgColor",new StyleObject(IStyleObject.Kind.COLOR_TYPE, "metricsCellStyleNormalFgColor"));

		return context;
	}
    
	@SuppressWarnings("unchecked")
	private void createTreeViewer() {
		//create the table tree viewer
		tableTreeViewer = new CheckboxCSTEditor(tree);
		tableTreeViewer.setContentProvider(contentProvider);
		tableTreeViewer.setLabelProvider(labelProvider);
		// The input is set only after both providers are attached, so the viewer can use them when
		// it populates rows.
		tableTreeViewer.setInput(input);
		tableTreeViewer.addTreeListener(this);
		tableTreeViewer.setUiContext(setUpContext());
	}

	/**
	 * Requires createContents to have run, because the viewer is created there.
	 */
	protected void setSorter(ViewerSorter _sorter) {
		tableTreeViewer.setSorter(_sorter);
	}

	/**
	 * Called by createContents after the viewer exists, so subclasses can define the columns of
	 * the table it fills.
	 */
	protected abstract void createColumns(Table table);

	@SuppressWarnings("unchecked")
	public void setInput(Object _input) {
		input = _input;
		// The viewer is reset and refreshed before it receives the new input.
		tableTreeViewer.reset();
		tableTreeViewer.refresh();
		tableTreeViewer.setInput(input);
	}

	/* SERVICES */

	public void addDataListener(final DataListener _listener) {

		// A listener offered after the viewer is disposed is dropped without notice.
		if (tableTreeViewer.isDisposed())
			return;

		dataListeners.add(_listener);
	}

	public void removeDataListener(final DataListener _listener) {

		// Removal does not check disposal, so listeners can still be removed once the viewer is
		// gone.
		dataListeners.remove(_listener);
	}

	/**
	 * Notifies every data listener; a listener that fails is removed.
	 */
	@SuppressWarnings("deprecation")
    protected void dataModified(final List data) {

			// Iterates over a snapshot array, so a listener removed during this loop does not
			// change which listeners this round visits.
			final Object[] listeners = dataListeners.getListeners();

			for (int i = 0, length = listeners.length; i < length; i++) {

				final DataListener listener = (DataListener) listeners[i];
				// Each notification runs in its own SafeRunnable. If a listener throws, the
				// default handling runs first, then that listener is unregistered so later calls
				// skip it, and the loop carries on to the next listener.
				Platform.run(new SafeRunnable() {
					public void run() {
						listener.dataModified(data);
					}
					public void handleException( Throwable e) {
						super.handleException(e);
						removeDataListener(listener);
					}
				});
			}
	}

	/**
	 * Returns null before createContents has run.
	 */
	public CheckboxCSTEditor getTableTreeViewer() {
		return tableTreeViewer;
	}

	/**
	 * Gets the checked elements from the associated viewer
	 * @return Object[]
	 */
	public abstract Object[] getCheckedElements() ;


} ;

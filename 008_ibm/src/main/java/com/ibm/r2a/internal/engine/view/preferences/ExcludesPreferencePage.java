/*
 * Builds a two-tab preference page for the engine named "Code Review": one tab edits the engine's
 * resource filters through a property-sheet editor, and the other lists the matches the engine
 * currently ignores and lets the user remove them. init must run first because every tab reads the
 * engine field. The match table's content comes straight from the engine's ignored-match list and
 * is sorted by rule name, or by the location of each match's first link, depending on which column
 * header was clicked last. An EMF adapter on the engine refreshes the table whenever that list
 * changes, and dispose detaches it again.
 */
package com.ibm.r2a.internal.engine.view.preferences;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.ProblemSeverity;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.LabelProviderUtils;
import com.ibm.r2a.internal.engine.view.common.SortingUtils;
import com.ibm.r2a.internal.engine.view.details.ResourceFilterDetailsProvider;
import com.ibm.r2a.internal.jdt.ui.propertysheet.ResourcePropertyCell;
import com.ibm.r2a.internal.util.FileUtils;
import com.ibm.r2a.internal.util.ui.ControlUtils;
import com.ibm.r2a.internal.util.ui.LayoutUtils;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertySheet;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.emf.AbstractEmfAdapter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * This class provides a user interface to edit the resource filters of the engine and
 * to remove the matches that the engine currently ignores.
 */
public class ExcludesPreferencePage	extends PreferencePage
									implements IWorkbenchPreferencePage {

	/**
	 * Editor returned by ResourceFilterDetailsProvider; stays null if building it throws in
	 * addResourcesTab.
	 */
	private IPropertySheet resourcesSheet;
	private IRuleEngine engine;
	
	// Listener that's hooked up to changes in the engine itself
	private AbstractEmfAdapter engineListener = new AbstractEmfAdapter() {
		/* (non-Javadoc)
		 * @see com.ibm.r2a.internal.util.ui.propertysheet.impl.emf.AbstractEmfAdapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
		 */
		public void notifyChanged(Notification notification) {
			// Touch notifications report no real change and are skipped; only a change to the
			// feature named ignoredMatches refreshes the table, because that list is the table's
			// whole content.
			if (!notification.isTouch()
					&& notification.getFeature() instanceof EStructuralFeature
					&& "ignoredMatches".equals(((EStructuralFeature)notification.getFeature()).getName()) ) { //$NON-NLS-1$
				matchTableViewer.refresh();
			}
		}
	};

	/**
	 * Created in createMatchTableViewer; the engine listener and both column sorters use it, which
	 * is why the listener is attached only after the viewer exists.
	 */
	private TableViewer matchTableViewer;

	/**
	 * Name of the resource filters property in the runtime model
	 */
	private static final String RESOURCE_FILTERS = "resourceFilters"; //$NON-NLS-1$

	/**
	 * File extensions passed to the resource filter editor.
	 */
	private static final String[] EXTENSIONS = {
		"java",	 //$NON-NLS-1$
		"jar"	 //$NON-NLS-1$
	};
	
	/**
	 * Default constructor; the page has no "defaults" and "apply" buttons
	 */
	public ExcludesPreferencePage() {
		noDefaultAndApplyButton();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#dispose()
	 */
	public void dispose() {
		// Detaches the adapter added in createMatchTableViewer, so later changes to the engine no
		// longer refresh this page's viewer.
		engine.eAdapters().remove(engineListener);
		super.dispose();
	}

	protected Control createContents(Composite parent) {
		TabFolder folder = new TabFolder(parent, SWT.TOP);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(folder, "com.ibm.r2a.engine.ExcludesPreferencePageHelpContext"); //$NON-NLS-1$

		// Tabs appear in call order: resources first, then matches.
		addResourcesTab(folder);
		addMatchesTab(folder);
		
		return folder;
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// The workbench calls init before createContents, so the engine is already set when the
		// tabs are built.
		this.engine = R2ARuleEnginePlugin.getDefault().getEngine("Code Review"); //$NON-NLS-1$
	}
	
	private void addResourcesTab(TabFolder parent) {
		try {
			// Edits the engine's resourceFilters property, passing the java and jar extensions
			// from EXTENSIONS and ResourcePropertyCell as the cell class.
			resourcesSheet = ResourceFilterDetailsProvider.createFilterEditor(
					parent, engine, RESOURCE_FILTERS,
					R2ARuleEnginePlugin.getDefault().getLabelLookup(), EXTENSIONS,
					ResourcePropertyCell.class
					);
			
			ControlUtils.createTab(parent, resourcesSheet.getComponent(),
				R2ARuleEnginePlugin.getDefault().getString(getClass(), "RESOURCES_TEXT"), //$NON-NLS-1$
				R2ARuleEnginePlugin.getDefault().getString(getClass(), "RESOURCES_TOOLTIP")); //$NON-NLS-1$
		}
		catch (Exception e) {
			// A failure is reported through the plugin and the resources tab is left out;
			// createContents still goes on to build the matches tab.
			R2ARuleEnginePlugin.getDefault().error(e);
		}
	}

	private void addMatchesTab(TabFolder parent) {
		// The table and the remove-button panel share this composite, and the table has to exist
		// before borderLayout, which takes its control.
		Composite container = new Composite(parent, SWT.NONE);
		createMatchTableViewer(container);
		Composite removeButtonPanel = createRemoveMatchButton(container);
		LayoutUtils.borderLayout(
			container,
			matchTableViewer.getControl(),
			removeButtonPanel,
			false);
		ControlUtils.createTab(parent, container,
			R2ARuleEnginePlugin.getDefault().getString(getClass(), "MATCHES_TEXT"), //$NON-NLS-1$
			R2ARuleEnginePlugin.getDefault().getString(getClass(), "MATCHES_TOOLTIP")); //$NON-NLS-1$
	}

	private Composite createRemoveMatchButton(Composite parent) {
		// Final so the anonymous listener can use it as the parent for the confirmation dialog.
		final Composite panel = new Composite(parent, SWT.NONE);
		Button button = ControlUtils.createPushButton(panel,
			R2ARuleEnginePlugin.getDefault().getString(ExcludesPreferencePage.class, "REMOVE_LABEL") //$NON-NLS-1$
			);
		LayoutUtils.sequenceLayout(panel);
		
		button.addMouseListener(new MouseListener() {

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt.events.MouseEvent)
			 */
			public void mouseDoubleClick(MouseEvent e) {
			}

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
			 */
			public void mouseDown(MouseEvent e) {
			}

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events.MouseEvent)
			 */
			public void mouseUp(MouseEvent e) {
				IStructuredSelection sel = (IStructuredSelection)matchTableViewer.getSelection();
				// An empty selection still brings up the confirmation and then removes nothing.
				if (sel != null) {
					if (confirmRemove(panel)) {
						Object[] elements = sel.toArray();
						for (int i = 0; i < elements.length; i++) {
							// The cast holds because the table is filled only from the engine's
							// ignored-match list.
							IMatch match = (IMatch)elements[i];
							match.setStatus(MatchStatus.UNRESOLVED_LITERAL);	// force event and switch to unresolved
							engine.getIgnoredMatches().remove(match);
						}
						// requires complete refresh on account of match statuses and engine might change
						matchTableViewer.refresh();
					}
				}
			}
		});
		return panel;
	}

	private void createMatchTableViewer(Composite parent) {
		// control
		Table table = createTable(parent);
		
		// viewer
		matchTableViewer = new TableViewer(table);
		// Hash lookup lets the viewer map match objects to their table rows quickly during
		// refresh.
		matchTableViewer.setUseHashlookup(true);

		// content
		matchTableViewer.setContentProvider(new MatchTableContentProvider());
		
		// label provider
		matchTableViewer.setLabelProvider(new MatchLabelProvider(table));
		// Rule-name order is the default until the location column header is clicked.
		matchTableViewer.setSorter(ruleSorter);
		// The engine is only a token input here; the content provider ignores it and reads the
		// ignored matches directly.
		matchTableViewer.setInput(engine);
		
		// hook up to engine after everything is built
		engine.eAdapters().add(engineListener);
	}

	private Table createTable(Composite parent) {
		// Multi-selection lets the remove button act on several matches at once, and full
		// selection highlights whole rows.
		int style = SWT.MULTI | SWT.HIDE_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL
                | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL |
                SWT.FULL_SELECTION;
		
		Table table = new Table(parent, style);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		// Column 0 shows the location and column 1 the rule; MatchLabelProvider tests these same
		// indices.
		TableColumn column = new TableColumn(table, SWT.LEFT, 0);
		column.setWidth(200);
		column.setText(R2ARuleEnginePlugin.getDefault().getString(getClass(), "LOCATION")); //$NON-NLS-1$
		column.addSelectionListener(new SelectionListener() {

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				// perform comparison based on first match link in lists
				matchTableViewer.setSorter(new ViewerSorter() {
					/* (non-Javadoc)
					 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
					 */
					public int compare(Viewer viewer, Object element1, Object element2) {
						// Every click installs a new sorter that compares matches by their first
						// match link, so each listed match must have at least one link or get(0)
						// throws.
						return SortingUtils.compareLinks(
							(IMatchLink)((IMatch)element1).getMatchLinks().get(0),
							(IMatchLink)((IMatch)element2).getMatchLinks().get(0)
						);
					}
				});
			}
		});

		column = new TableColumn(table, SWT.LEFT, 1);
		column.setWidth(200);
		column.setText(R2ARuleEnginePlugin.getDefault().getString(getClass(), "RULE")); //$NON-NLS-1$
		column.addSelectionListener(new SelectionListener() {

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				// compare by rule name
				matchTableViewer.setSorter(ruleSorter);
			}
		});

		return table;
	}

	/**
	 * As a field initializer it is assigned before the constructor body runs, so it is ready when
	 * createMatchTableViewer installs it even though it is declared below.
	 */
	private ViewerSorter ruleSorter = new ViewerSorter() {
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public int compare(Viewer viewer, Object element1, Object element2) {
			IProblem rule1 = (IProblem)engine.findRule(((IMatch)element1).getRuleName());
			IProblem rule2 = (IProblem)engine.findRule(((IMatch)element2).getRuleName());
			
			// String.compareTo orders by character values and is case-sensitive, so a rule named
			// "Zeta" sorts before one named "alpha".
			return rule1.getName().compareTo(rule2.getName());
		}
	};
	
	/**
	 * True only when the user answers yes; closing the dialog counts as no.
	 */
	private boolean confirmRemove(Control parent) {
		return MessageDialog.openQuestion(parent.getShell(),
			R2ARuleEnginePlugin.getDefault().getString(getClass(), "REMOVE_DIALOG_TITLE"), //$NON-NLS-1$
			R2ARuleEnginePlugin.getDefault().getString(getClass(), "REMOVE_DIALOG_MESSAGE") //$NON-NLS-1$
		);
	}

	/**
	 * Returns a new array from engine.getIgnoredMatches() on each call, so every refresh shows the
	 * list as it is at that moment.
	 */
	private class MatchTableContentProvider implements IStructuredContentProvider {

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement) {
			return engine.getIgnoredMatches().toArray();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput,
				Object newInput) {
		}
	}
	
	/**
	 * Column 0 gets a file-and-line text, column 1 the rule's name and a severity icon; the three
	 * icons are created once in the constructor and released in dispose.
	 */
	private class MatchLabelProvider extends LabelProvider
			implements ITableLabelProvider {

		private Image highSeverityImg;
		private Image mediumSeverityImg;
		private Image lowSeverityImg;
		private Label label;

		public MatchLabelProvider(Composite parent) {
			// An extra Label on the table, used in getColumnImage to carry the chosen text and
			// image.
			this.label = new Label(parent,SWT.NONE);
			loadImages();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			Image img = null;
			// Only the rule column has an icon: HIGH gives the problem icon, MEDIUM the warning
			// icon, and any other severity, LOW included, the recommendation icon.
			if (element instanceof IMatch && columnIndex == 1) {
				IMatch match = (IMatch)element;
				
				IProblem rule = (IProblem)engine.findRule(match.getRuleName());
				ProblemSeverity severity = rule.getSeverity();
				if (ProblemSeverity.HIGH_LITERAL.equals(severity)) {
					img = highSeverityImg;
				}
				else if (ProblemSeverity.MEDIUM_LITERAL.equals(severity)) {
					img = mediumSeverityImg;
				}
				else {
					img = lowSeverityImg;
				}
			}
			// The chosen image goes through the shared Label, which also receives the column text,
			// and is read back from it.
			label.setText(getColumnText(element, columnIndex));
			label.setImage(img);
			return label.getImage();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		public String getColumnText(Object element, int columnIndex) {
			// Elements that are not matches, and column indices other than 0 and 1, get this empty
			// text.
			String text = ""; //$NON-NLS-1$
			if (element instanceof IMatch) {
				IMatch match = (IMatch)element;
				if (columnIndex == 1) {		// rule name
					// Shows the name of the rule found by the match's rule name, not the stored
					// rule name itself.
					text = engine.findRule(match.getRuleName()).getName();
				}
				else if (columnIndex == 0) {	// location
					// location is taken from the first match link
					IMatchLink link = (IMatchLink)match.getMatchLinks().get(0);
					// The file's full workspace path is shortened by FileUtils.shortName with '/'
					// as separator, then joined with the link's line number through the FILE_LINE
					// message.
					String name = FileUtils.shortName(EngineUtils.getFile(link).getFullPath().toString(),'/');
					text = R2ARuleEnginePlugin.getDefault().getString(ExcludesPreferencePage.class, 
						"FILE_LINE", //$NON-NLS-1$
						new Object[] { name, new Integer(link.getLineNumber()) }
					);
				}
			}
			return text;
		}
	
		private void loadImages() {
			// Each icon is tied to a severity level through getColumnImage: problem for HIGH,
			// warning for MEDIUM, recommendation for everything else.
			this.highSeverityImg = LabelProviderUtils.createObj16Icon(LabelProviderUtils.ICONS.PROBLEM_OBJ);
			this.mediumSeverityImg = LabelProviderUtils.createObj16Icon(LabelProviderUtils.ICONS.WARNING_OBJ);
			this.lowSeverityImg = LabelProviderUtils.createObj16Icon(LabelProviderUtils.ICONS.RECOMMENDATION_OBJ);
		}

		public void dispose() {
			// Releases the images made in loadImages before the base provider does its own
			// cleanup.
			highSeverityImg.dispose();
			mediumSeverityImg.dispose();
			lowSeverityImg.dispose();
			super.dispose();
		}
	}

}

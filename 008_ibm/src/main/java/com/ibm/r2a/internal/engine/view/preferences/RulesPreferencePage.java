/*
 * Builds a workbench preference page for configuring the engine that the plugin returns for "Code
 * Review". init fetches the engine, and createContents then builds a left panel (property sheet,
 * searchable checkbox tree and action buttons) and a right card-layout details panel, wires
 * selection handling, expands two levels and selects the first item. Check marks mirror engine
 * enablement: toggling a category changes it in the engine and copies the state to all its
 * descendants in the tree, then each ancestor's mark is recomputed from the engine while ignoring
 * meta rules. Selecting a rule builds one tab per details provider, with listeners that report
 * property errors and refresh the tree; these and the page's model listener are removed on OK or
 * Cancel.
 */
package com.ibm.r2a.internal.engine.view.preferences;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IDetailsProvider;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.actions.LoadCodeReviewAction;
import com.ibm.r2a.internal.engine.view.actions.MoveRuleAction;
import com.ibm.r2a.internal.engine.view.actions.NewRuleAction;
import com.ibm.r2a.internal.engine.view.actions.RemoveRuleAction;
import com.ibm.r2a.internal.engine.view.actions.ShareCodeReviewAction;
import com.ibm.r2a.internal.engine.view.common.DetailsTabBuilder;
import com.ibm.r2a.internal.engine.view.common.RuleCategoryLabelProvider;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.ui.BrowserUtils;
import com.ibm.r2a.internal.util.ui.ControlUtils;
import com.ibm.r2a.internal.util.ui.IViewerFactory;
import com.ibm.r2a.internal.util.ui.LayoutUtils;
import com.ibm.r2a.internal.util.ui.SearchBox;
import com.ibm.r2a.internal.util.ui.actions.ExpandCollapseAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;
import com.ibm.r2a.internal.util.ui.actions.ShowHideSearchBoxAction;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCell;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCellChangeListener;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyChangeListener;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.swt.PanelPropertySheet;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.swt.SwtPropertyCellFactory;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * This is the preferences page for rule configuration.
 * <p>
 * The page is split into two panels
 * <dl>
 * <dt>Tree panel</dt>
 * <dd>This panel shows the full rules tree for configuration and whether the rule/category is being used in code
 * reviews.</dd>
 * <dt>Details panel</dt>
 * <dd>This panel shows details on a selected element. If a category is selected its description is shown. If a rule
 * is selected a tab is shown for each of its detail providers.</dd>
 * </dl>
 * <p>
 */
public class RulesPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Lower bounds enforced by computeSize.
	 */
	public final static int MIN_WIDTH = 500;
	public final static int MIN_HEIGHT = 550;

	// details panel
	private Browser categoryDetails;
	/**
	 * Card-layout container showing either the rule tabs or the category description browser, one
	 * at a time.
	 */
	private Composite detailsPanel;
	// rule engine
	private IRuleEngine engine;
	// buttons
	private NewRuleAction aNewRule;
	/**
	 * Remove and move actions are pointed at the selected rule by configureButtons, and given null
	 * when a category or nothing is selected.
	 */
	private RemoveRuleAction aRemoveRule;
	private MoveRuleAction aMoveRule;

	/**
	 * Owns the checkbox tree viewer; it starts hidden and is toggled by the show/hide button.
	 */
	private SearchBox box;
	// checklist tree with rules
	private CheckboxTreeViewer treeViewer;
	/**
	 * Builds one tab per details provider of the selected rule inside detailsPanel.
	 */
	private DetailsTabBuilder tabs;
	/**
	 * ICProviderListener instances for the providers of the rule now shown; emptied on every
	 * selection change and on OK or Cancel, so providers of a rule no longer shown keep no
	 * listener from this page.
	 */
	private List lProviderListeners;
	/**
	 * Assigned in createTreePanel, so performOk and performCancel rely on createContents having
	 * run.
	 */
	private IPropertyModel model;
	/**
	 * Any change in the property sheet's model refreshes the whole tree, which reapplies its
	 * labels, filter and sorter.
	 */
	private IPropertyChangeListener listener = new IPropertyChangeListener() {

		public void propertyChange(IPropertyDescriptor descriptor, Object aOldValue, Object aNewValue) {
			treeViewer.refresh();
		}
	};

	/**
	 * C'tor
	 */
	public RulesPreferencePage() {
		
		// There are no Restore Defaults or Apply buttons; the check listener and actions below
		// write to the engine directly.
		noDefaultAndApplyButton();
		lProviderListeners = new LinkedList();
	}

	protected Control createContents(Composite parent) {

		Composite panel = new Composite(parent, SWT.NONE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(panel, "com.ibm.r2a.engine.RulePreferencePageHelpContext");

		// setupListeners and the expand and select calls below need treeViewer, which
		// createTreePanel assigns.
		Control treePanel = createTreePanel(panel);
		Control detailsPanel = createDetailsPanel(panel);

		LayoutUtils.equalsSplitLayout(panel, treePanel, detailsPanel, true);
		setupListeners();
		// Level 2 shows the top-level categories and their direct children. selectFirst then fires
		// the selection listener added just above, so the buttons and details are filled from the
		// start.
		treeViewer.expandToLevel(2);
		ControlUtils.selectFirst(treeViewer);

		return panel;
	}

	public void init(IWorkbench workbench) {
		// createContents relies on this having run, since the model, providers, filter, sorter and
		// actions all receive this engine.
		this.engine = R2ARuleEnginePlugin.getDefault().getEngine("Code Review");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.DialogPage#computeSize()
	 */
	public Point computeSize() {
		// Each dimension is raised to its minimum: a computed 420 x 600 becomes 500 x 600.
		Point size = super.computeSize();
		size.x = Math.max(size.x, MIN_WIDTH);
		size.y = Math.max(size.y, MIN_HEIGHT);
		return size;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#performOk()
	 */
	public boolean performOk() {
		// Detaches the provider listeners and the model listener before the page closes;
		// enablement changes have already gone to the engine.
		removeProviderListeners();
		model.removePropertyChangeListener(listener);		
		return super.performOk();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#performCancel()
	 */
	public boolean performCancel() {
		// Same cleanup as performOk; nothing here reverts the engine.setEnabled calls made by the
		// check listener.
		removeProviderListeners();
		model.removePropertyChangeListener(listener);		
		return super.performCancel();
	}

	private Control createTreePanel(Composite parent) {

		Composite checkTable = new Composite(parent, SWT.NONE);
		// properties panel
		PanelPropertySheet props  = new PanelPropertySheet();
		props.setShowLabels(true);
		// The model is created before the sheet is built over it; its listener is removed in
		// performOk or performCancel.
		model = new CodeReviewPropertyModel(engine);
		model.addPropertyChangeListener(listener);
		props.createComponent(checkTable, model,
				SwtPropertyCellFactory.INSTANCE, R2ARuleEnginePlugin.getDefault().getLabelLookup());
		//tree part
		Composite treePart = new Composite(checkTable, SWT.NONE);
		box = new SearchBox(treePart, IViewerFactory.CHECKBOX_TREE, R2ARuleEnginePlugin.getDefault().getString(
				getClass(), "KEYWORD_LABEL"), new Class[] { IRule.class });
		box.setSearchBoxVisible(false);
		// The cast holds because the box was built with the CHECKBOX_TREE viewer kind.
		treeViewer = (CheckboxTreeViewer) box.getViewer();
		// view setup
		treeViewer.setLabelProvider(new RuleCategoryLabelProvider(engine));
		RuleCategoryTreeContentProvider content = new RuleCategoryTreeContentProvider(engine);
		treeViewer.setContentProvider(content);
		// With the engine as input, getElements returns its categories as the roots.
		treeViewer.setInput(engine);
		treeViewer.addFilter(new ReviewViewerFilter(engine));
		treeViewer.setSorter(new CategoryProblemSorter(engine));
		treeViewer.collapseAll();
		box.addEmptyParentFilter(ICategory.class);
		// buttons
		Control buttons = createButtonsPanel(treePart);
		// setup borders,etc..
		LayoutUtils.borderLayout(treePart, box, buttons, false);
		LayoutUtils.borderLayout(checkTable, treePart, props.getComponent(), true);
		// initialize
		initCheckState();
		setupCheckListener();
		return checkTable;
	}

	private Control createDetailsPanel(Composite parent) {

		this.detailsPanel = new Composite(parent, SWT.NONE);
		this.tabs = new DetailsTabBuilder(detailsPanel);
		this.categoryDetails = new Browser(detailsPanel, SWT.NONE);
		LayoutUtils.cardLayout(detailsPanel);
		return detailsPanel;
	}

	private Control createButtonsPanel(Composite parent) {

		// Shared by the new, remove and move actions: each run refreshes the tree, and a new rule
		// also re-reads all check states from the engine so the added element gets its mark.
		IActionListener listener = new IActionListener() {

			public void actionPerformed(Action action) {
				treeViewer.refresh();
				// somewhat special behavior for the newRuleAction
				if (action instanceof NewRuleAction) {
					initCheckState();
				}
			}
		};
		Composite buttons = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// The three button rows are stacked in a single column.
		layout.numColumns = 1;
		layout.verticalSpacing = 6;
		buttons.setLayout(layout);
		// line #1
		Composite line1 = new Composite(buttons, SWT.NONE);
		aNewRule = new NewRuleAction(listener, this.engine);
		ControlUtils.addButton(line1, aNewRule);
		aRemoveRule = new RemoveRuleAction(listener, this.engine);
		ControlUtils.addButton(line1, aRemoveRule);
		aMoveRule = new MoveRuleAction(listener, this.engine);
		ControlUtils.addButton(line1, aMoveRule);
		LayoutUtils.sequenceLayout(line1);
		line1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// line #2
		Composite line2 = new Composite(buttons, SWT.NONE);
		ControlUtils.addButton(line2, new ShowHideSearchBoxAction(box, false));
		ControlUtils.addButton(line2, new ExpandCollapseAction(treeViewer));
		LayoutUtils.sequenceLayout(line2);
		line2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// line #3
		Composite line5 = new Composite(buttons, SWT.NONE);
		ControlUtils.addButton(line5, new ShareCodeReviewAction());
		ControlUtils.addButton(line5, new LoadCodeReviewAction());
		LayoutUtils.sequenceLayout(line5);
		line5.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return buttons;
	}

	private void setupListeners() {

		this.treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {

				// getFirstElement yields null for an empty selection, and both methods below
				// accept null.
				Object element = ((StructuredSelection) event.getSelection()).getFirstElement();
				configureButtons(element);
				populateDetails(element);
			}
		});
	}

	private void configureButtons(Object element) {

		// Only rules can be removed or moved. A null element falls into the else branch, where the
		// cast of null succeeds and both actions again get null.
		if (element instanceof ICategory) {
			
			aRemoveRule.setRule(null);
			aMoveRule.setRule(null);
		}
		else {
			// element is an IRule
			IRule rule = (IRule) element;
			aRemoveRule.setRule(rule);
			aMoveRule.setRule(rule);
		}
	}

	private void populateDetails(Object element) {

		// Listeners for the providers of the previously shown rule are detached first, whatever
		// the new selection.
		removeProviderListeners();
		if (element instanceof IRule) {
			// rule is selected
			IRule rule = (IRule) element;
			// add tab for each detail provider
			IDetailsProvider[] rDetailsProviders = this.engine.getDetailProviders(rule);
			// Tabs are rebuilt first, then listeners are attached to the same providers, then that
			// card is shown.
			this.tabs.buildTabs(rDetailsProviders, rule);
			addProviderListeners(rDetailsProviders);
			LayoutUtils.cardLayoutShow(detailsPanel, this.tabs.getTabs());
		}
		else {
			// With an empty selection the card shown last stays visible.
			if (element != null) {
				// category is selected
				tabs.clearTabs();
				// Any non-null element that is not a rule is taken to be a category.
				String description = ((ICategory) element).getDescription();
				if (description == null) {
					description = "";
				}
				BrowserUtils.setText(categoryDetails, description);
				LayoutUtils.cardLayoutShow(detailsPanel, categoryDetails);
			}
		}
	}

	/**
	 * Checks every category and rule that the engine reports as enabled under MetaRuleFilter. It
	 * only sets marks to true and never clears one.
	 */
	private void initCheckState() {

		Set set = new HashSet();
		MetaRuleFilter filter = new MetaRuleFilter();
		ICategory[] cats = EngineUtils.getAllCategories(engine);
		for (int index = 0; index < cats.length; index++) {
			if (engine.isEnabled(cats[index], filter)) {
				set.add(cats[index]);
			}
		}
		IRule[] rules = EngineUtils.getAllRules(engine);
		for (int index = 0; index < rules.length; index++) {
			if (engine.isEnabled(rules[index], filter)) {
				set.add(rules[index]);
			}
		}
		setCheckState(set, true);
	}

	/**
	 * Gives each element the same state; JFace's setChecked skips elements it cannot find in the
	 * tree.
	 */
	private void setCheckState(Collection elements, boolean state) {

		Iterator it = elements.iterator();
		while (it.hasNext()) {
			treeViewer.setChecked(it.next(), state);
		}
	}

	private void setupCheckListener() {

		this.treeViewer.addCheckStateListener(new ICheckStateListener() {

			// listens to category checks and rule checks. When a category is
			// checked or unchecked all children rules and subcategories of that
			// category get the same state. Afterwards the check state of every
			// parent category is set to whether it is still enabled.
			public void checkStateChanged(CheckStateChangedEvent event) {

				Object element = event.getElement();
				// Checking also selects the element, which fires the selection listener and
				// updates the buttons and details.
				treeViewer.setSelection(new StructuredSelection(element));
				MetaRuleFilter filterMetaRule = new MetaRuleFilter();
				ICategory parentCategory = null;
				if (element instanceof ICategory) {
					// check states of all children
					ICategory category = (ICategory) element;
					// The engine is updated first, then the viewer marks of the whole subtree.
					engine.setEnabled(category, event.getChecked());
					updateCheckedState(category, event.getChecked());
					treeViewer.refresh(category);
					parentCategory = EngineUtils.findParentCategory(engine, category);
				}
				else {
					engine.setEnabled((IRule) element, event.getChecked());
					parentCategory = EngineUtils.findCategory(engine, (IRule) element);
				}
				// towards the root
				while (parentCategory != null) {
					treeViewer.setChecked(parentCategory, engine.isEnabled(parentCategory, filterMetaRule));
					treeViewer.refresh(parentCategory);
					parentCategory = EngineUtils.findParentCategory(engine, parentCategory);
				}
			}
		});
	}

	/**
	 * Only viewer marks change here; the caller has already set the engine state on the top
	 * category. Example: A has subcategory B holding rule r, so A's subcategories and rules are
	 * marked, then the recursion into B marks r, ending at categories with no subcategories.
	 */
	private void updateCheckedState(ICategory category, boolean state) {
		// recursive function to update the check states of the tree when
		// checking a category
		List list = new LinkedList();
		list.addAll(category.getSubCategories());
		list.addAll(category.getRules());
		setCheckState(list, state);
		Iterator it = category.getSubCategories().iterator();
		while (it.hasNext()) {
			ICategory element = (ICategory) it.next();
			updateCheckedState(element, state);
		}
	}

	private void addProviderListeners(IDetailsProvider[] rProviders) {

		for (int index = 0; index < rProviders.length; index++) {
			// Each listener attaches itself to its provider in its constructor.
			this.lProviderListeners.add(new ICProviderListener(rProviders[index]));
		}
	}

	private void removeProviderListeners() {

		for (Iterator iter = this.lProviderListeners.iterator(); iter.hasNext();) {
			ICProviderListener listener = (ICProviderListener) iter.next();
			listener.dispose();
		}
		// Cleared after disposal so the next addProviderListeners starts from an empty list.
		this.lProviderListeners.clear();
	}

	/**
	 * Links one details provider to the page: cell errors show as the page error message, and
	 * model changes refresh the selected tree element. It attaches only when the provider has a
	 * property sheet, and dispose undoes that.
	 */
	private final class ICProviderListener implements IPropertyCellChangeListener {

		private IDetailsProvider provider = null;

		/**
		 * C'tor
		 * 
		 * @param provider
		 */
		public ICProviderListener(IDetailsProvider provider) {

			this.provider = provider;
			// add ourselves to the provider if needed
			if (provider.hasPropertySheet()) {
				provider.getPropertySheet().setListener(this);
				// pcl is already set here, because field initializers run before the constructor
				// body.
				provider.getPropertySheet().getModel().addPropertyChangeListener(pcl);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCellChangeListener#error(com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCell,
		 *      java.lang.Throwable)
		 */
		public void error(IPropertyCell cell, Throwable aThrowable) {
			// The message is looked up under "PROPERTY_ERROR_" with the label of the failing
			// cell's property.
			setErrorMessage(R2ARuleEnginePlugin.getDefault().getString(RulesPreferencePage.class, "PROPERTY_ERROR_",
					provider.getPropertySheet().getLabelLookup().getLabel(cell.getPropertyDescriptor())));
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCellChangeListener#errorFixed(com.ibm.r2a.internal.util.ui.propertysheet.IPropertyCell)
		 */
		public void errorFixed(IPropertyCell cell) {
			// Clears the page's error message entirely.
			setErrorMessage(null);
		}

		public void dispose() {
			// clean up after ourselves
			if (provider.hasPropertySheet()) {
				provider.getPropertySheet().setListener(null);
				provider.getPropertySheet().getModel().removePropertyChangeListener(pcl);
			}
		}

		// listens to changes in the model
		private IPropertyChangeListener pcl = new IPropertyChangeListener() {

			public void propertyChange(IPropertyDescriptor proeprty, Object oldValue, Object newValue) {

				// Refreshes the selected element with labels updated, since the provider may have
				// changed what it shows.
				Object element = ((StructuredSelection) treeViewer.getSelection()).getFirstElement();
				// refresh the selected element
				treeViewer.refresh(element, true);
			}
		};
	}

	/**
	 * Passed to engine.isEnabled; accepts only rules that are not meta rules.
	 */
	private class MetaRuleFilter extends AbstractFilterImpl {

		public MetaRuleFilter() {
			super();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.r2a.internal.util.filter.Filter#satisfies(java.lang.Object)
		 */
		public boolean satisfies(Object value) {
			if (value instanceof IRule) {
				return !((IRule) value).isMetaRule();
			}
			// Categories and any other objects are never accepted.
			return false;
		}
	}
}

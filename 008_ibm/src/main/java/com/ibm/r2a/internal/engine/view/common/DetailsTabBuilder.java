package com.ibm.r2a.internal.engine.view.common;

import com.ibm.r2a.internal.engine.IDetailsProvider;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class DetailsTabBuilder {

	private TabFolder tabs;
	private List tabItems;
	
	public DetailsTabBuilder(Composite parent) {
		this.tabs = new TabFolder(parent, SWT.TOP); 
		
		this.tabItems = new LinkedList();
	}
	
	public TabFolder getTabs() {
		return tabs;
	}
	
	/**
	 * With no match the tabs show rule details rather than match details.
	 */
	public void buildTabs(IDetailsProvider[] detailProviders, IRule rule) {
		buildTabs(detailProviders, rule, null);
	}
	
	public void buildTabs(IDetailsProvider[] detailProviders,
			IRule rule, IMatch match) {

		// Old tabs and their controls are disposed before new ones are built.
		this.clearTabs();
		
		for (int i = 0; i < detailProviders.length; i++) {
			// Only providers that report details for this rule, or this rule and match, get a tab.
			boolean canShow = (match == null) ? detailProviders[i]
					.hasRuleDetails(rule) : detailProviders[i]
					.hasMatchDetails(rule, match); 
			
			if (canShow) {
				TabItem tab = new TabItem(tabs, SWT.NONE);
				
				tab.setText(detailProviders[i].getName());
				tab.setToolTipText(detailProviders[i].getDescription());
				
				try {
					Control control = null;
					if (match == null) {
						control = detailProviders[i].createRuleDetails(tabs, rule);
					} else {
						control = detailProviders[i].createMatchDetails(
								tabs, rule, match);
					}
					tab.setControl(control);
				} catch (Exception e) {
					R2ARuleEnginePlugin.getDefault().error(e);
				}
				
				this.tabItems.add(tab);
			}
		}
		tabs.update();
		sizeShownTab();
	}

	/**
	 * Sizes the control of the shown tab to the folder's page area, once the pending events are
	 * handled. A folder whose tabs were all cleared, or that is hidden, learns the area of its new
	 * page only when it is laid out, and it resizes the page only when the folder itself is resized.
	 */
	public void sizeShownTab() {
		tabs.getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (!tabs.isDisposed() && tabs.getSelectionIndex() >= 0) {
					Control control = tabs.getItem(tabs.getSelectionIndex()).getControl();
					if (control != null && !control.isDisposed())
						control.setBounds(tabs.getClientArea());
				}
			}
		});
	}

	/**
	 * Disposes each tab's control as well as the tab, since a TabItem does not dispose its
	 * control; items already disposed are skipped.
	 */
	public void clearTabs() {
		Iterator iterator = tabItems.iterator();
		
		while (iterator.hasNext()) {
			TabItem tabItem = (TabItem) iterator.next();
			if (!tabItem.isDisposed()) {
				if (tabItem.getControl() != null) {
					tabItem.getControl().dispose();
				}
				tabItem.dispose();
			}
		}
		tabItems.clear();
		
		this.tabs.update();
	}
}

/*
 * Builds the right-click menu of the rule engine view's tree, rebuilding it from the first
 * selected element each time it opens. A match gets quick-fix, rule and disable entries, a
 * category gets a disable entry and a file path string gets an exclude entry. Every action shares
 * one listener, which refreshes the tree after an action runs and records whether the last fix was
 * a single fix or a fix-all; that flag later decides which undo entry a fixed match offers.
 */
package com.ibm.r2a.internal.engine.view;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IMatchLink;
import com.ibm.r2a.internal.engine.IProblem;
import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.engine.MatchStatus;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.view.actions.DisableCategoryAction;
import com.ibm.r2a.internal.engine.view.actions.DisableRuleAction;
import com.ibm.r2a.internal.engine.view.actions.DisableRuleOnResourceAction;
import com.ibm.r2a.internal.engine.view.actions.EditRuleAction;
import com.ibm.r2a.internal.engine.view.actions.ExcludeResourceAction;
import com.ibm.r2a.internal.engine.view.actions.GoToLocationAction;
import com.ibm.r2a.internal.engine.view.actions.IgnoreMatchAction;
import com.ibm.r2a.internal.engine.view.actions.QuickFixAction;
import com.ibm.r2a.internal.engine.view.actions.QuickFixAllAction;
import com.ibm.r2a.internal.util.ArrayUtils;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ltk.core.refactoring.RefactoringCore;
import org.eclipse.swt.widgets.Menu;

public class ContextMenuManager {
	
	private RuleEngineView view;
	
	public ContextMenuManager(RuleEngineView view) {
		this.view = view;
		MenuManager menuManager = new MenuManager();	
		// Clearing all items before each showing lets fillContextMenu rebuild from the current
		// selection without keeping entries from the last opening.
		menuManager.setRemoveAllWhenShown(true);	
		menuManager.addMenuListener(
			new IMenuListener() {
				public void menuAboutToShow(IMenuManager manager) {
					fillContextMenu(manager);
				}
			});
		TreeViewer treeViewer = view.getTreeViewer();
		Menu menu = menuManager.createContextMenu(treeViewer.getControl());
		treeViewer.getControl().setMenu(menu);
		// Registering with the site lets other contributions join the menu through the additions
		// group that fillContextMenu appends last.
		view.getSite().registerContextMenu(menuManager, treeViewer);
	}
	
	private void fillContextMenu(IMenuManager manager) {
		// Only the first selected element decides the menu; an empty or unrecognised selection
		// yields just the additions marker.
		IStructuredSelection sel = (IStructuredSelection)view.getTreeViewer().getSelection();
		if (sel.getFirstElement() instanceof IMatch) {
			createMatchMenu((IMatch)sel.getFirstElement(), manager);
		} else if (sel.getFirstElement() instanceof ICategory) {
			createCategoryMenu((ICategory)sel.getFirstElement(), manager);
		} else if (sel.getFirstElement() instanceof String) {
			createFileMenu((String)sel.getFirstElement(), manager);
		}
		manager.add(new GroupMarker("additions")); //$NON-NLS-1$
	}
	
	private void createMatchMenu(IMatch match, IMenuManager manager) {
		// The rule is looked up by the match's rule name and cast to IProblem, and the same object
		// feeds all three groups.
		IProblem rule = (IProblem)view.getRuleEngine().findRule(match.getRuleName());
		addQuickFixActions(match, rule, manager);
		manager.add(new Separator());
		addRuleActions(match, rule, manager);
		manager.add(new Separator());
		addDisableActions(match, rule, manager);
	}
	
	private void addQuickFixActions(IMatch match, IProblem rule, IMenuManager manager) {
		// no quick fixes when match is out of sync
		if (MatchStatus.OUT_OF_SYNC_LITERAL.equals(match.getStatus())) {
			return;
		}
		ISolution[] solutions = view.getRuleEngine().getSolutions(rule, match);
		if (solutions.length > 0 ) {
			// A match whose fix was already applied offers only an undo-style entry instead of new
			// fixes, built from the first solution.
			if (MatchStatus.FIX_APPLIED_LITERAL.equals(match.getStatus())) {
				addUndoQuickFixAction(match, manager, solutions);
			} else if (solutions.length == 1) {
				addSingleSolutionQuickFix(match, manager, solutions[0]);
			} else {
				MenuManager menu = new MenuManager(R2ARuleEnginePlugin.getDefault().getString(getClass(), "QUICK_FIXES_MENU"));
				addMatchQuickFixActions(match, solutions, menu);
				addRuleQuickFixActions(match, solutions, menu);
				manager.add(menu);
			}
		} 	
	}
	
	private void addUndoQuickFixAction(IMatch match, IMenuManager manager, ISolution[] solutions) {
		// Nothing is added when the refactoring undo manager has nothing to undo; otherwise
		// bLastFixAll picks a single-fix entry or a fix-all entry for the match's rule.
		if (RefactoringCore.getUndoManager().anythingToUndo()) {
			if (! bLastFixAll) {
				manager.add(new QuickFixAction(listener, view.getQuickFixManager(), solutions[0], match, false));
			} else {
				manager.add(new QuickFixAllAction(listener, view.getQuickFixManager(), solutions[0], view.getRuleEngine().findRule(match.getRuleName())));
			}
		}
	}
	
	private void addSingleSolutionQuickFix(IMatch match, IMenuManager manager, ISolution solution) {
		manager.add(new QuickFixAction(listener, view.getQuickFixManager(), solution, match, false));
		// A fix-all entry for the rule is offered only when the solution reports headless mode.
		if (solution.hasHeadlessMode()) {
			manager.add(new QuickFixAllAction(listener, view.getQuickFixManager(), solution, view.getRuleEngine().findRule(match.getRuleName()), false));
		}
	}
	
	private void addMatchQuickFixActions(IMatch match, ISolution[] solutions, MenuManager menuManager) {
		for (int i = 0; i < solutions.length; i++) {
			// Submenu entries pass true as the last argument, where the top-level single fix
			// passes false.
			menuManager.add(new QuickFixAction(listener, view.getQuickFixManager(), solutions[i], match, true));
		}
	}
	
	private void addRuleQuickFixActions(IMatch match, ISolution[] solutions, MenuManager menuManager) {
		// Keeps only solutions reporting headless mode; with three solutions of which one is
		// headless, the submenu gets three match fixes, a separator and one fix-all entry.
		ISolution[] headless = (ISolution[])ArrayUtils.filter(solutions, new AbstractFilterImpl() {
			public boolean satisfies(Object object) {
				return (object instanceof ISolution) ? ((ISolution)object).hasHeadlessMode() : false;
			}
		});
		if (headless.length > 0) {
			menuManager.add(new Separator());
			for (int i = 0; i < headless.length; i++) {
				menuManager.add(new QuickFixAllAction(listener, view.getQuickFixManager(), headless[i], view.getRuleEngine().findRule(match.getRuleName()), false));
			}
		}
	}
	
	private void addRuleActions(IMatch match, IProblem rule, IMenuManager manager) {
		manager.add(new EditRuleAction(view.getRuleEngine(), rule, listener));
		manager.add(new GoToLocationAction(view));
	}
	
	private void addDisableActions(IMatch match, IProblem rule, IMenuManager manager) {
		manager.add(new DisableRuleAction(listener, rule, view.getRuleEngine()));
		// The resource comes from the first match link, so the match must carry at least one link.
		manager.add(new DisableRuleOnResourceAction(listener, rule, EngineUtils.getFile((IMatchLink)match.getMatchLinks().get(0))));
		// Ignoring is withheld once a fix has been applied to the match.
		if (! MatchStatus.FIX_APPLIED_LITERAL.equals(match.getStatus())) {
			manager.add(new IgnoreMatchAction(listener, match, view.getRuleEngine()));
		}
	}
	
	private void createCategoryMenu(ICategory category, IMenuManager manager) {
		manager.add(new DisableCategoryAction(listener, category, view.getRuleEngine()));
	}
	
	private void createFileMenu(String file, IMenuManager manager) {
		manager.add(new ExcludeResourceAction(listener, view.getRuleEngine(), file));
	}
	
	/**
	 * True when the last action run through the listener was a fix-all; starts false, so the first
	 * undo entry mirrors a single fix.
	 */
	private boolean bLastFixAll = false;
	
	/**
	 * Actions other than the two quick-fix kinds leave the flag unchanged but still refresh the
	 * tree.
	 */
	private IActionListener listener = new IActionListener() {
		public void actionPerformed(Action action) {
			if (action instanceof QuickFixAllAction) {
				bLastFixAll = true;
			} else if (action instanceof QuickFixAction) {
				bLastFixAll = false;
			}
			view.getTreeViewer().refresh();
		}
	};
	
}

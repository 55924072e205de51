package com.ibm.xtools.common.ui.internal.action;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * A menu that also shows in a tool bar as a drop-down button: the button runs
 * the menu's default action (or, when it retargets, the action last chosen
 * from the menu), and its arrow opens the menu.
 */
public class ActionMenuManager extends MenuManager {

	/** The action the button runs. */
	private IAction defaultAction;

	/** Whether the button runs the action last chosen from the menu. */
	private final boolean retargetLastAction;

	/**
	 * Creates the menu.
	 *
	 * @param id the menu's id
	 * @param action the action whose text, image and tip the menu takes, and
	 *            that the button runs first
	 * @param retargetLastAction whether the button then runs the action last
	 *            chosen from the menu
	 */
	public ActionMenuManager(String id, IAction action, boolean retargetLastAction) {
		// The action must not be null; the menu takes its text and image.
		super(action.getText(), action.getImageDescriptor(), id);
		this.defaultAction = action;
		this.retargetLastAction = retargetLastAction;
	}

	/**
	 * @return the action the button runs
	 */
	protected IAction getDefaultAction() {
		return defaultAction;
	}

	/**
	 * Shows the menu as a drop-down button.
	 *
	 * @see org.eclipse.jface.action.IContributionItem#fill(org.eclipse.swt.widgets.ToolBar, int)
	 */
	public void fill(final ToolBar parent, int index) {
		// A negative index appends the item at the end of the tool bar.
		final ToolItem item = index >= 0 ? new ToolItem(parent, SWT.DROP_DOWN, index) : new ToolItem(parent, SWT.DROP_DOWN);
		updateItem(item);
		item.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// A click on the arrow, or on the button while its action is disabled, opens the
				// menu instead of running the action.
				if (e.detail == SWT.ARROW || !defaultAction.isEnabled()) {
					Menu menu = createContextMenu(parent);
					Rectangle bounds = item.getBounds();
					// Places the menu just under the item, in display coordinates.
					Point point = parent.toDisplay(bounds.x, bounds.y + bounds.height);
					menu.setLocation(point);
					menu.setVisible(true);
				} else {
					defaultAction.run();
				}
			}
		});
	}

	/**
	 * Makes the action run from the menu the button's action when the menu
	 * retargets.
	 *
	 * @param action the action chosen
	 */
	protected void actionChosen(IAction action) {
		// Without retargeting, or for a null action, the button keeps its action.
		if (retargetLastAction && action != null) {
			defaultAction = action;
		}
	}

	/**
	 * Adds an action that, when chosen, may become the button's action.
	 *
	 * @see org.eclipse.jface.action.ContributionManager#add(org.eclipse.jface.action.IAction)
	 */
	public void add(final IAction action) {
		super.add(action);
		action.addPropertyChangeListener(new org.eclipse.jface.util.IPropertyChangeListener() {

			public void propertyChange(org.eclipse.jface.util.PropertyChangeEvent event) {
				// Only a RESULT change to TRUE counts as the action being chosen; other property
				// changes are ignored.
				if (IAction.RESULT.equals(event.getProperty()) && Boolean.TRUE.equals(event.getNewValue())) {
					actionChosen(action);
				}
			}
		});
	}

	/**
	 * Called only from fill, so the item keeps the tip and image of the action at that time even
	 * after retargeting.
	 */
	private void updateItem(ToolItem item) {
		item.setToolTipText(defaultAction.getToolTipText());
		if (defaultAction.getImageDescriptor() != null) {
			final Image image = defaultAction.getImageDescriptor().createImage();
			item.setImage(image);
			// The image is created here and is disposed together with the item.
			item.addDisposeListener(new DisposeListener() {

				public void widgetDisposed(DisposeEvent e) {
					image.dispose();
				}
			});
		} else {
			// Text is shown only when there is no image. String.valueOf shows a null text as
			// "null".
			item.setText(String.valueOf(defaultAction.getText()));
		}
	}
}

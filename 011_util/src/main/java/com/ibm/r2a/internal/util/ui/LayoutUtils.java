package com.ibm.r2a.internal.util.ui;

import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class LayoutUtils {

	/**
	 * Layout the controls in children vertically in the order they appear.
	 */
	public static void sequenceLayout(Composite composite) {
		GridLayout layout = new GridLayout();
		Control[] children = composite.getChildren();
		layout.numColumns = 1;
		layout.verticalSpacing = 3;
		for (int i = 0; i < children.length; ++i) {
			children[i].setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		composite.setLayout(layout);
	}

	/**
	 * Layouts the controls in the children in such as way as to resemble a
	 * "border layout": one "center" piece, and the rest on the bottom (or
	 * right!).
	 */
	public static void borderLayout(Composite parent, Control centerPart,
			Control bottomPart, boolean bVertical) {
		// Setting numColumns after setLayout still works because GridLayout reads its fields when
		// the layout is computed.
		GridLayout layout = new GridLayout();
		parent.setLayout(layout);
		// In horizontal mode the bottom part sits to the right in a second column.
		layout.numColumns = bVertical ? 1 : 2;
		layout.verticalSpacing = bVertical ? 3 : 0;
		layout.horizontalSpacing = bVertical ? 0 : 3;
		centerPart.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The bottom part fills only along its own axis, so the center part takes all the
		// remaining space.
		bottomPart.setLayoutData(new GridData(bVertical ? GridData.FILL_HORIZONTAL
				: GridData.FILL_VERTICAL));
	}

	/**
	 * Layouts the controls in the children in such as way as to resemble a
	 * "border layout": one "center" piece, and the rest on the bottom (or
	 * right!). This variation allows you to set the height of the top and
	 * bottom controls.
	 */
	public static void stretchedBorderLayout(Composite parent,
			Control centerPart, Control bottomPart, int centerSize,
			int bottomSize) {
		GridLayout layout = new GridLayout();
		parent.setLayout(layout);
		layout.numColumns = 1;
		layout.verticalSpacing = 3;
		layout.horizontalSpacing = 0;
		GridData centerGridData = new GridData(GridData.FILL_BOTH);
		// The height hints set preferred heights. The center still grabs extra space because of
		// FILL_BOTH.
		centerGridData.heightHint = centerSize;
		centerPart.setLayoutData(centerGridData);
		GridData bottomGridData = new GridData(GridData.FILL_HORIZONTAL);
		bottomGridData.heightHint = bottomSize;
		bottomPart.setLayoutData(bottomGridData);
	}

	/**
	 * Splits the two children controls evenly on the entire parent composite
	 * either side by side or top and bottom.
	 * 
	 * @param parent -
	 *            parent composite that will contain both controls
	 * @param child1 -
	 *            A composite control that will go on the top or left
	 * @param child2 -
	 *            A composite control that will go on the bottom or right
	 * @param bVertical -
	 *            if true split's vertically; otherwise horizontally
	 */
	public static void equalsSplitLayout(Composite parent, Control child1,
			Control child2, boolean bVertical) {
		GridLayout layout = new GridLayout();
		parent.setLayout(layout);
		layout.numColumns = bVertical ? 1 : 2;
		layout.horizontalSpacing = 3;
		layout.verticalSpacing = 3;

		child1.setLayoutData(new GridData(GridData.FILL_BOTH));
		child2.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	public static void resizableLayout(Composite composite) {
		// The second argument gives equal-width columns. With one column it only matters if the
		// column count changes.
		composite.setLayout(new GridLayout(1, true));
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; ++i) {
			children[i].setLayoutData(new GridData(GridData.FILL_BOTH));
		}
	}

	public static void cardLayout(Composite composite) {
		composite.setLayout(new StackLayout());
		// This assumes the composite's parent uses a GridLayout; otherwise the GridData is invalid
		// for it.
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	public static void cardLayoutShow(Composite deck, Control card) {
		// Throws ClassCastException unless cardLayout was applied to the deck first.
		StackLayout layout = (StackLayout) deck.getLayout();
		layout.topControl = card;
		// layout() is required for the new top control to become visible.
		deck.layout();
	}
}

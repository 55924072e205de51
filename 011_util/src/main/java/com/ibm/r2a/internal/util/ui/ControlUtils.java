package com.ibm.r2a.internal.util.ui;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class ControlUtils {

	public static Button createPushButton(Composite parent, String sName) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(sName);
		button.setAlignment(SWT.CENTER);

		return button;
	}
	
	public static void addButton(Composite parent, Action action) {
		ActionContributionItem item = new ActionContributionItem(action);
		item.fill(parent);
	}
	
	/**
	 * Creates a label label using específied text in the specified parent 
	 * context.
	 * @param parent - parent composite where the label is created.
	 * @param sName - text to use as a label.
	 * @return the {@link Label}
	 */
	public static Label createLabel(Composite parent, String sName) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(sName);
		
		return label;
	}
	
	/**
	 * Creates a single line text field at the specified parent
	 * context.
	 * @param parent - parent composite where the text field will be created.
	 * @return the new {@link Text}
	 */
	public static Text createTextField(Composite parent) {
		return new Text(parent, SWT.LEFT | SWT.SINGLE | SWT.BORDER);
	}
	
	public static Text createTextField(Composite parent, ITextListener listener) {
		Text t = createTextField(parent);
		addTextListener(t, listener);
		return t;
	}
	
	/**
	 * Creates a tree viewer to be used in the specified parent composite.
	 * @param parent - parent composite to create the viewer.
	 * @return the new {@link TreeViewer}
	 */
	public static TreeViewer createTreeViewer(Composite parent) {
		// Hash lookup lets the viewer map elements to tree items quickly. Elements therefore need
		// consistent equals and hashCode.
		TreeViewer tv = new R2ATreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		tv.setUseHashlookup(true);
		return tv;
	}
	
	public static CheckboxTreeViewer createCheckboxTreeViewer(Composite parent) {
		return new R2ACheckboxTreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	}
	
	public static List createList(Composite parent) {
		return new List(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.WRAP);
	}
	
	/**
	 * Selects the the first element of a tree viewer.
	 * @param tv - tree viewer that holds elements.
	 */
	public static void selectFirst(TreeViewer tv) {
		// Throws ClassCastException unless the viewer's content provider is an
		// ITreeContentProvider.
		Object[] oElements = ((ITreeContentProvider)tv.getContentProvider()).getElements(tv.getInput());
		// Sorting first makes the selected element the one shown at the top, not the first one the
		// provider returned.
		if(tv.getSorter() != null) {
			tv.getSorter().sort(tv, oElements);
		}

		// select first element
		if(oElements.length > 0) {
			tv.setSelection(new StructuredSelection(oElements[0]));
		}
	}
	
	/**
	 * Clear all children from the specified composite
	 * @param c - composite to clear
	 */
	public static void clear(Composite c) {
		Control[] children = c.getChildren();
		for (int i=0; i<children.length; i++) {
			children[i].dispose();
		}
	}

	/**
	 * Listen for tabs on a text widget
	 */
	public static final void addTextListener(Text docP, final ITextListener textListener) {
		docP.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				// Return and Tab both notify the listener. Tab still moves focus, while Return is
				// consumed so that it does not activate a default button.
				if (e.detail == SWT.TRAVERSE_RETURN || e.detail == SWT.TRAVERSE_TAB_NEXT) {
					textListener.returnOrTab();
					e.doit = true;
					if (e.detail != SWT.TRAVERSE_TAB_NEXT) {
						e.doit = false;
					}
				} else e.doit = true;
			}
		});

		docP.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				// Return and Tab are excluded here because the traverse listener already reports
				// them.
				if (e.keyCode != SWT.CR && e.keyCode != SWT.TAB) {
					textListener.keyTyped();
				}
			}});
	}
	
	public interface ITextListener {
		void returnOrTab();
		void keyTyped();
	}

	/**
	 * Creates a wizard dialog for the given shell and wizard.
	 */
	public static WizardDialog createWizardDialog(Shell parent, IWizard wizard) {
		// wizard resizes itself in following method:
		return new WizardDialog(parent, wizard) {
			public void showPage(IWizardPage page) {
				super.showPage(page);
				// Resizes the dialog after each page change so that larger pages fit.
				updateSize(page);
			}
		};
	}
	
	public static void createTab(TabFolder folder, Control control, String name, String tip) {
		TabItem ti = new TabItem(folder, SWT.NONE);
		ti.setText(name);
		ti.setToolTipText(tip);
		ti.setControl(control);
	}
	
	/**
	 * Returns an appropriate shell to parent a dialog.
	 */
	public static Shell getShell() {
		IWorkbench wb = PlatformUI.getWorkbench();
		Display display = wb.getDisplay();
		// This can return null when no shell of this display is active, for example while another
		// application has focus.
		return display.getActiveShell();
	}

	/**
	 * Creates a modified version of the font that applies the new style. OR'ed
	 * with the original font's style.
	 */
	public static Font getFont(Font f, int iStyle) {
		IWorkbench wb = PlatformUI.getWorkbench();
		Display display = wb.getDisplay();
		FontData[] fda = f.getFontData();
		for (int i = 0; i < fda.length; ++i) {
			// The FontData entries are modified in place before the new font is built from them.
			fda[i].setStyle(fda[i].getStyle() | iStyle);
		}
		return new Font(display, fda);
	}
	
	private ControlUtils() {
	}

}

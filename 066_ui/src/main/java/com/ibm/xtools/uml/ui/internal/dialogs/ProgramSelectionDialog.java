package com.ibm.xtools.uml.ui.internal.dialogs;

import com.ibm.xtools.common.ui.internal.util.WindowUtil;
import com.ibm.xtools.uml.ui.internal.l10n.ResourceManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.WorkbenchImages;

/**
 * Lets user select an external program, either from those known to the
 * platform or by browsing for an executable.
 * 
 */
public class ProgramSelectionDialog
	extends Dialog {

	private static final String DIALOG_TITLE = ResourceManager.getI18NString(//
		"ProgramSelectionDialog.title"); //$NON-NLS-1$

	private static final String MESSAGE = ResourceManager.getI18NString(//
		"ProgramSelectionDialog.message");//$NON-NLS-1$

	/**
	 * One handler serves the table and the browse button. Every event except a double click ends
	 * by updating the OK button from the current selection.
	 */
	private class MyEventHandler
		implements Listener {

		MyEventHandler() {
			super();
		}

		/**
		 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
		 */
		public void handleEvent(Event event) {
			// A double click acts like pressing OK, so it returns early without touching the
			// selection or the OK button.
			if (event.type == SWT.MouseDoubleClick) {
				handleDoubleClickEvent();
				return;
			} else if (event.widget == getBrowseProgramsButton()) {
				browsePrograms();
			} else if (event.widget == getProgramTable()) {
				// With nothing selected, the selected program is cleared so that OK becomes
				// disabled again.
				if (getProgramTable().getSelectionIndex() != -1)
					setSelectedProgram(getProgramTable().getSelection()[0]
						.getData());
				else
					setSelectedProgram(null);
			}
			updateOkButton();
		}
	}

	private MyEventHandler eventHandler = new MyEventHandler();

	private static final String BROWSE_BUTTON_TEXT =
		ResourceManager.getI18NString("ProgramSelectionDialog.browseButton.text");//$NON-NLS-1$

	private final String urlExpression;

	private Object selectedProgram = null;

	private Table programTable;

	private Button browseProgramsButton;

	private Button okButton;

	private List programs;

	/**
	 * The filter is "*" by default and becomes "*.exe" on win32. The static block runs once per
	 * class load.
	 */
	private static String EXECUTABLE_FILTER = "*"; //$NON-NLS-1$
	static {
		if (SWT.getPlatform().equals("win32")) { //$NON-NLS-1$
			EXECUTABLE_FILTER = "*.exe";  //$NON-NLS-1$
		}
	}

	private final List imagesToDispose = new ArrayList();

	private Image defaultProgramImage;

	/**
	 * Create a new instance.
	 * 
	 * @param parentShell
	 *            the parent shell for this dialog
	 * @param urlExpression
	 *            the URL expression that will be used to open a URL in the
	 *            external program selected by the user
	 */
	public ProgramSelectionDialog(Shell parentShell, String urlExpression) {
		super(parentShell);
		Assert.isNotNull(urlExpression);
		this.urlExpression = urlExpression;
	}

	/**
	 * @see Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(DIALOG_TITLE);
	}

	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite contents = (Composite) super.createDialogArea(parent);
		Label messageLabel = new Label(contents, SWT.NONE);
		messageLabel.setText(MESSAGE);
		messageLabel.setFont(parent.getFont());
		Text urlText = new Text(contents, SWT.BORDER | SWT.READ_ONLY);
		urlText.setText(getUrlExpression());
		setProgramTable(new Table(contents, SWT.SINGLE | SWT.BORDER));
		getProgramTable().addListener(SWT.Selection, getEventHandler());
		getProgramTable().addListener(SWT.DefaultSelection, getEventHandler());
		getProgramTable().addListener(SWT.MouseDoubleClick, getEventHandler());
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		getProgramTable().setLayoutData(data);
		// The height hint is set after setLayoutData, which still takes effect because the same
		// GridData object is changed. It makes room for about 12 rows.
		data.heightHint = getProgramTable().getItemHeight() * 12;
		setBrowseProgramsButton(new Button(contents, SWT.PUSH));
		getBrowseProgramsButton().setText(BROWSE_BUTTON_TEXT);
		getBrowseProgramsButton().addListener(SWT.Selection, getEventHandler());
		data = WindowUtil.makeButtonData(getBrowseProgramsButton());
		data.horizontalAlignment = GridData.BEGINNING;
		getBrowseProgramsButton().setLayoutData(data);
		getBrowseProgramsButton().setFont(parent.getFont());
		// The table is filled before the URL field's width hint is computed, so the field matches
		// the width of the filled table.
		fillProgramTable();
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		textData.widthHint = getProgramTable().computeSize(-1, -1).x;
		urlText.setLayoutData(textData);
		getProgramTable().setFocus();
		updateOkButton();
		return contents;
	}

	/**
	 * @see Dialog#createButtonsForButtonBar(Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		setOkButton(this.createButton(parent, IDialogConstants.OK_ID,
			IDialogConstants.OK_LABEL, true));
		// OK starts disabled and is only enabled by updateOkButton once a program is selected.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	/**
	 * Returns a list of all the programs that are defined for this OS.
	 * 
	 * @return the programs
	 */
	protected List getPrograms() {
		// The program list is fetched and sorted on first use only. Later calls return the cached,
		// already sorted list, even across refills.
		if (programs == null) {
			BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {

				public void run() {
					programs = Arrays
						.asList(org.eclipse.swt.program.Program.getPrograms());
				}
			});
			// Sorting uses the locale's Collator on program names, so the order follows the user's
			// language rather than raw char order.
			Collections.sort(programs, new Comparator() {

				public int compare(Object o1, Object o2) {
					return Collator.getInstance().compare(
						((Program) o1).getName(), ((Program) o2).getName());
				}
			});
		}
		return programs;
	}

	/**
	 * Fills the table with all the externals programs.
	 */
	protected void fillProgramTable() {
		// Redraw is switched off while items are added, to avoid repainting for each row, and
		// switched back on at the end.
		getProgramTable().removeAll();
		getProgramTable().update();
		getProgramTable().setRedraw(false);
		Iterator i = getPrograms().iterator();
		while (i.hasNext()) {
			org.eclipse.swt.program.Program nextProgram = (Program) i.next();
			TableItem item = new TableItem(getProgramTable(), SWT.NONE);
			item.setData(nextProgram);
			item.setText(nextProgram.getName());
			ImageData imageData = nextProgram.getImageData();
			Image programImage = null;
			if (imageData != null) {
				// Each image made here is owned by the dialog and is disposed in close(). The
				// shared default image is not added, because it is not created here.
				programImage = new Image(Display.getCurrent(), imageData);
				getImagesToDispose().add(programImage);
			} else
				programImage = getDefaultProgramImage();
			item.setImage(programImage);
		}
		getProgramTable().setRedraw(true);
	}

	/**
	 * Returns the image to be used when the current platform is unable to
	 * return an image for the program.
	 * 
	 * @return Image
	 */
	private Image getDefaultProgramImage() {
		if (defaultProgramImage == null)
			defaultProgramImage = WorkbenchImages.getImage("IMG_OBJ_FILE"); //$NON-NLS-1$
		return defaultProgramImage;
	}

	/**
	 * Enables the OK button if a program is currently selected.
	 */
	protected void updateOkButton() {
		// okButton is null until the button bar exists, because createDialogArea calls this method
		// before that.
		if (okButton != null) {
			okButton.setEnabled(getSelectedProgram() != null);
		}
	}

	/**
	 * Lets user browse for the location of an external program.
	 */
	protected void browsePrograms() {
		FileDialog dialog =
			new FileDialog(getShell());
		dialog.setFilterExtensions(new String[] {
			EXECUTABLE_FILTER 
		});
		String fileName = dialog.open();
		if (fileName != null) {
			// A browsed program is stored as its full path String rather than a Program, so
			// callers of getSelectedProgram must handle both types.
			TableItem ti = new TableItem(getProgramTable(), SWT.NONE);
			ti.setData(fileName);
			ti.setText(dialog.getFileName());
			getProgramTable().setSelection(new TableItem[] {
				ti
			});
			getProgramTable().showSelection();
			getProgramTable().setFocus();
			setSelectedProgram(fileName);
		}
	}

	/**
	 * @see Window#close()
	 */
	public boolean close() {
		// Disposes only the images that fillProgramTable created, before the superclass closes the
		// shell.
		Iterator i = getImagesToDispose().iterator();
		while (i.hasNext()) {
			((Image) i.next()).dispose();
		}
		return super.close();
	}

	protected void handleDoubleClickEvent() {
		buttonPressed(IDialogConstants.OK_ID);
	}

	private Table getProgramTable() {
		return programTable;
	}

	private void setProgramTable(Table programTable) {
		this.programTable = programTable;
	}

	private Button getBrowseProgramsButton() {
		return browseProgramsButton;
	}

	private void setBrowseProgramsButton(Button browseProgramsButton) {
		this.browseProgramsButton = browseProgramsButton;
	}

	private void setOkButton(Button okButton) {
		this.okButton = okButton;
	}

	private MyEventHandler getEventHandler() {
		return eventHandler;
	}

	/**
	 * Returns the currently selected program.
	 * 
	 * @return the selectedProgram
	 */
	public Object getSelectedProgram() {
		return selectedProgram;
	}

	/**
	 * Sets the selected program.
	 * 
	 * @param program
	 *            the selectedProgram to set
	 */
	private void setSelectedProgram(Object program) {
		this.selectedProgram = program;
	}

	private String getUrlExpression() {
		return urlExpression;
	}

	/**
	 * Returns the list of images that has to be disposed when the dialog is
	 * closed.
	 * 
	 * @return a list of {@link org.eclipse.swt.graphics.Image}.
	 */
	public List getImagesToDispose() {
		return imagesToDispose;
	}
}

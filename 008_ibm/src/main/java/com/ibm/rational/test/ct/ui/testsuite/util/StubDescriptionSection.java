/*
 * Shows the details of one selected stub inside a collapsible editor section. createClient builds
 * the empty composite that the section fills. setInput disposes whatever that composite holds.
 * When the input is a one-element structured selection holding a stub handle, it builds read-only
 * name, type and path fields chosen by the handle's kind, and refresh then resizes and lays out
 * the composite and its parent. Push buttons in the Java and web service layouts read a path back
 * out of the displayed text and open that workspace file in an editor, and the web service layout
 * can update its server and project URL fields through a stubs-form action. createClient must run
 * before setInput, because the add methods use the stub composite without a null check.
 */
package com.ibm.rational.test.ct.ui.testsuite.util;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.J2EEStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.JavaStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.WSStubHandle;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;
import com.ibm.rational.test.ct.ui.testsuite.pages.NXTStubsForm;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.hyades.test.ui.editor.form.util.EditorForm;
import org.eclipse.hyades.test.ui.editor.form.util.EditorSection;
import org.eclipse.hyades.test.ui.editor.form.util.WidgetFactory;
import org.eclipse.hyades.test.ui.internal.editor.form.base.FormWidgetFactory;
import org.eclipse.hyades.ui.editor.IHyadesEditorPart;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * Class to show the details of a single test stub.
 */
public class StubDescriptionSection extends EditorSection {
	/**
	 * Factory taken from the form in the constructor; every label, text and button of this section
	 * is created through it, including in createClient, which ignores the factory it is passed.
	 */
	private WidgetFactory widgetFactory;
	/**
	 * Parent of all per-stub controls; set by createClient and emptied and refilled by each
	 * setInput call. It is null until createClient runs, which clearStubControls and refresh
	 * tolerate but the add methods do not.
	 */
	private Composite stubComposite;

	/**
	 * Captures the form's widget factory before any controls exist, so createClient can use it
	 * later.
	 */
	public StubDescriptionSection(EditorForm form) {
		super(form);
		setWidgetFactory(form.getWidgetFactory());
		setCollapsable(true);
	}

	/**
	 * Old controls are disposed first, so details of an earlier stub never remain. Any input that
	 * is not a StructuredSelection of exactly one IStubHandle, such as null, an empty selection or
	 * a two-item selection, leaves the composite empty, as does a handle of none of the three
	 * kinds handled below.
	 */
	public void setInput(Object input) {
		clearStubControls();

		StructuredSelection selection = null;
		if (input instanceof StructuredSelection)
			selection = (StructuredSelection) input;

		if (selection != null && selection.size() == 1
				&& selection.getFirstElement() instanceof IStubHandle) {
			IStubHandle handle = (IStubHandle) selection.getFirstElement();
			if (handle != null) {
				// The kinds are tested in this order, so a handle that is an instance of more than
				// one of these types gets the first matching layout.
				if (handle instanceof J2EEStubHandle)
					addJ2EEStubControls((J2EEStubHandle) handle);
				else if (handle instanceof WSStubHandle)
					addWSStubControls((WSStubHandle) handle);
				else if (handle instanceof JavaStubHandle)
					addJavaStubControls((JavaStubHandle) handle);
			}
		}
		// Runs in every case, so the layout is recomputed after a plain clear as well as after a
		// rebuild.
		refresh();
	}

	/**
	 * Does nothing before createClient has set the composite. The composite's layout is kept here
	 * and replaced by the next add method.
	 */
	private void clearStubControls() {
		if (getStubComposite() == null)
			return;
		Control[] children = getStubComposite().getChildren();
		if (children == null)
			return;
		for (int i = 0; i < children.length; i++)
			children[i].dispose();
	}

	/**
	 * Sizes the stub composite and then its parent to at least their preferred sizes, then lays
	 * out the parent before the child, so the child has its new bounds before it arranges its own
	 * controls. Skipped when the composite or its parent is missing.
	 */
	public void refresh() {
		Composite sComposite = getStubComposite();
		if (sComposite == null || sComposite.getParent() == null)
			return;
		sComposite.setSize(getSuggestedSize(sComposite));
		sComposite.getParent().setSize(getSuggestedSize(sComposite.getParent()));
		sComposite.getParent().layout();
		sComposite.layout();
		sComposite.redraw();
	}

	/**
	 * Takes the larger of preferred and current size in each dimension, so refresh only ever grows
	 * a composite. For example, a preferred size of 300x120 with a current size of 400x80 gives
	 * 400x120.
	 */
	private Point getSuggestedSize(Composite comp) {
		// -1 for both hints is SWT.DEFAULT, which asks for the unconstrained preferred size.
		Point suggestedSize = comp.computeSize(-1, -1);
		Point currentSize = comp.getSize();
		if (currentSize.x > suggestedSize.x)
			suggestedSize.x = currentSize.x;
		if (currentSize.y > suggestedSize.y)
			suggestedSize.y = currentSize.y;

		return suggestedSize;
	}

	/**
	 * Selection requests are ignored; the shown stub changes only through setInput.
	 */
	public void selectReveal(ISelection selection) {
		return;

	}

	/**
	 * The composite created here is what setInput later clears and fills.
	 */
	public Composite createClient(Composite parent, FormWidgetFactory widgetFactory) {
		Composite composite = getWidgetFactory().createComposite(parent);
		getWidgetFactory().paintBordersFor(composite);

		setStubComposite(composite);
		return composite;
	}

	/**
	 * Builds a two-column grid. Name and type rows span both columns, followed by a label, button
	 * and path row for the stub file and another for the stubbed element. Each button spans two
	 * rows, so the path text created after it falls into the first column of the next row, under
	 * its label.
	 */
	private void addJavaStubControls(final JavaStubHandle stub) {
		if (stub == null)
			return;
		String stubName = stub.getName();
		// Paths start empty, so a failed lookup still leaves text to display. Both lookups share
		// one try block, so if the first throws, the second is never attempted and both stay
		// empty.
		String stubPathR = "";
		String stubbedPathR = "";
		try {
			stubPathR = stub.getEditableFile().getFullPath().toString();
			stubbedPathR = stub.getOriginalJavaElement().getResource().getFullPath().toString();
		} catch (Throwable t) {
			// Any Throwable from the lookup chain is logged rather than propagated, and the
			// controls are still built.
			Log.error(NXTUiPlugin.getDefault(), 2206,
					"The stub might be malformed "/* nls */, t);
		}

		// Fill in the composite
		getStubComposite().setLayout(new GridLayout(2, false));

		// Name
		// Plain text
		getWidgetFactory().createLabel(getStubComposite(),
				TestsuitePlugin.getString("LBL_NAME"/* nls */)).setLayoutData(
				gridFillWithSpan(2, 1));

		StyledText sText = getWidgetFactory().createStyledText(getStubComposite(), 65540);
		sText.setLayoutData(gridFillWithSpan(2, 1));
		sText.setText(stubName);
		sText.setEditable(false);

		// Stub Type
		// plain text
		getWidgetFactory().createLabel(getStubComposite(),
				TestsuitePlugin.getString("LBL_TYPE"/* nls */)).setLayoutData(
				gridFillWithSpan(2, 1));
		StyledText type = getWidgetFactory().createStyledText(getStubComposite(), 4);
		type.setLayoutData(gridFillWithSpan(2, 1));
		type.setText(NXTUiPlugin.getString("JAVA_STUB_DSC"/* nls */));
		type.setEditable(false);

		// Stub Label
		getWidgetFactory().createLabel(getStubComposite(),
				TestsuitePlugin.getString("LBL_STUB"/* nls */)).setLayoutData(
				gridFillWithSpan(1, 1));

		// With a vertical span of 2 the button fills the right column of this row and the next
		// one.
		Button btnEditElement = getWidgetFactory().createButton(getStubComposite(),
				TestsuitePlugin.getString("BTN_EDIT_STUB"/* nls */), SWT.PUSH );
		GridData layoutData = new GridData();
		layoutData.horizontalSpan = 1;
		layoutData.verticalSpan = 2;
		layoutData.horizontalAlignment = SWT.FILL;
		layoutData.verticalAlignment = SWT.FILL;
		btnEditElement.setLayoutData(layoutData);

		// Stub location text
		final StyledText stubLocation = getWidgetFactory().createStyledText(getStubComposite(), 4);
		// The button listener opens whatever path this field holds when clicked, so the displayed
		// text alone decides which file opens. An empty path from a failed lookup is passed on
		// unchanged.
		stubLocation.setText(stubPathR);
		stubLocation.setEditable(false);
		stubLocation.setLayoutData(gridFillWithSpan(1, 1));

		// Stubbed Label
		getWidgetFactory().createLabel(getStubComposite(),
				TestsuitePlugin.getString("LBL_STUBBED"/* nls */)).setLayoutData(
				gridFillWithSpan(1, 1));

		Button stubbedEl = getWidgetFactory().createButton(getStubComposite(),
				TestsuitePlugin.getString("BTN_EDIT_STUBBED"/* nls */), SWT.PUSH);
		GridData layout = new GridData();
		layout.horizontalSpan = 1;
		layout.verticalSpan = 2;
		layout.horizontalAlignment = SWT.FILL;
		layout.verticalAlignment = SWT.FILL;
		stubbedEl.setLayoutData(layout);

		// Stubbed element
		final StyledText stubbedText = getWidgetFactory().createStyledText(getStubComposite(), 4);
		stubbedText.setText(stubbedPathR);
		stubbedText.setLayoutData(gridFillWithSpan(1, 1));
		stubbedText.setEditable(false);

		// listeners for buttons
		btnEditElement.addSelectionListener(new SelectionListener() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				// The path is read at click time from the final text field that the anonymous
				// listener captures.
				openInEditor(stubLocation.getText());
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		stubbedEl.addSelectionListener(new SelectionListener() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				openInEditor(stubbedText.getText());
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * J2EE stubs show only the name and the type description, each on a full-width row, with no
	 * path fields or buttons.
	 */
	private void addJ2EEStubControls(J2EEStubHandle stub) {
		if (stub == null)
			return;

		// Fill in the composite
		getStubComposite().setLayout(new GridLayout(2, false));

		// Name
		// Plain text
		getWidgetFactory().createLabel(getStubComposite(),
				TestsuitePlugin.getString("LBL_NAME"/* nls */)).setLayoutData(
				gridFillWithSpan(2, 1));

		StyledText sText = getWidgetFactory().createStyledText(getStubComposite(), 65540);
		sText.setLayoutData(gridFillWithSpan(2, 1));
		sText.setText(stub.getName());
		sText.setEditable(false);

		// Stub Type
		// plain text
		getWidgetFactory().createLabel(getStubComposite(),
				TestsuitePlugin.getString("LBL_TYPE"/* nls */)).setLayoutData(
				gridFillWithSpan(2, 1));
		StyledText type = getWidgetFactory().createStyledText(getStubComposite(), 65540);
		type.setLayoutData(gridFillWithSpan(2, 1));
		type.setText(NXTUiPlugin.getString("J2EE_STUB_DSC"/* nls */));
		type.setEditable(false);
	}

	/**
	 * Web service layout: name and type rows, then WSDL, stub and application server rows, each
	 * made of a label, a two-row button to its right and a read-only text under the label, then a
	 * full-width project URL row. Only the stub path lookup is inside a try block; the WSDL
	 * location, server name and URL are read outside it.
	 */
	private void addWSStubControls(WSStubHandle stub) {
		if (stub == null)
			return;

		String stubPathR = "";
		String stubbedPathR = "";

		try {
			// On failure stubPathR stays empty, so the stub row still appears with a blank path.
			stubPathR = stub.getEditableFile().getFullPath().toString();
		} catch (Throwable t) {
			Log.error(NXTUiPlugin.getDefault(), 2207,
					"The stub might be malformed"/* nls */, t);
		}

		// Fill in the composite
		getStubComposite().setLayout(new GridLayout(2, false));

		// Name
		// Plain text
		getWidgetFactory().createLabel(getStubComposite(),
				TestsuitePlugin.getString("LBL_NAME"/* nls */)).setLayoutData(
				gridFillWithSpan(2, 1));

		StyledText sText = getWidgetFactory().createStyledText(getStubComposite(), 65540);
		sText.setLayoutData(gridFillWithSpan(2, 1));
		sText.setText(stub.getName());
		sText.setEditable(false);

		// Stub Type
		// plain text
		getWidgetFactory().createLabel(getStubComposite(),
				TestsuitePlugin.getString("LBL_TYPE"/* nls */)).setLayoutData(
				gridFillWithSpan(2, 1));
		StyledText type = getWidgetFactory().createStyledText(getStubComposite(), 65540);
		type.setLayoutData(gridFillWithSpan(2, 1));
		type.setText(NXTUiPlugin.getString("WEBS_STUB_DSC"/* nls */));
		type.setEditable(false);

		// WSDL Label
		getWidgetFactory().createLabel(getStubComposite(),
				TestsuitePlugin.getString("LBL_WSDL"/* nls */)).setLayoutData(
				gridFillWithSpan(1, 1));

		Button editWSDL = getWidgetFactory().createButton(getStubComposite(),
				TestsuitePlugin.getString("BTN_EDIT_STUBBED"/* nls */), SWT.PUSH);
		GridData layoutData = new GridData();
		layoutData.horizontalSpan = 1;
		layoutData.verticalSpan = 2;
		layoutData.horizontalAlignment = SWT.FILL;
		layoutData.verticalAlignment = SWT.FILL;
		editWSDL.setLayoutData(layoutData);

		final StyledText stubWSDL = getWidgetFactory().createStyledText(getStubComposite(), 4);
		// A null path string is shown as empty text.
		String wsdlString = stub.getOriginalWsdlFileLocation().getFullPath().toString();
		if (wsdlString == null)
			wsdlString = "";
		stubWSDL.setText(wsdlString);
		stubWSDL.setLayoutData(gridFillWithSpan(1, 1));
		stubWSDL.setEditable(false);

		// Listener for WSDL
		editWSDL.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Resolved on each click, so the file opens in whichever page is active at that
				// moment.
				IWorkbenchPage page = NXTUiPlugin.getDefault().getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();

				String wsdlValue = stubWSDL.getText();
				
				// The text is read as a workspace-relative full path, the same
				// getFullPath().toString() form written into the field above.
				IFile wsdlFile = ResourcesPlugin.getWorkspace().getRoot().getFile(
		        new Path(wsdlValue));

				try {
					// The true argument activates the opened editor; a failure to create it is
					// logged, not shown to the user.
					IDE.openEditor(page, wsdlFile, true);
				} catch (PartInitException e1) {
					Log.error(NXTUiPlugin.getDefault(), 2208,
							"Unable to open the wsdl editor"/* nls */, e1);
				}
			}
		});

		// Stub label
		getWidgetFactory().createLabel(getStubComposite(),
				TestsuitePlugin.getString("LBL_STUB"/* nls */)).setLayoutData(
				gridFillWithSpan(1, 1));

		Button editStub = getWidgetFactory().createButton(getStubComposite(),
				TestsuitePlugin.getString("BTN_EDIT_STUB"/* nls */), SWT.PUSH);
		GridData stubLayoutData = new GridData();
		stubLayoutData.horizontalSpan = 1;
		stubLayoutData.verticalSpan = 2;
		stubLayoutData.verticalAlignment = SWT.FILL;
		stubLayoutData.horizontalAlignment = SWT.FILL;
		editStub.setLayoutData(stubLayoutData);

		final StyledText stubText = getWidgetFactory().createStyledText(getStubComposite(), 4);
		stubText.setText(stubPathR);
		stubText.setLayoutData(gridFillWithSpan(1, 1));
		stubText.setEditable(false);

		// Listener for stub
		editStub.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				// Unlike the WSDL button, this goes through openInEditor, which opens the file as
				// a Java compilation unit.
				openInEditor(stubText.getText());
			}
		});

		// Add app server controls here

		final boolean appServerExists = true;
		// The label takes one column, leaving the second for the change-server button, which spans
		// this row and the next.
		Label appLabel = getWidgetFactory().createLabel(getStubComposite(),
				TestsuitePlugin.getString("LBL_APP_SERVER"/* nls */));
		if (appServerExists)
			appLabel.setLayoutData(gridFillWithSpan(1, 1));
		else
			appLabel.setLayoutData(gridFillWithSpan(2, 1));

		Button serverChangeButton = null;
		if (appServerExists) {
			serverChangeButton = getWidgetFactory().createButton(getStubComposite(),
					TestsuitePlugin.getString("BTN_CHANGE_SERVER"/* nls */),
					SWT.PUSH);

			GridData serverData = new GridData();
			serverData.horizontalSpan = 1;
			serverData.verticalSpan = 2;
			serverData.verticalAlignment = SWT.FILL;
			serverData.horizontalAlignment = SWT.FILL;
			serverChangeButton.setLayoutData(serverData);
		}

		final StyledText serverText = getWidgetFactory().createStyledText(getStubComposite(), 65540);
		if (appServerExists)
			serverText.setLayoutData(gridFillWithSpan(1, 1));
		else
			serverText.setLayoutData(gridFillWithSpan(2, 1));
		// A missing server name is shown as empty text; the change-server listener later passes
		// whatever this field holds to the action.
		String testServerName = stub.getApplicationServerName();
		if (testServerName == null)
			testServerName = "";
		serverText.setText(testServerName);
		serverText.setEditable(false);

		// Project URL label
		getWidgetFactory().createLabel(getStubComposite(),
				TestsuitePlugin.getString("LBL_PRJ_URL"/* nls */)).setLayoutData(
				gridFillWithSpan(2, 1));

		final StyledText prjUrlText = getWidgetFactory().createStyledText(getStubComposite(), 65540);
		prjUrlText.setLayoutData(gridFillWithSpan(2, 1));
		// A missing URL is shown as empty text, which an action result can overwrite later.
		String url = stub.getUrlLocation();
		if (url == null)
			url = "";
		prjUrlText.setText(url);
		prjUrlText.setEditable(false);

		// Set the new values when the server and project URL change.
		IHyadesEditorPart hyadesEditorPart = getHyadesEditorPart();
		// The test suite is looked up once, when the controls are built, and captured for the
		// listener; it stays null when there is no Hyades editor part.
		Object testSuite = null;
		if (hyadesEditorPart != null)
			testSuite = hyadesEditorPart.getEditorObject();

		final Object finalTestSuite = testSuite;
		if (appServerExists) {
			serverChangeButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
				}

				// Gives the stubs form's web service action an array of the current server text,
				// the handle and the test suite, runs it, then reads back a String array holding
				// the new server name first and the new project URL second. Without a form or
				// action nothing happens. A null or short result, or empty entries, leave the
				// matching fields unchanged. For example, a result of {"srv2", ""} updates only
				// the server field.
				public void widgetSelected(SelectionEvent e) {
					IStubAction action = null;
					// Get the action
					NXTStubsForm form = getStubsForm();
					if (form != null)
						action = form.getWSStubAction();
					if (action == null)
						return;
					action.setData(new Object[] { serverText.getText(), stub,
							finalTestSuite });
					action.run();
					String[] data = (String[]) action.getData();
					if (data == null || data.length < 2)
						return;
					if (data[0] != null && !data[0].equals(""))
						serverText.setText(data[0]);
					if (data[1] != null && !data[1].equals(""))
						prjUrlText.setText(data[1]);
				}
			});
		}
	}

	/**
	 * Returns the editor form if it is a stubs form, otherwise null.
	 */
	public NXTStubsForm getStubsForm() {
		if (getEditorForm() instanceof NXTStubsForm)
			return (NXTStubsForm) getEditorForm();
		return null;
	}

	/**
	 * Fills and grabs horizontal space with the given column and row spans; the labels and text
	 * fields use it to stretch across the grid.
	 */
	private GridData gridFillWithSpan(int horizontalSpan, int verticalSpan) {
		GridData result = new GridData(GridData.FILL_HORIZONTAL);
		result.horizontalSpan = horizontalSpan;
		result.verticalSpan = verticalSpan;
		return result;
	}
	
	/**
	 * Treats path as a workspace-relative file and opens it in the Java editor. If JavaCore.create
	 * gives no Java element for the file, the method returns silently. Any error while opening is
	 * logged instead of propagated.
	 */
	protected void openInEditor(String path) {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path));
		if (file == null)
			return;
		
		ICompilationUnit cu = (ICompilationUnit)JavaCore.create(file);
		if(cu == null)
			return;

		try {

			JavaUI.openInEditor(cu);
		} catch (Throwable t) {
			Log.error(NXTUiPlugin.getDefault(), 2209,
					TestsuitePlugin.getString("E_EDIT_ELEMENT"/* nls */), t);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.editor.form.util.EditorSection#getInput()
	 */
	@Override
	public Object getInput() {
		// No input object is kept after setInput; the shown stub lives only in the created
		// controls.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.hyades.test.ui.editor.form.util.EditorSection#getStructuredSelection()
	 */
	@Override
	public IStructuredSelection getStructuredSelection() {
		// No selection is exposed from this section.
		return null;
	}

	public WidgetFactory getWidgetFactory() {
		return widgetFactory;
	}

	public void setWidgetFactory(WidgetFactory widgetFactory) {
		this.widgetFactory = widgetFactory;
	}

	public Composite getStubComposite() {
		return stubComposite;
	}

	public void setStubComposite(Composite stubComposite) {
		this.stubComposite = stubComposite;
	}
}

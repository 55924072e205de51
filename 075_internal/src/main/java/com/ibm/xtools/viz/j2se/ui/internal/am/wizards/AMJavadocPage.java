/*
 * Builds a wizard page where the user edits a Javadoc comment for generated code and inserts tags
 * into it. createControl lays out a tag entry field and a tag list on the left and a styled text
 * editor on the right, then calls initializeControls to load tags and indent style from the code
 * generator, then attachEventHadling to wire the listeners. The widget list and definedTags are
 * kept in step, so each tag appears once. Every edit in the editor is written back to the code
 * generator, and Return or Add Tag continues the comment's leading asterisks.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.wizards;

import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMAbstractCodeGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.CodeStylesParser;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;
import com.ibm.xtools.viz.j2se.ui.internal.util.TextUtils;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

public class AMJavadocPage extends AMWizardPage {
	
	// gui widgets	
	private SashForm bottom_panel = null;
	private Composite bottomLeftPanel = null;	
	private Composite bottomRightPanel = null;
	
	private List list = null;
	private Text textTag = null;
	private MenuItem menuDelete = null;
	private Button pushAddTag = null;
	
	private StyledText textDoc = null;
	
	// gui data
	private static char DELETE_KEY_CHAR = 127;	//'delete' key is pressed
	/**
	 * Character SWT reports for the Return key; simulateEnterKey also sends it, so added tags go
	 * through the same line-continuation logic as typed input.
	 */
	private static char RETURN_KEY_CHAR = '\r';	//'return' key is pressed 
	
	/**
	 * Mirrors the items of the tag list so addNewTag can reject duplicates; add and remove paths
	 * update both together.
	 */
	private LinkedList definedTags = new LinkedList();

	/**
	 * Tag names loaded by initializeControls, either split from the generator's stored value or
	 * the generator's defaults.
	 */
	private String input[] = null; //javadoc data
	
	/**
	 * When false, handleTextDocVerifyKeyEvent turns Tab into spaces; set from the "ut" code style
	 * key.
	 */
	private boolean useTabs = true;
	private int indentSize = 4;
		
	public AMJavadocPage(AMAbstractCodeGenerator codeGenerator) {
		super(IAMUIConstants.JAVADOC_PAGE_TITLE, IAMUIConstants.JAVADOC_PAGE_DESCRIPTION, 
				codeGenerator); 
	}
	
	/*
	 * Sets initial focus
	 */
	protected void setInitialFocus() {  		
		// Fails fast if the page becomes visible before createControl has built the widgets.
		Assert.isNotNull(textTag);
		textTag.setFocus();
	}
	
	/**
	 * Shows or hides the page and sets the initial focus
	 */		
	public void setVisible(boolean visible) {
		super.setVisible(visible);		
		setInitialFocus();
	}
	
	public void createControl(Composite parent) {
		super.createControl(parent);
		
        initializeDialogUnits(parent);
        
		Composite panel = new Composite((Composite)getControl(), SWT.NONE);
		panel.setLayoutData(new GridData(GridData.FILL_BOTH)); 
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		panel.setLayout(gridLayout); 

		Label descriptionLabel = new Label(panel, SWT.LEFT);
		descriptionLabel.setText(IAMUIConstants.TAGS_HINT); 
		
		// create sash
		bottom_panel = new SashForm(panel, SWT.HORIZONTAL);
		bottom_panel.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// create left panel
		bottomLeftPanel = new Composite(bottom_panel, SWT.NONE);		
		GridLayout g_layout = new GridLayout();
		g_layout.numColumns = 1;
		g_layout.marginWidth = 0;
		g_layout.marginHeight = 0;
		bottomLeftPanel.setLayout(g_layout);
		GridData g_data = new GridData();
		g_data.horizontalAlignment = GridData.BEGINNING;
		g_data.grabExcessHorizontalSpace = false;
		g_data.verticalAlignment = GridData.FILL;
		g_data.grabExcessVerticalSpace = true;
		g_data.widthHint = -1;
		bottomLeftPanel.setLayoutData(g_data);
		
		textTag = new Text(bottomLeftPanel, SWT.SINGLE | SWT.BORDER);
		g_data = new GridData();
		g_data.horizontalAlignment = GridData.FILL;
		g_data.grabExcessHorizontalSpace = true;
		g_data.verticalAlignment = GridData.BEGINNING;
		g_data.grabExcessVerticalSpace = false;
		textTag.setLayoutData(g_data);

		Label label = new Label(bottomLeftPanel, SWT.LEFT);
		label.setText(IAMUIConstants.DEFINED_TAGS_LABEL); 		

		list = new List(bottomLeftPanel, SWT.BORDER | SWT.MULTI);
		g_data = new GridData();
		g_data.horizontalAlignment = GridData.FILL;
		g_data.grabExcessHorizontalSpace = true;
		g_data.verticalAlignment = GridData.FILL;
		g_data.grabExcessVerticalSpace = true;
		list.setLayoutData(g_data);

		Menu menu = new Menu(list);
		menuDelete = new MenuItem(menu, SWT.PUSH);
		menuDelete.setText(IAMUIConstants.DELETE_LABEL); 		
		menuDelete.setEnabled(false);
		list.setMenu(menu);		

		// create right panel
		bottomRightPanel = new Composite(bottom_panel, SWT.NONE);
		g_data = new GridData();
		g_data.horizontalAlignment = GridData.FILL;
		g_data.grabExcessHorizontalSpace = false;
		g_data.verticalAlignment = GridData.FILL;
		g_data.grabExcessVerticalSpace = true;
		bottomRightPanel.setLayoutData(g_data);
		
		g_layout = new GridLayout();
		g_layout.numColumns = 1;
		g_layout.marginWidth = 0;
		g_layout.marginHeight = 0;
		bottomRightPanel.setLayout(g_layout);

		pushAddTag = new Button(bottomRightPanel, SWT.PUSH); 
		pushAddTag.setText(IAMUIConstants.ADD_TAG_LABEL); 
		pushAddTag.setFont(JFaceResources.getDialogFont());
			
		g_data = new GridData();
		g_data.horizontalAlignment = SWT.BEGINNING;
		g_data.grabExcessHorizontalSpace = false;
		g_data.verticalAlignment = SWT.BEGINNING;
		g_data.grabExcessVerticalSpace = false;			
		g_data.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH);	
		pushAddTag.setLayoutData(g_data);

		label = new Label(bottomRightPanel, SWT.LEFT);
		label.setText(IAMUIConstants.DOCUMENTATION_LABEL); 		

		textDoc = new StyledText(bottomRightPanel, SWT.MULTI | SWT.BORDER);
		g_data = new GridData();
		g_data.horizontalAlignment = GridData.FILL;
		g_data.grabExcessHorizontalSpace = true;
		g_data.verticalAlignment = GridData.FILL;
		g_data.grabExcessVerticalSpace = true;
		textDoc.setLayoutData(g_data);

		{
			GridData data = new GridData(GridData.FILL_HORIZONTAL);			
			descriptionLabel.setLayoutData(data);
			
			data = new GridData(GridData.FILL_BOTH);
			bottom_panel.setLayoutData(data);
		}

		// Gives the tag side about a fifth of the width and the editor the rest.
		bottom_panel.setWeights(new int[] {20, 80});
		
		initializeControls();
		attachEventHadling();
	}
	
	protected void initializeControls() {
		//initialization for "use tabs" and "indent width" options
		String value = getCodeGenerator().getTags();
		
		// A non-null tags string means code style settings were saved before; otherwise defaults
		// are used and useTabs and indentSize keep their field values.
		if(value != null) { //the feature was already generated
			//parse a string
			Hashtable ht = CodeStylesParser.parse(value);
			String useTabsString = (String)ht.get("ut"); //$NON-NLS-1$
			useTabs = true;
			// Only the exact value "0" turns tabs off; a missing or other value keeps tabs on.
			if (useTabsString != null && useTabsString.equals("0")) //$NON-NLS-1$
				useTabs = false;        
			String indentSizeString = (String)ht.get("iw"); //$NON-NLS-1$
			indentSize = 4;
			// The editor's tab width changes only when "iw" is present; a non-numeric value makes
			// Integer.parseInt throw NumberFormatException.
			if (indentSizeString != null) {
				indentSize = Integer.parseInt(indentSizeString);				
				textDoc.setTabs(indentSize);				
			}
			
			//get java doc
			StringTokenizer tokenizer = new StringTokenizer(getCodeGenerator().getValueDefinedTags(),";");				 //$NON-NLS-1$
			 // get a tokens count
			int tokenCount = tokenizer.countTokens();
			input = new String[tokenCount];
			
			// get a tokens
			int index = 0;
			while(tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken();
				input[index]= new String(token);
				index++;
			}	
		}
		else {
			// create default javadoc
			input = getCodeGenerator().getDefaultJavaDocTags();			 
		}

		// set doc font
		FontRegistry fontRegistry = JFaceResources.getFontRegistry(); 
		Font font = fontRegistry.get("org.eclipse.jface.textfont");			 //$NON-NLS-1$
		textDoc.setFont(font);
		
		// copy data into gui widgets		
		textTag.setText(""); //$NON-NLS-1$		
		textDoc.setText(getCodeGenerator().getJavaDocText());
		definedTags.clear();
		list.removeAll();
		// Goes through addNewTag so repeated names are listed once.
		for(int i=0; i<input.length; i++) {
			addNewTag(input[i]);
		}
		// Disabled because the tag field was just cleared; updateAddTagButtonState enables it once
		// text is typed.
		pushAddTag.setEnabled(false);		
		int linesNum = textDoc.getLineCount();
		
		// Puts the caret at the end of the second-to-last line; for a three-line comment that is
		// index 1, the middle line, above the closing line.
		TextUtils.setCarretAtLineEnd(textDoc, linesNum-2);
		textDoc.setFocus();
	}

	/**
	 * Handles <code>widgetSelected</code> event in <code>list</code>
	 */	
	protected void handleListItemSelectedEvent() {		
		if(list.getSelectionCount()>0) {
			menuDelete.setEnabled(true);
			// Copies the first selected tag into the tag field, which fires its modify listener
			// and so re-evaluates the Add button.
			textTag.setText(list.getItem(list.getSelectionIndex()));
		} else {
			menuDelete.setEnabled(false);
		}		
		updateAddTagButtonState();
	}
	
	/**
	 * Handles <code>DELETE_KEY_CHAR is pressed</code> event in <code>list</code>
	 */	
	protected void handleDeleteListItemEvent() {
		if(list.getSelectionCount() > 0) {		
			int[] indices = list.getSelectionIndices();

			for (int i=0; i<indices.length; i++) {
				// Removes by string before the widget items are removed, so each index still
				// points at the item it was selected for.
				definedTags.remove(list.getItem(indices[i]));				
			}
			
			list.remove(indices);
			// Re-selects whatever item now holds focus after the removal.
			list.select(list.getFocusIndex());
		
		}
	}

	/**
	 * Handles <code>focusGained</code> event in <code>textTag</code>
	 */	
	protected void handleTagSelectedEvent() {
		// Clearing the selection makes the Add button use the typed text, since
		// handleButtonAddTagClickedEvent prefers selected list items.
		list.deselectAll();
	}
	
	/**
	 * Handles <code>modifyText</code> event in <code>textTag</code>
	 */	
	protected void handleTagTextModifiedEvent() {
		updateAddTagButtonState();
	}

	/**
	 * Handles <code>keyPressed</code> event in <code>textDoc</code>
	 */	
	protected void handleDocModifiedEvent(char c) {		
		// Only Return is handled; other keys pass through unchanged.
		if (c == RETURN_KEY_CHAR) {
			// Takes the line above the caret's line as the one whose prefix is continued.
			int inserLineNumber = textDoc.getLineAtOffset(textDoc.getCaretOffset())-1;
			
			StringBuffer insertString = null;
			
			// When that line is the first one, the new line gets " * ".
			if(inserLineNumber==0) {
				insertString = new StringBuffer(" * "); //$NON-NLS-1$
			} else {
				String line = TextUtils.getLine(textDoc,inserLineNumber);
				
				if(line != null) {
					line = line.trim();

					// Continues a leading run of asterisks: a trimmed line "** text" produces " **
					// " on the new line; lines without a leading asterisk get nothing.
					if (line.startsWith("*")) { //$NON-NLS-1$
						insertString = new StringBuffer(" "); //$NON-NLS-1$
						int len = line.length();
						int i=0;
						while(i<len && line.charAt(i)=='*') {
							insertString.append("*"); //$NON-NLS-1$
							i++;
						}
						insertString.append(' ');
					}
				}
			}
			
			if(insertString != null)
				textDoc.insert(insertString.toString());
			
			TextUtils.setCarretAtLineEnd(textDoc);			
			textDoc.redraw();
		} 		
	}

	/**
	 * Handles <code>widgetSelected</code> event in <code>pushAddTag</code>
	 */	
	protected void handleButtonAddTagClickedEvent() {
		String[] newTags = (String[])null;

		// Selected list items take priority; only with no selection is the typed text used, and it
		// is also added to the list.
		if (list.getSelectionCount() > 0) {
			newTags = list.getSelection();			
		} else { 
			newTags = new String[1];
			newTags[0] = textTag.getText();				
			addNewTag(newTags[0]);
		}
		
		// Each tag goes on a new line: the simulated Return runs handleDocModifiedEvent to add the
		// asterisk prefix, then the tag and a space follow it.
		for (int i=0; i<newTags.length; i++) {	
			TextUtils.setCarretAtLineEnd(textDoc);			
			simulateEnterKey(textDoc);

			textDoc.insert(new StringBuffer(newTags[i]).append(" ").toString() ); //$NON-NLS-1$							
		}
		
		TextUtils.setCarretAtLineEnd(textDoc);		
		
		//add comment section markup
		String curText = textDoc.getText().trim();
		
		if (! (curText.startsWith("/*"))) { //$NON-NLS-1$
			textDoc.setCaretOffset(0);
			textDoc.insert("/**"); //$NON-NLS-1$
		}		
		if (! (curText.endsWith("*/"))) { //$NON-NLS-1$
			int lineCount = textDoc.getLineCount()-1;
			
			TextUtils.setCarretAtLineEnd(textDoc,lineCount);
			
			textDoc.append(new StringBuffer(textDoc.getLineDelimiter())
					.append(" ").append("*/").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		textDoc.redraw();
		textDoc.setFocus();
	}
	
	/**
	 * Handles <code>verifyKey</code> event in <code>textDoc</code>
	 */	
	protected void handleTextDocVerifyKeyEvent(VerifyEvent event) {
		// Tab conversion applies only when the editor is editable and tabs are turned off.
		if (!textDoc.getEditable())
			return;
		if (!useTabs) {
			// A Tab pressed with any modifier is left to the default handling.
			if (event.stateMask != 0)
				return;
			char tabChar = '\t';
			int tabWidth = textDoc.getTabs();
			if (event.character == tabChar) {
				// Cancels the real tab and puts spaces in its place.
				event.doit = false;
				Point selection = textDoc.getSelection();
				String text;
				try {
					String SPACES = "                     "; //$NON-NLS-1$
					// Takes as many spaces as the tab width; a width larger than this string makes
					// substring throw, and then nothing is inserted.
					text = SPACES.substring(0, tabWidth);
				}
				catch (Exception e) {
					text = ""; //$NON-NLS-1$
				}
				// Selection x and y are start and end offsets, so any selected text is replaced by
				// the spaces and the caret lands just after them.
				textDoc.replaceTextRange(selection.x, selection.y - selection.x, text);
				int start = selection.x + text.length();
				textDoc.setCaretOffset(start);
				textDoc.setSelection(start, start);
			}
		}
	}
	
	
	/**
	 * Handles <code>widgetSelected</code> event in <code>menuDelete</code>
	 */	
	protected void handleMenuDeleteSelectedEvent() {		
		if(list.getSelectionCount() > 0) {		
			int[] indices = list.getSelectionIndices();

			for (int i=0; i<indices.length; i++) {
				definedTags.remove(list.getItem(indices[i]));				
			}
			
			list.remove(indices);
			list.select(list.getFocusIndex());
		}
	}	

	/**
	 * Attaches event listeners to the GUI widgets
	 */	
	protected void attachEventHadling() {		
		list.addSelectionListener(new SelectionListener() {						
			public void widgetSelected(SelectionEvent e) {
				handleListItemSelectedEvent();
			}			
			public void widgetDefaultSelected(SelectionEvent e){}
		});

		list.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {}
			public void keyPressed(KeyEvent e) {
				if(e.character==DELETE_KEY_CHAR) {
					handleDeleteListItemEvent();
				}					
			}
		});
		
		textTag.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {}
			public void focusGained(FocusEvent e) {
				handleTagSelectedEvent();
			}
		});
		
		textTag.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleTagTextModifiedEvent();
			}			
		});
		
		pushAddTag.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleButtonAddTagClickedEvent();
			}			
			public void widgetDefaultSelected(SelectionEvent e){}			
		});
		
		textDoc.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {}
			
			public void keyPressed(KeyEvent e) {
				handleDocModifiedEvent(e.character);
			}
		});
		
		textDoc.addVerifyKeyListener(new VerifyKeyListener(){
			public void verifyKey(VerifyEvent event){
				handleTextDocVerifyKeyEvent(event);
			}			
		});
		
		textDoc.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Pushes the full editor text to the code generator on every change, so it always
				// holds the current Javadoc.
				getCodeGenerator().setJavaDocText(textDoc.getText());
			}
		});
		
		menuDelete.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleMenuDeleteSelectedEvent();
			}

			public void widgetDefaultSelected(SelectionEvent e) {}
		});
	}
	
	/**
	 * Sends a KeyDown event carrying Return to the editor's listeners, including the keyPressed
	 * listener above, so the Return handling runs without the user pressing a key.
	 */
	private void simulateEnterKey(StyledText textEditor) {
		Event event = new Event();
		event.character = RETURN_KEY_CHAR;
		event.widget = textEditor;
		event.type = SWT.KeyDown;
		textEditor.notifyListeners(SWT.KeyDown,event);
	}	

	/**
	 * Adds a tag to both the widget list and definedTags only if it is new, keeping them in step.
	 */
	private void addNewTag(String tag) {
		if(!definedTags.contains(tag)) {
			list.add(tag);
			definedTags.add(tag);
		}
	}	

	protected void updateAddTagButtonState() {
		if (textTag.getText().length()>0)
			pushAddTag.setEnabled(true);
		else 
			pushAddTag.setEnabled(false);			
	}	
}

/*
 * Stores two transform options, how generated files are overwritten and whether visualization
 * diagrams are added, as one string of the form "Files=ask;VizDiagrams=false". setTabData uses
 * that string to set the radio buttons and check box, getTabData builds it back from them, and
 * populateContext turns it into context properties. decodeString is the shared parser: it writes
 * the fields nFilesOverwrite and bVizDiagram, and setTabData and populateContext read them only
 * after calling it.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.ui;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

public class CPPPropertiesTab extends AbstractTransformConfigTab {
	/**
	 * Keys and values of the encoded string; each entry is a key followed by its value, and
	 * entries are joined by separatorToken.
	 */
	private static final String fileToken = "Files="; //$NON-NLS-1$
	private static final String fileAskToken = "ask"; //$NON-NLS-1$
	private static final String fileAlwaysToken = "always"; //$NON-NLS-1$
	private static final String fileNeverToken = "never"; //$NON-NLS-1$
	private static final String vizToken = "VizDiagrams="; //$NON-NLS-1$
	private static final String trueToken = "true"; //$NON-NLS-1$
	private static final String falseToken = "false"; //$NON-NLS-1$
	private static final String separatorToken = ";"; //$NON-NLS-1$
	
	/**
	 * Overwrite choice as decoded: 0 for ask, 1 for always, 2 for never; populateContext passes
	 * this number unchanged into the context.
	 */
	private int nFilesOverwrite = 0; // Default - ask
	private boolean bVizDiagram = false; // Default - do not add visualization diagram to the generated code
	private Button VizDiagramButton;
	private Button askFilesButton;
	private Button alwaysFilesButton;
	private Button neverFilesButton;
	
	/**
	 * This listener when attached to a widget will set the dirty state of the tab when that widget is
	 * modified
	 */
	private class dirtySelectionListener implements SelectionListener {
		public void widgetDefaultSelected(SelectionEvent e) {
			setDirty();
		}

		public void widgetSelected(SelectionEvent e) {
			setDirty();
		}
	};
	
	public CPPPropertiesTab(ITransformationDescriptor transDesc, String tabId, String label) {
		super(transDesc, tabId, label);
		setMessage(CPPString.getIString("Property.Page.Message"));
	}

	public Control createContents(Composite parent) {
		Composite tab = new Composite(parent, SWT.NULL);
		tab.setLayout(new GridLayout());
		tab.setLayoutData(new GridData(0x110));
		
		Group filesGroup = new Group(tab, SWT.NULL);
		filesGroup.setLayout(new GridLayout());
		filesGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		filesGroup.setText(CPPString.getIString("Property.Page.OverwriteFiles"));

		askFilesButton = new Button(filesGroup, SWT.RADIO);
		String askText = CPPString.getIString("Property.Page.AskFile");
		askFilesButton.setText(askText);
		alwaysFilesButton = new Button(filesGroup, SWT.RADIO);
		String alwaysText = CPPString.getIString("Property.Page.AlwaysFile");
		alwaysFilesButton.setText(alwaysText);
		neverFilesButton = new Button(filesGroup, SWT.RADIO);
		String neverText = CPPString.getIString("Property.Page.NeverFile");
		neverFilesButton.setText(neverText);

		VizDiagramButton = new Button(tab, SWT.CHECK);
		String constructorText = CPPString.getIString("Property.Page.VizDiagram");
		VizDiagramButton.setText(constructorText);

		// Any click on these buttons only marks the tab dirty; the chosen values are not stored
		// here but read from the buttons later, in getTabData.
		askFilesButton.addSelectionListener(new dirtySelectionListener());
		alwaysFilesButton.addSelectionListener(new dirtySelectionListener());
		neverFilesButton.addSelectionListener(new dirtySelectionListener());
		VizDiagramButton.addSelectionListener(new dirtySelectionListener());

		return tab;
	}
	
	@Override
	public void setTabData(String newInfo) {
		
		// All three radios are cleared first because setting a radio's selection in code does not
		// deselect its siblings in SWT, so without this two radios could stay selected.
		askFilesButton.setSelection(false);
		alwaysFilesButton.setSelection(false);
		neverFilesButton.setSelection(false);
		decodeString(newInfo);

		switch(nFilesOverwrite)
		{
		case 0:
			askFilesButton.setSelection(true);
			break;
		case 1:
			alwaysFilesButton.setSelection(true);
			break;
		case 2:
			neverFilesButton.setSelection(true);
			break;
		default:
			// Force ask
			askFilesButton.setSelection(true);
			break;
		}
		
		if (bVizDiagram)
			VizDiagramButton.setSelection(true);
		else
			VizDiagramButton.setSelection(false);
	}

	@Override
	public String getTabData() {
		// Starts at ask so the string carries a valid file choice even if no radio is selected;
		// with ask chosen and the box unchecked the result is "Files=ask;VizDiagrams=false".
		String szFilesOverwrite = fileAskToken;
		if (askFilesButton.getSelection())
			szFilesOverwrite = fileAskToken;
		else if (alwaysFilesButton.getSelection())
			szFilesOverwrite = fileAlwaysToken;
		else if (neverFilesButton.getSelection())
			szFilesOverwrite = fileNeverToken;
		
		String szVizDiagrams = falseToken;
		if (VizDiagramButton.getSelection())
			szVizDiagrams = trueToken;
		
		String encodedStr = new StringBuffer(fileToken).append(szFilesOverwrite).toString();
		encodedStr = new StringBuffer(encodedStr).append(separatorToken).toString();
		encodedStr = new StringBuffer(encodedStr).append(vizToken).append(szVizDiagrams).toString();

		return encodedStr;
	}

	public void populateContext(ITransformContext context, String info) {
		decodeString(info);
	
		// The file choice goes in as an Integer and the diagram flag as a Boolean, each under its
		// own property key.
		context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.FileChoice", new Integer(nFilesOverwrite)); //$NON-NLS-1$
		context.setPropertyValue("com.ibm.xtools.transform.uml2.cpp.doVizDiagrams", new Boolean(bVizDiagram)); //$NON-NLS-1$		
	}
		
	private void decodeString(String info)
	{
		// Defaults are reset before parsing so a null or partial string never keeps values from an
		// earlier call; for example "VizDiagrams=true" alone yields ask (0) and true.
		nFilesOverwrite = 0; // Default - ask
		bVizDiagram = false; // Default - do not add visualization diagram to the generated code
		
		if (info == null)
			return;

		String [] szEntries;
		// Entries with an unknown key or value are skipped and leave the current value alone, and
		// a repeated key is decided by its last valid entry, so "Files=never;Files=always" yields
		// 1.
		szEntries = info.split(separatorToken);
		for(int i=0; i<szEntries.length; i++)
		{
			String szEntry = szEntries[i];
			if (szEntry.startsWith(fileToken))
			{
				String szValue = szEntry.substring(fileToken.length()); 
				if (szValue.equals(fileAskToken))
					nFilesOverwrite = 0;
				else if (szValue.equals(fileAlwaysToken))
					nFilesOverwrite = 1;
				else if (szValue.equals(fileNeverToken))
					nFilesOverwrite = 2;
			}
			else if (szEntry.startsWith(vizToken))
			{
				String szValue = szEntry.substring(vizToken.length()); 
				if (szValue.equals(trueToken))
					bVizDiagram = true;
				else if (szValue.equals(falseToken))
					bVizDiagram = false;
			}
		}
	}
}

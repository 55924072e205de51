/*
 * Keeps the code template list and loads it lazily on first access. It reads the user file in the
 * plugin state location, or the bundled default-templates.xml resource when that file is missing.
 * Templates are stored as XML: a templateset root carrying a ver attribute, and template elements
 * with id, context and description attributes plus header and body children. When a user file is
 * read and the bundled defaults carry a higher version the user has not declined, a yes/no dialog
 * offers to switch; accepting writes the defaults over the user file. Editors work on clones
 * through getTemplatesClone and setTemplates, and lookups by id return the header or body of the
 * first match.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

public class CPPTemplateManager
{
	/**
	 * Must be read out the template context to ensure the read
	 * 
	 * @return List of existing templates
	 */
	public List getTemplates()
	{
		// bInitialized is set even when load fails, so a failed load is not retried and the list
		// stays empty.
		if (!bInitialized)
		{
			IPath path = uml2cppPlugin.getInstance().getStateLocation();
			path = path.append(userTemplates);
			load(path.toFile());
			bInitialized = true;
		}
		return templates;
	};

	/**
	 * Used by the template context editing to achieve the change in new list
	 * 
	 * @return A copy of template list
	 */
	public List getTemplatesClone()
	{
		// Each entry is cloned, so editing the copy changes nothing until it is passed back to
		// setTemplates.
		List allTemplates = getTemplates();
		List cloneTemplates = new ArrayList();
		for (int i = 0; i != allTemplates.size(); i++)
		{
			CPPTemplate template = (CPPTemplate)allTemplates.get(i);
			cloneTemplates.add(template.clone());
		}
		return cloneTemplates;
	}
	
	/**
	 * Specify a new list of templates
	 * (The list provided in argument will be duplicated in order to initialize the current list)
	 * 
	 * @param cloneTemplates New list of templates
	 */
	public void setTemplates(List cloneTemplates)
	{
		// Replaces the contents in place, so lists already returned by getTemplates see the new
		// entries. Each entry is cloned so that later edits to the argument do not leak in.
		// Nothing is written to disk until saveToWorkspace runs.
		List allTemplates = getTemplates();
		
		allTemplates.clear();
		for (int i = 0; i != cloneTemplates.size(); i++)
		{
			CPPTemplate template = (CPPTemplate)cloneTemplates.get(i);
			allTemplates.add(template.clone());
		}
	}

	/**
	 * Linear search that returns the first template whose id matches, or null if none matches;
	 * templateid must not be null because equals is called on it.
	 */
	public String getHeaderTemplate(String templateid)
	{
		List allTemplates = getTemplates();
		for (int i = 0; i != allTemplates.size(); i++)
		{
			CPPTemplate template = (CPPTemplate)allTemplates.get(i);
			if (templateid.equals(template.getId()))
			{
				return template.getHeader();
			}
		}
		return null;
	}
	/**
	 * Same search as getHeaderTemplate, returning the body text instead.
	 */
	public String getBodyTemplate(String templateid)
	{
		List allTemplates = getTemplates();
		for (int i = 0; i != allTemplates.size(); i++)
		{
			CPPTemplate template = (CPPTemplate)allTemplates.get(i);
			if (templateid.equals(template.getId()))
			{
				return template.getBody();
			}
		}
		return null;
	}
	
	/**
	 * Writes to the same cpp_code.xml file that getTemplates reads on first access.
	 */
	public void saveToWorkspace()
	{
		IPath path = uml2cppPlugin.getInstance().getStateLocation();
		path = path.append(userTemplates);
		save(path.toFile());
	}
	
	/**
	 * Reload the template set from the default templates XML
	 */
	public void resetToDefaults()
	{
		// load(null) forces the bundled resource and skips the update prompt. The list is then
		// saved over the user file, and if the load failed the unchanged current list is saved
		// instead.
		load(null);
		saveToWorkspace();
	}
	
	/**
	 * Serializes the whole current list; returns true only when the transform finishes and the
	 * stream closes without error.
	 */
	public boolean save(File file)
	{
		boolean bRet = false;
		OutputStream stream = null;

		try
		{
			stream = new FileOutputStream(file);

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.newDocument();
			Node root = document.createElement(templateSetTag);

			NamedNodeMap rootAttributes = root.getAttributes();
			Attr ver = document.createAttribute(versionTag);
			// The version written is that of the set last loaded, so a later load compares the
			// bundled defaults against it.
			ver.setValue(String.valueOf(nTemplatesVersion));
			rootAttributes.setNamedItem(ver);
			document.appendChild(root);
			for (int i = 0; i != templates.size(); i++)
			{
				CPPTemplate template = (CPPTemplate)templates.get(i);
				Node templateNode = document.createElement(templateTag);
				root.appendChild(templateNode);
				
				NamedNodeMap attributes = templateNode.getAttributes();
				Attr id = document.createAttribute(idAttr);
				id.setValue(template.getId());
				attributes.setNamedItem(id);
				
				Attr contextId = document.createAttribute(contextAttr);
				contextId.setValue(template.getContext());
				attributes.setNamedItem(contextId);
				
				Attr description = document.createAttribute(descriptionAttr);
				description.setValue(template.getDescription());
				attributes.setNamedItem(description);
				
				/* Header */
				Node header = document.createElement(headerTag);
				templateNode.appendChild(header);
				// Header and body go into text nodes, so markup characters in template code are
				// escaped on output rather than written as elements.
				Text headerTemplate = document.createTextNode(template.getHeader());
				header.appendChild(headerTemplate);
				
				/* Body */
				Node body = document.createElement(bodyTag);
				templateNode.appendChild(body);
				Text bodyTemplate = document.createTextNode(template.getBody());
				body.appendChild(bodyTemplate);
			}

			// Write the document to the XML file
			Transformer converter = TransformerFactory.newInstance().newTransformer();
			converter.setOutputProperty(OutputKeys.METHOD, "xml"); //$NON-NLS-1$
			converter.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			converter.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			DOMSource domModel = new DOMSource(document);
			StreamResult output = new StreamResult(stream);
			converter.transform(domModel, output);
			bRet = true;
		} catch (Exception e)
		{
			uml2cppPlugin.trace(e);
			Log.error(uml2cppPlugin.getInstance(), Status.ERROR, CPPString.getIString("CantSaveTemplate_ERROR_")); //$NON-NLS-1$
			try
			{
				if (stream != null)
					stream.close();
			} catch (IOException eclose)
			{
				uml2cppPlugin.trace(eclose);
				bRet = false;
			}
		}
		// Runs on both the success and failure paths; a failure to close turns the result false
		// even after a successful write.
		try
		{
			if (stream != null)
				stream.close();
		} catch (IOException eclose)
		{
			uml2cppPlugin.trace(eclose);
			bRet = false;
		}
		return bRet;
	}

	/**
	 * Builds the new entries in the local templates2 list and touches the live list only when
	 * parsing succeeded. Returns false when the bundled resource is missing or on any exception,
	 * leaving the current templates in place.
	 */
	public boolean load(File file)
	{
		boolean bRet = false;
		InputStream stream = null;

		List templates2 = new ArrayList();
		int nVersion = 0;
		boolean bSaveOver = false;

		try
		{
			IPreferenceStore store = uml2cppPlugin.getInstance().getPreferenceStore();
			// Comparing against the defaults only makes sense for a real user file; reading the
			// bundled resource turns the check off.
			boolean bDoDefaultVersionCheck = true;
			
			/* Try opening the provided file/or workspace data area template */
			if (file != null && file.exists())
			{
				stream = new FileInputStream(file);
			} else
				{
				/* Fallback on the default template */
				Class class_ = com.ibm.xtools.transform.uml2.cpp.internal.core.CPPTemplateManager.class;
				stream = class_.getResourceAsStream(defaultTemplates);
				if (stream == null)
				{
					Log.error(uml2cppPlugin.getInstance(), Status.ERROR, CPPString.getIString("NoDefaultTemplate_ERROR_")); //$NON-NLS-1$
					return false;
				}
				bDoDefaultVersionCheck = false;
			}
			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			/* Do not resolve external entities from the template files */
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			DocumentBuilder parser = factory.newDocumentBuilder();
			Document document = parser.parse(new InputSource(stream));
			
			// Version comes from the root element's ver attribute.
			nVersion = getTemplateSetVersion(document);
			
			/* Get the default templates version */
			Class class_ = com.ibm.xtools.transform.uml2.cpp.internal.core.CPPTemplateManager.class;
			// The bundled defaults are parsed on every load, even when they were already the
			// source, to refresh the static default version; it becomes 0 if the resource is
			// missing.
			InputStream defaultTemplatesInputStream = class_.getResourceAsStream(defaultTemplates);
			Document defaultDocument = null;
			if (defaultTemplatesInputStream != null)
			{
				defaultDocument = parser.parse(new InputSource(defaultTemplatesInputStream));
				nDefaultTemplateVersion = getTemplateSetVersion(defaultDocument);
			}
			else
			{
				nDefaultTemplateVersion = 0;
			}
			
			if (bDoDefaultVersionCheck && defaultDocument != null)
			{
				/* Check if this version has already been rejected by the user */
				int nRejectedVersion = store.getInt("com.ibm.xtools.transform.uml2.cpp.updatePrefNumeric"); //$NON-NLS-1$
				// Example: a user file at version 3, defaults at 5 and a stored rejected version
				// of 0 leads to a prompt. If the user earlier ticked the toggle for 5 there is no
				// prompt; defaults moving to 6 prompt again.
				if (nDefaultTemplateVersion > nVersion && nDefaultTemplateVersion != nRejectedVersion)
				{
					if (promptTemplateUpdate(nDefaultTemplateVersion))
					{
						/* Switch to the default templates */
						document = defaultDocument;
						
						/* Reset version to default */
						nVersion = nDefaultTemplateVersion;
						// Defers the write-back until parsing has succeeded and the live list has
						// been replaced.
						bSaveOver = true;
					}
				}
			}
			
			// Matches template elements anywhere in the document, in document order. An element
			// lacking any of id, context or description is skipped with a logged error without
			// failing the load.
			NodeList elements = document.getElementsByTagName(templateTag);
			int count = elements.getLength();
			for (int i = 0; i != count; i++)
			{
				Node node = elements.item(i);
				NamedNodeMap attributes = node.getAttributes();
				if (attributes != null)
				{
					String id = getAttributeValue(attributes, idAttr);
					String context = getAttributeValue(attributes, contextAttr);
					String description = getAttributeValue(attributes, descriptionAttr);
					if (id != null && context != null && description != null)
					{
						// Missing header or body children leave empty text; if a template has two
						// body children, the later one wins.
						String body = ""; //$NON-NLS-1$
						String header = ""; //$NON-NLS-1$
						NodeList children = node.getChildNodes();
						int sublings = children.getLength();
						for (int j = 0; j != sublings; j++)
						{
							Node childNode = children.item(j);
							String nodeTag = childNode.getNodeName();
							if (nodeTag.equals(bodyTag))
								body = getTemplateText(childNode);
							if (nodeTag.equals(headerTag))
								header = getTemplateText(childNode);
						}
						CPPTemplate template = new CPPTemplate(id, context, description, header, body);
						templates2.add(template);
					}
					else
						Log.error(uml2cppPlugin.getInstance(), Status.ERROR, CPPString.getIString("WrongTemplate_ERROR_")); //$NON-NLS-1$
				}
			}
			// Set even when some template elements were skipped as malformed.
			bRet = true;
		}
		catch (Exception e)
		{
			uml2cppPlugin.trace(e);
			Log.error(uml2cppPlugin.getInstance(), Status.ERROR, CPPString.getIString("CantReadTemplate_ERROR_")); //$NON-NLS-1$
			try
			{
				if (stream != null)
					stream.close();
			}
			catch (IOException eclose)
			{
				uml2cppPlugin.trace(eclose);
				bRet = false;
			}
		}
	
		try
		{
			if (stream != null)
				stream.close();
		}
		catch (IOException e)
		{
			uml2cppPlugin.trace(e);
			bRet = false;
		}
		
		if (bRet)
		{
			/* Make the change now to avoid getting troubles with leftover templates in case of exception */
			templates.clear();
			templates.addAll(templates2);
			// Takes the version of the set actually used, which is the defaults' version after a
			// switch.
			nTemplatesVersion = nVersion;
		
			if (bSaveOver)
			{
				/* Save the new default template to workspace */
				IPath path = uml2cppPlugin.getInstance().getStateLocation();
				path = path.append(userTemplates);
				// Writing the defaults now stores their version in the user file, so the next load
				// does not prompt again.
				save(path.toFile());				
			}
		}
		
		return bRet;
	}

	private String getAttributeValue(NamedNodeMap attributes, String tag)
	{
		Node node = attributes.getNamedItem(tag);
		return node != null ? node.getNodeValue() : null;
	}

	/**
	 * Concatenates the values of the node's direct children that have one, such as text and CDATA;
	 * child elements contribute nothing because their node value is null. Example: text a, CDATA
	 * <b> and text c give "a<b>c".
	 */
	private String getTemplateText(Node node)
	{
		String string = ""; //$NON-NLS-1$
		NodeList children = node.getChildNodes();
		int count = children.getLength();
		for (int i = 0; i < count; i++)
		{
			Node child = children.item(i);
			String tmp = child.getNodeValue();
			if (tmp != null)
				string += tmp;
		}
		return string;
	}

	/**
	 * Integer.decode also accepts hex and octal forms, so "0x10" gives 16 and "010" gives 8; any
	 * text it rejects gives 0.
	 */
	private int getTemplateSetVersion(Document document)
	{
		String textVersion = document.getDocumentElement().getAttribute(versionTag);
		int nVersion = 0;
		if (textVersion != null)
		{
			try
			{
				Integer version = Integer.decode(textVersion);
				nVersion = version != null ? version.intValue() : 0;
			}
			catch (NumberFormatException e)
			{
				nVersion = 0;
			}
		}
		return nVersion;
	}

	private boolean promptTemplateUpdate(int nDefaultVersion)
	{
		// Returns false off the UI thread, so the user's set is kept and no rejection is recorded.
		Display display = Display.getDefault();
		if (display == null || display.getThread() != Thread.currentThread())
			return false; /* Prompting not supported due to running UI version check from background thread */

		Shell parent = uml2cppPlugin.getActiveWorkbenchWindow().getShell();
		MessageDialogWithToggle theDialog = MessageDialogWithToggle.openYesNoQuestion(parent, CPPString.getIString("CommonDialog.Title"), CPPString.getIString("UpdateTemplate.Message"), CPPString.getIString("UpdateTemplate.ToggleMessage"), false, null, null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		// Records the default version whenever the toggle is ticked, whatever the answer, so load
		// skips prompting for that version.
		if (theDialog.getToggleState())
		{
			/* The Toggle checkbox was checked: store the refused version number */
			IPreferenceStore iPreferenceStore = uml2cppPlugin.getInstance().getPreferenceStore();
			iPreferenceStore.setValue("com.ibm.xtools.transform.uml2.cpp.updatePrefNumeric", nDefaultVersion); //$NON-NLS-1$
		}
		// Only a Yes answer switches; closing the dialog any other way keeps the user's set.
		if (theDialog.getReturnCode() == IDialogConstants.YES_ID)
			return true;
		else
			return false;
	}

	/**
	 * Static and shared by all managers; it stays 0 until some load has parsed the bundled
	 * defaults.
	 */
	public static int getDefaultTemplateVersion()
	{
		return nDefaultTemplateVersion;
	}

	public CPPTemplateManager()
	{
		super();
	}
	
	/**
	 * Live list handed out by getTemplates; load and setTemplates replace its contents in place
	 * rather than the list itself.
	 */
	private List templates = new ArrayList();
	int nTemplatesVersion = 0;
	private static int nDefaultTemplateVersion = 0;
	private static final String templateSetTag = "templateset"; //$NON-NLS-1$
	private static final String versionTag = "ver";  //$NON-NLS-1$
	private static final String templateTag = "template"; //$NON-NLS-1$
	private static final String idAttr = "id"; //$NON-NLS-1$
	private static final String contextAttr = "context"; //$NON-NLS-1$
	private static final String descriptionAttr = "description"; //$NON-NLS-1$
	private static final String headerTag = "header"; //$NON-NLS-1$
	private static final String bodyTag = "body"; //$NON-NLS-1$
	private static final String defaultTemplates = "default-templates.xml"; //$NON-NLS-1$
	private static final String userTemplates = "cpp_code.xml"; //$NON-NLS-1$
	/* flag to indicated if the templates have already been loaded or not */
	private boolean bInitialized = false;
}

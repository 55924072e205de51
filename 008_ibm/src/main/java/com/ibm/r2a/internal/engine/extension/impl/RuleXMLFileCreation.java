package com.ibm.r2a.internal.engine.extension.impl;

import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.ExceptionContainer;
import com.ibm.r2a.internal.util.xml.XmlUtils;
import com.ibm.r2a.internal.util.xml.impl.NodeUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class is able to copy the elements from a template and place them into one that
 * is located under a specific URL location.
 * If there was a previously existing document located there, it will remove that one and overwrite
 * it
 *
 */
final class RuleXMLFileCreation {
	/**
	 * constructor
	 */
	public RuleXMLFileCreation() {
		super();
	}

	/**
	 * sets the root remap URL
	 * @param u the url to set
	 */
	public void setRootURL (URL u)
	{
		fileURLroot = u;
	}
	
	private URL fileURLroot;
	private String fileRelURLroot;
	
	/**
	 * Create copy of anything in the template file and deposit it in the rule document
	 * while ensuring its destination
	 * @param r rule to modify
	 * @param t the template the rule is created from
	 * @param fileURLroot URL of the template definition to copy from
	 */
	public void performXMLFileCreation (IRule r, IRuleTemplate t, URL fileURLroot)
	{
		Document d = createRuleDocument();
		
		// copy default nodes into that rule
		moveStaticNodes (d, fileURLroot);

		// copy nodes that were made explicit in the template
		moveTunnelNodes (d, fileURLroot);
		
		// Static nodes are appended first, then tunnel nodes, then the detail providers, so this
		// is their order in the saved document.
		moveMiscNodes (d, fileURLroot);
		
		saveAndupdateRule (d, r);
	}
	
	/**
	 * saves the document into the respective area and updates the URL of the rule
	 * @param d document to save
	 * @param r the rule to update
	 */
	private void saveAndupdateRule (Document d, IRule r)
	{
		File writeFile = getFileFor(r);
		saveDocument(d, writeFile);
		try {
			// The rule's URL is updated even when saving failed, because saveDocument logs its
			// errors and does not rethrow them.
			r.setXmlFileURL(writeFile.toURL());
		} catch (Throwable t) {
			R2ARuleEnginePlugin.getDefault().error(t);
		}
	}
	
	private Map nameMap = null;
	
	/**
	 * returns the target file for this rule
	 * @param r rule to save 
	 * @return the file this rule should be attached to
	 */
	private File getFileFor (IRule r)
	{
		String name = NameBuilder.getName(r, URLExtractor.DOTXML);
		try {
			createIfRequired ();
		} catch (IOException e) {
			R2ARuleEnginePlugin.getDefault().error(e);
		}
		// The folder comes from the field set by setRootURL, not from the template URL passed to
		// performXMLFileCreation; the field must be set before this is called.
		File f = new File (fileURLroot.getFile() +
				"/" + CREATIONDIR + "/" + name);
		return f;
	}
	
	/**
	 * creates the folder area where this module can write to
	 * @throws IOException declared for callers, not thrown by the current implementation
	 */
	private void createIfRequired () throws IOException
	{
		File folder = new File (fileURLroot.getFile() + "/" + CREATIONDIR);
		
		if (!folder.exists())
		{
			// mkdir creates one level only, so the root folder must already exist.
			folder.mkdir();
		}
	}
	
	private void saveDocument (Document doc, File f)
	{
		try {
			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(f);
			transformer.transform(source, result);
			// The transformer escapes the CDATA markers held in text, so the file is rewritten
			// after saving to restore them.
			exchangeCDATA (f);
		} catch (Throwable t)
		{
			R2ARuleEnginePlugin.getDefault().error(t);
		}
	}
	
	/**
	 * turns escaped CDATA markers (&amp;lt;![ and ]]&amp;gt;) back into real ones
	 * @param f The file to rewrite
	 */
	private void exchangeCDATA (File f)
	{
		try {
			FileInputStream fis = new FileInputStream(f);
			InputStreamReader fr = new InputStreamReader(fis, "UTF-8");
			BufferedReader reader = new BufferedReader(fr);

			String line = null;
			
			String all = "";
			while ((line = reader.readLine()) != null)
	        {
	          // Line breaks are kept when lines are joined, so multi-line content is preserved.
	          all = all + line + "\n";
	        }
			reader.close();
			
			// These are regular expressions, so the brackets are escaped; for example &lt;![CDATA[
			// becomes <![CDATA[.
			String replaceStart = all.replaceAll("&lt;!\\[", "<!\\[");
			String replaceEnd = replaceStart.replaceAll("\\]\\]&gt;", "\\]\\]>");
			
			// file write
			FileOutputStream fos = new FileOutputStream(f);
			OutputStreamWriter out = new OutputStreamWriter(fos, "UTF-8");
			BufferedWriter bw = new BufferedWriter(out);
			bw.write(replaceEnd);
			bw.close();
			
		} catch (Exception t)
		{
			R2ARuleEnginePlugin.getDefault().error(t);
		}
	}
	
	/**
	 * merges anything which was defined in static default in
	 * &lt;rulecreation&gt;
	 *  ...
	 * &lt;/rulecreation&gt;
	 * This can be used for default implementations that work on anything
	 * @param d document to modify
	 * @param fileURLroot url to check against
	 */
	private void moveStaticNodes (Document d, URL fileURLroot)
	{
		try {
			NodeList n = extracsStaticNodesFrom (fileURLroot);
			if (n != null)
			{
				for (int i=0; i<n.getLength(); ++i)
				{
					// creates static definition
					insert (d, n.item(i));
				}
			}
		} catch (Throwable t) {
			R2ARuleEnginePlugin.getDefault().error(t);
		}
	}

	/**
	 * copies all nodes that are described inside the &lt;htmldetailproviders&gt; tag
	 * &lt;htmldetailproviders&gt;
	 *  ...
	 * &lt;/htmldetailproviders&gt;
	 * @param d document to modify
	 * @param fileURLroot url to check against
	 */
	private void moveMiscNodes (Document d, URL fileURLroot)
	{
		try {
			// Unlike the tunnel nodes, these elements keep their original name.
			NodeList n = extracsTunnelNodesFrom (fileURLroot, "htmldetailproviders");
			insertAll (d, n, "htmldetailproviders");
		} catch (Throwable t) {
			R2ARuleEnginePlugin.getDefault().error(t);
		}
	}
	
	/**
	 * copies the tunnel definitions of the template and renames them to
	 * their rule element names
	 * @param d document to modify
	 * @param fileURLroot url to check against
	 */
	private void moveTunnelNodes (Document d, URL fileURLroot)
	{
		try {
			NodeList n = extracsTunnelNodesFrom (fileURLroot, "emftunnelproperty");
			insertAll (d, n, "emfproperty");
			
			n = extracsTunnelNodesFrom (fileURLroot, "emftunnelreference");
			insertAll (d, n, "emfreference");
			
			n = extracsTunnelNodesFrom (fileURLroot, "translatabletunnelemfproperty");
			insertAll (d, n, "translatableemfproperty");
		} catch (Throwable t) {
			R2ARuleEnginePlugin.getDefault().error(t);
		}
	}
	
	/**
	 * copies and modifies those Nodes to be of the type
	 * emfproperty or reference
	 * @param n copies those
	 * @param d nodes and clones them into the new reference area
	 * @param type property or reference
	 */
	private void insertAll (Document d, NodeList n, String type)
	{
		for (int i=0; i<n.getLength(); ++i)
		{
			// Nodes come from another document, so they must be imported before they can be
			// appended.
			Node z = d.importNode(n.item(i),true);
			d.getDocumentElement().appendChild(z);
			switchThisElementToThisName ((Element)z, type,d);			
		}
	}
	
	/**
	 * creates the static definition
	 * @param target target to insert static result
	 * @param n the node to insert
	 */
	private void insert (Document target, Node n)
	{
		target.getDocumentElement().appendChild (target.importNode(n, true));
	}
	
	/**
	 * returns all tunnel definitions
	 * &lt;type&gt;
	 * .
	 * &lt;/type&gt;
	 */
	private NodeList extracsTunnelNodesFrom (URL fileURLroot, String type)
	throws ParserConfigurationException, ExceptionContainer,
	SAXException, IOException
	{
		// The template is parsed again on every call, once for each requested tag name.
		Document d = XmlUtils.getDocument(fileURLroot);
		return d.getElementsByTagName(type);
	}

	
	/**
	 * Extracts all static nodes that are defined in the file URL
	 * &lt;rulecreation&gt;
	 *  ..
	 * &lt;/rulecreation&gt;
	 * @param fileURLroot the file to look up
	 * @return the node list that represents the definitions
	 * @throws ParserConfigurationException
	 * @throws ExceptionContainer
	 * @throws SAXException
	 * @throws IOException
	 */
	private NodeList extracsStaticNodesFrom (URL fileURLroot
			) throws ParserConfigurationException,
						ExceptionContainer, SAXException, IOException
	{
		Document d = XmlUtils.getDocument(fileURLroot);
		NodeList n = d.getElementsByTagName("rulecreation");
		// only a single definition is accepted
		if (n.getLength() != 1)
		{
			return null;
		}
		NodeList result = n.item(0).getChildNodes();
		// The rulecreation element must hold exactly one child, whose text is parsed as its own
		// XML document; any other shape returns null and nothing is copied.
		if (result.getLength() != 1)
		{
			return null;
		}
		
		Document targetDoc = NodeUtil.getDocument(result.item(0).getNodeValue());
		return targetDoc.getDocumentElement().getChildNodes();		
	}
	
	/**
	 * creates the empty rule document into which it will be merged
	 * @return document
	 */
	private Document createRuleDocument ()
	{
		return NodeUtil.getDocument(RULEROOTEXP);
	}
	
	/**
	 * returns the URL describing the template
	 * @param t template to search for
	 * @return always null
	 */
	private URL getURLFor (IRuleTemplate t)
	{
		return null;
	}
	
	/**
	 * Switches this Element to this new name (but keeping its content)
	 * @param e rename the element
	 * @param newName name to use
	 * @param d document to use
	 */
	private void switchThisElementToThisName (Element e, String newName,
			Document d)
	{
		// create a new node and move all children, attributes over to it
		Element newNode = d.createElement(newName);
		// attributes
		NamedNodeMap map = e.getAttributes();
		int i=0;
		for (i=0; i<map.getLength(); ++i)
		{
			// for each, copy over to the new one
			Attr a = (Attr)d.importNode(map.item(i), true);
			newNode.getAttributes().setNamedItem(a);
		}
		
		// content, move the children one by one
		while (e.hasChildNodes())
		{
			// appendChild moves each child out of e, so the loop ends once e has no children left.
			newNode.appendChild(e.getFirstChild());
		}
		
		// replace that entry in the document itself
		Node parentEl = e.getParentNode();
		// The element must already have a parent; insertAll appends it to the root before renaming
		// it.
		parentEl.replaceChild(newNode, e);
	}
	
	private static String RULEROOTEXP = "<rule></rule>"; 
	
	private static String CREATIONDIR="rulecreation";
}

/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.ibm.etools.webapplication.JSPType;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webapplication.ServletMapping;
import com.ibm.etools.webapplication.ServletType;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.webapplication.WebapplicationFactory;

/**
 * The descriptor <code>WEB-INF/web.xml</code> of a web module, read into a {@link WebApp}. Saving
 * writes the servlets and servlet mappings back in place of those of the document that was read, and
 * keeps every other element of it as it was.
 */
public class WebAppResourceImpl extends ResourceImpl {

	private Document document;

	public WebAppResourceImpl(URI uri) {
		super(uri);
	}

	public WebApp getWebApp() {
		return getContents().isEmpty() ? null : (WebApp) getContents().get(0);
	}

	private static List children(Element parent, String tag) {
		List result = new ArrayList();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName())))
				result.add(n);
		return result;
	}

	private static String text(Element parent, String tag) {
		List found = children(parent, tag);
		return found.isEmpty() ? null : ((Element) found.get(0)).getTextContent().trim();
	}

	protected void doLoad(InputStream inputStream, Map options) throws IOException {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			builder.setEntityResolver(new org.xml.sax.EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new java.io.StringReader("")); //$NON-NLS-1$
				}
			});
			document = builder.parse(inputStream);
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
		Element root = document.getDocumentElement();
		WebApp webApp = WebapplicationFactory.eINSTANCE.createWebApp();
		getContents().add(webApp);
		webApp.setVersion(root.getAttribute("version").length() > 0 ? root.getAttribute("version") : null); //$NON-NLS-1$ //$NON-NLS-2$
		webApp.setDisplayName(text(root, "display-name")); //$NON-NLS-1$
		webApp.setDescription(text(root, "description")); //$NON-NLS-1$
		for (Iterator it = children(root, "servlet").iterator(); it.hasNext();) { //$NON-NLS-1$
			Element element = (Element) it.next();
			Servlet servlet = WebapplicationFactory.eINSTANCE.createServlet();
			servlet.setServletName(text(element, "servlet-name")); //$NON-NLS-1$
			servlet.setDisplayName(text(element, "display-name")); //$NON-NLS-1$
			servlet.setDescription(text(element, "description")); //$NON-NLS-1$
			if (text(element, "servlet-class") != null) { //$NON-NLS-1$
				ServletType type = WebapplicationFactory.eINSTANCE.createServletType();
				type.setClassName(text(element, "servlet-class")); //$NON-NLS-1$
				servlet.setWebType(type);
			} else if (text(element, "jsp-file") != null) { //$NON-NLS-1$
				JSPType type = WebapplicationFactory.eINSTANCE.createJSPType();
				type.setJspFile(text(element, "jsp-file")); //$NON-NLS-1$
				servlet.setWebType(type);
			}
			String load = text(element, "load-on-startup"); //$NON-NLS-1$
			if (load != null && load.length() > 0)
				servlet.setLoadOnStartup(Integer.valueOf(load));
			for (Iterator params = children(element, "init-param").iterator(); params.hasNext();) { //$NON-NLS-1$
				Element param = (Element) params.next();
				servlet.getParamsAsProperties().setProperty(text(param, "param-name"), text(param, "param-value")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			webApp.getServlets().add(servlet);
		}
		for (Iterator it = children(root, "servlet-mapping").iterator(); it.hasNext();) { //$NON-NLS-1$
			Element element = (Element) it.next();
			ServletMapping mapping = WebapplicationFactory.eINSTANCE.createServletMapping();
			mapping.setServlet(webApp.getServletNamed(text(element, "servlet-name"))); //$NON-NLS-1$
			mapping.setUrlPattern(text(element, "url-pattern")); //$NON-NLS-1$
			webApp.getServletMappings().add(mapping);
		}
	}

	private void add(Element parent, String tag, Object text) {
		if (text == null)
			return;
		Element element = document.createElement(tag);
		element.appendChild(document.createTextNode(text.toString()));
		parent.appendChild(element);
	}

	protected void doSave(OutputStream outputStream, Map options) throws IOException {
		try {
			if (document == null) {
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				Element root = document.createElement("web-app"); //$NON-NLS-1$
				root.setAttribute("xmlns", "http://java.sun.com/xml/ns/j2ee"); //$NON-NLS-1$ //$NON-NLS-2$
				root.setAttribute("version", getWebApp().getVersion() == null ? "2.4" : getWebApp().getVersion()); //$NON-NLS-1$ //$NON-NLS-2$
				document.appendChild(root);
			}
			Element root = document.getDocumentElement();
			// the servlets go where the first servlet (or mapping) was, else at the end
			List old = children(root, "servlet"); //$NON-NLS-1$
			old.addAll(children(root, "servlet-mapping")); //$NON-NLS-1$
			Node anchor = null;
			if (!old.isEmpty()) {
				List all = children(root, null);
				int last = -1;
				for (int i = 0; i < all.size(); i++)
					if (old.contains(all.get(i)))
						last = i;
				anchor = last + 1 < all.size() ? (Node) all.get(last + 1) : null;
			}
			for (Iterator it = old.iterator(); it.hasNext();)
				root.removeChild((Node) it.next());
			Element holder = document.createElement("holder"); //$NON-NLS-1$
			WebApp webApp = getWebApp();
			for (Iterator it = webApp.getServlets().iterator(); it.hasNext();) {
				Servlet servlet = (Servlet) it.next();
				Element element = document.createElement("servlet"); //$NON-NLS-1$
				add(element, "description", servlet.getDescription()); //$NON-NLS-1$
				add(element, "display-name", servlet.getDisplayName()); //$NON-NLS-1$
				add(element, "servlet-name", servlet.getServletName()); //$NON-NLS-1$
				if (servlet.getWebType() instanceof ServletType)
					add(element, "servlet-class", ((ServletType) servlet.getWebType()).getClassName()); //$NON-NLS-1$
				else if (servlet.getWebType() instanceof JSPType)
					add(element, "jsp-file", ((JSPType) servlet.getWebType()).getJspFile()); //$NON-NLS-1$
				for (Iterator params = servlet.getParamsAsProperties().keySet().iterator(); params.hasNext();) {
					String name = (String) params.next();
					Element param = document.createElement("init-param"); //$NON-NLS-1$
					add(param, "param-name", name); //$NON-NLS-1$
					add(param, "param-value", servlet.getParamsAsProperties().getProperty(name)); //$NON-NLS-1$
					element.appendChild(param);
				}
				add(element, "load-on-startup", servlet.getLoadOnStartup()); //$NON-NLS-1$
				holder.appendChild(element);
			}
			for (Iterator it = webApp.getServletMappings().iterator(); it.hasNext();) {
				ServletMapping mapping = (ServletMapping) it.next();
				Element element = document.createElement("servlet-mapping"); //$NON-NLS-1$
				add(element, "servlet-name", mapping.getServlet() == null ? null : mapping.getServlet().getServletName()); //$NON-NLS-1$
				add(element, "url-pattern", mapping.getUrlPattern()); //$NON-NLS-1$
				holder.appendChild(element);
			}
			while (holder.getFirstChild() != null)
				root.insertBefore(holder.getFirstChild(), anchor);
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.transform(new DOMSource(document), new StreamResult(outputStream));
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	}
}

/*
 * Stands in for the outside web-services tooling's WSDL helpers,
 * which no registry serves: written from its callers, built on WSDL4J.
 */
package com.ibm.etools.webservice.consumption.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

/**
 * Reads WSDL documents and maps their namespaces to Java packages.
 */
public class WSDLUtils {

	private static final String[] KEYWORDS = { "abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class", "const", "continue", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
			"default", "do", "double", "else", "enum", "extends", "final", "finally", "float", "for", "goto", "if", "implements", "import", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$
			"instanceof", "int", "interface", "long", "native", "new", "package", "private", "protected", "public", "return", "short", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
			"static", "strictfp", "super", "switch", "synchronized", "this", "throw", "throws", "transient", "try", "void", "volatile", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
			"while", "true", "false", "null" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private WSDLUtils() {
		super();
	}

	/**
	 * @param wsdlURI the URI (or file path) of a WSDL document
	 * @return the document's definition, imports included, or <code>null</code> when it cannot be read
	 */
	public static Definition getWSDLDefinition(String wsdlURI) {
		if (wsdlURI == null)
			return null;
		try {
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			reader.setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
			return reader.readWSDL(wsdlURI);
		} catch (WSDLException e) {
			return null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * The Java package of a definition's target namespace, by the JAX-RPC rule: the host's names
	 * reversed (without a leading <code>www</code>), then the path's segments, each made a lower-case
	 * Java identifier; <code>http://www.example.com/stock/quote</code> gives
	 * <code>com.example.stock.quote</code>, <code>urn:stock:quote</code> gives <code>stock.quote</code>.
	 *
	 * @param definition a WSDL definition, or <code>null</code>
	 * @return the package name, or <code>null</code> when the definition has no target namespace
	 */
	public static String getPackageName(Definition definition) {
		return getPackageName(definition == null ? null : definition.getTargetNamespace(), null);
	}

	/**
	 * @param portType a port type
	 * @param mappings packages given to namespaces (namespace to package), or <code>null</code>
	 * @return the package of the port type's namespace
	 */
	public static String getPackageName(PortType portType, Map mappings) {
		return getPackageName(portType.getQName().getNamespaceURI(), mappings);
	}

	/**
	 * @param port a port
	 * @param mappings packages given to namespaces (namespace to package), or <code>null</code>
	 * @return the package of the namespace of the port's binding
	 */
	public static String getPackageName(Port port, Map mappings) {
		return getPackageName(port.getBinding().getQName().getNamespaceURI(), mappings);
	}

	/**
	 * @param mappings packages given to namespaces (namespace to package), or <code>null</code>
	 * @return the package of the binding of the first port of the definition's first service
	 */
	public static String getPackageNameForBindingImpl(Definition definition, Map mappings) {
		Service service = (Service) definition.getServices().values().iterator().next();
		return getPackageName((Port) service.getPorts().values().iterator().next(), mappings);
	}

	/**
	 * @return the package of the definition's first port type
	 */
	public static String getPackageNameForPortType(Definition definition) {
		return getPackageName((PortType) definition.getPortTypes().values().iterator().next(), null);
	}

	/**
	 * @param wsdlURI the URI or path of a WSDL document
	 * @return its file name
	 */
	public static String getWSDLName(String wsdlURI) {
		return wsdlURI.substring(Math.max(wsdlURI.lastIndexOf('/'), wsdlURI.lastIndexOf('\\')) + 1);
	}

	/**
	 * @return the name with each '.' made '_', so that it can name a Java class
	 */
	public static String resolveDotInPortName(String name) {
		return name.replace('.', '_');
	}

	/**
	 * The package that the mappings give the namespace, else the one made from it by the rule of
	 * {@link #getPackageName(Definition)}.
	 */
	private static String getPackageName(String namespace, Map mappings) {
		if (mappings != null && mappings.get(namespace) != null)
			return (String) mappings.get(namespace);
		if (namespace == null || namespace.length() == 0)
			return null;
		List segments = new ArrayList();
		String rest = namespace;
		int scheme = rest.indexOf("://"); //$NON-NLS-1$
		if (scheme >= 0) {
			rest = rest.substring(scheme + 3);
			int slash = rest.indexOf('/');
			String host = slash < 0 ? rest : rest.substring(0, slash);
			rest = slash < 0 ? "" : rest.substring(slash + 1); //$NON-NLS-1$
			int port = host.indexOf(':');
			if (port >= 0)
				host = host.substring(0, port);
			List hostNames = new ArrayList();
			for (StringTokenizer tokens = new StringTokenizer(host, "."); tokens.hasMoreTokens();) //$NON-NLS-1$
				hostNames.add(tokens.nextToken());
			if (!hostNames.isEmpty() && "www".equalsIgnoreCase((String) hostNames.get(0))) //$NON-NLS-1$
				hostNames.remove(0);
			for (int i = hostNames.size() - 1; i >= 0; i--)
				segments.add(hostNames.get(i));
		} else if (rest.toLowerCase().startsWith("urn:")) { //$NON-NLS-1$
			rest = rest.substring(4);
		}
		int end = rest.length();
		int mark = rest.indexOf('?');
		if (mark >= 0)
			end = mark;
		mark = rest.indexOf('#');
		if (mark >= 0 && mark < end)
			end = mark;
		rest = rest.substring(0, end);
		if (rest.toLowerCase().endsWith(".wsdl") || rest.toLowerCase().endsWith(".xsd")) //$NON-NLS-1$ //$NON-NLS-2$
			rest = rest.substring(0, rest.lastIndexOf('.'));
		for (StringTokenizer tokens = new StringTokenizer(rest, "/:"); tokens.hasMoreTokens();) //$NON-NLS-1$
			segments.add(tokens.nextToken());
		StringBuffer name = new StringBuffer();
		for (int i = 0; i < segments.size(); i++) {
			String segment = identifier(((String) segments.get(i)).toLowerCase());
			if (segment.length() == 0)
				continue;
			if (name.length() > 0)
				name.append('.');
			name.append(segment);
		}
		return name.toString();
	}

	/** The segment with each character that cannot stand in a Java identifier made '_'. */
	private static String identifier(String segment) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < segment.length(); i++) {
			char c = segment.charAt(i);
			result.append(Character.isJavaIdentifierPart(c) ? c : '_');
		}
		if (result.length() > 0 && !Character.isJavaIdentifierStart(result.charAt(0)))
			result.insert(0, '_');
		for (int i = 0; i < KEYWORDS.length; i++)
			if (KEYWORDS[i].equals(result.toString()))
				return "_" + result; //$NON-NLS-1$
		return result.toString();
	}

	/**
	 * @param definition a WSDL definition
	 * @return the local name of its first port type, or <code>null</code> when it has none
	 */
	public static String getPortTypeName(Definition definition) {
		java.util.Iterator types = definition.getPortTypes().values().iterator();
		return types.hasNext() ? ((javax.wsdl.PortType) types.next()).getQName().getLocalPart() : null;
	}

	/**
	 * @param definition a WSDL definition
	 * @return the local name of its first service, or <code>null</code> when it has none
	 */
	public static String getServiceElementName(Definition definition) {
		java.util.Iterator services = definition.getServices().values().iterator();
		return services.hasNext() ? ((javax.wsdl.Service) services.next()).getQName().getLocalPart() : null;
	}
}

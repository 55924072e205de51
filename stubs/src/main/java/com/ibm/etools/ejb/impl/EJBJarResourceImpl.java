/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.eclipse.jem.java.Field;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaRefFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.MethodElementKind;
import com.ibm.etools.ejb.MultiplicityKind;
import com.ibm.etools.ejb.SessionType;
import com.ibm.etools.ejb.TransactionType;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.j2ee.common.impl.CommonPackageImpl;
import com.ibm.etools.webservice.wsclient.impl.WsclientPackageImpl;

/**
 * The deployment descriptor <code>META-INF/ejb-jar.xml</code> of an EJB module, read into and written
 * from an {@link EJBJar}. Each element's children are mapped by a table of (tag, feature, kind): S text,
 * J Java class name, E enumerated value, B True/False, X empty flag element, P method parameters,
 * C:Class a contained element, and a few kinds of references by name (N bean, R role, SRC role source,
 * K key field, T persistence type). Elements the model does not hold are not written back. An element is
 * named by the id that its <code>id</code> attribute gives (see {@link #getURIFragment(EObject)}).
 */
public class EJBJarResourceImpl extends XMLResourceImpl {

	private static final String[][] JAR = {{"description", "description", "S"}, {"display-name", "displayName", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{"enterprise-beans", "enterpriseBeans", "W"}, {"relationships", "relationshipList", "C:Relationships"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{"assembly-descriptor", "assemblyDescriptor", "C:AssemblyDescriptor"}, {"ejb-client-jar", "ejbClientJar", "S"}}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	private static final String[][] BEAN_HEAD = {{"description", "description", "S"}, {"display-name", "displayName", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{"ejb-name", "name", "S"}, {"home", "homeInterface", "J"}, {"remote", "remoteInterface", "J"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			{"local-home", "localHomeInterface", "J"}, {"local", "localInterface", "J"}, {"ejb-class", "ejbClass", "J"}}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

	private static final String[][] BEAN_REFS = {{"env-entry", "environmentProperties", "C:EnvEntry"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"ejb-ref", "ejbRefs", "C:EjbRef"}, {"ejb-local-ref", "ejbLocalRefs", "C:EJBLocalRef"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{"service-ref", "serviceRefs", "C:ServiceRef"}, {"security-role-ref", "securityRoleRefs", "C:SecurityRoleRef"}, {"security-identity", "securityIdentity", "I"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{"resource-ref", "resourceRefs", "C:ResourceRef"}, {"resource-env-ref", "resourceEnvRefs", "C:ResourceEnvRef"}}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	private static final String[][] SESSION = concat(BEAN_HEAD, new String[][] {{"session-type", "sessionType", "E"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"transaction-type", "transactionType", "E"}}, BEAN_REFS); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private static final String[][] ENTITY = concat(BEAN_HEAD, new String[][] {{"persistence-type", "", "T"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"prim-key-class", "primaryKey", "J"}, {"reentrant", "reentrant", "B"}, {"cmp-version", "version", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			{"abstract-schema-name", "abstractSchemaName", "S"}, {"cmp-field", "persistentAttributes", "C:CMPAttribute"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{"primkey-field", "primKeyField", "K"}}, concat(BEAN_REFS, new String[][] {{"query", "queries", "C:Query"}}, null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	private static final String[][] MESSAGE_DRIVEN = concat(BEAN_HEAD, new String[][] {{"transaction-type", "transactionType", "E"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"message-selector", "messageSelector", "S"}, {"message-driven-destination", "destination", "C:MessageDrivenDestination"}}, BEAN_REFS); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	private static final String[][] METHOD = {{"description", "description", "S"}, {"ejb-name", "enterpriseBean", "N"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{"method-intf", "type", "E"}, {"method-name", "name", "S"}, {"method-params", "parms", "P"}}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

	/** The table of each class (by class name), with the tag of its element. */
	private static final Object[][] TABLES = {{"EJBJar", "ejb-jar", JAR}, {"Session", "session", SESSION}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{"Entity", "entity", ENTITY}, {"ContainerManagedEntity", "entity", ENTITY}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{"MessageDriven", "message-driven", MESSAGE_DRIVEN}, //$NON-NLS-1$ //$NON-NLS-2$
			{"CMPAttribute", null, new String[][] {{"description", "description", "S"}, {"field-name", "name", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			{"Query", null, new String[][] {{"description", "description", "S"}, {"query-method", "queryMethod", "C:QueryMethod"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					{"ejb-ql", "ejbQL", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"QueryMethod", null, new String[][] {{"method-name", "name", "S"}, {"method-params", "parms", "P"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			{"MessageDrivenDestination", null, new String[][] {{"destination-type", "type", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					{"subscription-durability", "subscriptionDurability", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"EnvEntry", null, new String[][] {{"description", "description", "S"}, {"env-entry-name", "name", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					{"env-entry-type", "type", "S"}, {"env-entry-value", "value", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{"EjbRef", null, new String[][] {{"description", "description", "S"}, {"ejb-ref-name", "name", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					{"ejb-ref-type", "type", "S"}, {"home", "home", "S"}, {"remote", "remote", "S"}, {"ejb-link", "link", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
			{"EJBLocalRef", null, new String[][] {{"description", "description", "S"}, {"ejb-ref-name", "name", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					{"ejb-ref-type", "type", "S"}, {"local-home", "localHome", "S"}, {"local", "local", "S"}, {"ejb-link", "link", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
			{"ServiceRef", null, new String[][] {{"description", "description", "S"}, {"service-ref-name", "serviceRefName", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					{"service-interface", "serviceInterface", "S"}, {"wsdl-file", "wsdlFile", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{"SecurityRoleRef", null, new String[][] {{"description", "description", "S"}, {"role-name", "name", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					{"role-link", "link", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"ResourceRef", null, new String[][] {{"description", "description", "S"}, {"res-ref-name", "name", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					{"res-type", "type", "S"}, {"res-auth", "auth", "S"}, {"res-sharing-scope", "resSharingScope", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			{"ResourceEnvRef", null, new String[][] {{"description", "description", "S"}, {"resource-env-ref-name", "name", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					{"resource-env-ref-type", "type", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"Identity", null, new String[][] {{"description", "description", "S"}, {"role-name", "roleName", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			{"SecurityRole", null, new String[][] {{"description", "description", "S"}, {"role-name", "roleName", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			{"Relationships", null, new String[][] {{"description", "description", "S"}, {"ejb-relation", "ejbRelations", "C:EJBRelation"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			{"EJBRelation", null, new String[][] {{"description", "description", "S"}, {"ejb-relation-name", "name", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					{"ejb-relationship-role", "relationshipRoles", "C:EJBRelationshipRole"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"EJBRelationshipRole", null, new String[][] {{"description", "description", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					{"ejb-relationship-role-name", "roleName", "S"}, {"multiplicity", "multiplicity", "E"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
					{"cascade-delete", "cascadeDelete", "X"}, {"relationship-role-source", "sourceEntity", "SRC"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
					{"cmr-field", "cmrField", "C:CMRField"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"CMRField", null, new String[][] {{"description", "description", "S"}, {"cmr-field-name", "name", "S"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					{"cmr-field-type", "collectionType", "J"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"AssemblyDescriptor", null, new String[][] {{"security-role", "securityRoles", "C:SecurityRole"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					{"method-permission", "methodPermissions", "C:MethodPermission"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					{"container-transaction", "methodTransactions", "C:MethodTransaction"}, {"exclude-list", "excludeList", "C:ExcludeList"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{"MethodPermission", null, new String[][] {{"description", "description", "S"}, {"role-name", "roles", "R"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					{"unchecked", "unchecked", "X"}, {"method", "methodElements", "C:MethodElement"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{"MethodTransaction", null, new String[][] {{"description", "description", "S"}, {"method", "methodElements", "C:MethodElement"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
					{"trans-attribute", "transactionAttribute", "S"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"ExcludeList", null, new String[][] {{"description", "description", "S"}, {"method", "methodElements", "C:MethodElement"}}}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			{"MethodElement", null, METHOD}}; //$NON-NLS-1$

	/** The DOCTYPE of a pre-2.1 descriptor that was read, written back on save. */
	private String publicId;

	private String systemId;

	/** The edit model whose descriptor this is, or <code>null</code>. */
	private EJBEditModel editModel;

	public EJBJarResourceImpl(URI uri) {
		super(uri);
	}

	/**
	 * @param uri the descriptor's URI
	 * @param editModel the edit model whose descriptor this is
	 */
	public EJBJarResourceImpl(URI uri, EJBEditModel editModel) {
		super(uri);
		this.editModel = editModel;
	}

	/**
	 * An element is named by its id; one without id that is asked for while a client edits the model gets a new
	 * one (its class name and a number), and the descriptor is changed, so that the edit model saves it.
	 */
	public String getURIFragment(EObject object) {
		if (getID(object) == null && editModel != null && editModel.isEdited()) {
			long n = System.currentTimeMillis();
			while (getIDToEObjectMap().containsKey(object.eClass().getName() + "_" + n)) //$NON-NLS-1$
				n++;
			setID(object, object.eClass().getName() + "_" + n); //$NON-NLS-1$
			setModified(true);
		}
		return super.getURIFragment(object);
	}

	/** The jar this resource holds, or <code>null</code>. */
	public EJBJar getEJBJar() {
		return getContents().isEmpty() ? null : (EJBJar) getContents().get(0);
	}

	private static String[][] concat(String[][] a, String[][] b, String[][] c) {
		String[][] all = new String[a.length + b.length + (c == null ? 0 : c.length)][];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		if (c != null)
			System.arraycopy(c, 0, all, a.length + b.length, c.length);
		return all;
	}

	private static Object[] table(String className) {
		for (int i = 0; i < TABLES.length; i++)
			if (TABLES[i][0].equals(className))
				return TABLES[i];
		return new Object[] {className, null, new String[0][]};
	}

	private static EObject create(String className) {
		EClass eClass = (EClass) EjbPackageImpl.MODEL.getEPackage().getEClassifier(className);
		if (eClass == null && "ServiceRef".equals(className)) //$NON-NLS-1$
			return WsclientPackageImpl.MODEL.create(className);
		return eClass != null ? EjbPackageImpl.MODEL.create(eClass) : CommonPackageImpl.MODEL.create(className);
	}

	private static Enumerator enumerator(String feature, String text) {
		if ("sessionType".equals(feature)) //$NON-NLS-1$
			return SessionType.get(text);
		if ("transactionType".equals(feature)) //$NON-NLS-1$
			return TransactionType.get(text);
		if ("multiplicity".equals(feature)) //$NON-NLS-1$
			return MultiplicityKind.get(text);
		return MethodElementKind.get(text);
	}

	// ---- reading

	public void doLoad(InputStream inputStream, Map options) throws IOException {
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setEntityResolver(new org.xml.sax.EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new java.io.StringReader("")); //$NON-NLS-1$
				}
			});
			document = builder.parse(inputStream);
		} catch (ParserConfigurationException e) {
			throw new IOException(e.getMessage());
		} catch (SAXException e) {
			throw new IOException(e.getMessage());
		}
		if (document.getDoctype() != null) {
			publicId = document.getDoctype().getPublicId();
			systemId = document.getDoctype().getSystemId();
		}
		EJBJar jar = (EJBJar) create("EJBJar"); //$NON-NLS-1$
		getContents().add(jar);
		Element root = document.getDocumentElement();
		String version = root.getAttribute("version"); //$NON-NLS-1$
		if (version.length() == 0 && systemId != null)
			version = systemId.indexOf("1_1") >= 0 ? "1.1" : "2.0"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		jar.setVersion(version.length() > 0 ? version : null);
		read(root, jar);
		findKeys(jar);
	}

	private static String text(Element element) {
		return element.getTextContent() == null ? "" : element.getTextContent().trim(); //$NON-NLS-1$
	}

	private void read(Element element, EObject object) {
		String[][] table = (String[][]) table(object.eClass().getName())[2];
		if (element.hasAttribute("id")) //$NON-NLS-1$
			setID(object, element.getAttribute("id")); //$NON-NLS-1$
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element))
				continue;
			Element child = (Element) node;
			for (int i = 0; i < table.length; i++)
				if (table[i][0].equals(child.getTagName())) {
					readValue(child, object, table[i][1], table[i][2]);
					break;
				}
		}
	}

	private void readValue(Element child, EObject object, String featureName, String kind) {
		EStructuralFeature feature = object.eClass().getEStructuralFeature(featureName);
		EJBJar jar = getEJBJar();
		if ("S".equals(kind)) //$NON-NLS-1$
			object.eSet(feature, text(child));
		else if ("J".equals(kind)) //$NON-NLS-1$
			object.eSet(feature, JavaRefFactory.eINSTANCE.reflectType(text(child), getResourceSet()));
		else if ("E".equals(kind)) //$NON-NLS-1$
			object.eSet(feature, enumerator(featureName, text(child)));
		else if ("B".equals(kind)) //$NON-NLS-1$
			object.eSet(feature, Boolean.valueOf("true".equalsIgnoreCase(text(child)))); //$NON-NLS-1$
		else if ("X".equals(kind)) //$NON-NLS-1$
			object.eSet(feature, Boolean.TRUE);
		else if ("P".equals(kind)) { //$NON-NLS-1$
			StringBuffer parms = new StringBuffer();
			for (Node n = child.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					parms.append(parms.length() > 0 ? " " : "").append(text((Element) n)); //$NON-NLS-1$ //$NON-NLS-2$
			object.eSet(feature, parms.toString());
		} else if ("N".equals(kind)) //$NON-NLS-1$
			object.eSet(feature, jar.getEnterpriseBeanNamed(text(child)));
		else if ("SRC".equals(kind)) { //$NON-NLS-1$
			Element name = firstChild(child, "ejb-name"); //$NON-NLS-1$
			if (name != null)
				object.eSet(feature, jar.getEnterpriseBeanNamed(text(name)));
		} else if ("R".equals(kind)) { //$NON-NLS-1$
			Object role = jar.getAssemblyDescriptor() == null ? null : jar.getAssemblyDescriptor().getSecurityRoleNamed(text(child));
			if (role != null)
				((List) object.eGet(feature)).add(role);
		} else if ("K".equals(kind)) { //$NON-NLS-1$
			ContainerManagedEntity bean = (ContainerManagedEntity) object;
			CMPAttribute key = bean.getPersistentAttribute(text(child));
			bean.setPrimKeyField(key);
			if (key != null)
				bean.getKeyAttributes().add(key);
		} else if ("W".equals(kind)) { //$NON-NLS-1$
			for (Node n = child.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element) {
					Element beanElement = (Element) n;
					String tag = beanElement.getTagName();
					Element persistence = firstChild(beanElement, "persistence-type"); //$NON-NLS-1$
					String className = "session".equals(tag) ? "Session" : "message-driven".equals(tag) ? "MessageDriven" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							: persistence != null && "Container".equalsIgnoreCase(text(persistence)) ? "ContainerManagedEntity" : "Entity"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					EObject bean = create(className);
					((List) object.eGet(feature)).add(bean);
					read(beanElement, bean);
				}
		} else if ("I".equals(kind)) { //$NON-NLS-1$
			Element runAs = firstChild(child, "run-as"); //$NON-NLS-1$
			EObject identity = create(runAs != null ? "RunAsSpecifiedIdentity" : "UseCallerIdentity"); //$NON-NLS-1$ //$NON-NLS-2$
			object.eSet(feature, identity);
			Element description = firstChild(child, "description"); //$NON-NLS-1$
			if (description != null)
				identity.eSet(identity.eClass().getEStructuralFeature("description"), text(description)); //$NON-NLS-1$
			if (runAs != null) {
				EObject role = create("Identity"); //$NON-NLS-1$
				identity.eSet(identity.eClass().getEStructuralFeature("identity"), role); //$NON-NLS-1$
				read(runAs, role);
			}
		} else if (kind.startsWith("C:")) { //$NON-NLS-1$
			EObject value = create(kind.substring(2));
			if (feature.isMany())
				((List) object.eGet(feature)).add(value);
			else
				object.eSet(feature, value);
			read(child, value);
		}
	}

	private static Element firstChild(Element element, String tag) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && ((Element) n).getTagName().equals(tag))
				return (Element) n;
		return null;
	}

	/**
	 * A CMP bean's key field has the type of its key class; without a key field, the key of a CMP bean
	 * is the fields named like those of its key class.
	 */
	private static void findKeys(EJBJar jar) {
		List beans = jar.getContainerManagedBeans();
		for (int i = 0; i < beans.size(); i++) {
			ContainerManagedEntity bean = (ContainerManagedEntity) beans.get(i);
			if (bean.getPrimKeyField() != null && bean.getPrimaryKey() != null)
				bean.getPrimKeyField().setType(bean.getPrimaryKey());
			if (bean.getPrimKeyField() != null || bean.getPrimaryKey() == null)
				continue;
			List fields = bean.getPrimaryKey().getFieldsExtended();
			for (int j = 0; j < fields.size(); j++) {
				CMPAttribute key = bean.getPersistentAttribute(((Field) fields.get(j)).getName());
				if (key != null) {
					key.setType(((Field) fields.get(j)).getJavaType());
					bean.getKeyAttributes().add(key);
				}
			}
		}
	}

	// ---- writing

	public void doSave(OutputStream outputStream, Map options) throws IOException {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			EJBJar jar = getEJBJar();
			Element root = document.createElement("ejb-jar"); //$NON-NLS-1$
			document.appendChild(root);
			if (systemId == null) {
				root.setAttribute("xmlns", "http://java.sun.com/xml/ns/j2ee"); //$NON-NLS-1$ //$NON-NLS-2$
				root.setAttribute("version", jar.getVersion() == null ? "2.1" : jar.getVersion()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			write(document, root, jar);
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			if (systemId != null) {
				if (publicId != null)
					transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, publicId);
				transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, systemId);
			}
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.transform(new DOMSource(document), new StreamResult(outputStream));
		} catch (ParserConfigurationException e) {
			throw new IOException(e.getMessage());
		} catch (TransformerException e) {
			throw new IOException(e.getMessage());
		}
	}

	private static Element add(Document document, Element parent, String tag, String text) {
		Element element = document.createElement(tag);
		if (text != null)
			element.appendChild(document.createTextNode(text));
		parent.appendChild(element);
		return element;
	}

	private void write(Document document, Element element, EObject object) {
		String[][] table = (String[][]) table(object.eClass().getName())[2];
		if (getID(object) != null)
			element.setAttribute("id", getID(object)); //$NON-NLS-1$
		for (int i = 0; i < table.length; i++) {
			String tag = table[i][0];
			String kind = table[i][2];
			EStructuralFeature feature = object.eClass().getEStructuralFeature(table[i][1]);
			Object value = feature == null ? null : object.eGet(feature);
			if ("T".equals(kind)) //$NON-NLS-1$
				add(document, element, tag, ((com.ibm.etools.ejb.EnterpriseBean) object).isContainerManagedEntity() ? "Container" : "Bean"); //$NON-NLS-1$ //$NON-NLS-2$
			else if (value == null || (value instanceof List && ((List) value).isEmpty()) || Boolean.FALSE.equals(value) && !"B".equals(kind)) //$NON-NLS-1$
				continue;
			else if ("S".equals(kind) || "B".equals(kind)) //$NON-NLS-1$ //$NON-NLS-2$
				add(document, element, tag, "B".equals(kind) ? (Boolean.TRUE.equals(value) ? "True" : "False") : (String) value); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			else if ("J".equals(kind)) //$NON-NLS-1$
				add(document, element, tag, ((JavaHelpers) value).getQualifiedName());
			else if ("E".equals(kind)) //$NON-NLS-1$
				add(document, element, tag, ((Enumerator) value).getName());
			else if ("X".equals(kind)) //$NON-NLS-1$
				add(document, element, tag, null);
			else if ("P".equals(kind)) { //$NON-NLS-1$
				Element params = add(document, element, tag, null);
				String[] parms = ((String) value).trim().split("\\s+"); //$NON-NLS-1$
				for (int j = 0; j < parms.length; j++)
					if (parms[j].length() > 0)
						add(document, params, "method-param", parms[j]); //$NON-NLS-1$
			} else if ("N".equals(kind)) //$NON-NLS-1$
				add(document, element, tag, ((com.ibm.etools.ejb.EnterpriseBean) value).getName());
			else if ("SRC".equals(kind)) //$NON-NLS-1$
				add(document, add(document, element, tag, null), "ejb-name", ((com.ibm.etools.ejb.EnterpriseBean) value).getName()); //$NON-NLS-1$
			else if ("R".equals(kind)) { //$NON-NLS-1$
				for (int j = 0; j < ((List) value).size(); j++)
					add(document, element, tag, ((com.ibm.etools.j2ee.common.SecurityRole) ((List) value).get(j)).getRoleName());
			} else if ("K".equals(kind)) //$NON-NLS-1$
				add(document, element, tag, ((CMPAttribute) value).getName());
			else if ("W".equals(kind)) { //$NON-NLS-1$
				Element beans = add(document, element, tag, null);
				for (int j = 0; j < ((List) value).size(); j++) {
					EObject bean = (EObject) ((List) value).get(j);
					write(document, add(document, beans, (String) table(bean.eClass().getName())[1], null), bean);
				}
			} else if ("I".equals(kind)) { //$NON-NLS-1$
				com.ibm.etools.j2ee.common.SecurityIdentity identity = (com.ibm.etools.j2ee.common.SecurityIdentity) value;
				Element identityElement = add(document, element, tag, null);
				if (identity.getDescription() != null)
					add(document, identityElement, "description", identity.getDescription()); //$NON-NLS-1$
				if (identity.isRunAsSpecifiedIdentity())
					write(document, add(document, identityElement, "run-as", null), //$NON-NLS-1$
							((com.ibm.etools.j2ee.common.RunAsSpecifiedIdentity) identity).getIdentity());
				else
					add(document, identityElement, "use-caller-identity", null); //$NON-NLS-1$
			} else if (kind.startsWith("C:")) { //$NON-NLS-1$
				List values = value instanceof EList ? (List) value : java.util.Collections.singletonList(value);
				for (int j = 0; j < values.size(); j++)
					write(document, add(document, element, tag, null), (EObject) values.get(j));
			}
		}
	}
}

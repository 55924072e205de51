/*
 * Builds in memory a small UML metamodel, an XSD profile whose «schema» stereotype extends the
 * metamodel's Package metaclass, and a model of three packages that differ only in that
 * stereotype. It then calls NamespaceUtility.getNamespaceOfReferredType on schemas made by
 * XsdUtility.createSchema and checks what the call returns and what it leaves among the schema's
 * contents. setUp rebuilds everything before each test, so imports made by one test never reach
 * another.
 */
package com.ibm.xtools.transform.uml2.xsd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.Extension;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.junit.Before;
import org.junit.Test;

/**
 * The namespace of a referred type is read from the «schema» stereotype of its package, and the
 * referring schema imports it once.
 */
public class NamespaceUtilityTest {

	private static final UML2Factory F = UML2Factory.eINSTANCE;

	/**
	 * A class in catalog, which has no «schema» stereotype; both tests refer from it.
	 */
	private Type product;

	/**
	 * A class in orders, whose namespace differs from the tests' schema namespace.
	 */
	private Type order;

	/**
	 * A class in billing, whose namespace equals the tests' schema namespace.
	 */
	private Type invoice;

	@Before
	public void setUp() {
		// The stereotype's base_Package property needs the Package metaclass as its type, so a
		// minimal metamodel named UML supplies one.
		Model metamodel = F.createModel();
		metamodel.setName("UML");
		org.eclipse.uml2.Class packageMetaclass = (org.eclipse.uml2.Class) metamodel
			.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		packageMetaclass.setName("Package");

		Profile profile = F.createProfile();
		profile.setName("XSDProfile");
		PrimitiveType string = (PrimitiveType) profile.createOwnedMember(UML2Package.eINSTANCE.getPrimitiveType());
		string.setName("String");
		Stereotype schema = (Stereotype) profile.createOwnedMember(UML2Package.eINSTANCE.getStereotype());
		schema.setName("schema");
		Property namespace = schema.createOwnedAttribute();
		namespace.setName("targetNamespace");
		namespace.setType(string);
		Property prefix = schema.createOwnedAttribute();
		prefix.setName("targetNamespacePrefix");
		prefix.setType(string);
		Property base = schema.createOwnedAttribute();
		base.setName("base_Package");
		base.setType(packageMetaclass);
		// The extension's member ends are its owned end, typed by the stereotype, and
		// base_Package, typed by the Package metaclass.
		Extension extension = (Extension) profile.createOwnedMember(UML2Package.eINSTANCE.getExtension());
		extension.createOwnedEnd(UML2Package.eINSTANCE.getExtensionEnd()).setType(schema);
		extension.getMemberEnds().add(base);

		Model model = F.createModel();
		model.setName("Shop");
		// The profile is applied to the model before its stereotype is applied to the packages
		// below.
		model.apply(profile);
		org.eclipse.uml2.Package catalog = (org.eclipse.uml2.Package) model
			.createOwnedMember(UML2Package.eINSTANCE.getPackage());
		catalog.setName("catalog");
		org.eclipse.uml2.Package orders = (org.eclipse.uml2.Package) model
			.createOwnedMember(UML2Package.eINSTANCE.getPackage());
		orders.setName("orders");
		org.eclipse.uml2.Package billing = (org.eclipse.uml2.Package) model
			.createOwnedMember(UML2Package.eINSTANCE.getPackage());
		billing.setName("billing");
		// orders asks for the prefix xsd, the same prefix the tests pass as createSchema's last
		// argument.
		orders.apply(schema);
		orders.setValue(schema, "targetNamespace", "http://shop/orders");
		orders.setValue(schema, "targetNamespacePrefix", "xsd");
		billing.apply(schema);
		billing.setValue(schema, "targetNamespace", "http://shop/catalog");

		product = (Type) catalog.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		product.setName("Product");
		order = (Type) orders.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		order.setName("Order");
		invoice = (Type) billing.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		invoice.setName("Invoice");
	}

	/**
	 * Keeps only the XSDImport items of the schema's contents, in their order.
	 */
	private static List imports(XSDSchema schema) {
		List result = new ArrayList();
		for (Iterator i = schema.getContents().iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof XSDImport) {
				result.add(o);
			}
		}
		return result;
	}

	@Test
	public void otherNamespaceIsImportedOnceUnderARenamedPrefix() {
		XSDSchema schema = XsdUtility.createSchema("http://shop/catalog", "cat", "xsd");
		assertEquals("http://shop/orders", NamespaceUtility.getNamespaceOfReferredType(schema, product, order));
		// A second lookup of the same type must reuse the first import rather than add another.
		assertEquals("http://shop/orders", NamespaceUtility.getNamespaceOfReferredType(schema, product, order));
		List imports = imports(schema);
		assertEquals(1, imports.size());
		XSDImport xsdImport = (XSDImport) imports.get(0);
		assertEquals("http://shop/orders", xsdImport.getNamespace());
		// The location is the referred package's name plus .xsd: orders gives orders.xsd.
		assertEquals("orders.xsd", xsdImport.getSchemaLocation());
		// xsd is already taken in this schema, so orders' namespace is expected under xsd1.
		assertEquals("http://shop/orders", schema.getQNamePrefixToNamespaceMap().get("xsd1"));
	}

	@Test
	public void sameNamespaceIsIncludedAndSamePackageNeedsNothing() {
		XSDSchema schema = XsdUtility.createSchema("http://shop/catalog", "cat", "xsd");
		// Invoice is in another package but the same namespace: no import is added, and the schema
		// gains a single content item.
		assertEquals("http://shop/catalog", NamespaceUtility.getNamespaceOfReferredType(schema, product, invoice));
		assertEquals(0, imports(schema).size());
		assertEquals(1, schema.getContents().size());
		// Product refers to itself, so the schema's contents stay as they were.
		assertEquals("http://shop/catalog", NamespaceUtility.getNamespaceOfReferredType(schema, product, product));
		assertEquals(1, schema.getContents().size());
		assertNull(NamespaceUtility.getNamespacePrefixOfPackage(product.getNearestPackage()));
	}
}

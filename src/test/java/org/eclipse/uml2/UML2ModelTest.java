package org.eclipse.uml2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.util.UML2Resource;
import org.eclipse.uml2.util.UML2ResourceFactoryImpl;
import org.junit.Test;

/**
 * A UML2 model built through the factory, with a profile applied and a stereotype applied to one
 * of its classes, saved as XMI and loaded back.
 */
public class UML2ModelTest {

	private static final UML2Factory F = UML2Factory.eINSTANCE;

	private static ResourceSet newResourceSet() {
		ResourceSet rs = new ResourceSetImpl();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put(UML2Resource.FILE_EXTENSION,
			new UML2ResourceFactoryImpl());
		return rs;
	}

	/** A profile with a stereotype «Entity» that extends Class and has a Boolean 'persistent'. */
	private static Profile createProfile(Model metamodel) {
		Profile profile = F.createProfile();
		profile.setName("Persistence");
		metamodel.setName("UML");
		org.eclipse.uml2.Class metaclass = (org.eclipse.uml2.Class) metamodel
			.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		metaclass.setName("Class");
		PrimitiveType bool = (PrimitiveType) profile.createOwnedMember(UML2Package.eINSTANCE.getPrimitiveType());
		bool.setName("Boolean");
		Stereotype entity = (Stereotype) profile.createOwnedMember(UML2Package.eINSTANCE.getStereotype());
		entity.setName("Entity");
		Property persistent = entity.createOwnedAttribute();
		persistent.setName("persistent");
		persistent.setType(bool);
		Extension extension = (Extension) profile.createOwnedMember(UML2Package.eINSTANCE.getExtension());
		Property base = entity.createOwnedAttribute();
		base.setName("base_Class");
		base.setType(metaclass);
		Property end = extension.createOwnedEnd(UML2Package.eINSTANCE.getExtensionEnd());
		end.setType(entity);
		extension.getMemberEnds().add(base);
		assertSame(extension, base.getAssociation());
		return profile;
	}

	@Test
	public void modelWithStereotypeSurvivesSaveAndLoad() throws Exception {
		File dir = File.createTempFile("uml2", "");
		dir.delete();
		dir.mkdirs();
		URI modelUri = URI.createFileURI(new File(dir, "shop.uml2").getAbsolutePath());
		URI profileUri = URI.createFileURI(new File(dir, "persistence.uml2").getAbsolutePath());

		ResourceSet rs = newResourceSet();
		Model metamodel = F.createModel();
		Profile profile = createProfile(metamodel);
		Resource profileResource = rs.createResource(profileUri);
		profileResource.getContents().add(profile);
		profileResource.getContents().add(metamodel);
		profile.define();

		Model model = F.createModel();
		model.setName("Shop");
		org.eclipse.uml2.Package orders = (org.eclipse.uml2.Package) model
			.createOwnedMember(UML2Package.eINSTANCE.getPackage());
		orders.setName("orders");
		org.eclipse.uml2.Class order = (org.eclipse.uml2.Class) orders
			.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		order.setName("Order");
		org.eclipse.uml2.Class item = (org.eclipse.uml2.Class) orders
			.createOwnedMember(UML2Package.eINSTANCE.getClass_());
		item.setName("Item");
		Generalization g = item.createGeneralization();
		g.setGeneral(order);
		Property total = order.createOwnedAttribute();
		total.setName("total");

		Stereotype entity = (Stereotype) profile.getOwnedMember("Entity");
		try {
			order.apply(entity);
			fail("applied a stereotype of a profile that is not applied");
		} catch (IllegalArgumentException expected) {
			// the profile is not applied yet
		}
		model.apply(profile);
		assertTrue(order.getApplicableStereotypes().contains(entity));
		assertTrue(total.getApplicableStereotypes().isEmpty());
		order.apply(entity);
		assertEquals(Boolean.FALSE, order.getValue(entity, "persistent"));
		order.setValue(entity, "persistent", Boolean.TRUE);

		assertEquals("Shop::orders::Order", order.getQualifiedName());
		assertSame(order, total.getClass_());
		assertSame(order, total.getOwner());
		assertSame(item, g.getSpecific());
		assertTrue(item.allParents().contains(order));
		assertTrue(item.getInheritedMembers().contains(total));

		Resource modelResource = rs.createResource(modelUri);
		modelResource.getContents().add(model);
		modelResource.save(Collections.EMPTY_MAP);
		profileResource.save(Collections.EMPTY_MAP);

		ResourceSet rs2 = newResourceSet();
		Resource loaded = rs2.getResource(modelUri, true);
		Model model2 = (Model) loaded.getContents().get(0);
		org.eclipse.uml2.Package orders2 = (org.eclipse.uml2.Package) model2.getOwnedMember("orders");
		org.eclipse.uml2.Class order2 = (org.eclipse.uml2.Class) orders2.getOwnedMember("Order");
		org.eclipse.uml2.Class item2 = (org.eclipse.uml2.Class) orders2.getOwnedMember("Item");
		assertEquals("Shop::orders::Order", order2.getQualifiedName());
		assertSame(order2, ((Generalization) item2.getGeneralizations().get(0)).getGeneral());
		assertEquals(1, order2.getAppliedStereotypes().size());
		Stereotype entity2 = order2.getAppliedStereotype("Persistence::Entity");
		assertEquals("Entity", entity2.getName());
		assertEquals(Boolean.TRUE, order2.getValue(entity2, "persistent"));
		assertEquals(1, model2.getAllAppliedProfiles().size());
		assertEquals("0", model2.getAppliedVersion(entity2.getProfile()));
		assertNull(item2.getAppliedStereotype("Persistence::Entity"));

		order2.unapply(entity2);
		assertTrue(order2.getAppliedStereotypes().isEmpty());
	}
}

/*
 * Two tests: an Attribute survives a round trip through AttributeValue's persistOut and persistIn
 * using proxy persist streams backed by one list, and the collection and map converters reject
 * objects whose classes come from a loader they cannot reach. Each proxy works out its answer only
 * from its arguments and the shared list, list or map.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.ibm.rational.test.ct.infrastructure.InfrastructurePlugin;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistIn;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistOut;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.CollectionConverter;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.MapConverter;

public class AttributeValueTest {

	@Test
	public void positionalPersistInReadsBackWhatPersistOutWrote() {
		Attribute attribute = new Attribute("java.lang.String", "city", 0);
		// The constructor's "city" stays as the original name while setName sets the current one,
		// which is why both appear in the result.
		attribute.setName("town");
		attribute.setValue("Lyon");
		attribute.setCompareMode(Attribute.COMPARE_CASEINSENSITIVE);
		final List<Object> items = new ArrayList<Object>();
		ClassLoader loader = getClass().getClassLoader();
		IPersistOut out = (IPersistOut) Proxy.newProxyInstance(loader, new Class[] { IPersistOut.class },
				(proxy, method, args) -> {
					// Only each write's second argument is kept, in call order, so persistIn must
					// read items in the order persistOut wrote them.
					items.add(args[1]);
					return null;
				});
		IPersistIn in = (IPersistIn) Proxy.newProxyInstance(loader, new Class[] { IPersistIn.class },
				(proxy, method, args) -> args == null ? items.size() : items.get((Integer) args[0]));
		new AttributeValue().persistOut(attribute, out, null);

		Attribute read = (Attribute) new AttributeValue().persistIn(in, null);

		assertEquals("town city Lyon 4", read.getName() + " " + read.getOriginalName() + " " + read.getValue() + " "
				+ read.getCompareMode());
	}

	@Test
	public void collectionOrMapOfAClassThisLoaderCannotFindIsNotSupported() {
		// a class of a user project: defined by a loader the converters' own loader does not reach
		ClassLoader project = new URLClassLoader(new URL[0], null);
		new InfrastructurePlugin(); // the converters' texts come from it
		final List<Object> list = new ArrayList<Object>(List.of("a"));
		final Map<Object, Object> map = new HashMap<Object, Object>();
		Object collection = Proxy.newProxyInstance(project, new Class[] { Collection.class },
				(proxy, method, args) -> method.invoke(list, args));
		Object mapObject = Proxy.newProxyInstance(project, new Class[] { Map.class },
				(proxy, method, args) -> method.invoke(map, args));
		// Every element conversion fails, so an element can never turn an unsupported result into
		// a supported one.
		IConvertToDefiningAttributes elements = object -> {
			throw new ConvertNotSupportedException();
		};

		assertEquals("unsupported unsupported", convert(new CollectionConverter(), collection, elements) + " "
				+ convert(new MapConverter(), mapObject, elements));
	}

	/**
	 * Gives the class name of the converter's result, or "unsupported" when it throws
	 * ConvertNotSupportedException.
	 */
	private static String convert(IDefiningAttributesConverter converter, Object object,
			IConvertToDefiningAttributes elements) {
		try {
			return converter.convert(object, elements).getClassName();
		} catch (ConvertNotSupportedException e) {
			return "unsupported";
		}
	}
}

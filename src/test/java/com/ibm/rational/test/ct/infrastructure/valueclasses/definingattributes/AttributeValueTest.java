package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistIn;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.IPersistOut;

public class AttributeValueTest {

	@Test
	public void positionalPersistInReadsBackWhatPersistOutWrote() {
		Attribute attribute = new Attribute("java.lang.String", "city", 0);
		attribute.setName("town");
		attribute.setValue("Lyon");
		attribute.setCompareMode(Attribute.COMPARE_CASEINSENSITIVE);
		final List<Object> items = new ArrayList<Object>();
		ClassLoader loader = getClass().getClassLoader();
		IPersistOut out = (IPersistOut) Proxy.newProxyInstance(loader, new Class[] { IPersistOut.class },
				(proxy, method, args) -> {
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
}

/*
 * Exercises the converter registries. One test looks up a converter through an interface and
 * widens the target to Number. Others cover the default registry's text conversions and its
 * String.valueOf fallback, a chain registry leaning on its base, the hex form of expressions and
 * two string helpers. Each test is independent; only the default registry instance is shared
 * between them.
 */
package com.ibm.r2a.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.r2a.internal.engine.tagcondition.expression.java.impl.HexaConverter;
import com.ibm.r2a.internal.util.converter.BasicConverters;
import com.ibm.r2a.internal.util.converter.ChainObjectConverterRegistry;
import com.ibm.r2a.internal.util.converter.IObjectConverter;
import com.ibm.r2a.internal.util.converter.ObjectConverterRegistry;
import com.ibm.r2a.internal.util.converter.StringConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

import org.junit.Test;

/**
 * Converter lookup as the engine, the property sheets and the rule parameters use it.
 */
public class ConverterRegistryTest {

	@Test
	public void converterOfAnInterfaceServesItsImplementations() throws Exception {
		ObjectConverterRegistry registry = new ObjectConverterRegistry();
		IObjectConverter size = new IObjectConverter() {
			public Object convert(Object source) {
				return new Integer(((List) source).size());
			}
		};
		registry.registerConverter(List.class, Integer.class, size);
		List list = new ArrayList();
		list.add("a");
		// The test requires the converter registered for List to serve ArrayList through its
		// interface, and requires the very same object to be returned.
		assertSame(size, registry.findConverter(ArrayList.class, Integer.class));
		// Asking for Number still finds the List-to-Integer converter, since Integer is a Number;
		// the one-element list converts to 1.
		assertEquals(new Integer(1), registry.findConverter(ArrayList.class, Number.class).convert(list));
		// RandomAccess is not a List, so nothing registered matches, and the result is null rather
		// than an exception.
		assertNull(registry.findConverter(RandomAccess.class, Integer.class));
	}

	@Test
	public void textConversionBothWays() throws Exception {
		ObjectConverterRegistry registry = ObjectConverterRegistry.DEFAULT_INSTANCE;
		assertEquals(new Integer(42), registry.findConverter(String.class, Integer.TYPE).convert("42"));
		assertEquals("true", registry.findConverter(Boolean.class, String.class).convert(Boolean.TRUE));
		// objects without a converter of their own are written with String.valueOf
		assertSame(StringConverter.DEFAULT, registry.findConverter(Thread.class, String.class));
		// Unlike findConverter, findStringConverter gives null here: the String.valueOf fallback
		// is not applied.
		assertNull(registry.findStringConverter(Thread.class));
	}

	@Test
	public void chainFallsBackToItsBase() {
		ChainObjectConverterRegistry chain = new ChainObjectConverterRegistry(ObjectConverterRegistry.DEFAULT_INSTANCE);
		// The chain registers nothing of its own, so the Double converter must come from the
		// default registry it wraps.
		assertSame(BasicConverters.DOUBLE, chain.findConverter(Double.class, String.class));
	}

	@Test
	public void hexaFormRoundTrip() {
		// The hex form of a non-ASCII input is pinned exactly. The next line checks that
		// fromString undoes toString on an expression with quotes and parentheses.
		assertEquals("41C3A9", HexaConverter.toString("A\u00e9"));
		assertEquals("type.instanceOf('x')", HexaConverter.fromString(HexaConverter.toString("type.instanceOf('x')")));
	}

	@Test
	public void trimRemovesTheDelimiters() {
		// Both the surrounding blanks and the angle brackets go, though only '<' is passed; inner
		// spaces stay.
		assertEquals("a + b", StringUtils.trim("  <a + b> ", '<'));
		assertEquals("a:b", StringUtils.toString(new String[] {"a", "b"}, ':'));
	}
}

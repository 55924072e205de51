/*
 * Tests how MergingAnnotationAdapter.updateComment writes a session-facade annotation, built by
 * facade, into a Javadoc comment string, and how Annotation.toString drops an attribute set to
 * null.
 */
package com.ibm.etools.annotations.gen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Writing a facade annotation into a Javadoc comment: merged into the tag with the same key,
 * added as a new tag otherwise.
 */
public class MergingAnnotationAdapterTest {

	private static Annotation facade(String name, String jndiName) {
		Annotation annotation = new Annotation("ws.sbf.session-facade", 3);
		annotation.setAttribute("name", name);
		annotation.setAttribute("jndi-name", jndiName);
		return annotation;
	}

	@Test
	public void mergesIntoTagWithSameKey() {
		String comment = "/**\n * A bean.\n * @ws.sbf.session-facade name=\"Orders\" jndi-name=\"old\" value-objects=\"Order\"\n */";
		// The last argument names the attribute that identifies the tag: here both tags have name
		// Orders, so jndi-name is replaced while value-objects is kept.
		MergingAnnotationAdapter adapter = new MergingAnnotationAdapter(null, null, facade("Orders", "ejb/Orders"), "name");
		assertEquals("/**\n * A bean.\n * @ws.sbf.session-facade name=\"Orders\" jndi-name=\"ejb/Orders\" value-objects=\"Order\"\n */",
				adapter.updateComment(comment, ""));
	}

	@Test
	public void addsTagWhenKeyDiffers() {
		String comment = "/**\n * @ws.sbf.session-facade name=\"Orders\"\n */";
		MergingAnnotationAdapter adapter = new MergingAnnotationAdapter(null, null, facade("Items", "ejb/Items"), "name");
		// Name Items does not match Orders, so the new tag goes on its own line after the existing
		// one and before the closing marker.
		assertEquals("/**\n * @ws.sbf.session-facade name=\"Orders\"\n * @ws.sbf.session-facade name=\"Items\" jndi-name=\"ejb/Items\"\n */",
				adapter.updateComment(comment, ""));
	}

	@Test
	public void nullValueRemovesAttribute() {
		Annotation annotation = facade("Orders", "ejb/Orders");
		annotation.setAttribute("jndi-name", null);
		// The attribute disappears from the text instead of being printed with an empty value.
		assertEquals("@ws.sbf.session-facade name=\"Orders\"", annotation.toString());
	}
}

/*
 * Builds a Mast document from MAST XML through SAX callbacks. The root must be MAST with a version
 * below 2.0, and its namespace becomes the filter for later elements. Triggers, conditions,
 * sources and targets are pushed on a stack so nested elements attach to their parent; the
 * startConditions and endConditions flags pick which list of a trigger a condition joins. When a
 * trigger closes, its start conditions are resolved to a cue point, gated by nested Duration
 * conditions, and checked for duplicates. Any failure is wrapped in a SAXParseException and handed
 * to fatalError.
 */
package com.cytevan.ads;

import com.cytevan.ads.mast.Condition;
import com.cytevan.ads.mast.Mast;
import com.cytevan.ads.mast.Source;
import com.cytevan.ads.mast.Target;
import com.cytevan.ads.mast.Trigger;

import java.util.ArrayDeque;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

final class MastHandler extends AbstractAdsHandler<Mast> {
	enum ConditionType {
		Event,
		Property
	}

	enum ConditionOperator {
		EQ,
		NEQ,
		GTR,
		GEQ,
		LT,
		LEQ,
		MOD
	}

	enum ConditionProperty {
		Duration,
		Position
	}

	enum ConditionEvent {
		OnItemStart,
		OnItemEnd
	}

	/**
	 * True until the first element arrives, which must be the root.
	 */
	private boolean expectingRoot;
	private boolean inStartConditions;
	private boolean inEndConditions;

	/**
	 * evaluateConditions gives up with null once nesting passes this level, that is at level 6.
	 */
	private int maxDepth = 5;

	MastHandler(String baseUrl, AdsSession session, AdsLoaderContext context) {
		super(baseUrl, session, context);

		this.stack = new ArrayDeque<Object>();
		this.document = new Mast(session);
	}

	@Override
	public void startDocument() {
		expectingRoot = true;
		inStartConditions = false;
		inEndConditions = false;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		try {
			// The first element is checked whatever its namespace, and its uri then becomes the
			// namespace every later element must match.
			if (expectingRoot) {
				if (!"MAST".equalsIgnoreCase(localName)) {
					throw new AdsDocumentSchemaException("Invalid document type");
				}

				expectingRoot = false;
				namespace = uri;

				// Parse document version
				{
					String string = getAttribute("version", uri, attributes, false);
					// A missing version is allowed and stored as null. A non-numeric one makes
					// Float.valueOf throw, which the catch below reports as a parse error. "1.0"
					// passes and "2.0" is rejected.
					Float version = (string == null) ? null : Float.valueOf(string);

					if (version != null && version >= 2.0f) {
						throw new AdsDocumentVersionException();
					}

					document.setVersion(version);
				}
			}
			else if (!namespace.equals(uri)) {
				// Foreign-namespace elements are skipped here and in endElement alike, so pushes
				// and pops stay paired.
				return;
			}

			if ("condition".equals(localName)) {
				Condition condition = new Condition();
				{
					String string;

					string = getAttribute("type", namespace, attributes, false);
					condition.setType(string);

					string = getAttribute("name", namespace, attributes, false);
					condition.setName(string);

					string = getAttribute("value", namespace, attributes, false);
					condition.setValue(string);

					string = getAttribute("operator", namespace, attributes, false);
					condition.setOperator(string);
				}

				// A condition directly under a trigger joins the start or end list by the flags;
				// under another condition it becomes a sub-condition. Any other parent, or a
				// trigger outside both condition blocks, is an error.
				Object current = stack.peekFirst();
				if (current instanceof Trigger) {
					Trigger trigger = (Trigger)current;

					if (inStartConditions) {
						trigger.addStartCondition(condition);
					}
					else if (inEndConditions) {
						trigger.addEndCondition(condition);
					}
					else {
						throw new AdsDocumentSchemaException("Invalid element");
					}
				}
				else if (current instanceof Condition) {
					((Condition)current).addCondition(condition);
				}
				else {
					throw new AdsDocumentSchemaException("Invalid element");
				}

				// Pushed so nested conditions attach to it; endElement pops it.
				stack.addFirst(condition);
			}

			else if ("source".equals(localName)) {
				Source source = parseSource(attributes);

				Object current = stack.peekFirst();
				// A source may sit under a trigger or nest under another source.
				if (current instanceof Trigger) {
					((Trigger)current).addSource(source);
				}
				else if (current instanceof Source) {
					((Source)current).addSource(source);
				}
				else {
					throw new AdsDocumentSchemaException("Invalid element");
				}

				stack.addFirst(source);
			}

			else if ("target".equals(localName)) {
				Target target = new Target();
				{
					String string;

					string = getAttribute("id", namespace, attributes, false);
					target.setId(string);

					string = getAttribute("regionName", namespace, attributes, false);
					target.setRegionName(string);
				}

				Object current = stack.peekFirst();
				// A target may sit under a source or nest under another target.
				if (current instanceof Source) {
					((Source)current).addTarget(target);
				}
				else if (current instanceof Target) {
					((Target)current).addTarget(target);
				}
				else {
					throw new AdsDocumentSchemaException("Invalid element");
				}

				stack.addFirst(target);
			}

			else if ("trigger".equals(localName)) {
				Trigger trigger = new Trigger();
				{
					String string;

					string = getAttribute("id", namespace, attributes, false);
					trigger.setId(string);

					string = getAttribute("description", namespace, attributes, false);
					trigger.setDescription(string);
				}

				// The trigger has no parent; it joins the document only after endElement validates
				// it.
				stack.addFirst(trigger);
			}

			else if ("startConditions".equals(localName)) {
				inStartConditions = true;
				inEndConditions = false;
			}

			else if ("endConditions".equals(localName)) {
				inEndConditions = true;
				inStartConditions = false;
			}
		}
		catch (Exception e) {
			fatalError(new SAXParseException("MAST parse error", null, e));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		try {
			if (!namespace.equals(uri)) {
				return;
			}

			// Each of these pops exactly the element its start pushed.
			if ("condition".equals(localName) ||
				"source".equals(localName) ||
				"target".equals(localName)) {
				stack.pollFirst();
			}

			else if ("startConditions".equals(localName)) {
				inStartConditions = false;
			}

			else if ("endConditions".equals(localName)) {
				inEndConditions = false;
			}

			else if ("trigger".equals(localName)) {
				Object top = stack.pollFirst();

				// Anything other than a trigger on top means the elements were not nested as
				// pushed.
				if (!(top instanceof Trigger)) {
					throw new AdsDocumentSchemaException("Invalid element");
				}

				Trigger trigger = (Trigger)top;

				// Check time
				List<Condition> startConditions = trigger.getStartConditions();

				if (startConditions == null || startConditions.isEmpty()) {
					throw new AdsDocumentSchemaException("No start conditions");
				}

				// Check sources
				List<Source> data = trigger.getSources();

				if (data == null || data.isEmpty()) {
					throw new AdsDocumentSchemaException("No sources");
				}

				Long position = null;
				{
					// Takes the first start condition that resolves to a cue point and whose
					// nested conditions hold. An unsupported type or name is swallowed and leaves
					// position null. Errors raised by evaluateConditions are not caught here and
					// end the parse.
					for (Condition condition : startConditions) {
						try {
							position = resolveCuePoint(condition);
						}
						catch (IllegalArgumentException e) {
							// Empty
						}

						if (position != null) {
							Boolean matching = evaluateConditions(condition, 0);

							if (matching.equals(Boolean.TRUE)) {
								break;
							}
						}

						// Clears a cue point whose nested conditions failed, so the next condition
						// starts clean.
						position = null;
					}

					if (position != null) {
						List<Trigger> triggers = document.getTriggers();

						if (triggers != null && !triggers.isEmpty()) {
							for (Trigger item : triggers) {
								// Two triggers on the same cue point are rejected, for example two
								// OnItemStart triggers. A null position is never checked, so any
								// number of unresolved triggers are kept.
								if (position.equals(item.getPosition())) {
									throw new AdsDocumentSchemaException("Duplicate cue-point");
								}
							}
						}
					}

					// NOTE: a trigger will be accepted even if we can't handle its time code (and still its sources)
					trigger.setPosition(position);

					document.addTrigger(trigger);
				}
			}
		}
		catch (Exception e) {
			fatalError(new SAXParseException("MAST parse error", null, e));
		}
	}

	@Override
	public void endDocument() throws SAXException {
		try {
			// Check triggers
			{
				List<Trigger> triggers = document.getTriggers();

				// A document needs at least one trigger.
				if (triggers == null || triggers.isEmpty()) {
					throw new AdsDocumentSchemaException("No triggers");
				}
			}
		}
		catch (Exception e) {
			fatalError(new SAXParseException("MAST parse error", null, e));
		}
	}

	private Source parseSource(Attributes attributes) throws AdsDocumentSchemaException {
		Source source = new Source();
		{
			// Resolve URI regarding base
			String namespace = this.namespace;
			String base = baseUrl;

			String uri = getAttribute("uri", namespace, attributes, false);
			// The uri attribute is resolved against the base URL; a null or empty result is
			// rejected.
			uri = helper.resolve(base, uri);

			if (uri == null || uri.isEmpty()) {
				throw new AdsDocumentSchemaException("Invalid source URI");
			}

			source.setUri(uri);

			// Set alternate reference
			{
				String string = getAttribute("altReference", namespace, attributes, false);
				source.setAltReference(string);
			}

			// Set format
			{
				String string = getAttribute("format", namespace, attributes, false);
				source.setFormat(string);
			}
		}

		return source;
	}

	/**
	 * With no sub-conditions a condition holds. Otherwise each sub-condition is parsed, and an
	 * unknown type or property name throws IllegalArgumentException. Only Property/Duration ones
	 * are tested, by comparing the session duration (left) with the parsed value (right); Position
	 * properties and events are skipped. A satisfied one is checked recursively one level deeper,
	 * and the first false result returns false.
	 */
	private Boolean evaluateConditions(Condition condition, int level) {
		if (condition == null) {
			return null;
		}

		// Get sub conditions
		List<Condition> conditions = condition.getConditions();

		if (conditions == null || conditions.isEmpty()) {
			return Boolean.TRUE;
		}

		// Check max level
		if (level > maxDepth) {
			return null;
		}

		// Check *ALL* sub conditions
		for (Condition item : conditions) {
			ConditionType itemType = parseConditionType(item.getType());

			if (itemType == ConditionType.Property) {
				ConditionProperty property = parseConditionProperty(item.getName());

				if (property == ConditionProperty.Duration) {
					String string = item.getOperator();

					if (string == null) {
						throw new IllegalArgumentException("Null condition operator");
					}

					ConditionOperator operator;

					if (string.equalsIgnoreCase("EQ")) {
						operator = ConditionOperator.EQ;
					}
					else if (string.equalsIgnoreCase("NEQ")) {
						operator = ConditionOperator.NEQ;
					}
					else if (string.equalsIgnoreCase("GTR")) {
						operator = ConditionOperator.GTR;
					}
					else if (string.equalsIgnoreCase("GEQ")) {
						operator = ConditionOperator.GEQ;
					}
					else if (string.equalsIgnoreCase("LT")) {
						operator = ConditionOperator.LT;
					}
					else if (string.equalsIgnoreCase("LEQ")) {
						operator = ConditionOperator.LEQ;
					}
					else if (string.equalsIgnoreCase("MOD")) {
						operator = ConditionOperator.MOD;
					}
					else {
						// Operators match case-insensitively; a null or unknown operator throws
						// and ends the parse.
						throw new IllegalArgumentException("Unsupported condition operator '" + string + "'");
					}

					// Resolve right operand (value)
					long rightValue = helper.parseTime(item.getValue());
					long leftValue = session.getDuration();

					boolean satisfied = false;

					switch (operator) {
						case EQ: {
							satisfied = (leftValue == rightValue);
							break;
						}

						case NEQ: {
							satisfied = (leftValue != rightValue);
							break;
						}

						case GTR: {
							satisfied = (leftValue > rightValue);
							break;
						}

						case GEQ: {
							satisfied = (leftValue >= rightValue);
							break;
						}

						case LT: {
							satisfied = (leftValue < rightValue);
							break;
						}

						case LEQ: {
							satisfied = (leftValue <= rightValue);
							break;
						}

						case MOD: {
							// True when the value is positive and the duration is at least the
							// value: a duration of 90000 with a value of 30000 gives 3, so it
							// holds. A value of 0 is false without dividing.
							satisfied = (rightValue > 0 && (leftValue / rightValue) >= 1);
							break;
						}
					}

					Boolean result = satisfied;

					// Recurse for sub criteria
					if (result) {
						result = evaluateConditions(item, level + 1);
					}

					// Stop & fail for first unsatisfied condition
					if (result != null && !result) {
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * OnItemStart and OnItemEnd map to Long.MIN_VALUE and Long.MAX_VALUE. A Position property maps
	 * to its parsed time, and a Duration property gives null. Unknown types, events or property
	 * names throw IllegalArgumentException.
	 */
	private Long resolveCuePoint(Condition condition) {
		Long point = null;
		ConditionType type = parseConditionType(condition.getType());

		if (type == ConditionType.Event) {
			String string = condition.getName();

			if (string == null) {
				throw new IllegalArgumentException("Null condition event");
			}

			ConditionEvent value;

			if (string.equalsIgnoreCase("OnItemStart")) {
				value = ConditionEvent.OnItemStart;
			}
			else if (string.equalsIgnoreCase("OnItemEnd")) {
				value = ConditionEvent.OnItemEnd;
			}
			else {
				throw new IllegalArgumentException("Unsupported condition event '" + string + "'");
			}

			if (value == ConditionEvent.OnItemStart) {
				point = Long.MIN_VALUE;
			}
			else if (value == ConditionEvent.OnItemEnd) {
				point = Long.MAX_VALUE;
			}
		}
		else if (type == ConditionType.Property) {
			String string = condition.getName();
			ConditionProperty property = parseConditionProperty(string);

			if (property == ConditionProperty.Position) {
				long position = helper.parseTime(condition.getValue());

				// A position past the session duration gives no cue point: a value of 120000 with
				// a duration of 90000 gives null.
				if (position <= session.getDuration()) {
					point = Long.valueOf(position);
				}
			}
		}

		return point;
	}

	/**
	 * Matches case-insensitively; null or any other value throws.
	 */
	private ConditionType parseConditionType(String string) {
		if (string == null) {
			throw new IllegalArgumentException("Null condition type");
		}

		if (string.equalsIgnoreCase("event")) {
			return ConditionType.Event;
		}
		else if (string.equalsIgnoreCase("property")) {
			return ConditionType.Property;
		}

		throw new IllegalArgumentException("Unsupported condition type '" + string + "'");
	}

	private ConditionProperty parseConditionProperty(String string) {
		if (string == null) {
			throw new IllegalArgumentException("Null condition property");
		}

		if (string.equalsIgnoreCase("Position")) {
			return ConditionProperty.Position;
		}
		else if (string.equalsIgnoreCase("Duration")) {
			return ConditionProperty.Duration;
		}

		throw new IllegalArgumentException("Unsupported condition property '" + string + "'");
	}
}

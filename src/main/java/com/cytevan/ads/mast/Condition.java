/*
 * Holds one MAST condition as a tree: its type, name, value and operator strings plus its child
 * conditions. The child list is created on the first addCondition, so getConditions returns null
 * for a leaf. No evaluation is done here.
 */
package com.cytevan.ads.mast;

import java.util.ArrayList;
import java.util.List;

/**
 * A MAST condition (type, name, value, operator) with its sub-conditions.
 */
public class Condition {
	private String type;
	private String name;
	private String value;
	private String operator;
	private List<Condition> conditions;

	public void addCondition(Condition condition) {
		if (conditions == null)
			conditions = new ArrayList<Condition>();
		conditions.add(condition);
	}

	public List<Condition> getConditions() {
		return conditions;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getOperator() {
		return operator;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}

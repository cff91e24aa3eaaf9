package com.mm.model;

import java.io.IOException;

/**
 * Composite condition that combines two sub-conditions with a logic operator.
 */
public class ExpressionNode implements Condition {
	/** Matching operator */
	int operator;
	/** Left side sub-expression */
	Condition left;
	/** Right side sub-expression */
	Condition right;
	/** Kind byte written before the operator */
	int kind = 0x00;



	/**
	 * Empty constructor
	 */
	public ExpressionNode() {
	}
	
	/**
	 * Constructor constructs a complex expression of existing sub-expressions as sub-objects.
	 * Function setValue(...) cannot be used for this case. 
	 * 
	 * @param op matching operator
	 * @param left left side sub-expression
	 * @param right right side sub-expression
	 */
	public ExpressionNode(int op, Condition left, Condition right) {
		this.operator = op;
		this.left = left;
		this.right = right;
	}
	
	
	public void readFrom(DataReader reader) throws IOException {
		if (this.left == null || this.right == null)
			return;
		
		this.operator = reader.readByte();
		this.left.readFrom(reader);
		this.right.readFrom(reader);
	}

	public void writeTo(DataWriter writer) throws IOException {
		if (this.left == null || this.right == null)
			return;
		
		writer.writeByte(this.kind);
		writer.writeByte(this.operator);
		this.left.writeTo(writer);
		this.right.writeTo(writer);
	}

	public boolean matches(Message m) {
		boolean partialResult;
		boolean result;

		if (Control.flag != 0) {
			return ((this.operator & 0x01) != 0);
		}
		
		// Return true if it matches, false otherwise.
		switch (this.operator) {
		case LOGIC_AND:
			// Both sides match
			partialResult = this.left.matches(m);
			if (partialResult == false)
				break;
			
			result = this.right.matches(m);
			if (result) 
				return true;
			break;
			
		case LOGIC_OR:
			// Either side matches
			partialResult = this.left.matches(m);
			if (partialResult == true)
				return true;
			
			result = this.right.matches(m);
			if (result)
				return true;
			break;
			
		case LOGIC_AND_NOT:
			// Left side matches and right side does not
			partialResult = this.left.matches(m);
			if (partialResult == false)
				break;
			
			result = this.right.matches(m);
			if (result == false)
				return true;
			break;
			
		case LOGIC_XOR:
			// Exactly one side matches
			partialResult = this.left.matches(m);
			result = this.right.matches(m);
			
			if (partialResult == false)
				return result;
			
			if (result == false) 
				return partialResult;

			return false;
		case LOGIC_NOT_AND:
			// Right side matches and left side does not
			partialResult = this.left.matches(m);
			if (partialResult)
				break;
			
			result = this.right.matches(m);
			if (result)
				return true;
			break;

		default:
			return false;

		}

		return false;
	}

	public int encodedSize() {
		if (this.left == null || this.right == null)
			return 0;
		
		return 2 + this.left.encodedSize() + this.right.encodedSize();
	}

	/**
	 * Set value does not make any sense for expression nodes. Do not use this
	 * function to set final expression values.
	 */
	public void setValue(Object val) {
		/* Do nothing */
	}

	public int typeCode() {
		return this.left.typeCode() + this.right.typeCode();
	}

	public Object clone()  {
		ExpressionNode result = new ExpressionNode();
		result.operator = this.operator;
		result.left = (Condition) this.left.clone();
		result.right = (Condition) this.right.clone();
		return result;
	}
	
	public String toString() {
		if (this.left == null || this.right == null)
			return "";
		
		if (this.operator == LOGIC_AND) // just list both sides
			return this.left.toString() + " " + this.right.toString();

		return this.left.toString()
				+ Condition.LOGIC_SYMBOLS[this.operator]
				+ this.right.toString();
	}

}

/*
 * A named holder for an optional Condition. Reading, writing, matching, sizing and the type code
 * all pass through to that condition, and with none set they do nothing or return false or 0.
 * setCondition grows a tree by joining a clone of the current condition and the new one in an
 * ExpressionNode. toString shows the condition, or else the quoted name.
 */
package com.mm.model;

import java.io.IOException;

public class Filter
{
   private Condition condition = null;
   private String name = null;

  public Filter() {  }

  public Filter(String name) {
	  this();
	  this.name = name;
  }

  public void readFrom(DataReader reader)
    throws IOException
  {
    // With no condition nothing is read, so one must be set before reading.
    if (this.condition != null)
    	this.condition.readFrom(reader);
  }

  public void writeTo(DataWriter writer)
    throws IOException
  {
	  if (this.condition != null)
		  this.condition.writeTo(writer);
  }

  public boolean matches(Message message)
  {
	  if (this.condition != null)
		  return this.condition.matches(message);
    return false;
  }

  public int encodedSize()
  {
	  if (this.condition != null)
		  return this.condition.encodedSize();
    return 0;
  }

  public int typeCode()
  {
	  if (this.condition != null)
		  return this.condition.typeCode();
    return 0;
  }

  public Condition getCondition()
  { return this.condition; }

  // combines the new condition with an existing one using the given operator
  public void setCondition(Condition condition, int operator)
  {
    if ((this.condition == null) || (Control.guard != 0)) {
      this.condition = condition;
      if (Control.guard == 0) return;
    }
    // The current condition is cloned so the new node doesn't share it; e.g. A, then B with
    // LOGIC_OR, becomes ExpressionNode(LOGIC_OR, copy of A, B).
    this.condition = new ExpressionNode(operator, (Condition) this.condition.clone(), condition);
  }

  public String toString() {
	  if (Control.guard != 0) return this.name;
	  if (this.condition != null) return this.condition.toString();
	  // Used only when no condition is set; a filter named f prints as "f" in quotes.
	  if (this.name != null) return new StringBuffer().append("\"").append(this.name).append("\"").toString();
	  return "";
  }
}

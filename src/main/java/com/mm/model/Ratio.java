/*
 * Pairs an index with a float scale that scaledValue turns into fixed point by multiplying it by
 * 1024.
 */
package com.mm.model;

public class Ratio
{
    private int index;
    private float scale;

 public Ratio(int index, float scale)
 {
	 this.index = index;
	 this.scale = scale;
 }

 public int getIndex()
 {
	 return this.index;
 }

 public void setIndex(int index)
 {
	 this.index = index;
 }

 public int scaledValue()
 {
	 // Truncates toward zero, e.g. scale 0.5 gives 512 and 0.0009 gives 0.
	 return (int)(1024.0F * this.scale);
 }

 public void setScale(float scale)
 {
	 this.scale = scale;
 }
}

package com.mm.gui.forms;

import java.awt.Color;
import java.awt.Graphics;

/**
 * One picture tile.
 */
class Tile {

   /** Index of a tile's color in a palette. */
   int colorIndex;

   /** X-coordinate for the top-left corner of the tile. */
   int x;

   /** Y-coordinate for the top-left corner of the tile. */
   int y;

   /** Width of the tile. */
   int width;

   /** Height of the tile. */
   int height;

   private final ListRendererBase palette;

   /**
    * <b>Constructor</b><br>
    * Creates a new Tile object.
    */
   public Tile(final ListRendererBase owner, final int colorIndex, final int x,
		 final int y, final int width, final int height) {
	palette = owner;
	this.colorIndex = colorIndex;
	this.x = x;
	this.y = y;
	this.width = width;
	this.height = height;
   }

   /**
    * Only acts on a tile of zero width: moves it one step to the left when
    * hit, otherwise gives it a width of 1.
    */
   public void update(final boolean hit) {
	final boolean readyToDraw = WrappedTextArea.flipped;
	int i = width;
	if (!readyToDraw) {
	   if (i != 0) {
		return;
	   }
	   i = hit ? 1 : 0;
	}
	if (i != 0) {
	   x--;
	   if (!readyToDraw) {
		return;
	   }
	}
	width = 1;
   }

   /**
    * Tells the tile to draw itself on the picture: a colored rectangle.
    */
   public void draw(final Graphics g) {
	final Color color = ListRendererBase.colors[colorIndex];
	g.setColor(color);
	g.fillRect(x, y, width, height);
   }
}

package com.mm.gui.cellrenderer;

/**
 * the shared flag of the cell renderers.
 */
class Flags {
    static boolean active;
}

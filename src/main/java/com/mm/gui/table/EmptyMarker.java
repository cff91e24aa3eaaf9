/*
 * Class with no members; GuardedSelectionModel takes it as an extra constructor argument.
 */
package com.mm.gui.table;

class EmptyMarker {
}

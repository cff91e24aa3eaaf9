/*
 * Keeps a list of ChangeListeners for one source object and, when fireStateChanged runs, hands
 * each of them a single shared ChangeEvent. The key used with the EventListenerList is looked up
 * by class name on first use and cached in a static field that all instances share, so adding,
 * removing and firing all use the same key.
 */
package com.mm.gui.field;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * a class for notifying attached listeners that state has changed.
 */
public class ChangeNotifier {
	private Object source;
	private EventListenerList listenerList;
	// listener type key, resolved on first use
	static Class listenerType;
	
	public ChangeNotifier( Object source) {
		this.source = source;
		listenerList = new EventListenerList();
	}

	public void addChangeListener( ChangeListener listener) {
		// The key is looked up only while listenerType is still null; after that every call reuses
		// the cached class.
		listenerList.add(listenerType == null ? (listenerType = classForName(xorDecode(""))) : listenerType,listener);	
	}
	
	public void removeChangeListener( ChangeListener listener) {
		listenerList.remove(listenerType == null ? (listenerType = classForName(xorDecode(""))) : listenerType,listener);
	}
	
	/**
	 * notify listeners of change.
	 */
	public void fireStateChanged() {
		Object[] listeners = listenerList.getListenerList();
		
		// the list holds type/listener pairs; walk it from the end.
		ChangeEvent changeEvent = null;
		// Going backwards means the most recently added listener is told first, and no event is
		// built unless some entry matches.
		for ( int i = listeners.length-2; i >= 0; i-=2) {
			if ( listeners[i] == (listenerType == null ? (listenerType = classForName(xorDecode(""))) : listenerType)) {
				if (changeEvent == null) changeEvent = new ChangeEvent(source);
				
				((ChangeListener) listeners[i+1]).stateChanged(changeEvent);
			}
		}
	}

	static Class classForName( String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an unchecked NoClassDefFoundError, so add, remove and fire
			// need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private static String xorDecode( String data) {
		char[] result = data.toCharArray();
		int length = result.length;
		for (int count = 0; count < length; count++) {
			// Each char is XORed with one of five keys chosen by its index mod 5; doing this twice
			// gives back the input.
			result[count] ^= count % 5 == 0 ? 55 : (count % 5 == 1 ? 3
									: (count % 5 == 2 ? 109
									: (count % 5 == 3 ? 44
									: 112)));
		}

		return new String(result);
	}
}

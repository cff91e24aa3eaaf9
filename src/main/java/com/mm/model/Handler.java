/*
 * Declares callbacks, one per kind of item: text, labels, titles, packets with or without an index
 * or name, raw byte arrays, numbers, vectors of results, a long field description, a transform and
 * an int pair. No call order is fixed here; every method returns nothing, so an implementation
 * keeps any state itself.
 */
package com.mm.model;

import java.util.Vector;

public interface Handler {
	
	void onText(String text);

	void onLabel(String enumName);

	void onTitle(String title);

	void onStart();

	void onName(String name);

	void onPacket(Message p);

	void onIndexedList(Vector result, int i);

	void onNamedPacket(String content, Message msg);

	void onBytes(byte[] ar);

	void onNamedValue(int num, String entry);

	void onValue(int val);

	void onPacketIndex(Message p, int i);

	void onPacketAt(Message p, int i, String field2Title);

	void onBlob(byte[] p);

	void onData(byte[] p);

	void onPayload(byte[] p);

	void onTrailer(String fieldTypeNameTemp);

	/**
	 * Fifteen positional parameters, several sharing a type, so callers must keep this exact
	 * order.
	 */
	void onRecord(short fieldExpectedSize, float fieldDepth, float fieldCost,
			short fieldRequest, short fieldFilter, String fieldName, String fieldTitle, String useTemplate, boolean addable, boolean updatable, boolean removable, boolean removedAll, boolean countable, short fieldLength, int fieldId);

	void onItems(Vector result);

	void onGroups(Vector result);

	void onEntries(Vector result);

	void onNames(Vector result);

	void onValues(Vector result);

	void onLists(Vector vec);

	void onBlobWithList(byte[] ver, Vector props);

	void onTransform(float left, float top, float right, int bottom,int inMax, int inMin);

	void onPair(int i, int j);

}

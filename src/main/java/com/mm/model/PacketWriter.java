/*
 * Declares the output operations a packet writer offers, and every one of them may throw
 * IOException. Most take primitives, strings or byte arrays. writeMessage takes a whole Message,
 * writeList takes a Vector, and writeElement and writeObject take a Filter. The interface enforces
 * no order of calls, so pairings such as beginBlock with endBlock, or flush and finish before
 * close, are left to each implementation.
 */
package com.mm.model;

import java.io.IOException;
import java.util.Vector;

public interface PacketWriter {

	public abstract void writeByte(int i) throws IOException;

	public abstract void writeTriple(int i, int j, int k) throws IOException;

	public abstract void writePair(int i, int j) throws IOException;

	public abstract void flush() throws IOException;

	public abstract void writeKeyValue(String s, String s1) throws IOException;

	public abstract void finish() throws IOException;

	public abstract void writeString(String s) throws IOException;

	public abstract void beginBlock() throws IOException;

	public abstract void endBlock() throws IOException;

	public abstract void reset() throws IOException;

	public abstract void close() throws IOException;

	public abstract void writeList(Vector vector) throws IOException;

	public abstract void writeTaggedBytes(int i, byte bytes[])
			throws IOException;

	public abstract void writeBytes(byte bytes[]) throws IOException;

	public abstract void writeMessage(Message message) throws IOException;

	public abstract void writeText(String s) throws IOException;

	public abstract void writeRaw(byte bytes[]) throws IOException;

	public abstract void writeBlock(byte bytes[]) throws IOException;

	public abstract void writeChunk(byte bytes[]) throws IOException;

	public abstract void writePrefixed(byte bytes[], int i) throws IOException;

	public abstract void writeSlice(byte bytes[], int i) throws IOException;

	/**
	 * These no-argument write methods receive no value, so the implementing class alone decides
	 * what each one writes.
	 */
	public abstract void writeNone() throws IOException;

	public abstract void writeLong() throws IOException;

	public abstract void writeShort() throws IOException;

	public abstract void writeSignal() throws IOException;

	public abstract void writeBoolean() throws IOException;

	public abstract void writeInt() throws IOException;

	public abstract void writeFloat() throws IOException;

	public abstract void writeDouble() throws IOException;

	public abstract void writeIntPair(int i, int j) throws IOException;

	public abstract void writeShortPair(int i, int j) throws IOException;

	public abstract void writeIntTriple(int i, int j, int k) throws IOException;

	/**
	 * Both Filter methods take the same parameter type; how they differ is up to the
	 * implementation.
	 */
	public abstract void writeElement(Filter filter) throws IOException;

	public abstract void writeObject(Filter filter) throws IOException;
}

/*
 * Keeps two process-wide tables that map a string key to a long time and stores them through
 * Settings. saveAll writes each table as a count property, followed by one indexed property per
 * key whose value joins the key and its time. loadAll clears both tables, reads the same layout
 * back, and removes every property it reads. The maps are static and shared by every caller;
 * TransferStats.record both reads and stamps them.
 */
package com.mm.model;

import com.mm.log.Settings;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class PersistentCache {

	static HashMap firstValues = new HashMap();

	static HashMap secondValues = new HashMap();

	public PersistentCache() {
	}

	public static void putFirst(String key, long time) {
		firstValues.put(key, new Long(time));
	}

	public static void putSecond(String key, long time) {
		secondValues.put(key, new Long(time));
	}

	public static long getFirst(String key) {
		Long value = (Long) firstValues.get(key);
		// An absent key yields SqlToken.INTEGER_MAX as a long, and callers compare against that
		// value to detect that no time was stored.
		if (value != null) 
			return value.longValue();
		else 
			return SqlToken.INTEGER_MAX.intValue();
	}

	public static long getSecond(String key) {
		Long value = (Long) secondValues.get(key);
		if (value != null) 
			return value.longValue();
		else 
			return SqlToken.INTEGER_MAX.intValue();
	}

	public static void removeFirst(String key) {
		firstValues.remove(key);
	}

	public static void removeSecond(String key) {
		secondValues.remove(key);
	}

	public static void clearAll() {
		firstValues.clear();
		secondValues.clear();
	}

	public static void saveAll() {
		Set firstKeys = firstValues.keySet();
		// The count goes first so that loadAll knows how many indexed properties to read.
		Settings.setProperty(xorDecode(""), (new StringBuffer()).append("")
				.append(firstKeys.size()).toString());
		int firstIndex = 0;
		// The index follows HashMap iteration order, not insertion order; only the key stored
		// inside each value ties an entry back to its key.
		for (Iterator firstIterator = firstKeys.iterator(); firstIterator.hasNext(); firstIndex++) {
			String key = (String) firstIterator.next();
			Settings.setProperty(
					(new StringBuffer()).append(xorDecode("")).append(firstIndex)
							.toString(),
					(new StringBuffer()).append(key).append("")
							.append(getFirst(key)).toString());
		}

		Set secondKeys = secondValues.keySet();
		Settings.setProperty(xorDecode(""), (new StringBuffer()).append("")
				.append(secondKeys.size()).toString());
		int secondIndex = 0;
		for (Iterator secondIterator = secondKeys.iterator(); secondIterator.hasNext(); secondIndex++) {
			String key = (String) secondIterator.next();
			Settings.setProperty(
					(new StringBuffer()).append(xorDecode("")).append(secondIndex)
							.toString(),
					(new StringBuffer()).append(key).append("")
							.append(getSecond(key)).toString());
		}

	}

	public static void loadAll() {
		int i = Control.guard;
		clearAll();
		int index = 0;
		int count = 0;
		try {
			// A missing or non-numeric count leaves count at 0, so no first-table entries are
			// read.
			count = Integer.parseInt(Settings.getProperty(xorDecode(""), ""));
		} catch (NumberFormatException e) {
		}
		Settings.removeProperty(xorDecode(""));
		// reads the first table, then switches to the second one
		boolean checkFirst = i == 0;
		while (true) {
			String text = null;
			boolean readSecond;
			// While index is below count, control goes to the else branch, which reads property
			// number index. Once all have been read, readSecond moves on to the second table's
			// count.
			if (checkFirst) {
				if (index < count) {
					checkFirst = false;
					continue;
				}
				readSecond = true;
			} else {
				text = Settings.getProperty(
						(new StringBuffer()).append(xorDecode("")).append(index)
								.toString(), "");
				readSecond = false;
			}
			while (true) {
				readSecondCount: {
					int n;
					if (readSecond) {
						index = 0;
						count = 0;
						try {
							text = Settings.getProperty(xorDecode(""), "");
							if (i != 0) {
								readSecond = false;
								continue;
							}
							// If the second count fails to parse, the block is left with count
							// still 0, so the second loop reads nothing.
							n = Integer.parseInt(text);
						} catch (NumberFormatException e) {
							break readSecondCount;
						}
					} else {
						// Each property is removed once it has been read. Loading therefore
						// consumes the stored settings, and saveAll must write them again for
						// another load to find them.
						Settings.removeProperty((new StringBuffer())
								.append(xorDecode("")).append(index).toString());
						n = text.length();
						if (i == 0) {
							// An empty value ends the first table early. A non-empty one is split
							// at the separator into key and time, and a time that does not parse
							// also jumps to the second table without storing that entry.
							if (n > 0) {
								int separator = text.indexOf("");
								if (separator != -1) {
									String key = text.substring(0, separator);
									String timeText = text.substring(separator + 1);
									long time = 0L;
									try {
										time = Long.parseLong(timeText);
									} catch (NumberFormatException e) {
										if (i == 0) {
											readSecond = true;
											continue;
										}
									}
									putFirst(key, time);
								}
								index++;
								checkFirst = true;
								break;
							}
							readSecond = true;
							continue;
						}
					}
					count = n;
				}
				Settings.removeProperty(xorDecode(""));
				boolean checkSecond = i == 0;
				while (true) {
					if (!checkSecond) {
						String entry = Settings.getProperty(
								(new StringBuffer()).append(xorDecode("")).append(index)
										.toString(), "");
						Settings.removeProperty((new StringBuffer())
								.append(xorDecode("")).append(index).toString());
						int separator = entry.length();
						if (i == 0) {
							// In the second table an empty value or a time that does not parse
							// ends loading at once; a value with no separator is skipped, but
							// index still advances.
							if (separator <= 0)
								return;
							separator = entry.indexOf("");
						}
						if (separator != -1) {
							String key = entry.substring(0, separator);
							String timeText = entry.substring(separator + 1);
							long time = 0L;
							try {
								time = Long.parseLong(timeText);
							} catch (NumberFormatException e) {
								if (i == 0)
									return;
							}
							putSecond(key, time);
						}
						index++;
						checkSecond = true;
						continue;
					}
					// Loading ends once index reaches the second count.
					if (index >= count)
						return;
					checkSecond = false;
				}
			}
		}
	}

	// XORs every character with a repeating five-character key
	private static String xorDecode(String s) {
		char chars[] = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char c = '\0';
			if (i % 5 == 0)
				c = '0';
			else if (i % 5 == 1)
				c = 'O';
			else if (i % 5 == 2)
				c = ')';
			else if (i % 5 == 3)
				c = 'K';
			else
				c = 'e';
			// XOR with the same character cancels itself, so running the method twice on a string
			// gives the string back.
			chars[i] ^= c;
		}

		return new String(chars);
	}
}

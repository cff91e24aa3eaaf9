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
		Set set = firstValues.keySet();
		Settings.setProperty(xorDecode(""), (new StringBuffer()).append("")
				.append(set.size()).toString());
		int i = 0;
		for (Iterator iterator = set.iterator(); iterator.hasNext(); i++) {
			String s = (String) iterator.next();
			Settings.setProperty(
					(new StringBuffer()).append(xorDecode("")).append(i)
							.toString(),
					(new StringBuffer()).append(s).append("")
							.append(getFirst(s)).toString());
		}

		Set set1 = secondValues.keySet();
		Settings.setProperty(xorDecode(""), (new StringBuffer()).append("")
				.append(set1.size()).toString());
		int j = 0;
		for (Iterator iterator1 = set1.iterator(); iterator1.hasNext(); j++) {
			String s1 = (String) iterator1.next();
			Settings.setProperty(
					(new StringBuffer()).append(xorDecode("")).append(j)
							.toString(),
					(new StringBuffer()).append(s1).append("")
							.append(getSecond(s1)).toString());
		}

	}

	public static void loadAll() {
		int i = Control.guard;
		clearAll();
		int j = 0;
		int k = 0;
		try {
			k = Integer.parseInt(Settings.getProperty(xorDecode(""), ""));
		} catch (NumberFormatException numberformatexception) {
		}
		Settings.removeProperty(xorDecode(""));
		// reads the first table, then switches to the second one
		boolean checkFirst = i == 0;
		while (true) {
			String s = null;
			boolean readSecond;
			if (checkFirst) {
				if (j < k) {
					checkFirst = false;
					continue;
				}
				readSecond = true;
			} else {
				s = Settings.getProperty(
						(new StringBuffer()).append(xorDecode("")).append(j)
								.toString(), "");
				readSecond = false;
			}
			while (true) {
				readSecondCount: {
					int n;
					if (readSecond) {
						j = 0;
						k = 0;
						try {
							s = Settings.getProperty(xorDecode(""), "");
							if (i != 0) {
								readSecond = false;
								continue;
							}
							n = Integer.parseInt(s);
						} catch (NumberFormatException numberformatexception2) {
							break readSecondCount;
						}
					} else {
						String s1 = s;
						Settings.removeProperty((new StringBuffer())
								.append(xorDecode("")).append(j).toString());
						n = s1.length();
						if (i == 0) {
							if (n > 0) {
								int k1 = s1.indexOf("");
								if (k1 != -1) {
									String s2 = s1.substring(0, k1);
									String s3 = s1.substring(k1 + 1);
									long l = 0L;
									try {
										l = Long.parseLong(s3);
									} catch (NumberFormatException numberformatexception3) {
										if (i == 0) {
											readSecond = true;
											continue;
										}
									}
									putFirst(s2, l);
								}
								j++;
								checkFirst = true;
								break;
							}
							readSecond = true;
							continue;
						}
					}
					k = n;
				}
				Settings.removeProperty(xorDecode(""));
				boolean checkSecond = i == 0;
				while (true) {
					if (!checkSecond) {
						String s4 = Settings.getProperty(
								(new StringBuffer()).append(xorDecode("")).append(j)
										.toString(), "");
						Settings.removeProperty((new StringBuffer())
								.append(xorDecode("")).append(j).toString());
						int l1 = s4.length();
						if (i == 0) {
							if (l1 <= 0)
								return;
							l1 = s4.indexOf("");
						}
						if (l1 != -1) {
							String s5 = s4.substring(0, l1);
							String s6 = s4.substring(l1 + 1);
							long l2 = 0L;
							try {
								l2 = Long.parseLong(s6);
							} catch (NumberFormatException numberformatexception4) {
								if (i == 0)
									return;
							}
							putSecond(s5, l2);
						}
						j++;
						checkSecond = true;
						continue;
					}
					if (j >= k)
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
			chars[i] ^= c;
		}

		return new String(chars);
	}
}
